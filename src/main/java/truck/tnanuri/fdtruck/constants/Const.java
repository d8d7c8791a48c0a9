/*
 * Holds app-wide string constants: a notification channel id, a company key, setting keys for the
 * colors and text sizes of listed fields, a phone number, and one-letter status codes.
 */
package truck.tnanuri.fdtruck.constants;

public class Const {

    public static final boolean N_2021_01 = true;

    public static String CHANNEL_ID = "CHANNEL_NANURI";

    public static String COMP_KEY = "536";

    /**
     * Each color key's value is its own name. There are twelve keys, one per field, matched one to
     * one with the SIZE_ keys below.
     */
    public static String COLOR_DNLOAD_NAME = "COLOR_DNLOAD_NAME";
    public static String COLOR_START = "COLOR_START";
    public static String COLOR_END = "COLOR_END";
    public static String COLOR_TIME = "COLOR_TIME";
    public static String COLOR_UPLOAD_NAME = "COLOR_UPLOAD_NAME";
    public static String COLOR_GOODS = "COLOR_GOODS";
    public static String COLOR_PAY = "COLOR_PAY";
    public static String COLOR_FEE = "COLOR_FEE";
    public static String COLOR_REGDT = "COLOR_REGDT";
    public static String COLOR_CARTYPE = "COLOR_CARTYPE";
    public static String COLOR_COMMISSION = "COLOR_COMMISSION";
    public static String COLOR_DISTANCE = "COLOR_DISTANCE";

    /**
     * Same twelve fields in the same order as the color keys, so a field's color and size keys
     * differ only in prefix.
     */
    public static String SIZE_DNLOAD_NAME = "SIZE_DNLOAD_NAME";
    public static String SIZE_START = "SIZE_START";
    public static String SIZE_END = "SIZE_END";
    public static String SIZE_TIME = "SIZE_TIME";
    public static String SIZE_UPLOAD_NAME = "SIZE_UPLOAD_NAME";
    public static String SIZE_GOODS = "SIZE_GOODS";
    public static String SIZE_PAY = "SIZE_PAY";
    public static String SIZE_FEE = "SIZE_FEE";
    public static String SIZE_REGDT = "SIZE_REGDT";
    public static String SIZE_CARTYPE = "SIZE_CARTYPE";
    public static String SIZE_COMMISSION = "SIZE_COMMISSION";
    public static String SIZE_DISTANCE = "SIZE_DISTANCE";

    public static String CALL_NUMBER = "15550100";


    /*--------상태코드-----------*/
    public static String STATE_PICKUP = "P";
    /**
     * Status codes are one-letter Strings, so compare them with equals rather than ==.
     */
    public static String STATE_ERROR = "D";
    public static String STATE_CANCEL = "A";
    public static String STATE_DONE = "F";


}
