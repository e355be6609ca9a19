package com.tencent.ysdk.shell.framework.plugin;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.tencent.ysdk.shell.framework.ShellFramework;

/**
 * The host's part: asks PluginDownloader for a plugin file the app's server serves under
 * "plugin/<fileName>", downloaded within a minute.
 */
public class PluginUpdateExample {

    public static void updatePlugin(Context context, String fileName, String md5, int version) {
        ShellFramework.getInstance().init(context);
        PluginDownloadRequest request = new PluginDownloadRequest(LoadResources.getEnvironment() + "plugin/" + fileName,
                md5, version, 1, Integer.MAX_VALUE, 60 * 1000, true);
        PluginDownloader.getInstance().startDownload(context, request);
    }
}
