/*
 * Declares the view and presenter halves of an MVP pair. The presenter uploads pictures and
 * contacts or reads a picked contact, then reports back through the view's loading and success
 * callbacks.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Intent;

import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

public interface BaseActivityContract {
    interface IView {
        void showLoading();

        void dismissLoading();

        void uploadPicSuccess(String response, String signature, String openMode);

        void webUploadSuccess(String data);

        /**
         * This variant lets the caller tag which web action the data belongs to, as a key next to
         * the payload.
         */
        void webUploadSuccess(String key, String data);
    }

    interface IPresenter {
        void uploadtopicPictureRequest(LinkedHashMap<String, File> fileMap, String topicId, String signature);

        void uploadContact(String contactPhone, String name);

        void uploadContact(List<ContactToOrder> list);

        void getContactPhone(Intent data);
    }
}
