package com.tencent.ysdk.shell.framework.plugin;

import android.content.Context;

import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.shell.framework.ShellFramework;

/** A plugin runs on hosts whose version code lies between its min and max host version. */
class VersionChecker {

    static boolean isCompatible(int maxHostVersion, int minHostVersion) {
        int hostVersion;
        try {
            Context context = ShellFramework.getInstance().getContext();
            hostVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return false;
        }
        Logger.d("YSDK_PLUGIN", "host version " + hostVersion + " plugin range " + minHostVersion + "-" + maxHostVersion);
        return hostVersion >= minHostVersion && hostVersion <= maxHostVersion;
    }
}
