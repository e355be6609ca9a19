/*
 * Checks WXEntryActivity.onResp for WeChat SDK answers. A successful SendAuth response hands its
 * code to the static login callback exactly once and then clears that field; a cancelled
 * SendMessageToWX response shows a toast. The activity finishes in both cases.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat's answers to a login and to a share. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aLoginAnswerReachesTheCallbackOnceAndAShareAnswerIsShown() {
        final List<String> codes = new ArrayList<>();
        // The callback is static, so it is registered before the activity is built and is in place
        // when onResp runs.
        WXEntryActivity.setLoginCallback(new WXEntryActivity.LoginCallback() {
            @Override
            public void loginCode(String code) {
                codes.add(code);
            }
        });
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code";
        login.onResp(auth);
        assertEquals("[wx-code]", codes.toString());
        // After the callback is cleared, a later response has nothing to deliver the code to.
        assertNull(WXEntryActivity.loginCallback);
        assertTrue(login.isFinishing());

        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        share.onResp(cancelled);
        // The cancel error code is turned into this toast text rather than going to any callback.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
