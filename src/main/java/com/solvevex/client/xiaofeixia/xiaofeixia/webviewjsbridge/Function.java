/*
 * Contract for a native action called from the H5 page, given the hosting activity, its WebView
 * and the raw JSON payload.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge;

import android.webkit.WebView;

import com.solvevex.client.xiaofeixia.xiaofeixia.activity.BaseActivity;

/**
 *H5调用本地方法的接口
 */
public interface Function {
        void run(BaseActivity activity, WebView webView, String jsonData);
}
