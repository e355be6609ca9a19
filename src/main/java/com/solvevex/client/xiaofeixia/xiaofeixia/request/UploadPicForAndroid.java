package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.OkHttpClientManager;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Uploads the picked picture to the address the web page named, or to the app server's own upload
 * address when the page named none. A full address outside the server goes through the out client.
 */
public class UploadPicForAndroid extends BasePostRequest {
    private String mUploadUrl;

    public UploadPicForAndroid(String uploadUrl, LinkedHashMap<String, File> files, StringResultCallback callback) {
        mUploadUrl = uploadUrl;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", Spf.getAsString(SpfKey.token, ""));
        super.doMultipartRequest(params, files, callback);
    }

    @Override
    protected OkHttpClientManager getClient() {
        return getUrl().startsWith("http") ? OkHttpClientManager.getOutInstance() : OkHttpClientManager.getInstance();
    }

    @Override
    public String getUrl() {
        if (mUploadUrl == null || mUploadUrl.trim().length() == 0) {
            return "/upload/uploadPicForAndroid";
        }
        return mUploadUrl;
    }
}
