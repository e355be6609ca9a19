/*
 * Sends POST requests through OkHttp and hands each outcome to a callback on the main thread. Each
 * of the two lazily made instances owns its own OkHttpClient and config. init must therefore be
 * called on an instance before it sends a relative path. postJson and postMultipart build a body
 * and pass it to send, which resolves the address, enqueues the call, and routes success, HTTP
 * error or I/O failure through the main-thread Handler.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.api;

import android.os.Handler;
import android.os.Looper;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.DefaultResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.ResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Two HTTP clients: getInstance() for the app's server, getOutInstance() for addresses outside it.
 * Calls run on OkHttp's threads; every callback is posted to the main thread.
 */
public class OkHttpClientManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private static OkHttpClientManager mInstance;
    private static OkHttpClientManager mOutInstance;

    /**
     * Timeouts set in init change only this instance's client, so the two instances can differ.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private XfxApiConfig mConfig;

    /**
     * Synchronized so two threads asking at the same time cannot each create an instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public static synchronized OkHttpClientManager getOutInstance() {
        if (mOutInstance == null) {
            mOutInstance = new OkHttpClientManager();
        }
        return mOutInstance;
    }

    public void init(XfxApiConfig config) {
        mConfig = config;
        // With XfxApiConfig this gives 15 seconds to connect and 30 to read.
        mClient.setConnectTimeout(config.getConnectTimeoutSeconds(), TimeUnit.SECONDS);
        mClient.setReadTimeout(config.getReadTimeoutSeconds(), TimeUnit.SECONDS);
        // Writes get the same limit as reads.
        mClient.setWriteTimeout(config.getReadTimeoutSeconds(), TimeUnit.SECONDS);
    }

    public void postJson(String url, String json, ResultCallback callback) {
        send(url, RequestBody.create(JSON, json), callback);
    }

    public void postMultipart(String url, Map<String, String> params, Map<String, File> files, ResultCallback callback) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty string, so its key still appears in the form.
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            // The part carries the file's own name and is typed application/octet-stream whatever
            // the content.
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(STREAM, file));
        }
        send(url, builder.build(), callback);
    }

    /**
     * A path is resolved against the environment's address as it is now; a full URL is kept.
     */
    private String resolve(String url) {
        // Full addresses pass through without touching mConfig, which is how outside addresses are
        // sent.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = mConfig.getBaseUrl();
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        // Reached when exactly one side has the slash, so plain joining already gives one.
        return base + url;
    }

    private void send(String url, RequestBody body, final ResultCallback callback) {
        final Request request;
        try {
            // OkHttp throws IllegalArgumentException for an address it cannot parse. That is
            // reported to the callback with a null request instead of being thrown to the caller.
            request = new Request.Builder().url(resolve(url)).post(body).build();
        } catch (final IllegalArgumentException e) {
            postError(null, e, callback);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                postError(req, e, callback);
            }

            @Override
            public void onResponse(final Response response) {
                // For a non-2xx status the body is closed unread so the connection is released.
                // The error names the status code and the address.
                if (!response.isSuccessful()) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    postError(request, new IOException("HTTP " + response.code() + " " + request.urlString()), callback);
                    return;
                }
                // A DefaultResultCallback receives the raw Response on the main thread and reads
                // the body itself.
                if (callback instanceof DefaultResultCallback) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((DefaultResultCallback) callback).onResult(response);
                        }
                    });
                    return;
                }
                final String text;
                try {
                    // string() reads the whole body here on OkHttp's thread, so the main thread
                    // does no network I/O.
                    text = response.body().string();
                } catch (IOException e) {
                    postError(request, e, callback);
                    return;
                }
                // Any callback that is not a DefaultResultCallback is cast to StringResultCallback
                // on the main thread, so callers pass one of those two kinds.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((StringResultCallback) callback).onResult(text);
                    }
                });
            }
        });
    }

    private void postError(final Request request, final Exception e, final ResultCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The request is null when the address could not be built.
                callback.onError(request, e);
            }
        });
    }
}
