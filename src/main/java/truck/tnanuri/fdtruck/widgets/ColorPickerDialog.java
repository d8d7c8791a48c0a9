package truck.tnanuri.fdtruck.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A palette of colour swatches. Tapping one reports its ARGB colour to the listener and closes the
 * dialog. The initial colour is the first swatch.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void colorSelected(Integer color);
    }

    private static final int[] COLORS = {
            0xFF000000, 0xFF5E5E5E, 0xFF9E9E9E, 0xFFFFFFFF,
            0xFFD32F2F, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF1976D2, 0xFF0097A7, 0xFF157776, 0xFF388E3C,
            0xFF8BC34A, 0xFFFBC02D, 0xFFFF9800, 0xFF795548
    };
    private static final int COLUMNS = 4;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);

        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        int margin = size / 8;

        LinearLayout palette = new LinearLayout(context);
        palette.setOrientation(LinearLayout.VERTICAL);
        palette.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);

        int[] colors = new int[COLORS.length + 1];
        colors[0] = initialColor;
        System.arraycopy(COLORS, 0, colors, 1, COLORS.length);

        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                palette.addView(row);
            }
            final int color = colors[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(swatch, lp);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.colorSelected(color);
                    dismiss();
                }
            });
        }
        setView(palette);
    }
}
