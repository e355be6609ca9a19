/*
 * Fetches the unread message count and turns it into the view's badge. A positive count sets state
 * 1 plus a label. Zero, a failed request and any code other than 10000 all set state 0, so every
 * call decides the state.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.MessageNumberEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.LearnFragmentContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.MessageNumber;

public class LearnFragmentPresenter implements LearnFragmentContract.IPresenter {
    private LearnFragmentContract.IView iView;
    private Context mContext;

    public LearnFragmentPresenter(LearnFragmentContract.IView iView, Context mContext) {
        this.iView = iView;
        this.mContext = mContext;
    }

    @Override
    public void getNewMessage() {
        new MessageNumber(new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                iView.setTvNewMessageState(0);
            }

            @Override
            public void onResult(String response) {
                Gson gson = new Gson();
                MessageNumberEntity entity = gson.fromJson(response, MessageNumberEntity.class);
                // With state 1, the label is always set. Counts up to 99 are shown as digits and
                // larger ones as "99+"; for example, 7 gives "7" and 150 gives "99+".
                if (entity.getErrorCode() == 10000) {
                    if (entity.getNumber() == 0) {
                        iView.setTvNewMessageState(0);
                    } else {
                        iView.setTvNewMessageState(1);
                        if (entity.getNumber() <= 99) {
                            iView.setTvNewMessageText("" + entity.getNumber());
                        } else if (entity.getNumber() > 99) {
                            iView.setTvNewMessageText("99+");
                        }
                    }
                } else {
                    iView.setTvNewMessageState(0);
                }
            }
        });
    }
}
