/*
 * Reports whether the device currently has network connectivity, reading ConnectivityManager from
 * the application object. isConnected uses the NetworkInfo route at every API level.
 * isNetworkAvailable branches on platform level: from Android Q it inspects the active network's
 * capabilities for Wi-Fi or cellular transport, and below Q it uses NetworkInfo. Both report false
 * when the service or an active network is missing.
 */
package truck.tnanuri.fdtruck.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.RequiresPermission;

import truck.tnanuri.fdtruck.KoreaLogis;

public class NetworkUtil {

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) KoreaLogis.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; returning null here makes isConnected report false
        // instead of crashing.
        if (connectivityManager == null)
            return null;

        return connectivityManager.getActiveNetworkInfo();
    }

    @SuppressLint("MissingPermission")
    public static boolean isConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the short-circuit gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) KoreaLogis.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                // With no default network, getActiveNetwork is null and so are the capabilities,
                // which ends at the final return false.
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);

                if (nc != null) {
                    // Only Wi-Fi and cellular count here; an active network on another transport,
                    // such as Ethernet, falls through to false.
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    }
                }
            } else {
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        return true;
                    }
                } catch (Exception e) {
                    // Any failure reading network info is logged and the method then reports
                    // false.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

}
