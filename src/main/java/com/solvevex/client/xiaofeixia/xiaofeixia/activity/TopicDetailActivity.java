/*
 * Shows one forum post as a web page inside a WebView, with a native bottom bar for praise, reply
 * and share. The screen starts either from a post object passed in the Intent or from a post id
 * that is fetched with PostInfo. Once the post is known, it builds loadUrl, sets up the WebView
 * and exposes a JS object named xfxForAndroid. Native code talks to the page through javascript:
 * calls on window.xfxBridge, and the page talks back through EventBus events handled in
 * onEventMainThread. The shared detail field is changed in place by the praise, reply and collect
 * paths. It is then posted as sticky events and returned as the activity result.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.AddPostShareEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LoginInEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.MakeCommentFunctionEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostCollectEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostFavouriteEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostReplyEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.ShareEntityEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.ShowWeiXinEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.FavouritePost;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.ReplyAddInFloor;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.ActivityType;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Device;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyUniversalImageLoaderUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.MyJsDeletePostInterface;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.CustomWebViewSettings;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.ShareWeixinPopWin;
import com.solvevex.client.xiaofeixia.xiaofeixia.wxapi.WXEntryActivity;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONException;

/**
 * Keeps the post being shown in detail, which every handler reads; initView, setClick and
 * setWebStyle all need detail and loadUrl to be set before they run.
 */
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, ActivityType,MyJsDeletePostInterface {
    @BindView(R.id.myBaseWebview)
    WebView myBaseWebview;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.icon_share)
    ImageView iconShare;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_iconshare)
    ImageView ivIconshare;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_input_remainder)
    TextView tvInputRemainder;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.rl_reply)
    RelativeLayout rlReply;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_replyfloor)
    EditText etReplyfloor;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_replysend)
    TextView tvReplysend;
    @BindView(R.id.topProgressBar)
    ProgressBar topProgressBar;
    @BindView(R.id.ll_replyfloor)
    LinearLayout llReplyfloor;
    /**
     * Set only on the id path of judgeIntentKey; it must parse as an int, or Integer.parseInt
     * throws.
     */
    private String postIdForGetIntent;
    /**
     * Lets onActivityResult tell a finished CommentTopicActivity apart from the login screen,
     * which is started with 5000.
     */
    private static final int REQUEST_CODE_COMMENTTOPIC = 1001;
    /**
     * Public share link without insideXfx, agentId or account; it stays null until detail is
     * known.
     */
    private String shareUrl = null;
    /**
     * Last reply target sent from the page; replySend reads its replied id, so it is null until
     * the page has raised such an event.
     */
    private MakeCommentFunctionEvent mMakeCommentFunctionEvent;
    private IWXAPI mIwxapi;
    private PostFavouriteEvent postFaverateEvent;
    private PostCollectEvent postCollectEvent;
    private PostReplyEvent postReplyEvent;
    private JianghuPostListInfo detail;
    /**
     * Milliseconds from the stored timestamp to now, recomputed on every needLogin call; zero or
     * more means now has reached the stored time.
     */
    private Long timestampDiff;
    private JavaScriptUtils javaScriptUtils;
    /**
     * Keyboard height in pixels without the status bar; the first layout pass whose gap exceeds
     * statusBarHeight sets it, and each detected opening overwrites it.
     */
    private int keyboardHeight;
    private int statusBarHeight;
    /**
     * Remembers the last judged keyboard state, so the page gets one keyboardCover event per open
     * or close instead of one per layout pass.
     */
    private boolean isShowKeyboard;
    /**
     * Full page address with insideXfx=1 and, when logged in, agentId and account;
     * shouldOverrideUrlLoading compares every navigation against it.
     */
    private String loadUrl;/**
     * 帖子详情页面的链接
     */
    private String baseUrl = LoadResources.getWebEnvironment() + "new_jianghu/viewTopicDetail_new.html";
    /**
     * Created in initView and read by setWebStyle for its no-network view, so setWebStyle must run
     * after initView.
     */
    private CustomWebViewSettings settings;

    /**
     * Views are bound before judgeIntentKey because both of its paths set up or hide bound views;
     * EventBus registration here is undone in onDestroy, and the WeChat API registered here is
     * used by the share handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mIwxapi = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
        mIwxapi.registerApp(WXEntryActivity.APP_ID);
        // Read once; the keyboard listener subtracts it from each measured gap.
        statusBarHeight = Device.getStatusBarHeight(this.getApplicationContext());
        judgeIntentKey();

    }


    /**
     * 判断intent的类型
     */
    private void judgeIntentKey() {
        // A full post object wins over a bare id; if neither extra is present, nothing is loaded
        // and the WebView stays empty.
        if (getIntent().getSerializableExtra("postdetail") != null) {
            detail = (JianghuPostListInfo) getIntent().getSerializableExtra("postdetail");
            LogUtil.d("post id is = " + detail.getPostId());
            // For post 42 this gives baseUrl + "?postId=42".
            shareUrl = baseUrl + "?postId=" + detail.getPostId();

            // The order matters: loadMyUrl sets loadUrl before initView loads it, and initView
            // creates settings before setWebStyle reads it.
            loadMyUrl();
            initView();
            setClick();
            setWebStyle();
        } else if (getIntent().getStringExtra("postid") != null) {
            postIdForGetIntent = getIntent().getStringExtra("postid");
            // The id path leaves all view setup to the getPostById callback, which fetches the
            // post and then runs the same four steps.
            getPostById(Integer.parseInt(postIdForGetIntent),"intent",this);

        }
    }

    /**
     * 加载链接
     */
    private void loadMyUrl() {
        // Both values must be non-empty to be added; for post 42 with agentId A and account B, the
        // URL ends in ?insideXfx=1&postId=42&agentId=A&account=B.
        if (getAgentId().length() > 0 && getAccount().length() > 0) {
            loadUrl = baseUrl + "?insideXfx=1&postId=" + detail.getPostId() + "&agentId=" + getAgentId() + "&account=" + getAccount();
        } else {
            loadUrl = baseUrl + "?insideXfx=1&postId=" + detail.getPostId();
        }
        LogUtil.d(loadUrl);
    }

    public void initView() {
        // The shared WebView configuration is applied before loadUrl, so the first page load
        // already runs with it.
        settings = new CustomWebViewSettings(this, llInput, llParent);
        settings.webViewSettings(myBaseWebview);
        myBaseWebview.loadUrl(loadUrl);
        // Registered under the name xfxForAndroid, so page scripts reach it as
        // window.xfxForAndroid; it is also handed to the base class through setJavaScriptUtils.
        javaScriptUtils = new JavaScriptUtils(this, myBaseWebview,TOPICACT);
        setJavaScriptUtils(javaScriptUtils);
        myBaseWebview.addJavascriptInterface(javaScriptUtils, "xfxForAndroid");
        tvTitleName.setText("帖子详情");
        tvRight.setVisibility(View.GONE);
        setImgMessageState();
        // tvInputRemainder shows the praise count and tvText the reply count; both are rewritten
        // from detail after each successful change.
        tvInputRemainder.setText(detail.getFavourCount() + "");
        tvText.setText("已有" + detail.getReplyCount() + "人回复");
        // One event object per kind is reused for every post, and each holds a reference to the
        // same detail.
        postFaverateEvent = new PostFavouriteEvent();
        postCollectEvent = new PostCollectEvent();
        postReplyEvent = new PostReplyEvent();
        myBaseWebview.setHorizontalScrollBarEnabled(false);
        myBaseWebview.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 大于4.4可以自动加载图片
            myBaseWebview.getSettings().setLoadsImagesAutomatically(true);
        } else {// 小于4.4时在页面加载完成后再加载图片
            myBaseWebview.getSettings().setLoadsImagesAutomatically(false);
        }
        // Colours the send label by content: onTextChanged sets the active colour, and
        // afterTextChanged switches back to the muted colour when the field is empty, so clearing
        // the text ends muted.
        etReplyfloor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etReplyfloor.getText() != null ) {
                  tvReplysend.setTextColor(getResources().getColor(R.color.title_right));
                } else {
                    tvReplysend.setTextColor(getResources().getColor(R.color.editoperate));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etReplyfloor.getText() == null
                        || etReplyfloor.getText().length() == 0) {
                    tvReplysend.setTextColor(getResources().getColor(R.color.editoperate));
                }
            }
        });
    }

    private void setImgMessageState() {
        // Values other than 0 and 1 leave the icon as it was.
        if (detail.getFavouredByUser() == 1) {
            imgMessage.setBackgroundResource(R.mipmap.icon_price);
        }

        if (detail.getFavouredByUser() == 0) {
            imgMessage.setBackgroundResource(R.mipmap.icon_noprice);
        }
    }

    /**
     * 监听软键盘弹起关闭
     */
    private void setClick() {
        // Fires on every global layout pass of the reply bar's tree, which includes the window
        // resizing when the keyboard opens or closes.
        llReplyfloor.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取当前界面可视部分
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        // 获取屏幕的高度
                        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                        // 此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - (r.bottom - r.top);

                        LogUtil.d("heightDiff is = " + heightDifference);
                        // The first gap above the status bar sets an initial keyboardHeight; later
                        // openings overwrite it in the open branch anyway.
                        if (keyboardHeight == 0) {
                            if (heightDifference > statusBarHeight) {
                                keyboardHeight = heightDifference - statusBarHeight;
                            }
                        }

                        // 获取屏幕的高度
                        WindowManager windowManager = (WindowManager) TopicDetailActivity.this.getSystemService(Context.WINDOW_SERVICE);
                        Display display = windowManager.getDefaultDisplay();
                        int screenWidth = display.getWidth();
                        int displayHeight = display.getHeight();
                        LogUtil.d("statusBarHeight is = " + statusBarHeight + "isShowKeyboard is +" + isShowKeyboard + "heightDiff is = " + heightDifference);
                        if (isShowKeyboard) {// 如果软键盘是弹出的状态，并且heightDiff小于等于250的时候，
                            // 说明键盘被关闭了
                            if (heightDifference <= 250) {
                                // Example: a 1920 px screen with visible frame 72..1920 gives a
                                // gap of 72, which is at or below 250, so the keyboard is taken as
                                // closed and the page gets height 0.
                                isShowKeyboard = false;
                                myBaseWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"keyboardCover\", data:{height:0}})");
                            }
                        } else {// 如果软键盘是关闭状态，并且heightDiff大于250，说明键盘被打开了
                            if (heightDifference > 250) {
                                // Example: a visible frame of 72..1100 on a 1920 px screen gives a
                                // gap of 892; with a 72 px status bar, the page is told height
                                // 820.
                                isShowKeyboard = true;
                                keyboardHeight = heightDifference - statusBarHeight;
                                myBaseWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"keyboardCover\", data:{height:" + keyboardHeight + "}})");
                            }
                        }
                    }
                });

    }

    /**
     * 设置Webview的各样式
     */
    public void setWebStyle() {
        // settings is created in initView, so calling this before initView would dereference null.
        myBaseWebview.setWebViewClient(new MyWebViewClient(this, llParent
                , settings.getViewNoNet(), llInput));
        myBaseWebview.setWebChromeClient(new WebChromeClient());
    }

    /**
     * ButterKnife routes these ids here; ids without a case, such as ll_input, iv_iconshare,
     * ll_right and tv_input_remainder, fall through the switch and do nothing.
     */
    @OnClick({R.id.ll_left, R.id.rl_reply, R.id.ll_praise, R.id.tv_input_remainder, R.id.ll_input, R.id.iv_iconshare,
            R.id.ll_right, R.id.tv_replysend, R.id.icon_share, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 分享
            case R.id.icon_share:
                // Kind 0 opens the share pop for shareUrl; the ShareEntityEvent path uses kind 1
                // instead.
                sharePop(0);
                break;
            // 返回按钮
            case R.id.ll_left:
                // The result carries detail, so the caller gets the changed counts and states
                // before the screen closes.
                setResult();
                finish();
                break;
            case R.id.ll_praise:// 点赞
                // Praise, reply and send each check login first, and go to LoginActivity instead
                // when login is required.
                if (needLogin()) {
                    intentLogin();
                } else {
                    praiseState();
                }
                break;
            case R.id.rl_reply:// 回复
                if (needLogin()) {
                    intentLogin();
                } else {
                    intentReply();
                }
                break;
            case R.id.tv_cancel:
                // Hides the keyboard and swaps the reply bar back for the normal bottom bar, the
                // reverse of the MakeCommentFunctionEvent handler.
                Device.hideSoftInput(etReplyfloor);
                llInput.setVisibility(View.VISIBLE);
                llReplyfloor.setVisibility(View.GONE);
                break;
            case R.id.tv_replysend://回复返回给webview
                if (needLogin()) {
                    intentLogin();
                } else {
                    replySend();
                }
                break;
        }

    }

    /**
     * 是否需要登录
     */
    public boolean needLogin() {
        // 判断是否登录了
        timestampDiff = Calendar.getInstance().getTimeInMillis() - Spf.getAsLong(SpfKey.timestamp, 0L);
        // A missing timestamp defaults to 0, so any current time gives a non-negative difference
        // and forces login; a stored time in the future with a non-empty token lets the action go
        // ahead.
        return Spf.getAsString(SpfKey.token, "").equals("") || timestampDiff >= 0;
    }

    /**
     * 跳入到回复主贴的页面
     */
    private void intentReply() {
        // detail goes along as inputreply; a RESULT_OK with data from that screen is what
        // onActivityResult turns into a newFloorWritten event.
        Intent intent = new Intent();
        intent.setClass(TopicDetailActivity.this, CommentTopicActivity.class);
        intent.putExtra("inputreply", detail);
        startActivityForResult(intent, REQUEST_CODE_COMMENTTOPIC);
    }

    public void intentLogin() {
        Intent intent = new Intent();
        intent.setClass(TopicDetailActivity.this, LoginActivity.class);
        // onActivityResult has no case for 5000; this screen reacts to login through its
        // LoginInEvent handler.
        startActivityForResult(intent, 5000);
    }

    /**
     * 点赞
     */
    private void praiseState() {
        // Sends the opposite of the current state: favouredByUser 1 asks to remove praise with
        // "0", and 0 asks to add it with "1"; any other value sends nothing.
        if (detail.getFavouredByUser() == 1) {
            getFavouratePost(String.valueOf(detail.getPostId()), "0");
        }

        if (detail.getFavouredByUser() == 0) {
            getFavouratePost(String.valueOf(detail.getPostId()), "1");
        }
    }

    /**
     * 发送回复
     */
    private void replySend() {
        // Empty text only shows a toast; otherwise the reply targets the replied id taken from the
        // last page event.
        if (etReplyfloor.getText().toString() == null
                || etReplyfloor.getText().toString().length() == 0) {
            Toast.makeText(TopicDetailActivity.this, "请输入回复内容", Toast.LENGTH_SHORT).show();
        } else {
            postReplyAddInFloor(etReplyfloor.getText().toString(), mMakeCommentFunctionEvent.getRepliedId());
        }
    }

    private void postReplyAddInFloor(String content, String repliedId) {
        // The post id goes as a string built from the int, so 42 becomes "42".
        new ReplyAddInFloor(content, repliedId, detail.getPostId() + "", new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the typed text is cleared, so the user must type it again.
                etReplyfloor.setText("");
                Toast.makeText(TopicDetailActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String response) {
                AddPostShareEntity entity = new Gson().fromJson(response,
                        AddPostShareEntity.class);
                // Only error code 10000 counts as success; any other code keeps the text and the
                // reply bar so the user can retry.
                if (entity.getErrorCode() == 10000) {
                    // 回复成功
                    myBaseWebview.loadUrl("javascript:window.xfxBridge.respond({command:\"makeComment\", response: 1})");
                    etReplyfloor.setText("");
                    Device.hideSoftInput(etReplyfloor);
                    llInput.setVisibility(View.VISIBLE);
                    llReplyfloor.setVisibility(View.GONE);
                    setReplyCount();
                    Toast.makeText(TopicDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(TopicDetailActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * 帖子点赞
     */
    private void getFavouratePost(String postId, final String
            favourate) {
        // favourate is final so the callback can tell which way the toggle went; the local state
        // changes only after the server reports success.
        new FavouritePost(postId, favourate, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(TopicDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String response) {
                AddPostShareEntity entity = new Gson().fromJson(response,
                        AddPostShareEntity.class);
                if (entity.getErrorCode() == 10000) {
                    if (favourate.equals("0")) {
                        imgMessage.setBackgroundResource(R.mipmap.icon_noprice);
                        // Example: favourCount 12 is shown as 11 and stored as 11, and the sticky
                        // PostFavouriteEvent then carries the updated detail.
                        tvInputRemainder.setText((detail.getFavourCount() - 1) + "");
                        detail.setFavourCount(detail.getFavourCount() - 1);
                        detail.setFavouredByUser(0);
                        postFaverateEvent.setDetail(detail);
                        // A sticky post keeps the last event of this type, so subscribers that
                        // register later still receive it.
                        EventBus.getDefault().postSticky(postFaverateEvent);
                        Toast.makeText(TopicDetailActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                    }
                    if (favourate.equals("1")) {
                        imgMessage.setBackgroundResource(R.mipmap.icon_price);
                        tvInputRemainder.setText((detail.getFavourCount() + 1) + "");
                        detail.setFavourCount(detail.getFavourCount() + 1);
                        detail.setFavouredByUser(1);
                        postFaverateEvent.setDetail(detail);
                        EventBus.getDefault().postSticky(postFaverateEvent);
                        Toast.makeText(TopicDetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(TopicDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Called through MyJsDeletePostInterface; it posts a sticky DeletePostEvent carrying the post
     * id and then closes without calling setResult, unlike the back paths.
     */
    @Override
    public void deletePost(Context context) {
        EventBus.getDefault().postSticky(new DeletePostEvent(detail.getPostId()));
        finish();
    }

    /**
     * The back key sets the result from detail before finishing; the method returns false for
     * every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 退出帖子详情界面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
            finish();
        }
        return false;
    }

    /**
     * 返回帖子集合改变
     */
    private void setResult() {
        // Puts detail under changeCollect with RESULT_OK; both the back button and the back key
        // call this before finish.
        Intent intent = new Intent();
        intent.putExtra("changeCollect", detail);
        setResult(RESULT_OK, intent);
    }

    /**
     * 更新userAgent
     */
    public void UpdateUserAgent(WebView mWebView) {
        // Appends xfx_android_ directly to the current string with no separator, and each call
        // appends it again.
        String ua = mWebView.getSettings().getUserAgentString() + "xfx_android_";
        mWebView.getSettings().setUserAgentString(ua);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_COMMENTTOPIC:// 回复主贴or回复楼层返回来的回复主贴
                // Only RESULT_OK with data counts; a cancelled comment screen leaves the page and
                // the count unchanged.
                if (requestCode == REQUEST_CODE_COMMENTTOPIC && resultCode == RESULT_OK
                        && null != data) {
                    // Tells the page a floor was written, and setReplyCount then adds one on the
                    // native side.
                    myBaseWebview.loadUrl("javascript:window.xfxBridge.sendEvent({name: \"newFloorWritten\", data:1})");
                    setReplyCount();
                }
                break;
        }
    }


    /**
     * 自定义类继承WebViewClient,来防止用戶使用系统的浏览器来加载页面
     */
    class MyWebViewClient extends CustomWebViewSettings.MyClient {
        public MyWebViewClient(Context context, LinearLayout llParent, View
                noNet, LinearLayout llInput) {
            super(context, llParent, noNet, llInput);
        }

        /**
         * 网页内加载网页,监控网页
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A phone or WeChat pay link is handled there alone.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            LogUtil.i("-----shouldOverrideUrlLoading-----" + loadUrl);
            LogUtil.i("-----shouldOverrideUrlLoading-----" + url);
            // Any URL that is not a substring of loadUrl opens in OtherActivity and is consumed. A
            // matching URL reloads loadUrl in this WebView instead, and is consumed too.
            if (!loadUrl.contains(url)) {
                // The foreign URL is wrapped in a BankEntity tagged TOPICACT and passed to
                // OtherActivity under the key help.
                BankEntity entity = new BankEntity(url, null, false, TOPICACT);
                Intent intent = new Intent(TopicDetailActivity.this.mContext, OtherActivity.class);
                intent.putExtra("help", entity);
                startActivity(intent);
                return true;
            }
            view.loadUrl(loadUrl);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
           // xfxBridge.init gets the platform name and the device info string after every finished
           // page, including reloads of loadUrl.
           myBaseWebview.loadUrl("javascript:" + "xfxBridge.init('Android',"+Device.getPhoneInfoNew()+")");
            // On pre-KitKat devices, where initView left automatic image loading off, this turns
            // it on once the page is done; on newer devices it is already on and nothing changes.
            if (!myBaseWebview.getSettings().getLoadsImagesAutomatically()) {
                myBaseWebview.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


    /**
     * 接收网页里回复的eventbus
     */
    public void onEventMainThread(MakeCommentFunctionEvent makeCommentFunctionEvent) {
        // Runs on the main thread when the page asks for a reply: it keeps the event for
        // replySend, swaps the normal bar for the reply bar, focuses the field with an @nickname
        // hint, and toggles the keyboard.
        LogUtil.d(makeCommentFunctionEvent.toString() + "接收网页里回复的eventbus -----------");

        mMakeCommentFunctionEvent = makeCommentFunctionEvent;
        llInput.setVisibility(View.GONE);
        llReplyfloor.setVisibility(View.VISIBLE);
        etReplyfloor.setFocusable(true);
        etReplyfloor.setFocusableInTouchMode(true);
        etReplyfloor.requestFocus();
        etReplyfloor.setHint("回复@ " + mMakeCommentFunctionEvent.getNickName());
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 接收微信分享
     */
    public void onEventMainThread(ShowWeiXinEvent showWeiXinEvent) {
        // Builds a WeChat webpage message for shareUrl with the post title and excerpt; the
        // thumbnail is the first attachment's thumbnail if there is one, otherwise the bundled
        // img_share image.
        LogUtil.d("ShareWeixinPopWin--收到分享event");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = detail.getTitle();
        msg.description = detail.getExcerpt();
        if (detail.getAttachments() != null && detail.getAttachments().size() > 0) {
            Bitmap thumb = MyUniversalImageLoaderUtil.initBitmap(detail.getAttachments().get(0).getThumbnail());
            msg.setThumbImage(thumb);
        } else {
            Bitmap bmp = BitmapFactory
                    .decodeResource(mContext.getResources(), R.mipmap.img_share);
            msg.setThumbImage(bmp);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells requests apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Kind 0 sends to a chat session; any other kind sends to the Timeline.
        req.scene = showWeiXinEvent.getKind() == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        mIwxapi.sendReq(req);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes the lifecycle on to the WebView, so its processing pauses and resumes with the
        // activity.
        myBaseWebview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myBaseWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so events posted after destruction no longer
        // reach this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享pop
     */
    private void sharePop(int shareKind) {
        // The pop is anchored at the WebView's bottom centre and gets shareUrl, detail and the
        // share kind.
        ShareWeixinPopWin menuWindow = new ShareWeixinPopWin(this, true, shareUrl, detail, shareKind);
        menuWindow.showAtLocation(myBaseWebview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置回复楼主评论数加1
     */
    public void setReplyCount() {
        // Adds one locally instead of fetching again; for example 5 replies become "已有6人回复", and
        // the sticky reply event carries the same detail.
        detail.setReplyCount(detail.getReplyCount() + 1);
        tvText.setText("已有" + detail.getReplyCount() + "人回复");
        postReplyEvent.setDetail(detail);
        EventBus.getDefault().postSticky(postReplyEvent);
    }

    /**
     * 设置帖子收藏状态
     */
    public void setCollectState(int kind) {
        // Stores kind as the collect state and posts it as a sticky event; no view on this screen
        // changes.
        detail.setCollectedByUser(kind);
        postCollectEvent.setDetail(detail);
        EventBus.getDefault().postSticky(postCollectEvent);
    }

    /**
     * 点击EditText之外的地方收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the reply bar closes only when the focused EditText was touched outside its
        // bounds and isSentInput also reports the touch as outside its box, so a tap on send keeps
        // the bar open for replySend.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (isSentInput(v, ev)) {
                    Device.hideSoftInput(v);
                    llInput.setVisibility(View.VISIBLE);
                    llReplyfloor.setVisibility(View.GONE);
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's window coordinates with the view's window location; a field at (0,1700)
     * sized 900x120 keeps touches with x in (0,900) and y in (1700,1820). Edges count as outside,
     * and a null or non-EditText view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Places its box at tvReplysend's window position but sizes it with v's width and height; it
     * returns true when the touch falls outside that box, and false when v is null or not a
     * TextView.
     */
    public boolean isSentInput(View v, MotionEvent event) {
        if (v != null && (v instanceof TextView)) {
            int[] l = {0, 0};
            tvReplysend.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 接收不能分享到微信，需要自己弹出分享的提示event
     */
    public void onEventMainThread(ShareEntityEvent shareEntityEvent) {
        // Only a shareable value of 0 blocks sharing; any other value opens the share pop with
        // kind 1.
        if (Integer.valueOf(detail.getShareable()) != null) {
            if (detail.getShareable() == 0) {
                Toast.makeText(mContext, "该帖子无法分享", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        sharePop(1);
    }

    /**
     * 接收登录后的onEventMainThread
     */
    public void onEventMainThread(LoginInEvent loginInEvent) {
        // Acts only when the login event value is 6: it updates the account in the JS helper,
        // refreshes this post's praise state, and rebuilds loadUrl with agentId and account for
        // later navigations.
        if (loginInEvent.getLogininEvent() == 6) {
            try {
                javaScriptUtils.setjsRequestAccount();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("detailactivity登录了");
            // Reads detail.getPostId, so detail must already be set when this event arrives.
            getPostById(detail.getPostId(),"login",this);
            loadUrl = baseUrl + "?insideXfx=1&postId=" + detail.getPostId() + "&agentId=" + getAgentId() + "&account=" + getAccount();
        }
    }

    /**
     * 获取详情
     */
    private void getPostById(int postId,final String resourcesType,final Context context) {
        // resourcesType picks the follow-up: "intent" builds the whole screen from the fetched
        // post, and "login" refreshes only the praise state and count.
        new PostInfo(postId + "", new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                // On the intent path, a failed fetch also hides the bottom bar.
                if (resourcesType.equals("intent")) {
                    llInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(String response) {
                LogUtil.d("帖子详情-----" + response);
                PostInfoByIdEntity entity = new Gson().fromJson(response, PostInfoByIdEntity.class);
                // A null postInfo is treated as not found: the page is still loaded by id alone,
                // without agentId or account, and the server's message or a fallback text is
                // shown.
                if (entity.getPostInfo() != null) {
                    llInput.setVisibility(View.VISIBLE);
                    if (resourcesType.equals("login")) {
                        detail.setFavouredByUser(entity.getPostInfo().getFavouredByUser());
                        tvInputRemainder.setText(entity.getPostInfo().getFavourCount()+"");
                        detail.setFavourCount(entity.getPostInfo().getFavourCount());
                        setImgMessageState();
                    }else if (resourcesType.equals("intent")){
                        // Replaces detail with the fetched post, then runs the same setup steps as
                        // the object path in judgeIntentKey.
                        detail = entity.getPostInfo();
                        shareUrl = baseUrl + "?postId=" + detail.getPostId();
                        loadMyUrl();
                        initView();
                        setClick();
                        setWebStyle();
                    }
                } else {
                    tvTitleName.setText("帖子详情");
                    loadUrl = baseUrl + "?insideXfx=1&postId=" + postId;
                    // Applies a fresh settings helper instead of setting the settings field, and
                    // setWebStyle is not called on this path.
                    new CustomWebViewSettings(context, llInput, llParent).webViewSettings(myBaseWebview);
                    myBaseWebview.loadUrl(loadUrl);
                    if (resourcesType.equals("intent")) {
                        llInput.setVisibility(View.GONE);
                    }
                    if (entity.getErrorMsg() != null) {
                        Toast.makeText(mContext, entity.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "帖子解析失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
}
