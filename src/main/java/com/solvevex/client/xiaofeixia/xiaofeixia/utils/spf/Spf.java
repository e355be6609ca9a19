/*
 * Static helpers that read and write single values in the private SharedPreferences file named by
 * FILE_NAME. put chooses the editor method from the runtime simple class name of the value and
 * commits synchronously. Each getter takes its default as Object and casts it to the wrapper type
 * it expects. All methods share one application Context captured when the class is first loaded.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvevex.client.xiaofeixia.xiaofeixia.application.XfxApplication;

/**
 *SharedPreference的保存、获取工具
 */
public class Spf {

    /**
     * Read once at class initialisation, so the application instance must already exist when Spf
     * is first touched.
     */
    private static Context context = XfxApplication.getInstance();
    private final static String FILE_NAME = "login";

    public static void put(String key, Object value) {
        // A null value throws NullPointerException here. For example, put("agentId", 1) autoboxes
        // to Integer and uses putInt.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            // Any other type, such as Double, matches no branch, so nothing is written, although
            // commit still runs.
            editor.putLong(key, (Long) value);
        }

        // commit writes to disk on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    public static void clearData(String account) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes whatever entry has this key; the parameter is only a key name.
        editor.remove(account).commit();
    }

    public static boolean getAsBoolean(String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default must be a Boolean. A null default throws on unboxing, and another type
        // throws ClassCastException.
        return sharedPreferences.getBoolean(key, (Boolean) object);
    }

    public static int getAsInt(String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, (Integer) object);
    }

    public static String getAsString(String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The only getter that accepts a null default, returned when the key is absent.
        return sharedPreferences.getString(key, (String) object);
    }

    public static float getAsFloat(String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, (Float) object);
    }

    public static long getAsLong(String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException if the key was stored as a different type,
        // for example an int read as long.
        return sharedPreferences.getLong(key, (Long) object);
    }


}
