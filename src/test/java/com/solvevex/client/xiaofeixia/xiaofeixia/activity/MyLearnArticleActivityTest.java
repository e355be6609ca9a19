/*
 * Robolectric tests cover the two-tab screen of a user's questions and answers, against a stub
 * server started and stopped around every test. page and list reach a tab's fragment view and its
 * ListView by position in getFragments, so that order must match the tab order. One test checks
 * paging, item clicks that start the detail screen with the matching post, and row removal on
 * DeletePostEvent and DeleteReplyEvent. The other checks the empty texts for a fresh account and a
 * screen destroyed before its data arrives. Both reuse waitCount, pullUp and row from
 * MyCollectionActivityTest.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.MyAnswersEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeleteReplyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class MyLearnArticleActivityTest {
    /**
     * Set by each test before page or list is called.
     */
    private MyLearnArticleActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        TestEnv.stopServer();
    }

    /**
     * Returns null if the fragment at that index has not created its view yet.
     */
    private View page(int tab) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(tab).getView();
    }

    private ListView list(int tab) {
        return (ListView) ((PullToRefreshLayout) page(tab).findViewById(R.id.refresh_view)).getPullableView();
    }

    @Test
    public void questionsPageAndOpenAnswersFetchTheirPostDeletesDropRows() throws Exception {
        TestEnv.login();
        // The eight added questions bring the account's list to eleven: ten on the first page and
        // one more after the pull-up.
        for (int i = 0; i < 8; i++) {
            TestEnv.server.data.addPost("13800000000", "qa", "新问题" + i, "内容");
        }
        activity = Robolectric.buildActivity(MyLearnArticleActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_jianghu);
        assertEquals("提问", tabs.getTabAt(0).getText().toString());
        assertEquals("回答", tabs.getTabAt(1).getText().toString());
        ListView questions = list(0);
        // The answers tab loads at the same time as the questions tab and shows two rows.
        final ListView answers = list(1);
        MyCollectionActivityTest.waitCount(questions, 10);
        MyCollectionActivityTest.waitCount(answers, 2);
        MyCollectionActivityTest.pullUp(questions);
        MyCollectionActivityTest.waitCount(questions, 11);

        JianghuPostListInfo question = (JianghuPostListInfo) questions.getAdapter().getItem(0);
        // Clicks position 0 using the row view that row returns.
        questions.performItemClick(MyCollectionActivityTest.row(questions, 0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(question.getPostId(), ((JianghuPostListInfo) next.getSerializableExtra("postdetail")).getPostId());

        final MyAnswersEntity.MyAnswer answer = (MyAnswersEntity.MyAnswer) answers.getAdapter().getItem(0);
        answers.performItemClick(MyCollectionActivityTest.row(answers, 0), 0, 0);
        // Opening an answer's post needs a fetch first, so the started screen is polled;
        // getNextStartedActivity takes an intent off Robolectric's queue on each call.
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(activity).getNextStartedActivity();
                return next != null && ((JianghuPostListInfo) next.getSerializableExtra("postdetail")).getPostId() == answer.getPostId();
            }
        });

        // Both deletions are applied synchronously, taking questions from 11 to 10 rows and
        // answers from 2 to 1.
        EventBus.getDefault().post(new DeletePostEvent(question.getPostId()));
        assertEquals(10, questions.getAdapter().getCount());
        EventBus.getDefault().post(new DeleteReplyEvent(answer.getReplyId()));
        assertEquals(1, answers.getAdapter().getCount());
    }

    @Test
    public void nothingAskedOrAnsweredShowsTheEmptyTexts() throws Exception {
        // A new account with id 3 that has asked and answered nothing.
        TestEnv.server.data.addAccount(3, "13700000000", "123456", "新人");
        TestEnv.login("13700000000", "123456");
        activity = Robolectric.buildActivity(MyLearnArticleActivity.class).setup().get();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(0).findViewById(R.id.ll_replyempty).getVisibility() == View.VISIBLE
                        && page(1).findViewById(R.id.ll_replyempty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无提问", ((TextView) page(0).findViewById(R.id.tv_empty)).getText().toString());
        assertEquals("暂无回答", ((TextView) page(1).findViewById(R.id.tv_empty)).getText().toString());
        // The answers list is made invisible while its empty text shows.
        assertEquals(View.INVISIBLE, page(1).findViewById(R.id.refresh_view).getVisibility());

        // A screen closed before its empty answers arrive takes them without its views.
        Robolectric.buildActivity(MyLearnArticleActivity.class).setup().pause().stop().destroy();
        TestEnv.waitForAnswers();
    }
}
