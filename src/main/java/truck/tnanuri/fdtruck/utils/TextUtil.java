/*
 * String formatting helpers for numbers, dates, times and distances shown on screen. Number
 * helpers parse text and regroup digits with commas. Date helpers convert between yyyyMMdd text,
 * Calendar and dotted display form using SimpleDateFormat in the device's default locale and time
 * zone, and minute counts are split into hours plus leftover minutes.
 */
package truck.tnanuri.fdtruck.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TextUtil {

    public static String InsertComma(String num) {

        // Null input shows as "0" rather than failing.
        if (num == null) {
            return "0";
        }

        try {
            double number = Double.valueOf(num);
            // The pattern has no fraction digits, so decimals are rounded half-even, e.g.
            // "1234567.8" becomes "1,234,568".
            DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
            return decimalFormat.format(number);

        } catch (Exception e) {
            // Text that is not a number, such as "abc", is returned unchanged.
            return num;
        }

    }

    public static String MoneyFormat (String value) {

        String result;
        try {
            // BigDecimal rejects null and non-numeric text, both caught below and shown as "0";
            // "1234.5" rounds half-even to "1,234".
            double number = new BigDecimal(value).doubleValue();
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###,###,###,###,###,###,##0");
            result =  decimalFormat.format(number);
        } catch (Exception e) {
            result = "0";
        }

        return result;

    }

    /**
     * Matches exact strings only, so "1.0" or " 2.5" miss every group and come back unchanged;
     * e.g. "8" gives "3.9" and "10" gives "10". A null argument throws.
     */
    public static String avgFuelEfficiency(String str) {
        if (str.equals("0") || str.equals("1") || str.equals("1.2") || str.equals("1.3")
                || str.equals("1.4") || str.equals("1.5")) {
            return "7.7";
        } else if (str.equals("2.5")) {
            return "6.6";
        } else if (str.equals("3.5")) {
            return "6.0";
        } else if (str.equals("4.5") || str.equals("5.5")
                || str.equals("6.5") || str.equals("5")) {
            return "4.7";
        } else if (str.equals("7.5") || str.equals("8")
                || str.equals("9.5")) {
            return "3.9";
        } else if (str.equals("11") || str.equals("11.5") || str.equals("12")
                || str.equals("12.5") || str.equals("13") || str.equals("13.5")) {
            return "2.8";
        } else if (str.equals("14") || str.equals("14.5") || str.equals("15")
                || str.equals("15.5") || str.equals("16") || str.equals("18")
                || str.equals("22") || str.equals("22.5") || str.equals("25")) {
            return "2.5";
        } else { return str; }
    }

    public static String getCurrentHH () {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return sdf.format(date);
    }

    public static String getCurrentHH_ () {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // Appends a literal "1" to the two-digit hour, so at nine o'clock this returns "091".
        return sdf.format(date) + "1";
    }

    public static String getDate(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(cal.getTime());
    }

    public static String getTextDate(String date) {

        if(date == null) return "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date d = new Date();
        try {
            // Unparseable text is returned unchanged; SimpleDateFormat is lenient by default, so
            // out-of-range values such as month 13 roll over rather than fail.
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        SimpleDateFormat tv = new SimpleDateFormat("yyyy.MM.dd");
        return tv.format(d);
    }

    public static String getTextDate(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(cal.getTime());
    }

    public static String getTextTime(String time) {

        if(time == null) return "";

        SimpleDateFormat hour = new SimpleDateFormat("HH");
        Date d = new Date();
        try {
            // Only the hour is parsed, so minutes and seconds of d are zero and the "ss" field
            // below always prints "00", e.g. "14" gives "14:00".
            d = hour.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }

        SimpleDateFormat tv = new SimpleDateFormat("HH:ss");
        return tv.format(d);
    }

    public static String getTimeforAct (int min) {
        long hours = TimeUnit.MINUTES.toHours(min);
        // Leftover minutes after whole hours, e.g. 135 gives 2 hours and 15, shown as "2h 15m";
        // negative input truncates toward zero, so -75 gives "-1h -15m".
        long remainMin = TimeUnit.MINUTES.toMinutes(min) - TimeUnit.HOURS.toMinutes(hours);

        // The check is true only when min is 0, so zero minutes shows as empty text.
        if (hours == 0 && min == 0) {
            return "";
        } else {
            return hours + "h " + remainMin + "m";
        }

    }

    public static String getTimeforList (int min) {

        long hours = TimeUnit.MINUTES.toHours(min);
        long remainMin = TimeUnit.MINUTES.toMinutes(min) - TimeUnit.HOURS.toMinutes(hours);

        // Under an hour, only minutes are shown, e.g. 45 gives "45분", while 135 gives "2시 15분".
        if (hours == 0) {
            return "" + remainMin + "분";
        } else {
            return hours + "시 " + remainMin + "분";
        }

    }

    public static String getDistance(Float distance) {
        // Math.round on a Float returns an int with halves rounded up, so 12.5 shows as "13km"; a
        // null distance throws on unboxing.
        return Math.round(distance) + "km";
    }

    public static String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Today's date as yyyyMMdd in the device's time zone, the same format getTextDate(String)
        // parses.
        return sdf.format(new Date());
    }


}
