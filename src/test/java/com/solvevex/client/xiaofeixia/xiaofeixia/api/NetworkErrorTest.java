/*
 * Checks what happens when requests go to a port with nothing listening. A PostInfo request
 * reports its error to its callback on the main thread, and a screen that loads on creation shows
 * the 网络不给力 toast.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.api;

import android.os.Looper;

import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.MyCollectionActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostInfo;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest {

    @Test
    public void withNoServerListeningErrorsArriveOnTheMainThreadAndTheScreenSaysSo() throws Exception {
        // The environment keeps pointing at the port the stopped server left.
        TestEnv.startServer();
        TestEnv.stopServer();

        // A one-element array lets the anonymous callback record its thread, since a captured
        // local must be effectively final.
        final Thread[] errorThread = new Thread[1];
        // Only the constructor is called, and that is enough for the request to be sent and its
        // error to arrive.
        new PostInfo("1", new StringResultCallback() {
            @Override
            public void onResult(String response) {
            }

            @Override
            public void onError(Request request, Exception e) {
                errorThread[0] = Thread.currentThread();
            }
        });
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return errorThread[0] != null;
            }
        });
        // The error callback ran on the main looper's thread, where it can touch views.
        assertSame(Looper.getMainLooper().getThread(), errorThread[0]);

        // Setting up MyCollectionActivity alone leads to the same failed request, which it turns
        // into the toast.
        Robolectric.buildActivity(MyCollectionActivity.class).setup();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "网络不给力".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
