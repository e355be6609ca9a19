/*
 * Base for requests to the app's own server. A subclass supplies getUrl and calls one of the two
 * helpers, which send through the shared getInstance client.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.api;

import com.google.gson.Gson;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;

import java.io.File;
import java.util.Map;

/**
 * A POST to the app's server at getUrl(), sent by the subclass's constructor.
 */
public abstract class BasePostRequest {

    public abstract String getUrl();

    protected OkHttpClientManager getClient() {
        return OkHttpClientManager.getInstance();
    }

    /**
     * Gson writes the map as one JSON object, so {postId=5} is sent as {"postId":5}.
     */
    protected void doJsonBodyRequest(Map<String, Object> params, StringResultCallback callback) {
        getClient().postJson(getUrl(), new Gson().toJson(params), callback);
    }

    protected void doMultipartRequest(Map<String, String> params, Map<String, File> files, StringResultCallback callback) {
        getClient().postMultipart(getUrl(), params, files, callback);
    }
}
