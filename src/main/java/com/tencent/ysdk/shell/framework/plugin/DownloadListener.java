/*
 * Handles the outcome of one plugin download for the DownloadTask it was built with. Events whose
 * manager differs from task.manager are ignored. Each handled outcome reports the elapsed time
 * since startTime and the plugin version through PluginReporter, then detaches this listener from
 * manager. On success, the file's MD5 is checked against the request. A matching file is recorded,
 * preloaded, and old plugin directories are pruned. A mismatched file is deleted and reported as a
 * failure.
 */
package com.tencent.ysdk.shell.framework.plugin;

import ysdk.lib.common.base.core.download.DownloadManager;

import com.tencent.ysdk.framework.dynamic.manager.PluginFileInfo;
import com.tencent.ysdk.libware.file.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

class DownloadListener implements DownloadManager.Listener {

    final DownloadTask task;
    final long startTime;
    final DownloadManager manager;

    DownloadListener(DownloadTask downloadTask, long downloadStartTime, DownloadManager downloadManager) {
        task = downloadTask;
        startTime = downloadStartTime;
        manager = downloadManager;
    }

    @Override
    public void onDownloadFailed(DownloadManager.Event event) {
        // Ignore events that belong to other downloads
        if (!event.manager.equals(task.manager)) {
            return;
        }
        Logger.d("YSDK_PLUGIN", "onErr: " + event.manager);
        Map<String, String> params = new HashMap<>();
        // Elapsed milliseconds: for example, a startTime of 1000 and a current time of 4500 give
        // "3500".
        params.put("costTime", String.valueOf((System.currentTimeMillis() - startTime)));
        params.put("plugin_ver", String.valueOf(task.request.getPluginVersion()));
        PluginReporter.report(false, "DownloadFailed", params);
        // Detaching stops later events from reaching this listener.
        manager.removeListener(this);
    }

    @Override
    public void onDownloadSuccess(DownloadManager.Event event) {
        if (!event.manager.equals(task.manager)) {
            return;
        }
        Logger.d("YSDK_PLUGIN", "onSuccess: " + event.manager);
        Map<String, String> params = new HashMap<>();
        params.put("costTime", String.valueOf((System.currentTimeMillis() - startTime)));
        params.put("plugin_ver", String.valueOf(task.request.getPluginVersion()));
        // A null file path or a blank expected MD5 also counts as a mismatch and lands in this
        // failure branch.
        if (!matchesMd5(event.filePath, task.request.getPluginMd5())) {
            Logger.d("YSDK_PLUGIN", "md5 mismatch: " + event.filePath);
            if (event.filePath != null) {
                // The unverified file is removed from disk, and no record is written for it,
                // because createFileInfo is skipped.
                new File(event.filePath).delete();
            }
            PluginReporter.report(false, "DownloadFailed", params);
            manager.removeListener(this);
            return;
        }
        PluginReporter.report(true, "DownloadSuccess", params);
        // createFileInfo also stores the new record in "sp_download_plugin" before the preload
        // starts.
        PluginFileInfo fileInfo = task.downloader.createFileInfo(task.context, task.request, event.filePath);
        task.downloader.preloadPlugin(task.context, fileInfo);
        manager.removeListener(this);
        // Runs after createFileInfo, so the stored record already names the new version and its
        // directory is kept.
        task.downloader.clearUnusedPlugins(task.context);
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and compares lowercase hex with the trimmed
     * expected value, ignoring case. Any exception, such as a missing file, gives false.
     */
    private static boolean matchesMd5(String filePath, String expectedMd5) {
        if (filePath == null || expectedMd5 == null || expectedMd5.trim().isEmpty()) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking turns a negative byte such as -1 into 255, giving "ff", and %02x pads 10
                // to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equalsIgnoreCase(expectedMd5.trim());
        } catch (Exception e) {
            return false;
        } finally {
            // The stream is closed on every path, including after an exception.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
