/*
 * Declares an empty view side and one presenter call that handles the launch intent.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter;

public interface MainActivityContract {
    interface IView {

    }

    interface IPresenter {
        void getExternalCommandIntent();
    }
}
