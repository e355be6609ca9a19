/*
 * Shows the about-app web page inside this activity. onCreate inflates the layout, binds the
 * views, and then calls initView. initView configures the WebView, attaches a JavaScriptUtils
 * bridge tagged ABOUTACT, gives that bridge to the base class, and loads mUrl.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.ActivityType;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity implements ActivityType {
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.web_about)
    WebView webAbout;

    private JavaScriptUtils javaScriptUtils;
    /**
     * Built once, when the activity object is created, from the "#/about-app" route.
     */
    private String mUrl = LoadResources.getWebLoadUrl("#/about-app");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // This must follow setContentView, because the binding looks the views up in the window's
        // decor view and fails if they are not there yet.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        CustomWebViewSettings customWebViewSettings = new CustomWebViewSettings(this, llParent);
        // The settings are applied to webAbout before any page is loaded into it.
        customWebViewSettings.webViewSettings(webAbout);
        javaScriptUtils = new JavaScriptUtils(this, webAbout, ABOUTACT);
        setJavaScriptUtils(javaScriptUtils);
        // Page scripts reach javaScriptUtils under the name "xfxForAndroid". It is added before the
        // load, since an interface shows up only on the next page load.
        webAbout.addJavascriptInterface(javaScriptUtils,"xfxForAndroid");
        webAbout.loadUrl(mUrl);

    }

    private void initData() {

    }

}
