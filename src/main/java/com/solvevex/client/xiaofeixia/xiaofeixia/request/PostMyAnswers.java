/*
 * Fetches one page of the user's own answers. The saved token and the caller's offset string make
 * up the body, and constructing the object sends the request to the getUrl path.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.util.HashMap;

public class PostMyAnswers extends BasePostRequest {

    public PostMyAnswers(String offset, StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", Spf.getAsString(SpfKey.token, ""));
        params.put("offset", offset);
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/jianghu/myAnswers";
    }
}
