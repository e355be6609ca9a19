// Stand-in for Tencent YSDK's com.tencent.ysdk.libware.file.Logger (not served by any registry):
// the debug log the plugin code writes to, here android.util.Log.
package com.tencent.ysdk.libware.file;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
