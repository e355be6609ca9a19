// Stand-in for Tencent YSDK's com.tencent.ysdk.framework.dynamic.manager.PluginFileInfoBuilder
// (not served by any registry): builds a PluginFileInfo.
package com.tencent.ysdk.framework.dynamic.manager;

public class PluginFileInfoBuilder {

    private final PluginFileInfo mInfo = new PluginFileInfo();

    public PluginFileInfoBuilder setMaxHostVersion(int maxHostVersion) {
        mInfo.maxHostVersion = maxHostVersion;
        return this;
    }

    public PluginFileInfoBuilder setMinHostVersion(int minHostVersion) {
        mInfo.minHostVersion = minHostVersion;
        return this;
    }

    public PluginFileInfoBuilder setPluginMd5(String pluginMd5) {
        mInfo.pluginMd5 = pluginMd5;
        return this;
    }

    public PluginFileInfoBuilder setFilePath(String filePath) {
        mInfo.filePath = filePath;
        return this;
    }

    public PluginFileInfoBuilder setPluginVersion(int pluginVersion) {
        mInfo.versionCode = pluginVersion;
        return this;
    }

    public PluginFileInfoBuilder setDownloadUrl(String downloadUrl) {
        mInfo.downloadUrl = downloadUrl;
        return this;
    }

    public PluginFileInfo build() {
        return mInfo;
    }
}
