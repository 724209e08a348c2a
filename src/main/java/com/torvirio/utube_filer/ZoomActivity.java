/*
 * Holds only a static helper that reports whether the device's active network is connected; the
 * class itself has no activity code.
 */
package com.torvirio.utube_filer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ZoomActivity {

    public static class InternetConnection {

        /** True when the active network is connected. */
        public static boolean checkConnection(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network the call returns null, which is read as not connected.
            return networkInfo != null && networkInfo.isConnected();
        }
    }
}
