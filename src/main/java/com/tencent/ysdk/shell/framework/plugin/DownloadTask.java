/*
 * Wraps one plugin download as a Runnable. The constructor builds a DownloadManager for the URL
 * and target path straight away. run() registers a DownloadListener that receives this task, the
 * time the run began and the manager, and then starts the download.
 */
package com.tencent.ysdk.shell.framework.plugin;

import android.content.Context;

import com.tencent.ysdk.libware.file.Logger;

import ysdk.lib.common.base.core.download.DownloadManager;

/**
 * Downloads the request's plugin file to filePath on the scheduler's thread; DownloadListener
 * handles the outcome.
 */
class DownloadTask implements Runnable {

    final PluginDownloader downloader;
    final PluginDownloadRequest request;
    final Context context;
    final DownloadManager manager;
    /**
     * This is only read by the log line in run().
     */
    private final String planMd5;

    DownloadTask(PluginDownloader downloader, PluginDownloadRequest request, String planMd5, Context context,
                 String downloadUrl, String filePath) {
        this.downloader = downloader;
        this.request = request;
        this.planMd5 = planMd5;
        this.context = context;
        this.manager = new DownloadManager(downloadUrl, filePath);
    }

    @Override
    public void run() {
        Logger.d("YSDK_PLUGIN", "DownloadTask run: " + manager + " md5=" + planMd5);
        // The listener is added before download() starts so that it is in place for every event
        // the manager reports. The start time passed here is taken when the task actually runs,
        // not when it was built.
        manager.addListener(new DownloadListener(this, System.currentTimeMillis(), manager));
        manager.download();
    }
}
