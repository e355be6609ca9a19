/*
 * Fetches the start page data from the server. The body holds only the fixed platform value
 * "android", and creating the object sends it to the path from getUrl.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;

import java.util.HashMap;

public class GetStartPage extends BasePostRequest {

    public GetStartPage(StringResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("platform", "android");
        super.doJsonBodyRequest(params, callback);
    }

    @Override
    public String getUrl() {
        return "/app/getStartPage";
    }
}
