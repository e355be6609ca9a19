/*
 * Covers three small pieces with no server. The first is the relative time labels from
 * MyDateTime.getShortTime. The second is the order in which MylocationManager.getLocation tries
 * providers and how it answers once per call. The third is which activity XfxApplication reports
 * as current after going back. Location runs against Robolectric's shadow LocationManager, whose
 * enabled providers, last known fixes and simulated updates the test sets, and time-outs are
 * reached by idling the main looper.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.solvevex.client.xiaofeixia.xiaofeixia.application.XfxApplication;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyDateTime;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.location.MyLocationInterface;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.location.MylocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** MyDateTime.getShortTime, MylocationManager.getLocation and the current activity. */
@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    private static String ago(long millis) {
        // getShortTime measures against Calendar's clock, so the test does too.
        return MyDateTime.getShortTime(Calendar.getInstance().getTimeInMillis() - millis);
    }

    @Test
    public void shortTimeRangesAtTheirEdges() {
        // Each pair sits 100 ms on either side of a boundary, which leaves room for the time that
        // passes between ago() and the call. For example, 1.9 s is 刚刚 and 2.1 s is 2秒前, while 60.9
        // s still reads 60 seconds and 61.1 s reads 1 minute.
        assertEquals("刚刚", ago(1900));
        assertEquals("2秒前", ago(2100));
        assertEquals("60秒前", ago(60_900));
        assertEquals("1分钟前", ago(61_100));
        assertEquals("60分钟前", ago(3_600_900));
        assertEquals("1小时前", ago(3_601_100));
        assertEquals("24小时前", ago(86_400_900));
        assertEquals("1天前", ago(86_401_100));
        // 30 days plus 0.9 s still reads 30天前. Past that, getShortTime returns the same text as
        // MyDateTime.times for the moment.
        assertEquals("30天前", ago(30 * 86_400_000L + 900));
        long old = Calendar.getInstance().getTimeInMillis() - 30 * 86_400_000L - 1100;
        assertEquals(MyDateTime.times(old), MyDateTime.getShortTime(old));
    }

    @Test
    public void locationPrefersNetworkThenGpsThenNextUpdateElseNulls() {
        Context app = RuntimeEnvironment.getApplication();
        // shadowOf exposes the test controls of the application's LocationManager.
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        final List<String> got = new ArrayList<>();
        MyLocationInterface answer = new MyLocationInterface() {
            @Override
            public void getLocation(String longitude, String latitude) {
                got.add(longitude + "," + latitude);
            }
        };
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Fixes are given latitude first, network at 30.5,114.3 and GPS at 31.2,121.4, and the
        // answer comes back longitude first.
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 30.5, 114.3));
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 31.2, 121.4));
        MylocationManager.getLocation(app, answer);
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MylocationManager.getLocation(app, answer);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MylocationManager.getLocation(app, answer);
        // Both providers on gives the network fix, network off gives GPS, and both off gives
        // null,null.
        assertEquals("[114.3,30.5, 121.4,31.2, null,null]", got.toString());

        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Network is on again but has no last known fix, so the call answers nothing until an
        // update arrives.
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        MylocationManager.getLocation(app, answer);
        assertEquals(3, got.size());
        // The first update after the call becomes its answer once the main looper runs.
        lm.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 22.5, 113.9));
        shadowOf(getMainLooper()).idle();
        assertEquals("113.9,22.5", got.get(3));
        // One answer a call: later fixes and the time-out add nothing.
        lm.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 22.6, 114.0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(4, got.size());

        // No fix within 30 s: nulls.
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        MylocationManager.getLocation(app, answer);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("null,null", got.get(4));
        lm.simulateLocation(at(LocationManager.NETWORK_PROVIDER, 22.6, 114.0));
        shadowOf(getMainLooper()).idle();
        assertEquals(5, got.size());
    }

    /** The application's current activity is the one the user sees again after going back. */
    @Test
    public void backFromAScreenMakesThePreviousOneCurrent() {
        // The first activity resumes and the second is stopped and destroyed, the order the
        // lifecycle takes when going back from the second to the first.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        second.pause();
        first.resume();
        second.stop().destroy();
        // The resumed first activity is reported, not the destroyed second one.
        assertSame(first.get(), XfxApplication.getInstance().getActivity());
    }

    /**
     * Builds a fix for the provider from latitude then longitude, stamped with the current time.
     */
    private static Location at(String provider, double latitude, double longitude) {
        Location l = new Location(provider);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }
}
