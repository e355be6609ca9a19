/*
 * Opens the training category screen for category 2 against the stub server and checks its list.
 * Paging loads only that category's posts, a pull-down reloads and the header resets, and EventBus
 * events for like, collect and delete change rows in place. setUp marks every training post as
 * category 2 except the first, which gets 1, so any row from the wrong category would show. It
 * then waits for the first page of 10 rows. tearDown clears sticky events on the shared default
 * EventBus so they do not reach the next test.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostCollectEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostFavouriteEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.StubData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One training category's posts, the pull layout and the adapter's event rules. */
@RunWith(RobolectricTestRunner.class)
public class TrainTypeActivityTest {
    private ListView list;
    private PullToRefreshLayout layout;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        // After this loop and the next line, the first training post on the server is in category
        // 1 and the rest are in category 2.
        for (StubData.Post p : TestEnv.server.data.posts("training")) {
            p.categoryId = 2;
        }
        TestEnv.server.data.posts("training").get(0).categoryId = 1;
        // The category is passed under the key categroy, and the title bar is expected to show its
        // name.
        CategoryList category = new Gson().fromJson("{\"id\":2,\"name\":\"销售技巧\"}", CategoryList.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainTypeActivity.class).putExtra("categroy", category);
        TrainTypeActivity activity = Robolectric.buildActivity(TrainTypeActivity.class, intent).setup().get();
        assertEquals("销售技巧", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        layout = activity.findViewById(R.id.refresh_view);
        // The list that the pull layout scrolls; the adapter and rows are read from it.
        list = (ListView) layout.getPullableView();
        waitCount(10);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        TestEnv.stopServer();
    }

    /**
     * Pages come back through the stub server, so the helper waits for the exact row count instead
     * of asserting at once.
     */
    private void waitCount(final int count) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
    }

    private JianghuPostListInfo row(int i) {
        return (JianghuPostListInfo) list.getAdapter().getItem(i);
    }

    @Test
    public void pagesThroughTheCategoryOnly() {
        // Scrolling to row 9, the last of the first page, and dragging from 400 up to 50 pulls the
        // footer and asks for the next page.
        list.setSelection(9);
        LearnActivityTest.drag(layout, 400, 50);
        // Only one more row arrives, 11 in all, and each one is checked on the server to be in
        // category 2.
        waitCount(11);
        for (int i = 0; i < 11; i++) {
            assertEquals(2, TestEnv.server.data.post(row(i).getPostId()).categoryId);
        }
        // As in the refresh test, two idle seconds let the loaded footer close before the second
        // pull.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.setSelection(10);
        LearnActivityTest.drag(layout, 400, 50);
        // Child 2 of the pull layout is the footer's text, and child 1 is the header's.
        final TextView footer = (TextView) layout.getChildAt(2);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return footer.getText().toString().equals("没有更多数据了");
            }
        });
        // The second pull adds no rows and ends with the footer's no-more-data text.
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void aPullDownRefreshesThenTheHeaderCloses() {
        // Server post 0 is in category 1 and excluded, so server post 1 is the first row; its new
        // title should appear in row 0 after the refresh.
        TestEnv.server.data.posts("training").get(1).title = "新标题";
        LearnActivityTest.drag(layout, 50, 400);
        final TextView header = (TextView) layout.getChildAt(1);
        // The header reads refreshing as soon as the downward drag ends.
        assertEquals("正在刷新...", header.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms the open header still pushes the list down.
        assertTrue(list.getTop() > 0);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return header.getText().toString().equals("刷新成功");
            }
        });
        assertEquals("新标题", row(0).getTitle());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds close the header back to top 0 and restore its pull-down prompt.
        assertEquals(0, list.getTop());
        assertEquals("下拉刷新", header.getText().toString());
    }

    @Test
    public void likeAndCollectEventsToggleTheRowDeleteDropsIt() {
        // Each event carries the row's own object, and posting the same event twice toggles back:
        // favours goes up by 1, then returns to where it was.
        JianghuPostListInfo first = row(0);
        int favours = first.getFavourCount();
        PostFavouriteEvent like = new PostFavouriteEvent();
        like.setDetail(first);
        EventBus.getDefault().post(like);
        assertEquals(1, row(0).getFavouredByUser());
        assertEquals(favours + 1, row(0).getFavourCount());
        EventBus.getDefault().post(like);
        assertEquals(0, row(0).getFavouredByUser());
        assertEquals(favours, row(0).getFavourCount());

        PostCollectEvent collect = new PostCollectEvent();
        collect.setDetail(first);
        EventBus.getDefault().post(collect);
        assertEquals(1, row(0).getCollectedByUser());
        EventBus.getDefault().post(collect);
        assertEquals(0, row(0).getCollectedByUser());

        // Deleting by postId drops the count from 10 to 9, and the former second row moves to the
        // top.
        int second = row(1).getPostId();
        EventBus.getDefault().post(new DeletePostEvent(first.getPostId()));
        assertEquals(9, list.getAdapter().getCount());
        assertEquals(second, row(0).getPostId());
    }
}
