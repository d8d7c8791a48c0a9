/*
 * Phone helpers built on Android system services: opening the dialer for a number, reading a
 * device identifier with a Wi-Fi MAC fallback, and reading the SIM line's number in domestic form.
 * Permission lint is suppressed throughout, so the runtime permissions these telephony and Wi-Fi
 * calls need are not checked here and must already be granted by the caller.
 */
package truck.tnanuri.fdtruck.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import truck.tnanuri.fdtruck.KoreaLogis;

public class PhoneUtil {

    @SuppressLint("MissingPermission")
    public static void call (String num) {

        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KoreaLogis.get().startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceID(Context context) {
        String deviceID = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (TextUtils.isEmpty(deviceID)) {
            // A null or empty telephony ID falls back to the Wi-Fi MAC address.
            deviceID = getMacAddress(context);
        }
        return deviceID;
    }

    @SuppressLint("MissingPermission")
    public static String getMacAddress(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiMan.isWifiEnabled();
        // Wi-Fi is switched on only if it was off, and switched back off after reading, so the
        // user's prior Wi-Fi state is restored.
        if (!wifiEnabled) {
            wifiMan.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        if (!wifiEnabled) {
            wifiMan.setWifiEnabled(false);
        }
        return macAddress;
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneNum () {

        String num = ((TelephonyManager) KoreaLogis.get().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (num == null) {
            // No number on the line yields an empty string rather than null.
            return "";
        } else if (num.startsWith("+82")) {
            // Turns the country prefix into a leading zero, e.g. "+821012345678" becomes
            // "01012345678"; replace swaps every "+82" in the string, not only the prefix.
            return num.replace("+82", "0");
        } else {
            return num;
        }
    }

}
