// Stand-in for Tencent YSDK's com.tencent.ysdk.framework.dynamic.manager.PluginManager (not served
// by any registry): the plugin directories (<files>/ysdk_plugin/<version>/<type>) and the loaded
// plugin. The plugin's code is not run here: loading an existing file records it as the loaded one.
package com.tencent.ysdk.framework.dynamic.manager;

import android.content.Context;

import com.tencent.ysdk.shell.framework.ShellFramework;

import java.io.File;

public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    private volatile LoadedPluginInfo mLoadedPluginInfo;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public static String getPluginBaseDir(Context context) {
        return new File(context.getFilesDir(), "ysdk_plugin").getAbsolutePath();
    }

    public static String makePluginDir(int version, String type) {
        File dir = new File(getPluginBaseDir(ShellFramework.getInstance().getContext()),
                version + File.separator + type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public LoadedPluginInfo getLoadedPluginInfo() {
        return mLoadedPluginInfo;
    }

    public boolean loadPlugin(Context context, PluginFileInfo pluginFileInfo, boolean isPreload) {
        if (pluginFileInfo.getFilePath() == null || !new File(pluginFileInfo.getFilePath()).isFile()) {
            return false;
        }
        mLoadedPluginInfo = new LoadedPluginInfo(pluginFileInfo);
        return true;
    }
}
