/*
 * Tests the screen where the server addresses are edited. It first shows the address TestEnv set.
 * The settings panel then takes two new addresses, and confirm saves them and closes the screen. A
 * CheckUpdate request sent afterwards must reach the second stub server and not the first, which
 * shows that the next request reads the saved address. A fresh screen's test button then switches
 * the main address to a fixed value.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.EditText;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.CheckUpdate;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputEnvironmentActivityTest {
    /**
     * A second stub server that stands for the address typed in; tearDown stops it along with
     * TestEnv's server.
     */
    private StubServer other;

    @After
    public void tearDown() {
        TestEnv.stopServer();
        if (other != null) {
            other.stop();
        }
    }

    private static void click(InputEnvironmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Butter Knife's click debouncing is lifted by a post to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void savedAddressesAreTheOnesTheNextRequestUses() throws Exception {
        TestEnv.startServer();
        // Port 0 lets the server take any free port, which is read back to build its URL.
        other = StubServer.start(0);
        String otherUrl = "http://127.0.0.1:" + other.getPort() + "/";
        InputEnvironmentActivity activity = Robolectric.buildActivity(InputEnvironmentActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit_enviroment);
        assertEquals(TestEnv.url(), edit.getText().toString());

        click(activity, R.id.btn_setting);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_settings).getVisibility());
        edit.setText(otherUrl);
        ((EditText) activity.findViewById(R.id.edit_enviromentweb)).setText(otherUrl);
        // Confirm must both save the addresses and finish the screen.
        click(activity, R.id.btn_confirm);
        assertTrue(activity.isFinishing());
        assertEquals(otherUrl, LoadResources.getWebEnvironment());

        final String[] reply = new String[1];
        // Constructing CheckUpdate is enough to send the request here. The callback stores either
        // the reply or an error text, so the wait below ends on both outcomes.
        new CheckUpdate(new StringResultCallback() {
            @Override
            public void onResult(String response) {
                reply[0] = response;
            }

            @Override
            public void onError(Request request, Exception e) {
                reply[0] = "error " + e;
            }
        });
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        // The assertion message is the reply itself, so a failure shows what came back or the
        // error.
        assertTrue(reply[0], reply[0].contains("\"appVersion\":\"5.0.0\""));
        // Exactly one checkUpdate request reached the new server and none reached the old one.
        assertEquals(1, other.data.countRequests("/app/checkUpdate"));
        assertEquals(0, TestEnv.server.data.countRequests("/app/checkUpdate"));

        // A new instance is built because the first one is finishing.
        activity = Robolectric.buildActivity(InputEnvironmentActivity.class).setup().get();
        click(activity, R.id.btn_test);
        assertEquals("https://xfx.app.example/", LoadResources.getEnvironment());
    }
}
