package com.solvevex.client.xiaofeixia.xiaofeixia.api;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.BuildConfig;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the HTTP clients need from the app: the server address, timeouts and the headers sent with
 * every request.
 */
public class XfxApiConfig {
    private Context mContext;

    public XfxApiConfig(Context context) {
        this.mContext = context;
    }

    /**
     * Read anew for each request, so a changed environment setting takes effect at once.
     */
    public String getBaseUrl() {
        return LoadResources.getEnvironment();
    }

    public long getConnectTimeoutSeconds() {
        return 15;
    }

    public long getReadTimeoutSeconds() {
        return 30;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("platform", "android");
        headers.put("appVersion", BuildConfig.VERSION_NAME);
        headers.put("appPackage", mContext.getPackageName());
        return headers;
    }
}
