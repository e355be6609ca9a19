/*
 * Robolectric tests drive the login, main and settings screens against a stub server that setUp
 * starts and tearDown stops around every test. Web pages are imitated by passing JSON commands to
 * the object bound as xfxForAndroid on a screen's WebView, then idling the main looper so the work
 * those commands post runs before the assertions. A login is checked through stored preferences,
 * the token cookie, the EventBus codes, the next started screen and the requests the server logs.
 * A logout is checked by those same values being cleared. Server effects arrive off the test
 * thread, so they are polled with TestEnv.waitFor rather than asserted at once.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LoginInEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, main screen and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Subscriber for the default EventBus that keeps every LoginInEvent code in arrival order, so
     * a whole sequence can be compared as one list string.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        /**
         * greenrobot EventBus 2 finds subscriber methods by the onEvent name, so renaming this
         * method would stop delivery.
         */
        public void onEvent(LoginInEvent e) {
            codes.add(e.getLogininEvent());
        }
    }

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /**
     * Reads the object bound under xfxForAndroid through the WebView shadow; a screen that bound
     * nothing gives null, which the main-screen test checks against.
     */
    private static JavaScriptUtils page(Activity activity, int webViewId) {
        WebView web = activity.findViewById(webViewId);
        return (JavaScriptUtils) shadowOf(web).getJavascriptInterface("xfxForAndroid");
    }

    /**
     * Returns either a page URL or a javascript: URL, since screens push events into their page by
     * loading the latter.
     */
    private static String lastUrl(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * The token is joined into the JSON unescaped, so it must contain no quote or backslash.
     */
    private static void saveAccount(LoginActivity login, String token) {
        page(login, R.id.webView_login).sendCommand("{\"command\":\"saveAccount\",\"params\":{\"agentId\":1,"
                + "\"account\":\"13800000000\",\"token\":\"" + token + "\",\"timestamp\":4102444800000}}");
        // Runs the main-thread work the command posted, so callers can assert on its results
        // straight away.
        shadowOf(getMainLooper()).idle();
    }

    /** First back only warns (a second one within 2 s ends the process). */
    private static void backWarns(Activity activity) {
        // True means the screen consumed the back key rather than passing it on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageLoginStoresTheAccountSetsTheCookieAndTellsTheServer() throws Exception {
        // Stored before the screen starts so the login flow finds a push client id and reports the
        // device.
        Spf.put(SpfKey.clientId, "push-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(TestEnv.url() + "v4/#/login?isApp=1", lastUrl(login, R.id.webView_login));
        Events events = new Events();
        // Registered only around saveAccount, so the codes come from this login alone, and
        // unregistered before asserting so the subscriber never reaches later tests.
        EventBus.getDefault().register(events);
        String token = TestEnv.server.data.issueToken("13800000000");
        saveAccount(login, token);
        EventBus.getDefault().unregister(events);

        // Seven codes are expected, in order 1 to 7.
        assertEquals("[1, 2, 3, 4, 5, 6, 7]", events.codes.toString());
        assertEquals("13800000000", Spf.getAsString(SpfKey.account, ""));
        assertEquals(4102444800000L, Spf.getAsLong(SpfKey.timestamp, 0L));
        assertTrue(CookieManager.getInstance().getCookie(TestEnv.url()).contains("feixia_userToken=" + token));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // These requests are made asynchronously, so they are polled and not asserted directly.
        TestEnv.waitFor(SplashTest.requested("/agent/getAgentInfo"));
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "push-1".equals(TestEnv.server.data.accounts.get("13800000000").clientId);
            }
        });
        assertEquals(1, TestEnv.server.data.accounts.get("13800000000").deviceType);
    }

    @Test
    public void withoutPushClientIdNoDeviceInfoIsSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The back-key warning is checked on the login screen as well as on the main screen.
        backWarns(login);
        saveAccount(login, TestEnv.server.data.issueToken("13800000000"));
        TestEnv.waitFor(SplashTest.requested("/agent/getAgentInfo"));
        // An absence can't be polled for, so a short fixed pause gives a late device request the
        // chance to show up in the log.
        Thread.sleep(300);
        assertFalse(TestEnv.server.data.requestLog.contains("/agent/updateAgentDevice"));
    }

    @Test
    public void mainLoadsItsPageAndTellsItOfEveryLaterReappearance() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(page(main.get(), R.id.wv_main) != null);
        assertEquals(TestEnv.url() + "v4/#/feixia", lastUrl(main.get(), R.id.wv_main));
        // Opening the main screen with no command URI starts no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A pause and resume makes the screen tell its page by loading a javascript: URL that
        // sends the webviewReappear event.
        main.pause().resume();
        assertEquals("javascript:window.xfxBridge.sendEvent({name: \"webviewReappear\", data:1})",
                lastUrl(main.get(), R.id.wv_main));
        backWarns(main.get());
    }

    @Test
    public void commandUrisOpenThePostOrTheWebPage() {
        // jumpToPost with postId=5 should start TopicDetailActivity carrying the id as the string
        // extra postid.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xfx://command/jumpToPost?postId=5"))).setup();
        Intent post = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5", post.getStringExtra("postid"));

        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "xfx://command/openUrl/?url=" + Uri.encode("https://h5.example/a?b=1") + "&usesWebNavbar=1"))).setup();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), web.getComponent().getClassName());
        BankEntity help = (BankEntity) web.getSerializableExtra("help");
        assertEquals("https://h5.example/a?b=1", help.getUrl());
        assertTrue(help.isUsesWebNavBar());
        assertEquals("MAINACT", help.getActivityType());
    }

    @Test
    public void logoutClearsTheAccountAndClosesEveryScreen() throws Exception {
        TestEnv.login();
        Spf.put(SpfKey.isValidAccount, true);
        CookieManager.getInstance().setCookie(TestEnv.url(), "feixia_userToken=t");
        // The settings screen is started beside the main screen to prove that a logout sent from
        // the main page also finishes it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, R.id.wv_main).sendCommand("{\"command\":\"notifyLogout\"}");
        shadowOf(getMainLooper()).idle();

        // The defaults are chosen to differ from the expected values: null against an empty
        // account, 1 against a zero timestamp, and true against a false flag.
        assertEquals("", Spf.getAsString(SpfKey.account, null));
        assertEquals(0L, Spf.getAsLong(SpfKey.timestamp, 1L));
        assertFalse(Spf.getAsBoolean(SpfKey.isValidAccount, true));
        // String.valueOf covers getCookie returning null once no cookies are left for the URL.
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie(TestEnv.url())).contains("feixia"));
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
