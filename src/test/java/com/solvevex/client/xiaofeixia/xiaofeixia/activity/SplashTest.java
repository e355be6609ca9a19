/*
 * Covers the splash screen opened from the launcher intent and the app update that follows. Each
 * test starts the stub server itself, so one test can point the app at an unreachable address
 * first. The splash sends an update check; its answer starts a three-second timer and requests the
 * poster. When the timer or the skip countdown ends, the app goes to login or to the main screen,
 * depending on the stored token and the account check. A server version newer than the app's
 * starts DownloadApkService, which opens the install prompt. The static helpers until, nextStarted
 * and requested advance the main looper and wait for requests or started activities.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.APKUpdate;
import com.solvevex.client.xiaofeixia.xiaofeixia.service.DownloadApkService;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Splash and app update. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WelcomeActivity welcome;

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /** Runs the main looper's clock on (fade, count-downs) until the condition holds. */
    static void until(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds of 100 ms give 40 s of looper time; each round also sleeps 10 ms of
        // real time so network threads can post their answers.
        for (int i = 0; i < 400; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        fail("not reached");
    }

    static Intent nextStarted() throws Exception {
        // A one-element array lets the anonymous Callable hand the intent out, since a captured
        // local cannot be reassigned.
        final Intent[] next = new Intent[1];
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll removes the intent from the queue, so the first non-null one is kept
                // and returned.
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Opens the app as the launcher does, and lets the fade end. */
    private void launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        // Returns once the update check is in the server's log, by which point the fade has been
        // run through on the looper.
        until(requested("/app/checkUpdate"));
    }

    static Callable<Boolean> requested(final String path) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // requestLog is written by the server's thread, so it is read while holding the
                // lock on the same data object.
                synchronized (TestEnv.server.data) {
                    return TestEnv.server.data.requestLog.contains(path);
                }
            }
        };
    }

    /** The poster has landed: the skip button shows and counts down. */
    private void waitForPoster() {
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The skip button turns visible only when the poster has loaded.
                return welcome.findViewById(R.id.btn_gomain).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void launcherWithoutTokenShowsThePosterThenLogin() throws Exception {
        TestEnv.startServer();
        launch();
        waitForPoster();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // A label beginning with the skip text means the countdown is running.
                return ((Button) welcome.findViewById(R.id.btn_gomain)).getText().toString().startsWith("跳过");
            }
        });
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Without a stored token the account check is never sent.
        assertFalse(TestEnv.server.data.requestLog.contains("/agent/checkAccountValidity"));
    }

    @Test
    public void aPosterAfterTheThreeSecondsOpensTheNextScreenNoSecondTime() throws Exception {
        TestEnv.startServer();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // 1100 ms of looper time carries the splash past its fade; the loop then waits in real
        // time until no HTTP call is still pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        while (TestEnv.callsInFlight() > 0) {
            Thread.sleep(10);
        }
        assertTrue(requested("/app/checkUpdate").call());
        // The update's answer starts the 3 s timer and asks for the poster, which the server holds.
        synchronized (TestEnv.server.data) {
            // Holding the lock keeps the server from answering while 3100 ms of looper time
            // passes, more than the 3 s timer, so navigation happens before any poster exists.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        }
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Once every answer has arrived, six more seconds of looper time must not start a second
        // screen: the late poster and its countdown do not navigate again.
        TestEnv.waitForAnswers();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void validAccountGoesToMainWhenTheCountDownEnds() throws Exception {
        TestEnv.startServer();
        // login stores credentials the stub server accepts, so the account check passes.
        TestEnv.login();
        launch();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A successful check is saved under isValidAccount.
        assertTrue(Spf.getAsBoolean(SpfKey.isValidAccount, false));
    }

    @Test
    public void posterTapFollowsItsCommandForAValidAccount() throws Exception {
        TestEnv.startServer();
        TestEnv.login();
        launch();
        waitForPoster();
        // With a valid account, tapping the poster starts its command URI, which the package
        // manager resolves to MainActivity.
        welcome.findViewById(R.id.img_xfx_poster).performClick();
        Intent command = shadowOf(app).getNextStartedActivity();
        assertEquals("xfx://command/jumpToPost?postId=1", command.getDataString());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(command, 0).activityInfo.name);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusedTokenIsClearedAndLoginOpens() throws Exception {
        TestEnv.startServer();
        // The stub server refuses this token, so both values are reset.
        Spf.put(SpfKey.token, "expired");
        Spf.put(SpfKey.agentId, "1");
        launch();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With a default of null, reading "" shows the keys were overwritten with empty strings
        // rather than removed.
        assertEquals("", Spf.getAsString(SpfKey.token, null));
        assertEquals("", Spf.getAsString(SpfKey.agentId, null));
        assertFalse(Spf.getAsBoolean(SpfKey.isValidAccount, true));
    }

    @Test
    public void failedAccountCheckShowsTheNoNetworkViewAndReloadRetries() throws Exception {
        // Points the app at a loopback address where nothing answers, so the account check fails.
        Spf.put(SpfKey.ENVIRONMENT, "http://127.0.0.1:1/");
        Spf.put(SpfKey.token, "kept");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The reload button exists only after the no-network view has been inflated, so
                // findViewById returns null until then.
                return welcome.findViewById(R.id.btn_network_reload) != null;
            }
        });
        // The 3 s timer ends with a token still stored and no valid account: the splash stays.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A failed check keeps the token, unlike a refused one, which is cleared.
        assertEquals("kept", Spf.getAsString(SpfKey.token, null));

        // The server is started and the login stored before reload, so the retry succeeds; the
        // no-network view is removed and the main screen opens.
        TestEnv.startServer();
        TestEnv.login();
        welcome.findViewById(R.id.btn_network_reload).performClick();
        assertNull(welcome.findViewById(R.id.btn_network_reload));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void onlyANewerServerVersionStartsTheDownload() throws Exception {
        TestEnv.startServer();
        // Versions run from newest to oldest; the expected UUU-- means the first three start a
        // download and the last two do not, so the app's own version is at least 5.0.0 and below
        // 5.0.1.
        String[] versions = {"6.0.0", "5.1.0", "5.0.1", "5.0.0", "4.9.9"};
        StringBuilder started = new StringBuilder();
        for (String version : versions) {
            TestEnv.server.data.latestVersion = version;
            // Clearing the log makes the wait below see only this launch's request.
            TestEnv.server.data.requestLog.clear();
            launch();
            // The start page is requested from the update answer's handler, so by then any
            // download service has already been queued.
            TestEnv.waitFor(requested("/app/getStartPage"));
            Intent service = shadowOf(app).getNextStartedService();
            // U marks a download whose URL ends with this version's apk, - marks no download, and
            // ? marks a download with a wrong URL.
            started.append(service == null ? "-" : service.getStringExtra("apk_download_url").endsWith(version + ".apk") ? "U" : "?");
        }
        assertEquals("UUU--", started.toString());
    }

    @Test
    public void downloadedApkOpensTheInstallPrompt() throws Exception {
        TestEnv.startServer();
        TestEnv.server.data.latestVersion = "5.0.1";
        // An enforced update hides the cancel button in the prompt, which is checked below.
        TestEnv.server.data.isEnforceUpdate = 1;
        launch();
        TestEnv.waitFor(requested("/app/getStartPage"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the captured intent is run through the
        // service by hand.
        Robolectric.buildIntentService(DownloadApkService.class, service).create().startCommand(0, 1);
        Intent prompt;
        // Other screens can be started meanwhile, so the loop skips them until the install prompt
        // appears.
        do {
            prompt = nextStarted();
        } while (!prompt.getComponent().getClassName().equals(InstallApkDialogActivity.class.getName()));
        File apk = (File) prompt.getSerializableExtra("installFile");
        assertEquals("xiaofeixia-5.0.1.apk", apk.getName());
        // The downloaded file holds exactly the body the stub server serves for that apk name.
        assertEquals("xiaofeixia apk xiaofeixia-5.0.1.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        InstallApkDialogActivity dialog = Robolectric.buildActivity(InstallApkDialogActivity.class, prompt).setup().get();
        assertEquals("发现新版本5.0.1", ((TextView) dialog.findViewById(R.id.tv_install_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_install_content)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv_install_cancel).getVisibility());
        // Confirm starts an ACTION_VIEW intent with the package-archive MIME type on the
        // downloaded file, then closes the prompt.
        dialog.findViewById(R.id.tv_install_confirm).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertTrue(dialog.isFinishing());

        // An update parsed with only isEnforceUpdate set to 0 replaces the extra, so the prompt
        // becomes optional and can be cancelled.
        APKUpdate optional = new Gson().fromJson("{\"isEnforceUpdate\":0}", APKUpdate.class);
        dialog = Robolectric.buildActivity(InstallApkDialogActivity.class,
                new Intent(prompt).putExtra("apkUpdate", optional)).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_install_cancel).getVisibility());
        dialog.findViewById(R.id.tv_install_cancel).performClick();
        assertTrue(dialog.isFinishing());
    }
}
