package com.solvevex.client.xiaofeixia.xiaofeixia;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.OkHttpClientManager;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the server replacement on a free port with the app pointed at it, waiting on the
 * main looper, and logging in as the web login page does.
 */
public class TestEnv {
    public static StubServer server;

    /** Call after the app is created (XfxApplication clears the environment at start). */
    public static StubServer startServer() throws Exception {
        // ButterKnife re-enables clicks through a main-looper message, which an earlier test's
        // looper reset may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StubServer.start(0);
        Spf.put(SpfKey.ENVIRONMENT, url());
        Spf.put(SpfKey.ENVIRONMENTWEB, url());
        // Spf keeps the first test's context, so an earlier test's login would otherwise carry over.
        Spf.put(SpfKey.token, "");
        return server;
    }

    public static String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met within 10 s");
    }

    /** Calls to the server not yet answered; an answered call has posted its callback. */
    public static int callsInFlight() throws Exception {
        Field client = OkHttpClientManager.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(OkHttpClientManager.getInstance())).getDispatcher();
        return calls.getRunningCallCount() + calls.getQueuedCallCount();
    }

    /** Waits until no call to the server is in flight, then runs the answers they posted. */
    public static void waitForAnswers() {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return callsInFlight() == 0;
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    /** Idles after the click too: the bound views' debounce re-enables clicks from the main looper. */
    public static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in through the server's web login and stores the account as saveAccountLogin does. */
    public static String login(String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url() + "web/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("password", password);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        JsonObject data = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        Spf.put(SpfKey.agentId, data.get("agentId").getAsInt() + "");
        Spf.put(SpfKey.account, data.get("account").getAsString());
        Spf.put(SpfKey.checks, data.get("checks").getAsInt());
        Spf.put(SpfKey.token, data.get("token").getAsString());
        Spf.put(SpfKey.timestamp, data.get("timestamp").getAsLong());
        return data.get("token").getAsString();
    }

    public static String login() throws Exception {
        return login("13800000000", "123456");
    }
}
