/*
 * Entry point for page JavaScript. sendCommand parses the JSON it receives, reads its command name
 * and looks the name up in map. When no Function is registered for that name, it answers the page
 * through window.xfxNewBridge.respond with noImpl set.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与H5交互的主类
 */
public class WebViewJSBridge {

    private WebView mWebView;
    private Activity mActivity;
    private HashMap<String, Function> map;

    public WebViewJSBridge(Activity activity, WebView webView) {
        this.mWebView = webView;
        this.mActivity = activity ;
    }

    @JavascriptInterface
    public void sendCommand(String json) {
        try {
            JSONObject j = new JSONObject(json);
            if (j.has("command")) {
                final String command = j.getString("command");
                if (map == null || map.get(command) == null) {
                    // JSONObject.quote escapes the name into a valid JS string literal. For
                    // example, a"b becomes "a\"b", so the command cannot break out of the respond
                    // call.
                    mWebView.loadUrl("javascript:window.xfxNewBridge.respond({" + "command:" + JSONObject.quote(command) + ", noImpl: true})");
                    return;
                }
            }else {
                // A payload without a command is only logged, and the page gets no reply.
                LogUtil.i("sendCommand json中command错误");
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and swallowed; no reply is sent to the page.
            e.printStackTrace();
            LogUtil.i("sendCommand json格式不对"+e.getMessage());
        }
    }
}
