/*
 * Gets the device location once per request and reports it through MyLocationInterface as strings.
 * A lazily created singleton holds the system LocationManager and a main-looper Handler, and the
 * static getLocation is the entry point. An enabled network provider is preferred over GPS. A
 * cached last-known fix is returned at once. Otherwise a listener is registered for updates, and a
 * 30-second time-out is posted on the Handler with the listener as its token, so either one can
 * cancel the other. The callback gets null, null when no provider is enabled or the time-out wins.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import java.util.List;

public class MylocationManager {

    /**
     * Shared instance, created by the first getInstance call.
     */
    private static MylocationManager mInstance;
    private LocationManager locationManager;
    private String provider;
    /**
     * Main-looper Handler that runs the time-out, so the null result is delivered on the main
     * thread.
     */
    private Handler mDelivery;

    /**
     * The context is used only to fetch the location service and is not kept.
     */
    private MylocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation: only the first caller's context is ever used, and later contexts
     * are ignored.
     */
    public static MylocationManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MylocationManager.class) {
                if (mInstance == null) {
                    mInstance = new MylocationManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call starts a fresh lookup and always ends in a call to the callback.
     */
    public static void getLocation(Context application, MyLocationInterface myLocationInterface) {
        getInstance(application).getCanUsedProviders(myLocationInterface);
    }

    @SuppressWarnings({"MissingPermission", "AccessStaticViaInstance"})
    private void getCanUsedProviders(final MyLocationInterface myLocationInterface) {
        // With true, only providers that are currently enabled are listed.
        List<String> providerList = locationManager.getProviders(true);
        for (int i = 0; i < providerList.size(); i++) {
            LogUtil.d("------location is " + providerList.get(i));
        }
        // Network wins when both are enabled. For example, [passive, gps, network] picks network.
        if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            // Neither provider is enabled, so the caller gets both values null immediately and
            // nothing is registered.
            myLocationInterface.getLocation(null, null);
            return;
        }

        LogUtil.d("------location is 权限" + provider);
        // May be null or an old fix; a non-null result is accepted without checking its age.
        Location location = locationManager.getLastKnownLocation(provider);
        LogUtil.d("------location is 权限限" + (location != null ? location.getProvider() : null));
        if (location != null) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            LogUtil.d("------location is 经纬度" + latitude + "    " + longitude);
            // Argument order is longitude first, matching the interface.
            myLocationInterface.getLocation(longitude, latitude);
        } else {
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // One answer per call: the first fix ends the updates and the time-out.
                    locationManager.removeUpdates(this);
                    // The token here is the listener itself, the same object passed to postAtTime,
                    // so this removes exactly the pending time-out.
                    mDelivery.removeCallbacksAndMessages(this);
                    LogUtil.d("------location is 经纬度度度度" + location.getLongitude() + location.getLatitude());
                    // Concatenating with "" gives the same text as String.valueOf on the double.
                    myLocationInterface.getLocation(location.getLongitude() + "", location.getLatitude() + "");
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            // Asks for updates at most every 5000 ms and after at least 1 metre of movement; only
            // the first update is used.
            locationManager.requestLocationUpdates(provider, 5000, 1, listener);

            //停止定位，30秒内没有定位结果时回调null

            mDelivery.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Unregistering the listener here means a late fix cannot also call back after
                    // the null result.
                    locationManager.removeUpdates(listener);
                    myLocationInterface.getLocation(null, null);
                }
            }, listener, SystemClock.uptimeMillis() + 30000);
        }
    }
}
