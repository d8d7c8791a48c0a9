package truck.tnanuri.fdtruck.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Util {

    /**
     * versionName without its dots as a number ("1.1.8" gives 118), the form the server's
     * versionCode is compared in. 0 when the name cannot be read.
     */
    public static int getVersion(Context context) {
        try {
            return Integer.parseInt(getVersionName(context).replace(".", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionS(Context context) {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Base64 (no line breaks) of the UTF-8 text.
     */
    public static String encryption(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static float pixelsToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static void hideAnimationRow(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showAnimationRow(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 독차 / 혼적
     */
    public static String getCodeFromDockcha(String dockcha) {
        if ("독차".equals(dockcha)) {
            return "1";
        } else if ("혼적".equals(dockcha)) {
            return "5";
        } else {
            return "1|5";
        }
    }

    /**
     * Calendar days from b to a (times of day ignored): negative when a is earlier than b.
     */
    public static long getBetweenDay(Calendar a, Calendar b) {
        return getDayNumber(a) - getDayNumber(b);
    }

    private static long getDayNumber(Calendar c) {
        return TimeUnit.MILLISECONDS.toDays(c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET));
    }

    /**
     * Calendar of a yyyyMMdd date; today when it cannot be parsed.
     */
    public static Calendar getCalendar(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).parse(date));
        } catch (ParseException | NullPointerException e) {
        }
        return c;
    }

    /**
     * Background colour of an order status label.
     */
    public static int getColorStatus(String status) {
        if ("완료".equals(status)) {
            return Color.parseColor("#0F3D40");
        } else if ("운행".equals(status)) {
            return Color.parseColor("#157776");
        } else if ("취소".equals(status)) {
            return Color.parseColor("#973F40");
        } else {
            return Color.parseColor("#5E5E5E");
        }
    }
}
