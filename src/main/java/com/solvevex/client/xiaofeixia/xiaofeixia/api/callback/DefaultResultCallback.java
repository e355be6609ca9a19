/*
 * Callback base for requests whose outcome arrives as the raw OkHttp Response. Failures go to the
 * onError hook it shares with ResultCallback.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.api.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class DefaultResultCallback implements ResultCallback{
    public abstract void onResult(Response response);


    public abstract void onError(Request request, Exception e) ;

}
