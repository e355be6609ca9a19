package com.tencent.ysdk.shell.framework.plugin;

/**
 * What the host asks of PluginDownloader: the plugin file to fetch, its version, the host versions
 * it runs on, and the longest random delay (milliseconds) before the download starts.
 */
class PluginDownloadRequest {

    private final String downloadUrl;
    private final String pluginMd5;
    private final int pluginVersion;
    private final int minHostVersion;
    private final int maxHostVersion;
    private final int maxDelay;
    private final boolean shouldDownload;

    PluginDownloadRequest(String downloadUrl, String pluginMd5, int pluginVersion, int minHostVersion,
                          int maxHostVersion, int maxDelay, boolean shouldDownload) {
        this.downloadUrl = downloadUrl;
        this.pluginMd5 = pluginMd5;
        this.pluginVersion = pluginVersion;
        this.minHostVersion = minHostVersion;
        this.maxHostVersion = maxHostVersion;
        this.maxDelay = maxDelay;
        this.shouldDownload = shouldDownload;
    }

    String getDownloadUrl() {
        return downloadUrl;
    }

    String getPluginMd5() {
        return pluginMd5;
    }

    int getPluginVersion() {
        return pluginVersion;
    }

    int getMinHostVersion() {
        return minHostVersion;
    }

    int getMaxHostVersion() {
        return maxHostVersion;
    }

    int getMaxDelay() {
        return maxDelay;
    }

    boolean shouldDownload() {
        return shouldDownload;
    }
}
