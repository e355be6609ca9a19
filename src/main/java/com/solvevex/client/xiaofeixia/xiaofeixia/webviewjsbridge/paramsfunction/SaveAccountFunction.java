/*
 * Handles the saveAccount command. It copies agentId, account, token and timestamp from params
 * into a LoginForUsersData, each only if present, and passes the result to the hosting activity's
 * saveAccountLogin. A field of the wrong type throws before the save, so partly parsed data is
 * never handed over.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction;

import com.solvevex.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.LoginForUsersData;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存用户账号
 * {"command":"saveAccount","params":{"agentId":1,"account":"13800000000","token":"<token>","timestamp":15654116}}
 */
public class SaveAccountFunction extends BaseFunction{
    /**
     * Narrows the inherited Context to BaseActivity so saveAccountLogin can be called.
     */
    private BaseActivity context;

    public SaveAccountFunction(BaseActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void run(String json) {
        try {
            JSONObject j = new JSONObject(json);
            if (j.has("params")) {
                LogUtil.d("saveAccount----");
                JSONObject params = j.getJSONObject("params");
                LoginForUsersData loginForUsersData = new LoginForUsersData();
                if (params.has("agentId")) {
                    // getInt coerces numeric strings, so "1" gives 1, while "x" throws and nothing
                    // is saved.
                    loginForUsersData.setAgentId(params.getInt("agentId"));
                }
                if (params.has("account")) {
                    loginForUsersData.setAccount(params.getString("account"));
                }
                if (params.has("token")) {
                    loginForUsersData.setToken(params.getString("token"));
                }
                if (params.has("timestamp")) {
                    // A timestamp such as 15654116 is read as a long, so values past the int range
                    // are kept.
                    loginForUsersData.setTimestamp(params.getLong("timestamp"));
                }
               // Called even when params is empty, with a LoginForUsersData holding only defaults.
               context.saveAccountLogin(loginForUsersData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
