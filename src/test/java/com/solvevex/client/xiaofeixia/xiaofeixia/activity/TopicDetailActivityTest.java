/*
 * Tests the topic detail screen against the stub server: liking, replying to a floor or to the
 * post, the login gate on actions, a missing post, tel: links, a delete command sent by the page,
 * and the share popup's collect, share, copy-link and report options. setUp keeps a reference to
 * post 1 from the server's data, so assertions read the same object the server changes. Commands
 * from the page are simulated through javaScriptUtils.sendCommand, and results reach the tests as
 * toasts, on-screen text, sticky EventBus events or started activities. Every test must call open,
 * because tearDown pauses and destroys the controller it sets.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LoginInEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostFavouriteEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.ShareEntityEvent;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.StubData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topic detail and its share popup. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    /**
     * The account that TestEnv.login stores; it appears in the page URL and in the server's
     * records of who liked, collected or reported.
     */
    private static final String ME = "13800000000";
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<TopicDetailActivity> controller;
    private TopicDetailActivity activity;
    private StubData.Post post;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        // Changes made by the server show up on this object, and the test's own changes are served
        // back.
        post = TestEnv.server.data.post(1);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        TestEnv.stopServer();
    }

    private void open(String postId) {
        // The post id is passed as a String extra.
        controller = Robolectric.buildActivity(TopicDetailActivity.class, new Intent().putExtra("postid", postId)).setup();
        activity = controller.get();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns once the detail has loaded (the reply text is set) or a toast has shown,
                // as it does for a missing post.
                return ShadowToast.shownToastCount() > 0 || text(R.id.tv_text).length() > 0;
            }
        });
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitText(final int id, final String expected) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(id).equals(expected);
            }
        });
    }

    private void waitToast(final String expected) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Returns the class name of the next started activity, or null if none; reading it removes the
     * intent from the queue.
     */
    private String nextStarted() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void click(int id) {
        TestEnv.tap(activity.findViewById(id));
    }

    private View share() {
        click(R.id.icon_share);
        // The share popup is the latest PopupWindow the application has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void likeAndUnlikeMoveTheCountThereAndOnScreen() throws Exception {
        TestEnv.login();
        int count = post.favourCount;
        open("1");
        // The page URL carries the post id, agent id and account.
        assertTrue(shadowOf(activity.myBaseWebview).getLastLoadedUrl().endsWith("postId=1&agentId=1&account=" + ME));
        click(R.id.ll_praise);
        // The like count is shown in tv_input_remainder and must follow the server's count up and
        // down.
        waitText(R.id.tv_input_remainder, String.valueOf(count + 1));
        assertEquals(count + 1, post.favourCount);
        // Liking posts a sticky event whose detail marks the post as favoured by the user.
        assertEquals(1, EventBus.getDefault().getStickyEvent(PostFavouriteEvent.class).getDetail().getFavouredByUser());
        click(R.id.ll_praise);
        waitText(R.id.tv_input_remainder, String.valueOf(count));
        assertEquals(count, post.favourCount);

        click(R.id.ll_left);
        // Leaving returns RESULT_OK with the post under changeCollect, now showing it as not
        // favoured.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JianghuPostListInfo back = (JianghuPostListInfo) shadowOf(activity).getResultIntent().getSerializableExtra("changeCollect");
        assertEquals(0, back.getFavouredByUser());
    }

    @Test
    public void replyToAFloorAndToThePostAddToTheReplyCount() throws Exception {
        TestEnv.login();
        int replies = post.replyCount;
        open("1");
        ((BaseActivity) activity).javaScriptUtils.sendCommand("{\"command\":\"makeComment\",\"params\":{\"postId\":\"1\",\"repliedId\":\"7\",\"nickName\":\"江湖客\"}}");
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ll_replyfloor).isShown();
            }
        });
        EditText input = activity.findViewById(R.id.et_replyfloor);
        assertEquals("回复@ 江湖客", input.getHint().toString());
        click(R.id.tv_replysend);
        // Empty input is refused with a toast, so nothing is sent.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        input.setText("说得好");
        click(R.id.tv_replysend);
        waitText(R.id.tv_text, "已有" + (replies + 1) + "人回复");
        // The newest reply is the last entry in the server's list.
        StubData.Reply reply = TestEnv.server.data.replies.get(TestEnv.server.data.replies.size() - 1);
        assertEquals("说得好", reply.content);
        assertEquals("7", reply.repliedId);
        assertEquals(replies + 1, post.replyCount);
        // The page is told the comment succeeded through a javascript: URL.
        assertTrue(shadowOf(activity.myBaseWebview).getLastLoadedUrl().contains("command:\"makeComment\", response: 1"));

        click(R.id.rl_reply);
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentTopicActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(1, ((JianghuPostListInfo) comment.getSerializableExtra("inputreply")).getPostId());
        // An OK result from the comment screen raises the shown count by one at once, without a
        // new request.
        shadowOf(activity).receiveResult(comment, Activity.RESULT_OK, new Intent());
        assertEquals("已有" + (replies + 2) + "人回复", text(R.id.tv_text));
    }

    @Test
    public void actionsNeedALoginAndLoginRefreshesTheLikeState() throws Exception {
        // An empty token counts as logged out, so the like tap opens login.
        Spf.put(SpfKey.token, "");
        open("1");
        click(R.id.ll_praise);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        TestEnv.login();
        // Even with a token stored, this timestamp one second in the past still sends the reply
        // tap to login.
        Spf.put(SpfKey.timestamp, System.currentTimeMillis() - 1000);
        click(R.id.rl_reply);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Neither gated tap reached the server.
        assertEquals(0, TestEnv.server.data.countRequests("/jianghu/favouritePost"));

        // Liked meanwhile on another device: the login refresh shows it, and unliking counts from there.
        TestEnv.login();
        int count = post.favourCount;
        // The server's state is changed directly, as if the post had been liked elsewhere.
        post.favouredBy.add(ME);
        post.favourCount++;
        EventBus.getDefault().post(new LoginInEvent(6));
        waitText(R.id.tv_input_remainder, String.valueOf(count + 1));
        click(R.id.ll_praise);
        waitText(R.id.tv_input_remainder, String.valueOf(count));
        assertEquals(count, post.favourCount);
    }

    @Test
    public void aMissingPostStillLoadsThePageById() {
        // No post 999 exists on the server, so a toast shows and the input bar is hidden, yet the
        // page still loads by id.
        open("999");
        waitToast("帖子不存在");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_input).getVisibility());
        assertTrue(shadowOf(activity.myBaseWebview).getLastLoadedUrl().endsWith("?insideXfx=1&postId=999"));
    }

    @Test
    public void aPhoneLinkOnThePageOpensTheDialerOnly() {
        open("1");
        WebView web = activity.myBaseWebview;
        // Returning true keeps the WebView from loading the link; a dial intent is started
        // instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // After the dial intent was read, nothing else was started.
        assertNull(nextStarted());
    }

    @Test
    public void thePagesDeleteClosesAndTellsTheLists() {
        open("1");
        ((BaseActivity) activity).javaScriptUtils.sendCommand("{\"command\":\"deletePost\"}");
        // Idling runs the posted work, which posts a sticky DeletePostEvent for post 1 and closes
        // the screen.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, EventBus.getDefault().getStickyEvent(DeletePostEvent.class).getPostId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectThenUncollect() throws Exception {
        TestEnv.login();
        open("1");
        View pop = share();
        // The collect label reflects the post's state when the popup opens.
        assertEquals("加入收藏", ((TextView) pop.findViewById(R.id.tv_collect)).getText().toString());
        TestEnv.tap(pop.findViewById(R.id.ll_collect));
        waitToast("收藏成功");
        // collectedBy is keyed by account, so it holds this account after collecting.
        assertTrue(post.collectedBy.containsKey(ME));

        pop = share();
        assertEquals("取消收藏", ((TextView) pop.findViewById(R.id.tv_collect)).getText().toString());
        TestEnv.tap(pop.findViewById(R.id.ll_collect));
        waitToast("取消收藏");
        assertTrue(post.collectedBy.isEmpty());
    }

    @Test
    public void shareToWechatCopyLinkAndReport() throws Exception {
        TestEnv.login();
        open("1");
        TestEnv.tap(share().findViewById(R.id.ll_weixin_friends));
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server counts the share, so the test waits for the count to reach one.
                return post.shareCount == 1;
            }
        });
        TestEnv.tap(share().findViewById(R.id.ll_copy_link));
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the post's page URL on the clipboard.
        assertEquals(TestEnv.url() + "new_jianghu/viewTopicDetail_new.html?postId=1",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        TestEnv.tap(share().findViewById(R.id.ll_inform));
        waitToast("举报成功");
        assertEquals(ME, post.reportedBy.get(0));
    }

    @Test
    public void aPostThatIsNotShareableIsRefused() {
        // Set before open so the loaded detail carries it; the share event is then refused with a
        // toast and no popup.
        post.shareable = 0;
        open("1");
        EventBus.getDefault().post(new ShareEntityEvent());
        assertEquals("该帖子无法分享", ShadowToast.getTextOfLatestToast());
        PopupWindow none = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNull(none);
    }
}
