/*
 * Exercises three independent screens under Robolectric: the settings page with its notification
 * label, cache clearing and link to the about page; the main page's WebView reacting to a
 * customer-service broadcast; and a long press on a web image that offers a popup to save or
 * cancel. Only the image test starts the stub server, because only it fetches a file; tearDown
 * stops the server after every test. Intents are read through the application's shadow, so starts
 * from any activity land in one queue.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.SaveImgPopWin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, the customer-service notice and saving a web image. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /**
     * Reads a TextView's current text as a plain String for comparison.
     */
    private static String text(SettingActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /** The WebView's engine hands a long press to its listener; under Robolectric there is none. */
    private static void longPress(WebView web) {
        shadowOf(web).getOnLongClickListener().onLongClick(web);
    }

    @Test
    public void settingShowsNotificationStateClearsCacheAndOpensAbout() throws Exception {
        // The first settings page is built with notifications enabled by default; after disabling
        // them a fresh page is built, so the changed state is read during setup.
        assertEquals("已开启", text(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.tv_msg));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("已关闭", text(setting, R.id.tv_msg));
        assertEquals("更多", text(setting, R.id.tv_title_name));

        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        // 1536 bytes is 1.5 × 1024, which the toast shows as 1.50KB; the file sits in a
        // subdirectory, so clearing must also remove nested content for the cache directory to end
        // up empty.
        Files.write(cached.toPath(), new byte[1536]);
        setting.findViewById(R.id.rl_clearcache).performClick();
        assertEquals("共清除1.50KB的缓存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getCacheDir().list().length);

        setting.findViewById(R.id.rl_settingsabout).performClick();
        // Reading from the application's shadow catches the intent no matter which activity
        // started it.
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The captured intent is passed back in to build the about page exactly as it would be
        // launched.
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        WebView web = page.findViewById(R.id.web_about);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("v4/#/about-app"));
        assertTrue(shadowOf(web).getJavascriptInterface("xfxForAndroid") != null);
        // Returning true means the WebView does not load the tel: link itself; the app starts a
        // dial intent instead, which is checked next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        setting.findViewById(R.id.ll_left).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void customerServiceBroadcastTellsThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.sendBroadcast(new Intent("customerServiceAction"));
        // Idling the main looper delivers the broadcast, and its receiver loads a javascript: URL
        // into the main WebView.
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:window.xfxBridge.sendEvent({name: \"customerService\", data: 1})",
                shadowOf((WebView) main.findViewById(R.id.wv_main)).getLastLoadedUrl());
    }

    @Test
    public void longPressOnAWebImageSavesItIntoDownload() throws Exception {
        TestEnv.startServer();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView web = about.findViewById(R.id.web_about);
        // The image URL carries a query string, yet the saved name must still end in .png.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, TestEnv.url() + "files/start.png?v=1.2"));
        longPress(web);
        PopupWindow save = shadowOf(app).getLatestPopupWindow();
        assertTrue(save instanceof SaveImgPopWin && save.isShowing());
        save.getContentView().findViewById(R.id.rl_saveimg).performClick();
        assertFalse(save.isShowing());
        // Saving runs off the main thread, so this polls until the toast starting with the
        // saved-to prefix appears.
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至：");
            }
        });
        // The file path is whatever text follows that prefix in the toast.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至：".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        // The saved bytes must match exactly the file the stub server served.
        assertArrayEquals(TestEnv.server.data.files.get("start.png").bytes, Files.readAllBytes(saved.toPath()));

        // A second long press opens a new popup; tapping cancel closes it without saving.
        longPress(web);
        PopupWindow cancel = shadowOf(app).getLatestPopupWindow();
        cancel.getContentView().findViewById(R.id.rl_cancel).performClick();
        assertFalse(cancel.isShowing());
    }
}
