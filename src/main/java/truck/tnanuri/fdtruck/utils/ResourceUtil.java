/*
 * Maps label strings to drawable resource ids so a view can show the matching icon. Every method
 * compares with equals on the argument, so a null type throws NullPointerException.
 */
package truck.tnanuri.fdtruck.utils;

import truck.tnanuri.fdtruck.R;

public class ResourceUtil {

    //도크차 콤바이너 이미지
    public static int getDockcha(String type) {
        // Only the exact value 혼적 picks the mix icon; any other string, including an empty one,
        // gets the alone icon.
        if(type.equals("혼적")) {
            return R.drawable.icon_mix;
        } else {
            return R.drawable.icon_alone;
        }
    }

    //도크차 콤바이너 리스트 이미지
    public static int getDockchalist(String type) {

        if(type.equals("혼적")) {
            return R.drawable.list_mix;
        } else {
            return R.drawable.list_alone;
        }
    }

    //상하차 방법 아이콘
    public static int getUploadMethod(String type) {
        // Checked in order against five exact labels; an unmatched value returns 0, which is not a
        // valid drawable id, so callers must handle it before setting an image.
        if(type.equals("지게차")) {
            return R.drawable.icon_auto;
        } else if(type.equals("수작업")) {
            return R.drawable.icon_hand;
        } else if(type.equals("호이스트")) {
            return R.drawable.icon_hoist;
        } else if(type.equals("크레인")) {
            return R.drawable.icon_crane;
        } else if(type.equals("작업없음")) {
            return R.drawable.icon_nohand;
        } else
            return 0;
    }
}
