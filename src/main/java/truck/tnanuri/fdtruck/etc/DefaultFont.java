/*
 * Holds the fallback text size and colour for each labelled field of a list entry, as public
 * statics that FontSet passes as the default argument to SP.getData.
 */
package truck.tnanuri.fdtruck.etc;

import android.graphics.Color;

public class DefaultFont {

    /**
     * None of these fields are final, so any code can change a default at run time, and later
     * FontSet reads then pass the changed value.
     */
    public static float UpLoadNmSize = 20.0f;
    /**
     * Color.parseColor turns each #RRGGBB string into an ARGB int with full alpha, once, when the
     * class is first loaded.
     */
    public static int UpLoadNmColor = Color.parseColor("#0f3d40");

    public static float DnLoadNmSize = 20.0f;
    public static int DnLoadNmColor = Color.parseColor("#0f3d40");

    public static float DistanceSize = 12.0f;
    public static int DistanceColor = Color.parseColor("#973d40");

    public static float timeSize = 12.0f;
    public static int timeColor = Color.parseColor("#000000");

    public static float FeeSize = 14.0f;
    public static int FeeColor = Color.parseColor("#5e5e5e");

    public static float CommissionSize = 18.0f;
    public static int CommissionColor = Color.parseColor("#ff0000");

    public static float GoodsSize = 14.0f;
    public static int GoodsColor = Color.parseColor("#5e5e5e");

    public static float CarTypeSize = 18.0f;
    public static int CarTypeColor = Color.parseColor("#0f3d40");

    public static float RegDTSize = 12.0f;
    public static int RegDTColor = Color.parseColor("#5e5e5e");

    public static float startSize = 14.0f;
    public static int startColor = Color.parseColor("#5e5e5e");

    public static float endSize = 14.0f;
    public static int endColor = Color.parseColor("#5e5e5e");

    public static float PaySize = 18.0f;
    public static int PayColor = Color.parseColor("#973d40");

}
