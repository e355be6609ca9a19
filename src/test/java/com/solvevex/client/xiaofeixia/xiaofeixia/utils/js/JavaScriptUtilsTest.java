/*
 * Exercises each bridge command a page can send: login, navigation, photo upload, QR scan, contact
 * picking and import, sharing, logout and app info. It checks the started activities, stored
 * preferences, clipboard, sticky EventBus events and stub-server data each command leaves. open()
 * and openOther() set the activity and webView fields the other helpers read, so every test calls
 * one first. Answers that wait on the server or a returned result go through waitForAnswer, and
 * the rest are read at once. tearDown also clears the static JavaScriptUtils.xfxShareWindow.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.js;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.solvevex.client.xiaofeixia.xiaofeixia.FakeDevice;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.TestEnv;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.ContactActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.MainActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.OtherActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ContactToOrder;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeleteReplyEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Device;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.StubData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the web page: calls the object a screen registered as "xfxForAndroid" with the page's
 * command JSON and reads what the page is answered (the WebView's last loaded url).
 */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptUtilsTest {
    /**
     * The prefix of every ordinary answer. The unknown-command answer goes through xfxNewBridge
     * instead, and broadcast events go through sendEvent.
     */
    private static final String RESPOND = "javascript:window.xfxBridge.respond(";
    private BaseActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        TestEnv.startServer();
    }

    @After
    public void tearDown() {
        TestEnv.stopServer();
        JavaScriptUtils.xfxShareWindow = null;
    }

    private void open(Class<? extends BaseActivity> cls, Intent intent, int webViewId) {
        activity = Robolectric.buildActivity(cls, intent).setup().get();
        webView = activity.findViewById(webViewId);
    }

    /**
     * The boolean sets the native title bar: false keeps rl_title_bar visible, and true hides it,
     * as the openNewWebview test shows.
     */
    private void openOther(String url, boolean usesWebNavBar) {
        open(OtherActivity.class, new Intent().putExtra("help",
                new BankEntity(url, "帮助", usesWebNavBar, "MAINACT")), R.id.wv_other);
    }

    private void page(String json) {
        ((JavaScriptUtils) shadowOf(webView).getJavascriptInterface("xfxForAndroid")).sendCommand(json);
    }

    private String answer() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Matches the command name at the start of the reply, so the wait ends on this command's
     * answer and not on the page url or an earlier reply.
     */
    private void waitForAnswer(final String command) {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer().startsWith(RESPOND + "{\"command\":\"" + command + "\"");
            }
        });
    }

    /**
     * Each call takes the next intent started for a result, so the tests read them in launch
     * order.
     */
    private ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Reads the first item of the primary clip, so it must follow a copy; with no clip set,
     * getPrimaryClip returns null.
     */
    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void saveAccountLogsInAndOpensMain() {
        open(LoginActivity.class, new Intent(), R.id.webView_login);
        // The stub server issues a token for the account, and the page passes that token in
        // saveAccount.
        String token = TestEnv.server.data.issueToken("13800000000");
        page("{\"command\":\"saveAccount\",\"params\":{\"agentId\":1,\"account\":\"13800000000\",\"token\":\""
                + token + "\",\"timestamp\":15654116}}");
        // saveAccount stores the token and the agentId, with the number 1 read back as the string
        // 1.
        assertEquals(token, Spf.getAsString(SpfKey.token, ""));
        assertEquals("1", Spf.getAsString(SpfKey.agentId, ""));
        // It then starts MainActivity and finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openNewWebviewShowsTheUrlOnTheWebEnvironment() {
        openOther("https://other.example/a.html", false);
        // An absolute url is loaded unchanged, and with usesWebNavBar false the native title bar
        // shows.
        assertEquals("https://other.example/a.html", answer());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_title_bar).getVisibility());

        // A relative url is resolved against TestEnv.url(): the leading slash is dropped, so
        // /h5-web/cashPayment/index.html becomes url() + h5-web/cashPayment/index.html.
        page("{\"command\":\"openNewWebview\",\"params\":{\"url\":\"/h5-web/cashPayment/index.html\",\"usesWebNavbar\":true}}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent is opened as a new OtherActivity to see what it loads.
        open(OtherActivity.class, next, R.id.wv_other);
        assertEquals(TestEnv.url() + "h5-web/cashPayment/index.html", answer());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_title_bar).getVisibility());
        // The new screen registers the bridge as well, so its page can send commands in turn.
        assertNotNull(shadowOf(webView).getJavascriptInterface("xfxForAndroid"));
    }

    @Test
    public void makeCommentOpensThePostOrDeletesTheReply() {
        openOther("/h5/post.html", false);
        // With postId the command opens TopicDetailActivity after a delay, hence the wait. The
        // string 3 arrives as int 3 on the postdetail extra.
        page("{\"command\":\"makeComment\",\"params\":{\"postId\":\"3\"}}");
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, ((JianghuPostListInfo) detail.getSerializableExtra("postdetail")).getPostId());

        page("{\"command\":\"makeComment\",\"params\":{\"replyId\":\"7\"}}");
        // With replyId instead, a sticky DeleteReplyEvent carries reply 7.
        assertEquals(7, EventBus.getDefault().getStickyEvent(DeleteReplyEvent.class).getReplyId());
    }

    @Test
    public void uploadImagePicksAPhotoAndAnswersTheServersReply() throws Exception {
        TestEnv.login();
        // A three-byte file in the cache directory is registered as a device image. Reading images
        // is granted so the picker can list it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3});
        out.close();
        FakeDevice.images(photo.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openOther("/h5/me.html", false);

        // With crops false, the photo pick is launched with request code 1010.
        page("{\"command\":\"uploadImage\",\"params\":{\"uploadUrl\":\"/upload/uploadPicForAndroid\",\"crops\":false}}");
        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(1010, pick.requestCode);
        // The picker lists the device's image after its camera cell.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        // The first child of the picker's content root is its photo grid. Clicking position 1
        // selects the image, and the picker finishes with RESULT_OK.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is handed back to the web screen, which then uploads the file
        // to uploadUrl.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        waitForAnswer("uploadImage");
        // The server's reply is passed on inside the answer, here carrying errorCode 10000.
        assertTrue(answer(), answer().contains("\"errorCode\":\"10000\""));
        // The loop ends on the last upload the map yields, and that one must hold the three bytes
        // written above.
        StubData.Upload upload = null;
        for (StubData.Upload u : TestEnv.server.data.files.values()) {
            upload = u;
        }
        assertEquals(3, upload.bytes.length);
    }

    @Test
    public void photoRequestCodeFollowsCrops() {
        openOther("/h5/me.html", false);
        page("{\"command\":\"uploadImage\",\"params\":{\"uploadUrl\":\"/upload/uploadPicForAndroid\",\"crops\":true}}");
        // With crops true, the request code becomes 1011.
        assertEquals(1011, nextForResult().requestCode);
        page("{\"command\":\"uploadFile\",\"params\":{}}");
        // uploadFile with empty params uses 1010, the same as an uncropped image.
        assertEquals(1010, nextForResult().requestCode);
    }

    @Test
    public void scanQRCodeAnswersTheContentsOrEmpty() {
        openOther("/h5/scan.html", false);
        page("{\"command\":\"scanQRCode\"}");
        ShadowActivity.IntentForResult scan = nextForResult();
        // The scanner is launched with the request code from zxing's IntentIntegrator.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // The SCAN_RESULT extra becomes the response string.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "XFX-1"));
        assertEquals(RESPOND + "{\"command\":\"scanQRCode\",\"response\":\"XFX-1\"})", answer());
        // A cancelled scan with no data still answers, with an empty string.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals(RESPOND + "{\"command\":\"scanQRCode\",\"response\":\"\"})", answer());
    }

    @Test
    public void pickContactWithOpenModeUsesTheContactScreen() {
        openOther("/h5/order.html", false);
        page("{\"command\":\"pickContact\",\"params\":{\"openMode\":\"single\"}}");
        ShadowActivity.IntentForResult pick = nextForResult();
        // With openMode, the app's ContactActivity opens under request code 1701, and the mode is
        // passed on as an extra.
        assertEquals(1701, pick.requestCode);
        assertEquals(ContactActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("single", pick.intent.getStringExtra("openMode"));

        ArrayList<ContactToOrder> list = new ArrayList<>();
        ContactToOrder c = new ContactToOrder();
        c.setName("李四");
        c.setMobile("13800000002");
        list.add(c);
        // ContactActivity's result is an ArrayList of ContactToOrder under contact, and the answer
        // carries its name and mobile.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("contact", list));
        waitForAnswer("pickContact");
        assertTrue(answer(), answer().contains("李四") && answer().contains("13800000002"));
    }

    @Test
    public void pickContactWithoutOpenModeUsesTheSystemPicker() {
        // FakeDevice.contacts takes name:phone pairs, and the returned uri ending in 2 resolves to
        // the second pair, 李四.
        FakeDevice.contacts("张三:13800000001", "李四:13800000002");
        openOther("/h5/order.html", false);
        page("{\"command\":\"pickContact\",\"params\":{}}");
        ShadowActivity.IntentForResult pick = nextForResult();
        // Without openMode, the system picker with ACTION_PICK opens under request code 1000.
        assertEquals(1000, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/2")));
        // The response is a JSON string nested inside the answer, so its quotes are escaped once
        // more.
        assertEquals(RESPOND + "{\"command\":\"pickContact\",\"response\":"
                + "\"{\\\"phone\\\":\\\"13800000002\\\",\\\"name\\\":\\\"李四\\\"}\"})", answer());
    }

    @Test
    public void importContactsSendsTheChosenContactsToTheServer() throws Exception {
        TestEnv.login();
        // Reading contacts is granted so ContactActivity can list the two device contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FakeDevice.contacts("张三:13800000001", "李四:13800000002");
        openOther("/h5/customers.html", false);
        page("{\"command\":\"importContacts\"}");
        ShadowActivity.IntentForResult pick = nextForResult();
        // importContacts opens ContactActivity under request code 1702. The test runs that screen
        // itself and waits until its list adapter exists.
        assertEquals(1702, pick.requestCode);
        final ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, pick.intent).setup().get();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return contacts.getLvAdapter() != null;
            }
        });
        // tv_all and then tv_addcontact choose the contacts and close the screen. Its result code
        // and intent are handed back to the web screen.
        contacts.findViewById(R.id.tv_all).performClick();
        contacts.findViewById(R.id.tv_addcontact).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        waitForAnswer("importContacts");
        assertEquals(RESPOND + "{\"command\":\"importContacts\",\"response\":\"sendSuccess\"})", answer());
        // Both contacts were stored on the server as customers of the logged-in test account.
        assertEquals(2, TestEnv.server.data.accounts.get("13800000000").customers.size());
    }

    @Test
    public void showActionsMenuCopiesTheLinkAndShowsTheQrCode() {
        openOther("/h5/share.html", false);
        // The three actions give three popup rows. Row 1 copies data.url and closes the popup, and
        // row 2 opens a popup holding a QR image.
        String menu = "{\"command\":\"showActionsMenu\",\"params\":{\"actions\":[\"wx\",\"fzlj\",\"ewmyq\"],"
                + "\"data\":{\"url\":\"https://xfx.example/s/1\",\"title\":\"邀请\"}}}";
        page(menu);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_share);
        // One row per listed action: three actions, three rows.
        assertEquals(3, rv.getAdapter().getItemCount());
        tapShareRow(rv, 1);
        assertEquals("https://xfx.example/s/1", clipboard());
        assertFalse(popup.isShowing());

        // The menu is sent again because the first tap closed its popup.
        page(menu);
        tapShareRow((RecyclerView) latestPopup().getContentView()
                .findViewById(R.id.rv_share), 2);
        View qr = latestPopup().getContentView();
        assertNotNull(qr.findViewById(R.id.img_qr));
    }

    /**
     * The popup most recently shown in the app, as recorded by Robolectric's application shadow.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Binds a fresh holder for the position instead of looking up a laid-out child, then clicks
     * its ll_share. The unchecked cast lets the adapter take a plain ViewHolder.
     */
    @SuppressWarnings("unchecked")
    private static void tapShareRow(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.ll_share).performClick();
    }

    @Test
    public void sendInvitationAndNotifyCarOwnerShowTheShareWindow() {
        openOther("/h5/invite.html", false);
        // sendInvitation shows the static xfxShareWindow with the SMS option hidden. Copying puts
        // the url on the clipboard and dismisses the window.
        page("{\"command\":\"sendInvitation\",\"params\":{\"url\":\"https://xfx.example/i/9\",\"title\":\"加入小飞侠\"}}");
        View window = JavaScriptUtils.xfxShareWindow.getContentView();
        assertTrue(JavaScriptUtils.xfxShareWindow.isShowing());
        assertEquals(View.GONE, window.findViewById(R.id.xfx_sms_share_layout).getVisibility());
        window.findViewById(R.id.xfx_copylike).performClick();
        assertEquals("https://xfx.example/i/9", clipboard());
        assertFalse(JavaScriptUtils.xfxShareWindow.isShowing());

        // notifyCarOwner reuses the window with the SMS option shown.
        page("{\"command\":\"notifyCarOwner\",\"params\":{\"url\":\"https://xfx.example/c/2\",\"content\":\"您的车险即将到期\"}}");
        window = JavaScriptUtils.xfxShareWindow.getContentView();
        assertEquals(View.VISIBLE, window.findViewById(R.id.xfx_sms_share_layout).getVisibility());
        window.findViewById(R.id.xfx_sms_share_image).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the content, a space, then the url, and the window closes after the tap.
        assertEquals("您的车险即将到期 https://xfx.example/c/2", sms.getStringExtra("sms_body"));
        assertFalse(JavaScriptUtils.xfxShareWindow.isShowing());
    }

    @Test
    public void notifyLogoutClearsTheAccountAndOpensLogin() throws Exception {
        TestEnv.login();
        openOther("/h5/me.html", false);
        page("{\"command\":\"notifyLogout\"}");
        // Idling the main looper runs what the command posted there before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The token is set to an empty string rather than removed; a removed key would read back
        // as the default, null.
        assertEquals("", Spf.getAsString(SpfKey.token, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getAppInfoAnswersThePhoneInfo() {
        openOther("/h5/about.html", false);
        page("{\"command\":\"getAppInfo\"}");
        // The phone info from Device.getPhoneInfoNew() is inserted as raw JSON, not as a quoted
        // string.
        assertEquals(RESPOND + "{\"command\":\"getAppInfo\",\"response\":" + Device.getPhoneInfoNew() + "})", answer());
    }

    @Test
    public void customerServiceBroadcastIsAnEventForThePage() {
        openOther("/h5/a.html", false);
        // The broadcast is limited to the app's package, and the screen passes it on to the page
        // as an event.
        activity.sendBroadcast(new Intent("customerServiceAction").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Events use sendEvent with a name and data, not respond.
        assertEquals("javascript:window.xfxBridge.sendEvent({name: \"customerService\", data: 1})", answer());
    }

    @Test
    public void deletePostClosesThePost() {
        JianghuPostListInfo post = new Gson().fromJson("{\"postId\":5,\"title\":\"帖子\"}", JianghuPostListInfo.class);
        // TopicDetailActivity hosts its page in myBaseWebview, and the post comes from the
        // postdetail extra.
        open(TopicDetailActivity.class, new Intent().putExtra("postdetail", post), R.id.myBaseWebview);
        page("{\"command\":\"deletePost\"}");
        // deletePost takes no params and uses postId 5 from the extra. It posts a sticky
        // DeletePostEvent and finishes the screen.
        assertEquals(5, EventBus.getDefault().getStickyEvent(DeletePostEvent.class).getPostId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCommandIsAnsweredNoImplAndMalformedIsIgnored() {
        openOther("/h5/a.html", false);
        // The url before any command is kept to show that broken JSON, and JSON without a command,
        // produce no answer.
        String page = answer();
        page("{\"command\":\"startIM\"");
        page("{\"params\":{}}");
        assertEquals(page, answer());
        page("{\"command\":\"startIM\"}");
        // A well-formed command the bridge does not handle is answered with noImpl through
        // xfxNewBridge, with unquoted keys, unlike the other answers.
        assertEquals("javascript:window.xfxNewBridge.respond({command:\"startIM\", noImpl: true})", answer());
    }
}
