/*
 * Pairs a view that shows an unread-message count and two visibility states with a presenter that
 * fetches new messages.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter;

public interface LearnFragmentContract {
    interface IView {
        void setTvNewMessageText(String notReadCount);
        void setTvNewMessageState(int i);
        void setTvLiveinmijiState(int i);
    }

    interface IPresenter {
        void getNewMessage();
    }
}
