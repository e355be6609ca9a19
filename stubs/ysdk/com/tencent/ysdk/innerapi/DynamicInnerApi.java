// Stand-in for Tencent YSDK's com.tencent.ysdk.innerapi.DynamicInnerApi (not served by any
// registry): YSDK sends these events with the device's data to its statistics server, which is not
// part of this project, so the event is written to the log under the tag "YSDK_REPORT".
package com.tencent.ysdk.innerapi;

import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DynamicInnerApi {

    public static void reportApiEventWithDeviceInfo(String eventName, int code, String msg, Map<String, String> params) {
        Map<String, String> event = new HashMap<>(params);
        event.put("model", Build.MODEL);
        event.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        Log.i("YSDK_REPORT", eventName + " " + code + " " + msg + " " + event);
    }
}
