/*
 * Loads the page described by the BankEntity in extra "help" into a WebView, with a native title
 * bar unless the entity asks for the page's own. The title comes from the entity, or from the page
 * when the entity has none. A JavaScriptUtils object is exposed to page scripts and registered
 * with the base activity. Back first walks the WebView's history.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.ActivityType;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;

/**
 * 打开新的网页：显示 extra "help" 中的 BankEntity（url、标题、是否使用网页自己的导航栏）
 */
public class OtherActivity extends BaseActivity implements ActivityType {
    private WebView wvOther;
    private RelativeLayout rlTitleBar;
    private TextView tvTitleName;
    private BankEntity bankEntity;
    private JavaScriptUtils javaScriptUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        wvOther = (WebView) findViewById(R.id.wv_other);
        rlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        findViewById(R.id.ll_left).setOnClickListener(this);
        // Required: initView reads it without a null check.
        bankEntity = (BankEntity) getIntent().getSerializableExtra("help");
        initView();
    }

    private void initView() {
        // The native bar is hidden when the page draws its own; otherwise a title given by the
        // entity is shown at once.
        if (bankEntity.isUsesWebNavBar()) {
            rlTitleBar.setVisibility(View.GONE);
        } else if (bankEntity.getTitle() != null) {
            tvTitleName.setText(bankEntity.getTitle());
        }
        new CustomWebViewSettings(this, (LinearLayout) findViewById(R.id.ll_parent)).webViewSettings(wvOther);
        wvOther.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A fixed title from the entity is never replaced by the page's title.
                if (bankEntity.getTitle() == null) {
                    tvTitleName.setText(title);
                }
            }
        });
        javaScriptUtils = new JavaScriptUtils(this, wvOther, OTHACT);
        setJavaScriptUtils(javaScriptUtils);
        // Page scripts reach javaScriptUtils under the name "xfxForAndroid".
        wvOther.addJavascriptInterface(javaScriptUtils, "xfxForAndroid");
        wvOther.loadUrl(getLoadUrl(bankEntity.getUrl()));
    }

    /**
     * Relative urls (e.g. "/h5-web/cashPayment/index.html") are on the web environment.
     */
    private String getLoadUrl(String url) {
        // Null and absolute http or https urls pass through unchanged.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A leading slash is dropped before appending, so "a.html" and "/a.html" both become the
        // web environment followed by "a.html".
        return LoadResources.getWebEnvironment() + (url.startsWith("/") ? url.substring(1) : url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (wvOther.canGoBack()) {
            wvOther.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
