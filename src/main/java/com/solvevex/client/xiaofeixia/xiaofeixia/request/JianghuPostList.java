package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.util.HashMap;

/**
 * One page of a channel's posts from the given offset, optionally of one category only (Gson
 * leaves a null categoryId out of the body).
 */
public class JianghuPostList extends BasePostRequest {

    public JianghuPostList(String channelCode, String offset, StringResultCallback callback) {
        this(channelCode, offset, null, callback);
    }

    public JianghuPostList(String channelCode, String offset, String categoryId, StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", Spf.getAsString(SpfKey.token, ""));
        params.put("channelCode", channelCode);
        params.put("offset", offset);
        params.put("categoryId", categoryId);
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/jianghu/postList";
    }
}
