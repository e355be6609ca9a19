/*
 * Robolectric tests cover the collection list screen, each against a fresh stub server with a
 * logged-in account. collect marks posts as collected by ME, and open builds the screen and takes
 * the ListView out of its PullToRefreshLayout. waitCount, pullUp and row are static so that the
 * questions-and-answers tests can reuse them. The tests check paging by ten, opening and
 * uncollecting a row, removal on DeletePostEvent and on a detail-screen result, the swipe flag,
 * the empty view, and leaving EventBus on destroy. Sticky events are cleared after each test so
 * that none carries into the next.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.StubData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collection and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    /**
     * Key under which each post's collectedBy map records this user's collections.
     */
    private static final String ME = "13800000000";
    /**
     * Both fields are overwritten on every call to open, so later polls look at the newest screen.
     */
    private ActivityController<MyCollectionActivity> controller;
    private MyCollectionActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        TestEnv.login();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        TestEnv.stopServer();
    }

    /** Posts 1..n collected by ME, the newest collected (post n) first. */
    private void collect(int n) {
        for (int i = 1; i <= n; i++) {
            // The stored value grows with i, so post 1 holds the smallest value and post n the
            // largest.
            TestEnv.server.data.post(i).collectedBy.put(ME, (long) i);
        }
    }

    private ListView open() {
        controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        activity = controller.get();
        // The pullable view is the ListView that the refresh layout wraps.
        return (ListView) ((PullToRefreshLayout) activity.findViewById(R.id.refresh_view)).getPullableView();
    }

    /**
     * Pages arrive asynchronously, so the count is polled; the list's adapter must already be set,
     * or the poll throws.
     */
    static void waitCount(final ListView list, final int count) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
    }

    /** Drags the list's end up far enough to load more. */
    static void pullUp(ListView list) {
        // Moves the last row into view so that the list sits at its end before the drag starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(getMainLooper()).idle();
        // The parent is the refresh layout, which handles the drag gesture.
        View layout = (View) list.getParent();
        // Down at y=400, then move and up at y=50, gives an upward drag of 350 pixels over 20 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 50, 0));
    }

    static View row(ListView list, int position) {
        list.setSelection(position);
        shadowOf(getMainLooper()).idle();
        // Child indexes count from the first visible row: for position 3 with row 2 first visible,
        // the child at index 1 is returned.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void collectedPostsPageOpenUncollectAndLeaveOnDelete() {
        // Twelve posts give a first page of ten, and the pull-up loads the remaining two.
        collect(12);
        final ListView list = open();
        waitCount(list, 10);
        pullUp(list);
        waitCount(list, 12);

        // Row 0 holds post 12, the latest collected.
        TestEnv.tap(row(list, 0).findViewById(R.id.ll_content));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5010, next.requestCode);
        assertEquals(12, ((JianghuPostListInfo) next.intent.getSerializableExtra("postdetail")).getPostId());

        // The delete control on that row uncollects post 12 on the server and drops it from the
        // list.
        TestEnv.tap(row(list, 0).findViewById(R.id.rl_delete_collect));
        waitCount(list, 11);
        assertFalse(TestEnv.server.data.post(12).collectedBy.containsKey(ME));

        // The event removes post 11 synchronously, so the count is checked without waiting; 10
        // rows remain, with post 10 first.
        EventBus.getDefault().post(new DeletePostEvent(11));
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(10, ((JianghuPostListInfo) list.getAdapter().getItem(0)).getPostId());

        // Running the whole lifecycle to destroy shows that the screen unregisters from EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void rowsOfBothLayoutsTakeTurnsAtTheSwipe() {
        collect(6); // post 6 is an event post, post 5 an info post
        ListView list = open();
        waitCount(list, 6);
        // Touches go to rows 0, 1 and 0 again, switching between the two row layouts; afterwards
        // the adapter must still allow a swipe.
        for (int position : new int[]{0, 1, 0}) {
            View row = row(list, position);
            shadowOf(row).getOnTouchListener().onTouch(row, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        }
        assertTrue(((LearnContentLvAdapter) list.getAdapter()).canSlipe());
    }

    @Test
    public void anEmptyLoadMoreKeepsTheListAnEmptyFirstPageShowsTheEmptyView() {
        // Exactly ten collected posts fill the first page, so the pull-up asks for a second page
        // and gets none.
        collect(10);
        ListView list = open();
        waitCount(list, 10);
        pullUp(list);
        // The footer is taken as the layout's third child, so it depends on the layout's child
        // order.
        final TextView footer = (TextView) ((PullToRefreshLayout) list.getParent()).getChildAt(2);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return footer.getText().toString().equals("没有更多数据了");
            }
        });
        assertEquals(10, list.getAdapter().getCount());
        // The empty view stays hidden because the list still holds rows.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_replyempty).getVisibility());

        // Clears every collection and reopens the screen; open replaces activity, so the poll
        // below watches the new screen.
        for (StubData.Post p : TestEnv.server.data.posts) {
            p.collectedBy.clear();
        }
        open();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ll_replyempty).getVisibility() == View.VISIBLE;
            }
        });
        // The list layout is made invisible while the empty view shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.refresh_view).getVisibility());
    }

    @Test
    public void aPostUncollectedOnTheDetailScreenLeavesTheList() {
        // With two posts, row 0 is post 2.
        collect(2);
        ListView list = open();
        waitCount(list, 2);
        TestEnv.tap(row(list, 0).findViewById(R.id.ll_content));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;

        ActivityController<TopicDetailActivity> detailController =
                Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        TopicDetailActivity detail = detailController.get();
        // The share icon opens a popup whose collect item toggles the collection; post 2 is
        // already collected, so the tap uncollects it, as the toast confirms.
        TestEnv.tap(detail.findViewById(R.id.icon_share));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestEnv.tap(pop.findViewById(R.id.ll_collect));
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消收藏".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        TestEnv.tap(detail.findViewById(R.id.ll_left));
        assertTrue(detail.isFinishing());

        // Hands the detail screen's result intent to the list screen, as onActivityResult would
        // receive it; the list then drops post 2 and leaves post 1.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, ((JianghuPostListInfo) list.getAdapter().getItem(0)).getPostId());
        assertFalse(TestEnv.server.data.post(2).collectedBy.containsKey(ME));
        // Leaves EventBus, so later tests' events don't reach this screen.
        detailController.destroy();
    }
}
