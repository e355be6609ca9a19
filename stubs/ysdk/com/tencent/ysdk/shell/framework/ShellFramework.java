// Stand-in for Tencent YSDK's com.tencent.ysdk.shell.framework.ShellFramework (not served by any
// registry): the shell that holds the host's application context. The host calls init once.
package com.tencent.ysdk.shell.framework;

import android.content.Context;

public class ShellFramework {

    private static final ShellFramework INSTANCE = new ShellFramework();

    private Context mContext;

    public static ShellFramework getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
