/*
 * Static helpers for the app's version, the status bar height, a JSON summary of the app and
 * phone, and hiding the keyboard. Each reads from the context, view or build constants it is
 * given, and none keeps state between calls.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solvevex.client.xiaofeixia.xiaofeixia.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facts about the app and the phone.
 */
public class Device {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the version name fixed at build
            // time is used instead.
            return BuildConfig.VERSION_NAME;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The app and phone as a JSON object, handed to the pages in xfxBridge.init and getAppInfo.
     */
    public static String getPhoneInfoNew() {
        JSONObject info = new JSONObject();
        try {
            info.put("appVersion", BuildConfig.VERSION_NAME);
            info.put("versionCode", BuildConfig.VERSION_CODE);
            info.put("platform", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the fields added before it are still returned.
        return info.toString();
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
