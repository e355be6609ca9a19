/*
 * Shows a web login page in a WebView and exposes a JavaScriptUtils object to it under the name
 * "xfxForAndroid". When saveAccountLogin runs, it stores the credentials in Spf and sets a token
 * cookie. It then marks the result OK, sends the agent and device requests, and posts LoginInEvent
 * codes 1 to 7 before starting MainActivity and finishing. The back key needs two presses within
 * two seconds to end the process.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.Agent;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.LoginForUsersData;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.NewBaseResultCode;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LoginInEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.Login;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.UpdateAgentDevice;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.ActivityType;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;

import de.greenrobot.event.EventBus;

/**
 * @Title: LoginActivity
 */
public class LoginActivity extends BaseActivity implements ActivityType {
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.webView_login)
    WebView webViewLogin;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Built once per instance from the web load base plus the login route with isApp=1.
     */
    private String loginUrl = LoadResources.getWebLoadUrl("#/login?isApp=1");
    private Agent mAgent;
    protected CustomWebViewSettings customWebViewSettings;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // The native title bar is hidden, so the web page provides the whole login screen.
        rlTitleBar.setVisibility(View.GONE);
        customWebViewSettings = new CustomWebViewSettings(this, llParent);
        customWebViewSettings.webViewSettings(webViewLogin);
        javaScriptUtils = new JavaScriptUtils(this, webViewLogin, LOGINACT);
        setJavaScriptUtils(javaScriptUtils);
        // Added before loadUrl so the page's scripts can reach the object from the first load.
        webViewLogin.addJavascriptInterface(javaScriptUtils, "xfxForAndroid");
        webViewLogin.loadUrl(loginUrl);
    }

    @OnClick({R.id.ll_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                break;
        }
    }

    /**
     * 关闭输入框
     */
    private void closeInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void LoginRequest() {
        // The callback logs the error message when one exists and always shows the network-error
        // toast.
        Login loginRequest = new Login(new StringResultCallback() {

            @Override
            public void onError(Request request, Exception e) {
                if (e != null && e.getMessage() != null) {
                    LogUtil.w("Exception = " + e.getMessage().toString());
                }
                showToast(mContext.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResult(String response) {
                // Parses the whole response as an Agent. The stored agentId is compared only when
                // the error code equals "10000".
                mAgent = new Gson().fromJson(response, Agent.class);
                if (mAgent.getErrorCode().equals("10000")){
                    if (!Spf.getAsString(SpfKey.agentId, "").equals(mAgent.getAgent())) {
                    }
                }
            }
        });
    }

    @Override
    public void saveAccountLogin(LoginForUsersData loginEntity) {
        super.saveAccountLogin(loginEntity);
        // Appending an empty string stores the agent id as a string.
        Spf.put(SpfKey.agentId, loginEntity.getAgentId() + "");
        Spf.put(SpfKey.account, loginEntity.getAccount());
        Spf.put(SpfKey.checks, loginEntity.getChecks());
        Spf.put(SpfKey.token, loginEntity.getToken());
        // LearnActivity subtracts this timestamp from the current time to choose between the
        // message center and the login page.
        Spf.put(SpfKey.timestamp, loginEntity.getTimestamp());
        LogUtil.d("loginEntity.getData().getTimestamp() is " + loginEntity.getTimestamp());
        // Sets the token as a cookie for the environment address, so web pages loaded there can
        // send it.
        CookieManager.getInstance().setCookie(LoadResources.getEnvironment(), "feixia_userToken=" + loginEntity.getToken());
        // Delivered to the activity that started this screen for a result, such as LearnActivity.
        setResult(RESULT_OK);
        LoginRequest(); // 登录成功后再次请求agent
        closeInputFromWindow();
        // Returns early inside the method when no clientId is stored.
        sendUploadAgentDevice();
        // Posts seven separate codes in order. Each listener acts only on the codes it handles;
        // for example, LearnActivity reacts to 3.
        EventBus.getDefault().post(new LoginInEvent(1));
        EventBus.getDefault().post(new LoginInEvent(2));
        EventBus.getDefault().post(new LoginInEvent(3));
        EventBus.getDefault().post(new LoginInEvent(4));
        EventBus.getDefault().post(new LoginInEvent(5));
        EventBus.getDefault().post(new LoginInEvent(6));
        EventBus.getDefault().post(new LoginInEvent(7));
        // MainActivity is started before finish, so the next screen launches before this one
        // closes.
        goMain();
        finish();
    }

    private void sendUploadAgentDevice() {
        // 没有clientid时不上传设备信息
        if (Spf.getAsString(SpfKey.clientId, "") == null || Spf.getAsString(SpfKey.clientId, "").length() <= 0) {
            LogUtil.i("登录时不上传设备信息,因为clientid缺失");
            return;
        }
        UpdateAgentDevice updateAgentDevice = new UpdateAgentDevice(1, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtil.i("登录时上传设备信息失败 error---" + e.getMessage());
            }

            @Override
            public void onResult(String response) {
                NewBaseResultCode resultCode = new Gson().fromJson(response, NewBaseResultCode.class);
                // Code 10000 takes the success log branch; any other code logs the returned
                // message.
                if (resultCode.getCode() == 10000) {
                    LogUtil.i("登录时上传设备信息成功");
                } else {
                    LogUtil.i("登录时上传设备信息失败" + resultCode.getMsg());
                }
            }
        });
    }

    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the first press mExitTime is 0, so the gap exceeds 2000 ms and the toast appears.
            // A second press within 2000 ms, say 1500 ms later, finishes the activity and ends the
            // process.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the key in both branches stops the default back handling.
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
