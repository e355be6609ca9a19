/*
 * Requests the banner list for one channel. The body carries only the channel code and no token,
 * and the constructor sends it to the path getUrl returns.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;

import java.util.HashMap;

public class JianghuBanner extends BasePostRequest {

    public JianghuBanner(String channelCode, StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("channelCode", channelCode);
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/jianghu/bannerList";
    }
}
