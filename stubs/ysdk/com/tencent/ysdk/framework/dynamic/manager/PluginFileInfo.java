// Stand-in for Tencent YSDK's com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo (not
// served by any registry): one plugin file and its record in SharedPreferences.
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.SharedPreferences;

public class PluginFileInfo {

    private static final String KEY_VERSION = "pluginVersion";
    private static final String KEY_MIN_HOST = "minHostVersion";
    private static final String KEY_MAX_HOST = "maxHostVersion";
    private static final String KEY_MD5 = "pluginMd5";
    private static final String KEY_PATH = "filePath";
    private static final String KEY_URL = "downloadUrl";
    private static final String KEY_PRELOAD = "hasPreload";

    int versionCode;
    int minHostVersion;
    int maxHostVersion;
    String pluginMd5;
    String filePath;
    String downloadUrl;
    boolean hasPreload;

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinHostVersion() {
        return minHostVersion;
    }

    public int getMaxHostVersion() {
        return maxHostVersion;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isHasPreload() {
        return hasPreload;
    }

    public void setPreload(boolean preload) {
        hasPreload = preload;
    }

    public void writeToSp(SharedPreferences sp) {
        sp.edit()
                .putInt(KEY_VERSION, versionCode)
                .putInt(KEY_MIN_HOST, minHostVersion)
                .putInt(KEY_MAX_HOST, maxHostVersion)
                .putString(KEY_MD5, pluginMd5)
                .putString(KEY_PATH, filePath)
                .putString(KEY_URL, downloadUrl)
                .putBoolean(KEY_PRELOAD, hasPreload)
                .commit();
    }

    /** Fills this object from the record; null when nothing has been recorded. */
    public PluginFileInfo readFromSp(SharedPreferences sp) {
        if (!sp.contains(KEY_VERSION)) {
            return null;
        }
        versionCode = sp.getInt(KEY_VERSION, 0);
        minHostVersion = sp.getInt(KEY_MIN_HOST, 0);
        maxHostVersion = sp.getInt(KEY_MAX_HOST, 0);
        pluginMd5 = sp.getString(KEY_MD5, null);
        filePath = sp.getString(KEY_PATH, null);
        downloadUrl = sp.getString(KEY_URL, null);
        hasPreload = sp.getBoolean(KEY_PRELOAD, false);
        return this;
    }
}
