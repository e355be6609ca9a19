/*
 * Checks a token with the server. Here the token comes from the caller rather than from saved
 * settings, and the constructor sends it at once to the path getUrl gives.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;

import java.util.HashMap;

public class CheckAccountValidity extends BasePostRequest {

    public CheckAccountValidity(String token, StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/agent/checkAccountValidity";
    }
}
