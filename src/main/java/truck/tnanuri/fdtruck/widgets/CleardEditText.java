package truck.tnanuri.fdtruck.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText of the order form, inflated from the layouts.
 */
public class CleardEditText extends AppCompatEditText {

    public CleardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
