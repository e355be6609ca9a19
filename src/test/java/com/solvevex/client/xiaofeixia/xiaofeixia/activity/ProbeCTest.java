package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeCTest {
    @Test
    public void probe() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launch " + launch);
        Activity a = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(a).getNextStartedActivity();
            System.out.println(i + " " + next);
        }
    }
}
