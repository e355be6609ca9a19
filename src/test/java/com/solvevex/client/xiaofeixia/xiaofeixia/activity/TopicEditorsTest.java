/*
 * Drives the comment screen and the new-topic screen against the stub server that TestEnv starts
 * and logs into before each test. Each test first opens a screen through comment() or topic().
 * Both go through start(), which sets the controller, activity and editor fields that body(),
 * text() and publish() read. publish() clicks the send control and returns the toast that follows,
 * which is how the tests read each refusal and each success. The stub server's stored replies,
 * posts and request counts then show what actually arrived.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.richtexteditor.RichTextEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.StubData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commenting, a new topic and their rich text editor. */
@RunWith(RobolectricTestRunner.class)
public class TopicEditorsTest {
    /**
     * Set by start() and walked to destroy in tearDown, so every test must open a screen before it
     * ends; each test here does so first.
     */
    private ActivityController<? extends BaseActivity> controller;
    private BaseActivity activity;
    /**
     * The screen's R.id.richText view. Its children are text blocks and image blocks: body()
     * writes into the last child, and the image test clicks the close button inside child 1.
     */
    private RichTextEditor editor;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
        // Every test starts logged in; the image-comment test blanks the stored token itself when
        // it needs a refusal.
        TestEnv.login();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        TestEnv.stopServer();
    }

    private void comment() {
        // Gson fills only postId here, and the other fields keep their defaults. The post is
        // handed to the screen under the extra key inputreply.
        JianghuPostListInfo post = new Gson().fromJson("{\"postId\":1}", JianghuPostListInfo.class);
        start(Robolectric.buildActivity(CommentTopicActivity.class, new Intent().putExtra("inputreply", post)));
    }

    /**
     * The title extra picks the kind of topic. The tests pass 提问, which gives channel qa and the
     * title hint 问题标题, or 发帖, which gives channel any.
     */
    private void topic(String title) {
        start(Robolectric.buildActivity(InputTopicActivity.class, new Intent().putExtra("title", title)));
    }

    /**
     * setup() runs the activity through create, start, resume and visible, so the views exist when
     * the editor is looked up.
     */
    private void start(ActivityController<? extends BaseActivity> c) {
        controller = c.setup();
        activity = controller.get();
        editor = activity.findViewById(R.id.richText);
    }

    /** Types into the last text block, leaving the cursor at the end. */
    private void body(String text) {
        // With no image there is one child, the only text block. After an inserted image, the text
        // following it sits in the last child.
        EditText edit = (EditText) editor.getChildAt(editor.getChildCount() - 1);
        edit.setText(text);
        // The cursor position is where insertImage splits the text, as the image test shows with
        // selection 1, so ending here makes a later image land after the typed text.
        edit.setSelection(text.length());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The toast record is reset first so the wait can only end on a toast raised by this click,
     * not one left by an earlier publish. The toast may come from a local check at once or only
     * after the server replies.
     */
    private String publish() {
        ShadowToast.reset();
        activity.findViewById(R.id.ll_right).performClick();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Copies a real PNG from the app's resources into a new temp file, so the picked path names an
     * existing image. The source path is relative, so it resolves against the working directory
     * the tests run in.
     */
    private static String image() throws Exception {
        File f = File.createTempFile("pick", ".png");
        Files.copy(new File("src/main/res/mipmap-xhdpi/img_share.png").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f.getPath();
    }

    /**
     * n copies of one CJK character, so the string's length is n. For example, chars(1001) is one
     * over the 1000 limit and chars(31) one over the title's 30.
     */
    private static String chars(int n) {
        char[] c = new char[n];
        Arrays.fill(c, '字');
        return new String(c);
    }

    @Test
    public void aCommentWithAnImageReachesTheServer() throws Exception {
        comment();
        // The send control stays disabled while the body is empty and is enabled once text is
        // typed.
        assertFalse(activity.findViewById(R.id.tv_right).isEnabled());
        body("评论一下");
        // 1000 minus the four characters typed leaves 996.
        assertEquals("正文剩996字", text(R.id.tv_content_remainder));
        assertTrue(activity.findViewById(R.id.tv_right).isEnabled());
        activity.findViewById(R.id.img_select_img).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer as the screen expects it: a SELECTED_PHOTOS string list holding one
        // file path.
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(image())));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);

        // A refused comment stays on the screen to be sent again.
        String token = Spf.getAsString(SpfKey.token, "");
        // With the token blanked, the publish is expected to fail and the screen to stay open. The
        // saved token is put back before the retry, so the second publish succeeds.
        Spf.put(SpfKey.token, "");
        assertEquals("发布失败", publish());
        assertFalse(activity.isFinishing());
        Spf.put(SpfKey.token, token);
        assertEquals("发布成功", publish());
        // The newest reply on the stub server is the one just sent.
        StubData.Reply reply = TestEnv.server.data.replies.get(TestEnv.server.data.replies.size() - 1);
        // The image appears in the content as RichTextEditor.IMAGE_MARK at its place after the
        // text, and the file itself travels separately in images.
        assertEquals("评论一下" + RichTextEditor.IMAGE_MARK, reply.content);
        assertEquals(1, reply.images.size());
        // A successful send hands RESULT_OK back to the caller and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommentIsRefusedEmptyOrOver1000AndBackAsksFirst() {
        comment();
        // An empty body is refused before anything is sent.
        assertEquals("内容不能为空", publish());
        body(chars(1001));
        // 1001 characters is one over 1000, so the label switches from the characters left to the
        // amount over.
        assertEquals("正文超1字", text(R.id.tv_content_remainder));
        assertEquals("内容不能超过1000字", publish());
        // Neither refusal reached the server, since no request was made to the reply endpoint.
        assertEquals(0, TestEnv.server.data.countRequests("/jianghu/postReplyAdd"));
        // Going back with unsent text opens a dialog instead of closing the screen.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Exactly 1000 is allowed: 0 left, and the publish succeeds.
        body(chars(1000));
        assertEquals("正文剩0字", text(R.id.tv_content_remainder));
        assertEquals("发布成功", publish());
    }

    @Test
    public void aQuestionWithAPickedImageGoesToQa() throws Exception {
        topic("提问");
        // A 提问 title turns the title field's hint into the question prompt.
        assertEquals("问题标题", ((EditText) activity.findViewById(R.id.et_title)).getHint().toString());
        ((EditText) activity.findViewById(R.id.et_title)).setText("怎么办");
        body("请教");
        activity.findViewById(R.id.img_select_img).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(image())));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals("发布成功", publish());
        StubData.Post post = TestEnv.server.data.posts.get(TestEnv.server.data.posts.size() - 1);
        // Questions are filed under channel qa, with the image marked in the content and uploaded
        // as one attachment.
        assertEquals("qa", post.channelCode);
        assertEquals("怎么办", post.title);
        assertEquals("请教" + RichTextEditor.IMAGE_MARK, post.content);
        assertEquals(1, post.attachments.size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void topicChecksRunInOrderWithTheirLimits() {
        topic("发帖");
        EditText title = activity.findViewById(R.id.et_title);
        // With everything empty, only the title complaint appears, so the title is checked before
        // the body, and each refusal stops the publish.
        assertEquals("标题不能为空", publish());
        title.setText(chars(31));
        // 31 characters is 1 over the title limit of 30.
        assertEquals("标题超1字", text(R.id.tv_title_remainder));
        assertEquals("标题不能超过30个字", publish());
        title.setText(chars(30));
        assertEquals("标题剩0字", text(R.id.tv_title_remainder));
        assertEquals("内容不能为空", publish());
        body(chars(1001));
        assertEquals("内容不能超过1000字", publish());
        // None of the four refusals sent a topicAdd request.
        assertEquals(0, TestEnv.server.data.countRequests("/jianghu/topicAdd"));
        body("正文");
        assertEquals("发布成功", publish());
        // A 发帖 topic is filed under channel any.
        assertEquals("any", TestEnv.server.data.posts.get(TestEnv.server.data.posts.size() - 1).channelCode);
    }

    @Test
    public void imagesSplitAndRejoinTheTextUpTo20() throws Exception {
        topic("发帖");
        body("前后");
        ((EditText) editor.getChildAt(0)).setSelection(1);
        // The cursor was set to 1 just above, between 前 and 后, so the image inserted next splits
        // them into two text blocks.
        String path = image();
        editor.insertImage(path);
        assertEquals("前" + RichTextEditor.IMAGE_MARK + "后", editor.getRichEditData());
        // The image does not count toward the body length: two text characters, and 1000 - 2 = 998
        // left.
        assertEquals(2, editor.getContentLeng());
        assertEquals("正文剩998字", text(R.id.tv_content_remainder));
        // getImageFile lists the inserted image as a File for the same path.
        assertEquals(new File(path), editor.getImageFile().get(0));
        // Closing the image block joins the two text blocks back into a single child.
        editor.getChildAt(1).findViewById(R.id.richet_image_close).performClick();
        assertEquals("前后", editor.getRichEditData());
        assertEquals(1, editor.getChildCount());

        // Twenty images fill the limit, and the next press of the pick button is refused with a
        // toast.
        for (int i = 0; i < 20; i++) {
            editor.insertImage(path);
        }
        activity.findViewById(R.id.img_select_img).performClick();
        assertEquals("上传图片不能超过20张", ShadowToast.getTextOfLatestToast());
        // No picker activity was started after the refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
