package com.tencent.ysdk.shell.framework.plugin;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.tencent.ysdk.shell.framework.ShellFramework;

/**
 * The host's part: asks PluginDownloader for a plugin file that the app's server serves under
 * "apk/<fileName>", downloaded within three seconds.
 */
public class PluginUpdateExample {

    public static void updatePlugin(Context context, String fileName, String md5, int version) {
        ShellFramework.getInstance().init(context);
        PluginDownloadRequest request = new PluginDownloadRequest(LoadResources.getEnvironment() + "apk/" + fileName,
                md5, version, 1, Integer.MAX_VALUE, 3000, true);
        PluginDownloader.getInstance().startDownload(context, request);
    }
}
