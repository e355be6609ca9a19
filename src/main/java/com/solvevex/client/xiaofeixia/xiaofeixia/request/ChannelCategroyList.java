/*
 * Asks the server for the categories under one parent. The body holds only parentId and no token,
 * and building the object sends it to the path that getUrl returns.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;

import java.util.HashMap;

public class ChannelCategroyList extends BasePostRequest {

    public ChannelCategroyList(String parentId, StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("parentId", parentId);
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/jianghu/channelCategoryList";
    }
}
