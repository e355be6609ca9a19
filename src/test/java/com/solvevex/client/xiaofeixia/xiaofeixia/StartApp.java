/*
 * Drives the app from its launcher activity through up to four further screens, printing each
 * screen's class name and visible text. Robolectric records activity starts instead of performing
 * them. So each step waits until the current activity has started another, then builds that
 * activity from the recorded intent. Both server addresses are set before launch, so the run talks
 * to whatever server the "server" property names.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (Robolectric) against a running server replacement and prints the name
 * of each screen it reaches, with any native text on it. Not part of the test run: README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The default is a local server on port 8080. The value should end in "/", because request
        // paths are appended to it.
        String server = System.getProperty("server", "http://127.0.0.1:8080/");
        Context context = RuntimeEnvironment.getApplication();
        // Both the app and web addresses are stored before the launch activity is built, so its
        // first requests already go to the given server.
        Spf.put(SpfKey.ENVIRONMENT, server);
        Spf.put(SpfKey.ENVIRONMENTWEB, server);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(screen(launch), launch).setup().get();
        show(activity);
        // After the launch screen, at most four more screens are followed.
        for (int screen = 0; screen < 4; screen++) {
            Intent next = null;
            // Each screen gets at most 100 rounds of a 100 ms real sleep plus 200 ms of looper
            // time, about 10 s of wall time. The real sleep gives network threads time to answer
            // before the looper runs their callbacks.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
                next = shadowOf(activity).getNextStartedActivity();
            }
            // No further start, or an intent without a component, ends the walk early.
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = Robolectric.buildActivity(screen(next), next).setup().get();
            show(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded by name from the intent's component; the cast is unchecked.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is recorded, each piece prefixed with " | ". TextView subclasses
        // such as buttons and edit fields count as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
