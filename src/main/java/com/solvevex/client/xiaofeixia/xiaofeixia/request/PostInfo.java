/*
 * Fetches the details of one post for the current user. The saved token and the post id form the
 * body, which goes out from the constructor to the path getUrl returns.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.util.HashMap;

public class PostInfo extends BasePostRequest {

    public PostInfo(String postId, StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", Spf.getAsString(SpfKey.token, ""));
        params.put("postId", postId);
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/jianghu/postInfo";
    }
}
