/*
 * Runs the splash screen: an update check, an account check, an optional start-page image and two
 * countdown timers that decide when to leave for the main or login screen. Both callbacks of
 * checkUpdate end in startPage(true), which starts the 3 s timer and the account check. The
 * account check then calls sendImgPost, unless the 3 s timer has already finished. If an image URL
 * arrives in time, the 3 s timer is swapped for the 5 s one that shows a skip countdown. A
 * finishing timer calls goWhere, which reads the isValidAccount flag that the account check stored
 * in Spf.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.WelcomeActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.APKUpdate;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.CheckAccountEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.StartPageEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.WelcomeActivityContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.CheckAccountValidity;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.CheckUpdate;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.GetStartPage;
import com.solvevex.client.xiaofeixia.xiaofeixia.service.DownloadApkService;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Device;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

public class WelcomeActivityPresenter implements WelcomeActivityContract.IPresenter {
    private WelcomeActivityContract.IView iView;
    private Context mContext;
    /**
     * Shows a skip countdown each second for 5 s; it is started only once a start-page image URL
     * has arrived.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Runs for 3 s with no visible countdown; its isFinished flag tells the callbacks whether the
     * screen has already been left.
     */
    private MyCountDownTimer myCountDownTimerNoPager;
    private String myTimer;

    public WelcomeActivityPresenter(WelcomeActivityContract.IView iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
        myCountDownTimer = new MyCountDownTimer(5000, 1000, true);
        myCountDownTimerNoPager = new MyCountDownTimer(3000, 1000, false);
    }

    @Override
    public void checkUpdate() {
        new CheckUpdate(new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtil.i("自更新错误 erroe---" + e.getMessage());
                startPage(flagStartTimer);
            }

            @Override
            public void onResult(String response) {
                final APKUpdate apkUpdate = new Gson().fromJson(response, APKUpdate.class);
                String url = apkUpdate.getUrl();
                String serverVersiontext = apkUpdate.getAppVersion();
                // The versions are split on dots and compared part by part as integers: local
                // 1.2.3 against server 1.3.0 stops at the second part with 2 < 3 and finds an
                // update, while local 1.10.0 against server 1.9.9 finds none because 10 > 9.
                String ServerVersion[] = serverVersiontext.split("\\.");
                String versionNum = Device.getVersionName(mContext);
                String local[] = versionNum.split("\\.");
                // Later version parts are only read when the earlier ones are equal
                int local0 = Integer.valueOf(local[0]);
                int server0 = Integer.valueOf(ServerVersion[0]);
                boolean hasUpdate = local0 < server0;
                if (!hasUpdate && local0 == server0) {
                    int local1 = Integer.valueOf(local[1]);
                    int server1 = Integer.valueOf(ServerVersion[1]);
                    hasUpdate = local1 < server1;
                    if (!hasUpdate && local1 == server1) {
                        int local2 = Integer.valueOf(local[2]);
                        int server2 = Integer.valueOf(ServerVersion[2]);
                        hasUpdate = local2 < server2;
                    }
                }
                if (hasUpdate) {
                    final String finalUrl = url;
                    ((WelcomeActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("我需不需要强制更新" + apkUpdate.getIsEnforceUpdate());
                            Intent intent = new Intent(mContext, DownloadApkService.class);
                            intent.putExtra("apk_download_url", finalUrl);
                            intent.putExtra("setNotes", apkUpdate);
                            mContext.startService(intent);
                            startPage(flagStartTimer);
                        }
                    });
                } else {
                    LogUtil.d("无更新");
                    startPage(flagStartTimer);
                }
            }
        });
    }

    /**
     * This field is never reassigned, so checkUpdate always passes true to startPage.
     */
    private boolean flagStartTimer = true;

    @Override
    public void startPage(boolean flagStartTimer) {
        // The 3 s timer starts before the account check, so goWhere runs after 3 s even if the
        // network calls never answer; with false, both timers are stopped at once.
        myCountDownTimerNoPager.start();
        if (flagStartTimer) {//是true先验证账号，再请求启动图片
            checkAccountValidityRequest();
        } else {
            myCountDownTimerNoPager.cancel();
            myCountDownTimer.cancel();
        }
    }

    /**
     * Set by sendImgPost and read by getstartPageEntityCommand; it is null until an image response
     * has been parsed.
     */
    private StartPageEntity startPageEntity;

    private void sendImgPost() {
        new GetStartPage(new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResult(String response) {
                startPageEntity = new StartPageEntity();
                startPageEntity = new Gson().fromJson(response, StartPageEntity.class);
                iView.setImgResource(startPageEntity.getUrl());
                // Once the 3 s timer has ended, the next screen is already open.
                if (startPageEntity.getUrl() != null && startPageEntity.getUrl().length() != 0 && !myCountDownTimerNoPager.isFinished) {
                    myCountDownTimerNoPager.cancel();
                    // The 5 s timer replaces the 3 s one so the image gets its own display time;
                    // setTimerGone(1) marks that the change came from the image response, while
                    // the 3 s timer passes 0 on each tick.
                    myCountDownTimer.start();
                    iView.setTimerGone(1);//接口调用为1
                }

            }
        });
    }

    @Override
    public void checkAccountValidityRequest() {
        String token = Spf.getAsString(SpfKey.token, "");
        if (token != null && token.length() > 0) {
            // The flag is cleared before the request, so goWhere sees an invalid account while the
            // check is still pending.
            Spf.put(SpfKey.isValidAccount, false);
            new CheckAccountValidity(token, new StringResultCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Spf.put(SpfKey.isValidAccount, false);
                    LogUtil.i("账号验证失败 error---" + e);
                    iView.addNoNetworkView();
                    iView.showNetworkError(e);
                }

                @Override
                public void onResult(String response) {
                    CheckAccountEntity checkAccountEntity = new Gson().fromJson(response, CheckAccountEntity.class);
                    // Code 10000 is the only response taken as a valid account; any other code, or
                    // a null parse result, clears the stored login fields, so goWhere later opens
                    // the login screen.
                    if (checkAccountEntity != null && checkAccountEntity.getCode() == 10000) {
                        Spf.put(SpfKey.isValidAccount, true);
                    } else {
                        Spf.put(SpfKey.agentId, "");
                        Spf.put(SpfKey.account, "");
                        Spf.put(SpfKey.token, "");
                        Spf.put(SpfKey.timestamp, 0L);
                        Spf.put(SpfKey.isValidAccount, false);
                        LogUtil.i("账号验证失败 error---" + (checkAccountEntity != null ? checkAccountEntity.getCode() : "null"));
                    }
                    // If the 3 s timer has already fired, its goWhere ran while the flag was still
                    // cleared and a token was stored, so it opened nothing; goWhere runs again
                    // here with the real result.
                    if (myCountDownTimerNoPager.isFinished) {
                        goWhere();
                    } else {
                        sendImgPost();
                    }
                }
            });
        } else {
            // Without a stored token there is nothing to check, so the image is requested at once
            // and goWhere will open the login screen.
            Spf.put(SpfKey.isValidAccount, false);
            sendImgPost();
        }
    }

    /**
     * One class serves both timers: flag true gives the 5 s skip countdown and flag false the
     * silent 3 s timer.
     */
    class MyCountDownTimer extends CountDownTimer {
        private boolean flag;
        public boolean isFinished = false;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, boolean flag) {
            super(millisInFuture, countDownInterval);
            this.flag = flag;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (flag) {
                // Integer division gives whole seconds: with 4999 ms left the text reads 跳过4.
                myTimer = "跳过" + millisUntilFinished / 1000;
                iView.setTimerText(myTimer);
                LogUtil.d(millisUntilFinished / 1000 + "");
            } else {
                iView.setTimerGone(0);
            }
        }

        @Override
        public void onFinish() {
            isFinished = true;
            if (!flag) {
                myCountDownTimer.cancel();
            }
            goWhere();
        }
    }

    private void goWhere() {
        // A valid account opens the main screen and an empty token opens login; an invalid account
        // with a token still stored opens neither.
        if (Spf.getAsBoolean(SpfKey.isValidAccount, false)) {
            iView.goMain();
        } else {
            String token = Spf.getAsString(SpfKey.token, "");
            if (token.length() == 0) {
                iView.goLoginActivity();
            }
        }
    }

    /**
     * Returns null when no start-page response has been parsed or it has no command.
     */
    public String getstartPageEntityCommand() {
        if (startPageEntity != null && startPageEntity.getCommand() != null) {
            return startPageEntity.getCommand();
        }
        return null;
    }

}
