/*
 * Builds server and web page addresses, preferring URLs saved in preferences over built-in
 * defaults, while fixed flags report a release build. getEnvironment and getWebEnvironment return
 * the stored base when it is non-blank, else the default. getWebLoadUrl joins the web base, a
 * version segment and a path.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.application.XfxApplication;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

public class LoadResources {
    private static String publicUrl;
    /**
     * The context is read from the application instance when the class loads, so XfxApplication
     * must exist before the first use.
     */
    private static Context context= XfxApplication.getInstance();

    public static boolean isTest() {
        return false;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isRelease() {
        return true;
    }

    /**
     * Computed once at class load by turning slashes and colons into underscores, e.g.
     * "host:8080/api/" gives "host_8080_api_". Later preference changes don't update it.
     */
    private static String directory = getEnvironment().replaceAll("/|:", "_");

    public static String getEnvironment() {
        String url = Spf.getAsString(SpfKey.ENVIRONMENT, "");
        // Stored values that are blank or whitespace only fall back to the default.
        if (url != null && url.trim().length() > 0) {
            return url;
        }
        return getBaseUrl();
    }

    public static String getWebEnvironment() {
        String url = Spf.getAsString(SpfKey.ENVIRONMENTWEB, "");
        if (url != null && url.trim().length() > 0) {
            return url;
        }
        return getWebUrl();
    }
    public static String getV() {
        // Unlike the URL getters, the default here is null, hence the null check; with no stored
        // value the segment is "v4/".
        String url = Spf.getAsString(SpfKey.ENVIRONMENTV, null);
        if (url != null && url.trim().length() > 0) {
            return url;
        }
        return "v4/";
    }

    public static String getWebLoadUrl(String url) {
        LogUtil.d("getWebLoadUrl"+getWebEnvironment()+getV()+url);
        // Plain concatenation, so the base must end with "/" and the path must not start with one,
        // e.g. base + "v4/" + "page.html".
        return getWebEnvironment()+getV()+url;
    }
  public static String getJianghuWebLoadUrl(String url) {
        // Uses the built-in web URL directly, ignoring any stored web environment and the version
        // segment.
        return getWebUrl()+url;
    }

    private static String getBaseUrl() {
        return "https://xfx.app.example/";
    }
 private static String getWebUrl() {
        return "https://xfx.app.example/";
    }

}
