/*
 * Checks that NetWorkUtil.getAPNType maps the active network to 1 for Wi-Fi, 2 for mobile and 3
 * for Ethernet, and to 0 when there is no active network or it is disconnected. Each case installs
 * a Robolectric-built NetworkInfo as the connectivity service's active network and then reads the
 * number back.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseActivity and the WebView client count 1..3 as connected and 0 as no network.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkUtilTest {

    /**
     * Replaces the shadow ConnectivityManager's active network before each call, so every
     * assertion sees only the network it passes; null means no active network at all.
     */
    private int typeWith(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        return NetWorkUtil.getAPNType(context);
    }

    /**
     * Keeps the detailed and coarse states in agreement and fixes subtype 0 and availability true,
     * so only the type and the connected flag differ between cases.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void eachConnectedKindHasItsNumber() {
        assertEquals(1, typeWith(network(ConnectivityManager.TYPE_WIFI, true)));
        assertEquals(2, typeWith(network(ConnectivityManager.TYPE_MOBILE, true)));
        assertEquals(3, typeWith(network(ConnectivityManager.TYPE_ETHERNET, true)));
    }

    @Test
    public void noOrDisconnectedNetworkIsZero() {
        assertEquals(0, typeWith(null));
        // The network is available and typed Wi-Fi but disconnected, and the result is still 0, so
        // the type alone does not decide the number.
        assertEquals(0, typeWith(network(ConnectivityManager.TYPE_WIFI, false)));
    }
}
