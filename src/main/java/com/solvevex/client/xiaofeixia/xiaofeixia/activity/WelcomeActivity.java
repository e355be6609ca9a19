/*
 * Runs the launch screen: it fades in a default image for one second, then hands control to
 * WelcomeActivityPresenter, which drives the screen through the IView callbacks below (countdown
 * text, button visibility, poster image, no-network overlay and navigation). Taps on the poster,
 * the skip button and the overlay's reload button feed back into the presenter. Together with the
 * stored account-valid flag, they choose between the main screen, a poster link and the login
 * screen. Each navigation method finishes this activity so it leaves the back stack.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.WelcomeActivityPresenter;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.WelcomeActivityContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyUniversalImageLoaderUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

public class WelcomeActivity extends BaseActivity implements WelcomeActivityContract.IView, View.OnClickListener {

    private static final int BUFFER_SIZE = 10*1024;/*缓冲大小*/

    private Button btnGomain;
    private ImageView imgDefault;
    private ImageView imgXfxPoster;
    private WelcomeActivityPresenter presenter;
    private RelativeLayout rlWelcomeRoot;
    private View noNetworkView;
    private Button btnNetworkReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        btnGomain = (Button) findViewById(R.id.btn_gomain);
        imgDefault = (ImageView) findViewById(R.id.img_default);
        imgXfxPoster = (ImageView) findViewById(R.id.img_xfx_poster);
        rlWelcomeRoot = (RelativeLayout) findViewById(R.id.rl_welcome_root);
        // Inflated against the root only for its layout params and not attached; addNoNetworkView
        // and removeNetWorkView add and remove this one instance.
        noNetworkView = LayoutInflater.from(this).inflate(R.layout.dialog_no_network, rlWelcomeRoot, false);
        imgXfxPoster.setOnClickListener(this);
        btnGomain.setOnClickListener(this);
        btnNetworkReload = (Button) noNetworkView.findViewById(R.id.btn_network_reload);
        btnNetworkReload.setOnClickListener(this);
        presenter = new WelcomeActivityPresenter(this, mContext);
        /**
         * 渐变动画
         */
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);
        imgDefault.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The update check waits for the fade to finish, so the default image is fully
                // shown first.
                presenter.checkUpdate();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * 事件监听
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.img_xfx_poster:
                // A poster tap does nothing until the presenter holds a start-page command; with
                // one, startPage(false) is called and only a valid stored account follows the
                // poster link, otherwise the screen stays.
                if(presenter.getstartPageEntityCommand() != null){
                    presenter.startPage(false);
                    boolean isValidAccount = Spf.getAsBoolean(SpfKey.isValidAccount, false);
                    if(isValidAccount){
                        goMain(presenter.getstartPageEntityCommand());
                    }
                }
                break;
            case R.id.btn_gomain:
                // Unlike the poster, this button always leaves the screen: main screen for a valid
                // stored account, login otherwise, falling back to login when the flag was never
                // saved.
                presenter.startPage(false);
                boolean isValid = Spf.getAsBoolean(SpfKey.isValidAccount, false);
                if(isValid){
                    goMain();
                }else{
                    goLoginActivity();
                }
                break;
            case R.id.btn_network_reload:
                // The overlay is removed right after requesting the recheck, without waiting for
                // its outcome.
                presenter.checkAccountValidityRequest();//检测账号是否有效
                removeNetWorkView();
                break;
        }
    }

    /**
     * 进入主页
     */
    @Override
    public void goMain() {
        Intent it = new Intent();
        it.setClass(WelcomeActivity.this, MainActivity.class);
        // The no-animation flag and overridePendingTransition(0, 0) after finish together suppress
        // both the opening and the closing transition.
        it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(it);
        finish();
        overridePendingTransition(0, 0); // 去掉Activity 切换动画
    }

    /**
     * 根据链接跳转
     * @param url
     */
    @Override
    public void goMain(String url) {
        // An implicit intent carrying only the URI; if no installed activity handles it,
        // startActivity throws ActivityNotFoundException.
        Intent i = new Intent();
        i.setData(Uri.parse(url));
        startActivity(i);
        finish();
    }

    /**
     * 进入登录页面
     */
    @Override
    public void goLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void setTimerText(String text) {
        btnGomain.setText(text);
    }

    @Override
    public void setTimerGone(int type) {
        // 0 hides the button but keeps its space, 1 shows it; any other value leaves the
        // visibility unchanged.
        switch (type){
            case 0:
                btnGomain.setVisibility(View.INVISIBLE);
                break;
            case 1:
                btnGomain.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 显示启动页面图片
     * @param url
     */
    @Override
    public void setImgResource(String url) {
        MyUniversalImageLoaderUtil.initImage(url, imgXfxPoster);
    }

    /**
     * 添加网络异常view
     */
    @Override
    public void addNoNetworkView() {
        // Call only while the overlay is detached, since adding a view that already has a parent
        // throws IllegalStateException.
        rlWelcomeRoot.addView(noNetworkView);
    }

    /**
     * 移除网络异常view
     */
    @Override
    public void removeNetWorkView() {
        rlWelcomeRoot.removeView(noNetworkView);
    }

    @Override
    public void showNetworkError(Exception e) {
        LoadResources.isDebug();
    }
}
