/*
 * Turns the data URI of the intent that started MainActivity into a jump to another screen.
 * getExternalCommandIntent reads the URI path and the postId, url and usesWebNavbar query values,
 * then trims one slash from each end of the path. It opens TopicDetailActivity for "jumpToPost" or
 * OtherActivity for "openUrl"; any other path, or no URI at all, opens nothing. The Context passed
 * to the constructor must be the MainActivity itself, because its intent is read through a cast.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.solvevex.client.xiaofeixia.xiaofeixia.activity.MainActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.OtherActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.MainActivityContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.ActivityType;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

public class MainActivityPresenter implements MainActivityContract.IPresenter, ActivityType {
    private MainActivityContract.IView iView;
    private Context mContext;
    private Handler handler;

    public MainActivityPresenter(MainActivityContract.IView iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
    }

    @Override
    public void getExternalCommandIntent() {
        Intent externalCommandIntent = ((MainActivity) mContext).getIntent();
        Uri uri = externalCommandIntent.getData();
        String path = null;
        String postId = null;
        String url = null;
        int isWebNavbar = 0;

        if (uri != null) {
            path = uri.getPath();
            if (uri.getQueryParameter("postId") != null) {
                postId = "" + uri.getQueryParameter("postId");
            }
            // usesWebNavbar is only read when a url value is present; for example
            // ?url=x&usesWebNavbar=1 gives isWebNavbar 1, which becomes true on the BankEntity.
            if (uri.getQueryParameter("url") != null) {
                url = uri.getQueryParameter("url");
                if (uri.getQueryParameter("usesWebNavbar") != null && !uri.getQueryParameter("usesWebNavbar").equals("")) {
                    try {
                        isWebNavbar = Integer.parseInt(uri.getQueryParameter("usesWebNavbar"));
                    } catch (NumberFormatException e) {
                        // A value that is not a number leaves isWebNavbar at 0.
                    }
                }
            }
            // Only one slash is removed at each end, so "/jumpToPost/" matches the case below but
            // "//jumpToPost" does not.
            if (path.startsWith("/")) {
                path = path.substring(1, path.length());
            }
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }

            switch (path) {
                case "jumpToPost":
                    LogUtil.d("jumpToPost--------success");
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    // The extra key is the lower-case "postid"; postId stays null when the query
                    // has no postId value.
                    intent.putExtra("postid", postId);
                    mContext.startActivity(intent);
                    break;
                case "openUrl":
                    Intent intent1 = new Intent(mContext, OtherActivity.class);
                    BankEntity bankEntity = new BankEntity();
                    bankEntity.setUsesWebNavBar(isWebNavbar != 0);
                    bankEntity.setUrl(url);
                    // MAINACT comes from the ActivityType interface that this class implements.
                    bankEntity.setActivityType(MAINACT);
                    intent1.putExtra("help", bankEntity);
                    mContext.startActivity(intent1);
                    break;
            }
        }
    }

}
