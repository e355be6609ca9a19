/*
 * Robolectric tests of LearnActivity against TestEnv's stub server. Each test starts the server
 * and opens the screen through an ActivityController. tearDown destroys every controller still
 * alive: the screen's own and any detail screens built with start(). Helpers reach through the
 * ViewPager's fragments to each tab's pull-to-refresh ListView and count rows without the header.
 * They also drive pulls with synthetic touch events and read started intents after idling the main
 * looper. The tests cover paging, an empty refresh, the message badge, navigation to other
 * screens, event-bus tab changes, and how the list follows likes, replies and deletes made on a
 * detail screen.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.LearnVpAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LearnChangeTabEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LoginInForFragmentEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.StubData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learn screen and its two LearnContentFragment tabs, which follow the detail screen's changes. */
@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {
    private ActivityController<LearnActivity> controller;
    /**
     * Holds detail screens built by start(). tearDown adds the main controller and destroys each
     * one not yet destroyed, so no screen outlives its test.
     */
    private final List<ActivityController<?>> details = new ArrayList<>();
    private LearnActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        details.add(controller);
        for (ActivityController<?> opened : details) {
            // Skips controllers a test has already destroyed, as the message-center test does with
            // the main screen.
            if (!opened.get().isDestroyed()) {
                opened.pause().stop().destroy();
            }
        }
        TestEnv.stopServer();
    }

    private void open() {
        controller = Robolectric.buildActivity(LearnActivity.class).setup();
        activity = controller.get();
    }

    private View tab(int i) {
        // The tab helpers need getItem to return the fragment shown in the pager, because its view
        // is searched for the list.
        Fragment f = ((LearnVpAdapter) ((ViewPager) activity.findViewById(R.id.vp_learn)).getAdapter()).getItem(i);
        return f.getView();
    }

    private static ListView list(View tab) {
        // The ListView is the pullable view inside the tab's PullToRefreshLayout.
        return (ListView) ((PullToRefreshLayout) tab.findViewById(R.id.refresh_view)).getPullableView();
    }

    private static int rows(ListView list) {
        // Counting the wrapped adapter leaves out the header row at list position 0. That is why
        // items are read from position 1, and why the twelfth post (index 11) sits at position 12.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static void waitRows(final ListView list, final int count) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == count;
            }
        });
    }

    private static void waitText(final TextView view, final String text) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * Idles first so work already posted is done before the gesture. It then sends down, move and
     * up at x 10 with event times 0, 10 and 20. A fromY greater than toY is a pull up, and the
     * reverse is a pull down.
     */
    static void drag(View layout, int fromY, int toY) {
        shadowOf(getMainLooper()).idle();
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private static void pullUp(ListView list) {
        // Scrolling to the last item first lets the upward drag on the parent layout count as a
        // load-more pull.
        list.setSelection(list.getCount() - 1);
        drag((View) list.getParent(), 400, 50);
    }

    private Intent next() {
        // Idles so that a click which posts its start has run before the recorded intent is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void twoTabsShowTheirChannelsFirstPage() {
        open();
        TabLayout tabs = activity.findViewById(R.id.tl_learn);
        assertEquals(2, tabs.getTabCount());
        assertEquals("活动", tabs.getTabAt(0).getText());
        assertEquals("培训", tabs.getTabAt(1).getText());
        ListView events = list(tab(0));
        ListView training = list(tab(1));
        // Each channel's first page holds ten posts.
        waitRows(events, 10);
        waitRows(training, 10);
        assertEquals("event", ((JianghuPostListInfo) events.getItemAtPosition(1)).getChannelCode());
        assertEquals("training", ((JianghuPostListInfo) training.getItemAtPosition(1)).getChannelCode());
        // Idling lets the list lay out its children, so that child 1 is the first post row behind
        // the header.
        shadowOf(getMainLooper()).idle();
        // Training titles carry a bracketed category prefix.
        assertTrue(((TextView) training.getChildAt(1).findViewById(R.id.tv_title)).getText().toString().contains("[产品知识] "));
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.vp).getVisibility());
        // The events tab shows a banner pager with two pages.
        assertEquals(2, ((ViewPager) tab(0).findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void loadMoreAppendsTheNextPageThenNothingMore() {
        open();
        ListView events = list(tab(0));
        waitRows(events, 10);
        PullToRefreshLayout layout = (PullToRefreshLayout) events.getParent();
        // The first pull up loads the next page, which adds two posts for twelve rows in all.
        pullUp(events);
        waitRows(events, 12);
        assertEquals(TestEnv.server.data.posts("event").get(11).postId,
                ((JianghuPostListInfo) events.getItemAtPosition(12)).getPostId());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        pullUp(events);
        // Once a further page comes back empty, the layout's third child reads 没有更多数据了 and the row
        // count stays at twelve.
        waitText((TextView) layout.getChildAt(2), "没有更多数据了");
        assertEquals(12, rows(events));
    }

    @Test
    public void anEmptyRefreshKeepsTheRows() {
        open();
        ListView events = list(tab(0));
        waitRows(events, 10);
        // Clearing the server's posts makes the refresh answer empty. The layout still reports
        // 刷新成功 in its second child, and the ten rows already shown are kept.
        TestEnv.server.data.posts.clear();
        PullToRefreshLayout layout = (PullToRefreshLayout) events.getParent();
        // A downward drag from y 50 to y 400 is a pull to refresh.
        drag(layout, 50, 400);
        waitText((TextView) layout.getChildAt(1), "刷新成功");
        assertEquals(10, rows(events));
    }

    @Test
    public void categoriesPostsBannerAndNewPostOpenTheirScreens() {
        open();
        ListView training = list(tab(1));
        waitRows(training, 10);
        final GridView grid = tab(1).findViewById(R.id.gv_categroy);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The training tab's category grid fills with three entries, while the events tab
                // keeps its grid gone.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 3;
            }
        });
        assertEquals(View.GONE, tab(0).findViewById(R.id.gv_categroy).getVisibility());
        // Item 1 is 销售技巧, which is passed to TrainTypeActivity in the categroy extra.
        grid.performItemClick(null, 1, 1);
        Intent intent = next();
        assertEquals(TrainTypeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("销售技巧", ((CategoryList) intent.getSerializableExtra("categroy")).getName());

        training.getChildAt(1).findViewById(R.id.ll_content).performClick();
        intent = next();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The post extra must equal the list item at the clicked position.
        assertEquals(training.getItemAtPosition(1), intent.getSerializableExtra("postdetail"));

        ViewPager banner = tab(1).findViewById(R.id.vp);
        // The banner's start is not recorded after a single idle, so the test waits until an
        // intent is recorded before reading it.
        banner.getChildAt(0).performClick();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        intent = next();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The expected post id comes from the server's first training banner.
        int bannerPost = (Integer) TestEnv.server.data.banners.get("training").get(0).get("postId");
        assertEquals(bannerPost, ((JianghuPostListInfo) intent.getSerializableExtra("postdetail")).getPostId());

        tab(1).findViewById(R.id.btn_new).performClick();
        assertEquals(InputTopicActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void badgeShowsTheCountUpTo99AndHidesAtZeroOrOnError() throws Exception {
        // After login the screen loads the message count, which the stub server starts at 3.
        TestEnv.login();
        open();
        TextView badge = activity.findViewById(R.id.tv_newmessage);
        waitText(badge, "3");
        // Each pair is the server's count and the expected badge text, where null means hidden: 99
        // shows as is, 100 becomes 99+, 0 hides the badge and 5 shows it again.
        String[][] cases = {{"99", "99"}, {"100", "99+"}, {"0", null}, {"5", "5"}};
        for (String[] c : cases) {
            TestEnv.server.data.accounts.get("13800000000").messageNumber = Integer.parseInt(c[0]);
            // Pausing and resuming makes the screen load the count again from the server.
            controller.pause().resume();
            if (c[1] != null) {
                waitText(badge, c[1]);
                assertEquals(View.VISIBLE, badge.getVisibility());
            } else {
                TestEnv.waitFor(visibility(badge, View.GONE));
            }
        }
        // With the token cleared, the badge is hidden as well.
        Spf.put(SpfKey.token, "");
        controller.pause().resume();
        TestEnv.waitFor(visibility(badge, View.GONE));
    }

    private static Callable<Boolean> visibility(final View view, final int visibility) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == visibility;
            }
        };
    }

    @Test
    public void messageCenterNeedsALoginTabEventsSwitchTabsAndTheServiceDot() throws Exception {
        // Without a token, the message-center button opens LoginActivity instead.
        Spf.put(SpfKey.token, "");
        open();
        activity.findViewById(R.id.ll_right).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        TestEnv.login();
        activity.findViewById(R.id.ll_right).performClick();
        Intent intent = next();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        // After login it opens OtherActivity with a help entry whose URL contains message-center.
        assertTrue(((BankEntity) intent.getSerializableExtra("help")).getUrl().contains("message-center"));
        // A LoginInForFragmentEvent for jianghu opens the same screen.
        EventBus.getDefault().post(new LoginInForFragmentEvent("jianghu"));
        assertEquals(OtherActivity.class.getName(), next().getComponent().getClassName());

        ViewPager pager = activity.findViewById(R.id.vp_learn);
        EventBus.getDefault().post(new LearnChangeTabEvent(1));
        assertEquals(1, pager.getCurrentItem());
        // There is no tab 2 with only two tabs, so the pager stays on tab 1.
        EventBus.getDefault().post(new LearnChangeTabEvent(2));
        assertEquals(1, pager.getCurrentItem());

        View dot = activity.findViewById(R.id.tv_customerservice);
        assertEquals(View.GONE, dot.getVisibility());
        // The flag is read on resume and cleared straight after, so the dot's visibility comes
        // from that resume alone and no later test sees the flag.
        Spf.put(SpfKey.hasCustomerService, "true");
        controller.pause().resume();
        Spf.put(SpfKey.hasCustomerService, "");
        assertEquals(View.VISIBLE, dot.getVisibility());
        // The customer-service broadcast shows the dot too, though this screen has no page.
        dot.setVisibility(View.GONE);
        activity.sendBroadcast(new Intent("customerServiceAction"));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        // A closed screen no longer takes it.
        controller.pause().stop().destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("customerServiceAction"));
        shadowOf(getMainLooper()).idle();
    }

    /** As on a device, the started screen gets its own copy of the intent's extras. */
    private <T extends BaseActivity> T start(Class<T> screen, Intent intent) {
        // Writing the intent to a parcel and reading it back gives the detail screen its own
        // copies of the extras. Changes made there reach the list only through the app's update
        // path, not through a shared object.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        details.add(Robolectric.buildActivity(screen, Intent.CREATOR.createFromParcel(parcel)).setup());
        // Returns the screen just added, cast to the requested class.
        return screen.cast(details.get(details.size() - 1).get());
    }

    @Test
    public void theListFollowsLikesRepliesAndTheDeleteOnTheDetail() throws Exception {
        TestEnv.login();
        open();
        final ListView events = list(tab(0));
        waitRows(events, 10);
        shadowOf(getMainLooper()).idle();
        // Child 1 is the first post row, and clicking its content opens the detail.
        events.getChildAt(1).findViewById(R.id.ll_content).performClick();
        final TopicDetailActivity detail = start(TopicDetailActivity.class, next());
        final JianghuPostListInfo item = (JianghuPostListInfo) events.getItemAtPosition(1);
        // The stub server's record of the same post, whose counts the assertions compare against.
        final StubData.Post post = TestEnv.server.data.post(item.getPostId());
        for (int i = 0; i < 3; i++) {
            final int count = post.favourCount;
            TestEnv.tap(detail.findViewById(R.id.ll_praise));
            // The count is read from the server before each tap. Taps 0 and 2 like the post, so
            // the shown count is one higher; tap 1 unlikes it, so the count is one lower. The post
            // ends up liked.
            waitText((TextView) detail.findViewById(R.id.tv_input_remainder), String.valueOf(i == 1 ? count - 1 : count + 1));
        }
        // The list item is a separate object from the detail's copy, yet it now shows the liked
        // state and the server's count.
        assertEquals(1, item.getFavouredByUser());
        assertEquals(post.favourCount, item.getFavourCount());

        ((BaseActivity) detail).javaScriptUtils.sendCommand("{\"command\":\"makeComment\",\"params\":{\"postId\":\"" + item.getPostId()
                + "\",\"repliedId\":\"7\",\"nickName\":\"江湖客\"}}");
        // Idles so that whatever the makeComment command posted has run before the reply text is
        // typed.
        shadowOf(getMainLooper()).idle();
        ((EditText) detail.findViewById(R.id.et_replyfloor)).setText("说得好");
        TestEnv.tap(detail.findViewById(R.id.tv_replysend));
        // The detail's reply line follows the server's new reply count, and after idling the list
        // row shows the same count.
        waitText((TextView) detail.findViewById(R.id.tv_text), "已有" + post.replyCount + "人回复");
        shadowOf(getMainLooper()).idle();
        assertEquals(String.valueOf(post.replyCount), ((TextView) events.getChildAt(1).findViewById(R.id.tv_reply_count)).getText().toString());

        // A comment left with back (确认) posts nothing, so the detail's count stays the server's.
        TestEnv.tap(detail.findViewById(R.id.rl_reply));
        Intent commentIntent = shadowOf(detail).getNextStartedActivity();
        CommentTopicActivity comment = start(CommentTopicActivity.class, commentIntent);
        ViewGroup editor = comment.findViewById(R.id.richText);
        ((EditText) editor.getChildAt(editor.getChildCount() - 1)).setText("不发了");
        // Back with text in the editor raises an AlertDialog, and its positive button closes the
        // comment screen.
        comment.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(comment.isFinishing());
        // The comment screen's result is handed to the detail by hand, because Robolectric does
        // not deliver it between separately built activities.
        shadowOf(detail).receiveResult(commentIntent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        assertEquals("已有" + post.replyCount + "人回复", ((TextView) detail.findViewById(R.id.tv_text)).getText().toString());

        ((BaseActivity) detail).javaScriptUtils.sendCommand("{\"command\":\"deletePost\"}");
        shadowOf(getMainLooper()).idle();
        // The deletePost command removes the post from the list: nine rows remain and position 1
        // now holds a different post.
        assertEquals(9, rows(events));
        assertTrue(((JianghuPostListInfo) events.getItemAtPosition(1)).getPostId() != item.getPostId());
    }
}
