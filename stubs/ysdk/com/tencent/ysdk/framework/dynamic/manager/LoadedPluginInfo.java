// Stand-in for Tencent YSDK's com.tencent.ysdk.framework.dynamic.manager.LoadedPluginInfo (not
// served by any registry): the plugin file PluginManager has loaded.
package com.tencent.ysdk.framework.dynamic.manager;

public class LoadedPluginInfo {

    private final PluginFileInfo mPluginFileInfo;

    LoadedPluginInfo(PluginFileInfo pluginFileInfo) {
        mPluginFileInfo = pluginFileInfo;
    }

    public PluginFileInfo getPluginFileInfo() {
        return mPluginFileInfo;
    }
}
