package com.solvevex.client.xiaofeixia.xiaofeixia.api;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;

/**
 * What the HTTP clients need from the app: the server address and timeouts.
 */
public class XfxApiConfig {
    // XfxApplication passes itself; the address is read through LoadResources.
    public XfxApiConfig(Context context) {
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
}
