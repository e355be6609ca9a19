/*
 * Connects WelcomeActivityPresenter to its screen. The presenter chains checkUpdate, startPage and
 * checkAccountValidityRequest, and it answers through the view's navigation, timer, image and
 * network-error methods.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter;

public interface WelcomeActivityContract {
    interface IView {
        void goMain();

        void goMain(String command);

        void goLoginActivity();

        void removeNetWorkView();

        void addNoNetworkView();

        void setTimerText(String myTimer);

        void setTimerGone(int state);

        void setImgResource(String imgUrl);

        void showNetworkError(Exception e);
    }

    interface IPresenter {
        void startPage(boolean flagStartTimer);

        void checkAccountValidityRequest();

        void checkUpdate();
    }
}
