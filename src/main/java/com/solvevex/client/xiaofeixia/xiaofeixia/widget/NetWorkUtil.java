/*
 * Maps the active network to one of four ints. A missing network or one not yet connected counts
 * as none; otherwise the connectivity type picks WiFi, mobile or other.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active network connection.
 */
public class NetWorkUtil {
    private static final int NONE = 0;
    private static final int WIFI = 1;
    private static final int MOBILE = 2;
    private static final int OTHER = 3;

    /**
     * @return 0 no connection, 1 WiFi, 2 mobile data, 3 another connected kind (ethernet, VPN...)
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and isConnected is false
        // while a network is still connecting.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            default:
                // Any type other than WiFi or mobile gives OTHER.
                return OTHER;
        }
    }
}
