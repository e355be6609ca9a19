/*
 * Hosts each fragment in a plain FragmentActivity and checks what it shows and where a tap leads.
 * Guide pages come from StartFragment.getInstance with the page index as a string. Each shows its
 * own image, and tapping page 3 starts LoginActivity or MainActivity depending on the stored
 * isValidAccount flag. MainFragment is only checked to reach resumed with a view.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.MainActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.ui.main.MainFragment;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide pages and MainFragment, each in a FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest {

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when host returns;
        // android.R.id.content is the activity's content root.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Each tap builds a fresh host, so the intent read back comes from that page's click alone.
     */
    private static Intent tapPage(String page) {
        FragmentActivity activity = host(StartFragment.getInstance(page));
        activity.findViewById(R.id.iv_startpage).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guidePagesShowTheirImageAndTheLastLeadsOn() {
        int[] images = {R.mipmap.startone, R.mipmap.starttwo, R.mipmap.startthree, R.mipmap.startfour};
        for (int page = 0; page < 4; page++) {
            ImageView image = host(StartFragment.getInstance("" + page)).findViewById(R.id.iv_startpage);
            // Pages 0 to 3 map to startone through startfour, checked by the resource each
            // drawable was created from.
            assertEquals(images[page], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Page 2 starts nothing, so the next started activity is null.
        assertNull(tapPage("2"));
        assertEquals(LoginActivity.class.getName(), tapPage("3").getComponent().getClassName());
        // With isValidAccount stored as true, the last page goes to MainActivity instead of login.
        Spf.put(SpfKey.isValidAccount, true);
        assertEquals(MainActivity.class.getName(), tapPage("3").getComponent().getClassName());
    }

    @Test
    public void mainFragmentOpensWithItsLayout() {
        // Hosting runs the fragment through to resumed, and by then its layout is inflated.
        MainFragment fragment = MainFragment.newInstance();
        host(fragment);
        assertTrue(fragment.isResumed());
        assertTrue(fragment.getView() != null);
    }
}
