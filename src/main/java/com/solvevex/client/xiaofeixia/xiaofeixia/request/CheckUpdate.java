/*
 * Asks the server about an app update. The body carries only the fixed platform value "android",
 * and the request goes out when the object is constructed.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;

import java.util.HashMap;

public class CheckUpdate extends BasePostRequest {

    public CheckUpdate(StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("platform", "android");
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/app/checkUpdate";
    }
}
