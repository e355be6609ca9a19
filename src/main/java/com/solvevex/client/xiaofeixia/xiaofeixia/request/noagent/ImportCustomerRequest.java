/*
 * Sends a list of contacts to the server's customer import path as a JSON-body POST along with the
 * stored login token. The request fires from the constructor, and the reply reaches the given
 * string callback.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request.noagent;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.util.HashMap;
import java.util.List;

public class ImportCustomerRequest extends BasePostRequest{


    public ImportCustomerRequest(List<ContactToOrder> customerInfoList,final StringResultCallback callback) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The token defaults to an empty string when none is stored, so the request still goes out
        // without a login.
        params.put("token",Spf.getAsString(SpfKey.token,""));
        params.put("customerInfoList",customerInfoList);
        super.doJsonBodyRequest(params, callback);

    }
    @Override
    public String getUrl() {
        return "/customer/importCustomerInfos";
    }
}
