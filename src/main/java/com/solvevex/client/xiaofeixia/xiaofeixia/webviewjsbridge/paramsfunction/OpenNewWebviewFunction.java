/*
 * Handles the openNewWebview command. It copies url and usesWebNavbar from params into a
 * BankEntity and asks the hosting BaseActivity to open OtherActivity with that entity and the
 * string "help". Nothing happens when params is absent. Invalid JSON is printed and dropped.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction;

import com.solvevex.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.OtherActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

    /**
     * {"command":"openNewWebview","params":{"url":"/h5-web/cashPayment/index.html","usesWebNavbar":true}}
      */
public class OpenNewWebviewFunction extends BaseFunction{
    /**
     * Narrows the inherited Context to BaseActivity so intentNewActivity can be called.
     */
    private BaseActivity context;
    private String activityType;

    public OpenNewWebviewFunction(BaseActivity context,String activityType) {
        super(context);
        this.context = context;
        this.activityType = activityType;
    }
    @Override
    public void run(String json) {
        try {
            JSONObject j = new JSONObject(json);
            if (j.has("params")) {
                LogUtil.d("openNewWebview----");
                JSONObject params = j.getJSONObject("params");
                // Keys missing from params leave the entity's own defaults in place.
                BankEntity bankEntity = new BankEntity();
                if (params.has("url")) {
                    bankEntity.setUrl(params.getString("url"));
                }
                if (params.has("usesWebNavbar")) {
                    // org.json getBoolean also accepts the strings "true" and "false"; any other
                    // value throws and cancels the navigation.
                    bankEntity.setUsesWebNavBar(params.getBoolean("usesWebNavbar"));
                }
                // Runs even when params has neither key, so an entity with only defaults is still
                // sent.
                sendBankEntityEvent(bankEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendBankEntityEvent(BankEntity e) {
        context.intentNewActivity(OtherActivity.class,e,"help");
    }
}
