/*
 * Drives the search screen under Robolectric against the stub server that TestEnv starts before
 * each test and stops after it. A keyword is typed into the search field, the search is fired by
 * the search icon or the keyboard's search action, and the test then checks either the result list
 * or the empty view. Rows are awaited through the waitCount and row helpers of
 * MyCollectionActivityTest. The second test shows that a blank keyword clears the results without
 * sending a second search request.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;
    private EditText edit;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        // setup() runs the activity through create, start and resume, so the views exist before
        // they are looked up.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        edit = activity.findViewById(R.id.edit_search);
        list = activity.findViewById(R.id.lv_search);
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
    }

    /**
     * The empty view appears only after the asynchronous answer arrives, so this polls until it is
     * visible rather than checking once.
     */
    private void waitEmptyShown() {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.rl_search_empty).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void aKeywordListsMatchingPostsAndATapOpensOne() {
        edit.setText("问答");
        TestEnv.tap(activity.findViewById(R.id.iv_search));
        // Waits until the adapter holds five rows for this keyword, so the asserts below see the
        // finished list.
        MyCollectionActivityTest.waitCount(list, 5);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(activity.findViewById(R.id.rl_search_empty).isShown());

        TestEnv.tap(MyCollectionActivityTest.row(list, 0).findViewById(R.id.ll_content));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("qa", ((JianghuPostListInfo) next.getSerializableExtra("postdetail")).getChannelCode());

        edit.setText("没有这个词");
        // Fires the search through the keyboard action instead of the icon, so both paths are
        // exercised.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitEmptyShown();
        assertEquals(0, list.getAdapter().getCount());

        // The clear icon only empties the field; the text cancel closes the whole screen.
        TestEnv.tap(activity.findViewById(R.id.iv_cancel));
        assertEquals("", edit.getText().toString());
        TestEnv.tap(activity.findViewById(R.id.tv_cancel));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyKeywordShowsNothingFoundWithoutAsking() {
        edit.setText("问答");
        TestEnv.tap(activity.findViewById(R.id.iv_search));
        MyCollectionActivityTest.waitCount(list, 5);
        // Whitespace alone counts as an empty keyword.
        edit.setText("  ");
        TestEnv.tap(activity.findViewById(R.id.iv_search));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_empty).getVisibility());
        // A single logged search request proves the blank keyword was handled on the device, with
        // no call sent.
        assertEquals(1, Collections.frequency(TestEnv.server.data.requestLog, "/jianghu/searchPost"));
    }
}
