/*
 * Error hook shared by the callback types. It receives the failed Request and the exception.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.api.callback;

import com.squareup.okhttp.Request;

public interface ResultCallback {
    void onError(Request request, Exception e);
}
