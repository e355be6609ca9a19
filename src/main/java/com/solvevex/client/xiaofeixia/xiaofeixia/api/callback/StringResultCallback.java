/*
 * Callback base for requests whose result is delivered as a String. Failures reach onError along
 * with the Request.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.api.callback;

import com.squareup.okhttp.Request;

public abstract class StringResultCallback implements ResultCallback{
    public abstract void onResult(String response);

    public abstract void onError(Request request, Exception e);
}
