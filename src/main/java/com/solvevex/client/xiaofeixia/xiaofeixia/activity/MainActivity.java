/*
 * Hosts the app's main page in one WebView with a JavaScript bridge, and handles back-press exit,
 * resume notices to the page and network changes. onCreate binds views, registers with EventBus,
 * lets the presenter read any external command intent, and then calls initData to configure the
 * WebView, install the bridge and load the main URL. isFirstAppear makes the first onResume, the
 * one that follows onCreate, skip the page notice; every later resume tells the page it
 * reappeared. A first back press only shows a toast, and a second press within two seconds ends
 * the process.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.MainActivityPresenter;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.MainActivityContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.ActivityType;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity implements MainActivityContract.IView,ActivityType  {
    private static String TAG="MainActivity";

    @BindView(R.id.wv_main)
    WebView wvMain;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    private String mainUrl=LoadResources.getWebLoadUrl("#/feixia");
    private MainActivityPresenter presenter;
    protected CustomWebViewSettings customWebViewSettings;
    private  JavaScriptUtils javaScriptUtils;
    private boolean isFirstAppear;//是否第一次出现
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_webview);
        ButterKnife.bind(this);
        // registerSticky also hands over sticky events that were posted earlier; onDestroy undoes
        // this registration.
        EventBus.getDefault().registerSticky(this);
        presenter=new MainActivityPresenter(this,mContext);
        presenter.getExternalCommandIntent();
        initData();
    }
    private void initData() {

        customWebViewSettings=new CustomWebViewSettings(this,llParent);
        // The WebView settings are applied before the bridge is added and the page is loaded
        // below.
        customWebViewSettings.webViewSettings(wvMain);

        // js与android桥接通讯
        javaScriptUtils=new JavaScriptUtils(this,wvMain,MAINACT);
        setJavaScriptUtils(javaScriptUtils);
        // Page scripts reach javaScriptUtils under the global name xfxForAndroid.
        wvMain.addJavascriptInterface(javaScriptUtils,"xfxForAndroid");

        wvMain.loadUrl(mainUrl);

        // Set after the load starts so that the onResume which follows onCreate sends no reappear
        // event.
        isFirstAppear=true;
    }


    @Override
    @OnClick({R.id.wv_main, R.id.ll_parent})
    public void onClick(View view) {
    }

    @Override
    public void logOut() {
        super.logOut();
    }

    private long mExitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always lands here; presses at t and t+1500
            // ms exit, while presses at t and t+2500 ms show the toast twice.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                // This ends the whole process, not only this activity.
                System.exit(0);
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstAppear){
            isFirstAppear=false;
            return;
        }
        if(wvMain!=null){
            LogUtil.d("mainactivity is = onresumeVisible");
            // Runs a script in the page that raises a webviewReappear event through
            // window.xfxBridge, which the page itself has to define.
            wvMain.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})");
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // The connection state comes from isNetConnect after super.onNetChange has received
        // netMobile; this method does not read netMobile itself.
        if (isNetConnect()){
            showLongToast("您的网络已经恢复,请重启程序以便功能正常使用~");
        }else{
            showLongToast("您的网络异常,请检查设备网络是否连接正常~");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG+"--------"+"onDestroy");
        EventBus.getDefault().unregister(this);
    }
}
