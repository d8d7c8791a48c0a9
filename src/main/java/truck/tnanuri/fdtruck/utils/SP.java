/*
 * Static helpers over SharedPreferences. The typed getData/setData overloads and the CodeVo list
 * helpers use the app's default preference file, keyed by the string constants declared here.
 * saveMap/loadMap and saveSet/loadSet instead use a separate named file given by hashName. Every
 * write goes through apply(), so it reaches disk in the background while later reads in the same
 * process already see the new value. A CodeVo list is stored as a single Gson JSON string.
 */
package truck.tnanuri.fdtruck.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import truck.tnanuri.fdtruck.objects.CodeVo;

public class SP {
    public static int getData(Context context, String param, int defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // getInt throws ClassCastException if the key was saved with another type, so reads must
        // use the same overload as the write.
        return pref.getInt(param, defValue);
    }

    /**
     * The Float default is unboxed for getFloat, so passing null as defValue throws
     * NullPointerException.
     */
    public static Float getData(Context context, String param, Float defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getFloat(param, defValue);
    }

    public static boolean getData(Context context, String param, boolean defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(param, defValue);
    }

    public static String getData(Context context, String param, String defValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(param, defValue);
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, String> loadMap(Context context, String hashName) {
        SharedPreferences pref = context.getSharedPreferences(hashName, Context.MODE_PRIVATE);
        // getAll returns every entry in the named file; the unchecked cast holds only while
        // saveMap, which writes strings alone, is the only writer of that file.
        return (HashMap<String, String>) pref.getAll();
    }

    public static Set<String> loadSet (Context context, String hashName, Set<String> set) {
        SharedPreferences prefs = context.getSharedPreferences(hashName, Context.MODE_PRIVATE);
        // The set is stored under a key equal to the file name, matching saveSet; the supplied set
        // is returned when nothing is stored, and the returned set must not be modified under
        // SharedPreferences' contract.
        return prefs.getStringSet(hashName, set);
    }

    //로컬에 저장 된 CodeVo List 가져오기
    public static List<CodeVo> loadList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // A missing key gives null here, and Gson turns null input into a null result, so callers
        // get null rather than an empty list.
        String json = prefs.getString(key, null);
        // The anonymous TypeToken keeps the generic element type, so Gson builds CodeVo objects
        // instead of generic maps.
        Type type = new TypeToken<List<CodeVo>>(){ }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Preference keys shared across the app; each value is passed as param to getData/setData.
     */
    public static final String VERSION = "KOREALOGIS_version";
    public static final String COOKIE = "KOREALOGIS_login_cookie";
    public static final String TOKEN = "KOREALOGIS_login_token";

    public static void setData(Context context, String param, int value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(param, value);
        edit.apply();
    }

    public static void setData(Context context, String param, boolean value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(param, value);
        edit.apply();
    }

    public static void setData(Context context, String param, float value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putFloat(param, value);
        edit.apply();
    }

    public static void setData(Context context, String param, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(param, value);
        edit.apply();
    }

    public static void saveMap(Context context, String hashName, HashMap<String, String> inputMap){
        SharedPreferences pref = context.getSharedPreferences(hashName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Keys already in the file but absent from inputMap stay, so this merges into the file
        // rather than replacing it.
        for(String key : inputMap.keySet()) {
            editor.putString(key, inputMap.get(key));
        }
        editor.apply();
    }

    public static void saveSet(Context context, String hashName, HashSet<String> set){
        SharedPreferences pref = context.getSharedPreferences(hashName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored under a key equal to hashName, which is the key loadSet reads back.
        editor.putStringSet(hashName, set);
        editor.apply();
    }

    public static final String SETTING_SOUND = "KOREALOGIS_setting_sound";
    public static final String SETTING_ALARM = "KOREALOGIS_setting_alarm";
    public static final String SETTING_WAKE = "KOREALOGIS_setting_wake";
    public static final String SETTING_TTS = "KOREALOGIS_setting_tts";
    public static final String FONT_SIZE = "KOREALOGIS_font_size";
    public static final String DOCKCHA = "KOREALOGIS_dockcha";

    public static final String AUTO_SECOND = "KOREALOGIS_auto_second";

    public static final String IS_CREATE_NOTIFICATION_CHANNEL = "KOREALOGIS_notification_channel";
    public static final String LAST_ORDER_SEQ = "KOREA_LOGIS_last_order_seq";

    public static final String STATUS_TYPE = "KOREALOGIS_type_status";
    public static final String STATUS_UP = "KOREALOGIS_up_status";
    public static final String STATUS_DOWN = "KOREALOGIS_down_status";
    public static final String STATUS_TON = "KOREALOGIS_ton_status";

    public static final String NOTICE_SEQ = "KOREALOGIS_notice_seq";

    //리스트를 로컬에 저장하기
    public static void saveList(Context context, String listName, List<CodeVo> codeVoList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(codeVoList);
        // The list name is the key, so it must be passed unchanged to loadList to read the list
        // back.
        editor.putString(listName, json);
        editor.apply();
    }

}
