/*
 * Sends one plugin-download event through DynamicInnerApi under a fixed event name, with code 0
 * for success and 1 for failure.
 */
package com.tencent.ysdk.shell.framework.plugin;

import com.tencent.ysdk.innerapi.DynamicInnerApi;

import java.util.Map;

class PluginReporter {

    static void report(boolean success, String msg, Map<String, String> params) {
        DynamicInnerApi.reportApiEventWithDeviceInfo("YSDK_PLUGIN_DOWNLOAD", success ? 0 : 1, msg, params);
    }
}
