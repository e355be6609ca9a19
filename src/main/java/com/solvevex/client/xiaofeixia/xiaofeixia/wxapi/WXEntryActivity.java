/*
 * Receives WeChat SDK responses for login and sharing. onCreate builds an IWXAPI from APP_ID and
 * passes the launching intent to it, and the SDK then calls onResp on this activity. onResp
 * branches first on the error code and then on the response type. Login responses hand the
 * authorization code to the static loginCallback. Share responses show a toast and dismiss
 * JavaScriptUtils.xfxShareWindow. The callback must be registered through setLoginCallback before
 * login starts, and it is cleared after a successful login.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Public and static, so other code can read or replace the id before onCreate passes it to
	 * WXAPIFactory.
	 */
	public static String APP_ID = "YOUR_WECHAT_APP_ID";

	private IWXAPI api;

	/**
	 * Static because WeChat launches a new instance of this activity, so the code that starts
	 * login registers its callback here beforehand.
	 */
	public static LoginCallback loginCallback;

	public static void setLoginCallback(LoginCallback callback) {
		loginCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The third argument turns off the SDK's signature check.
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		// Parses the intent from WeChat and dispatches it to onReq or onResp on this handler.
		api.handleIntent(this.getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtil.d("----微信登录回调-----" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                            Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                            Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                            if(JavaScriptUtils.xfxShareWindow != null) {
                                JavaScriptUtils.xfxShareWindow.dismiss();
                            }
                        break;
                    default:
                        break;
                }
                // Closes this activity after the response is handled, so it only lives for one
                // callback.
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                            Toast.makeText(this, "登录取消", Toast.LENGTH_LONG).show();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                            Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                            if(JavaScriptUtils.xfxShareWindow != null) {
                                JavaScriptUtils.xfxShareWindow.dismiss();
                            }
                        break;
                    default:
                        break;
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
					// The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp
					// instances.
					String code = ((SendAuth.Resp) resp).code;
					if(loginCallback != null) {
						loginCallback.loginCode(code);
					}
					// Clearing means each login needs a new registration, and a later response
					// cannot reach an old callback.
					loginCallback = null;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                            Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                            if(JavaScriptUtils.xfxShareWindow != null) {
                                JavaScriptUtils.xfxShareWindow.dismiss();
                            }
                        break;
                    default:
                        break;
                }
                finish();
                break;
        }
	}

	/**
	 * Receives the authorization code from a successful SendAuth response.
	 */
	public interface LoginCallback {
		void loginCode(String code);
	}

}
