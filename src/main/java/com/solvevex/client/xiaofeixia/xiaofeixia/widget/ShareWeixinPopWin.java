/*
 * Shows a bottom popup whose rows share a topic post to WeChat, copy or open its link, collect or
 * uncollect it, and report it. A constructor stores the activity, post, link and shareResource,
 * then initView inflates and binds the layout and hides rows by shareResource. After that, the
 * full constructor hides the share rows when the post is not shareable and sets the collect label
 * and icon from the post's collected flag. Each tap lands in onClick, which posts an EventBus
 * event, starts a request whose callback shows a toast, or opens another screen, and then usually
 * dismisses the popup.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.AddPostShareEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.ShowWeiXinEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.ShowWeixinLiveEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.AddPostShare;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.CollectPost;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.ReportPost;

import de.greenrobot.event.EventBus;

/**
 * Bottom popup of share, copy-link, collect, open and report actions for a topic post.
 * shareResource picks the visible rows: 1 hides the divider and the sticky row, and 2 also hides
 * collect, copy-link, open and report. Any other value leaves the layout as inflated.
 */
public class ShareWeixinPopWin extends PopupWindow implements View.OnClickListener {

    /**
     * Row for the first WeChat share target; the full constructor shows or hides it from
     * isCollectCanClick.
     */
    @BindView(R.id.ll_weixin_friend)
    LinearLayout llWeixinFriend;
    @BindView(R.id.ll_weixin_friends)
    LinearLayout llWeixinFriends;
    @BindView(R.id.ll_copy_link)
    LinearLayout llCopyLink;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.img_shareopenoruncollect)
    ImageView imgShareopenoruncollect;
    @BindView(R.id.tv_shareopenoruncollect)
    TextView tvShareopenoruncollect;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.ll_inform)
    LinearLayout llInform;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;
    @BindView(R.id.rl_share_devide)
    RelativeLayout rlShareDevide;
    /**
     * Holds the share rows; hidden together with rlShareDevide when the post's shareable flag is
     * 0.
     */
    @BindView(R.id.ll_share_common)
    LinearLayout llShareCommon;
    @BindView(R.id.ll_sticky)
    LinearLayout llSticky;
    /**
     * Label and icon of the collect row, set from the post's collected flag so the row shows the
     * action a tap will perform.
     */
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    private Context context;
    private View mView;
    /**
     * Read by initView, so each constructor assigns it before calling initView; onClick reads it
     * again to route the two WeChat rows.
     */
    private int shareResource;


    /**
     * Supplies login checks, the clipboard, activity starts and setCollectState, and serves as the
     * context for every toast in the request callbacks.
     */
    private TopicDetailActivity mActivity;
    private JianghuPostListInfo detail;
    private String shareUrl;

    /**
     * isCollectCanClick only toggles the ll_weixin_friend row. detail must be non-null because its
     * shareable and collected flags are read here and again in onClick.
     */
    public ShareWeixinPopWin(TopicDetailActivity mActivity, boolean isCollectCanClick,String shareUrl,JianghuPostListInfo detail,int shareResource) {
        super(mActivity);
        this.mActivity = mActivity;
        this.detail = detail;
        this.shareUrl = shareUrl;
        this.shareResource = shareResource;
        // Must run before the lines below, since the bound view fields stay null until
        // ButterKnife.bind inside initView has run.
        initView(mActivity);
        if (isCollectCanClick) {
            llWeixinFriend.setVisibility(View.VISIBLE);
        } else {
            llWeixinFriend.setVisibility(View.GONE);
        }
        if (Integer.valueOf(detail.getShareable())!=null) {
            // A shareable value of 0 removes the share rows and their divider; any other value
            // keeps what initView left visible.
            if (detail.getShareable()==0) {
                llShareCommon.setVisibility(View.GONE);
                rlShareDevide.setVisibility(View.GONE);
            }
        }
        // Example: collected 1 shows the uncollect label and icon, and a later tap sends status
        // "0"; collected 0 shows the add label and sends "1". Any other value keeps the layout's
        // default label.
        if (detail.getCollectedByUser()==1){
            tvCollect.setText("取消收藏");
            ivCollect.setBackgroundResource(R.mipmap.uncollect);
        }else if (detail.getCollectedByUser()==0){
            tvCollect.setText("加入收藏");
            ivCollect.setBackgroundResource(R.mipmap.sharecollect);
        }
    }
    /**
     * This constructor leaves mActivity, detail and shareUrl null. Only the shareResource 2 WeChat
     * branches and cancel avoid touching them, so shareResource 2 hides the other rows.
     */
    public ShareWeixinPopWin(Context context,int shareResource) {
        super(context);
        this.shareResource = shareResource;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the root takes no layout params from a container; the
        // PopupWindow width and height set below size it instead.
        mView = LayoutInflater.from(context).inflate(R.layout.pop_share_weixin, null);
        ButterKnife.bind(this, mView);
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input such as back, and outside touchable lets it
        // receive touches outside its window.
        setFocusable(true);
        setOutsideTouchable(true);
        // These visibility changes run before the full constructor's shareable and collect
        // adjustments, which can hide further rows afterwards.
        if (shareResource==1){
            rlShareDevide.setVisibility(View.GONE);
            llSticky.setVisibility(View.GONE);
        }else if (shareResource==2){
            llCollect.setVisibility(View.GONE);
            llCopyLink.setVisibility(View.GONE);
            rlShareDevide.setVisibility(View.GONE);
            llSticky.setVisibility(View.GONE);
            llOpen.setVisibility(View.GONE);
            llInform.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife routes taps on the seven listed rows here through the binding class; each branch
     * below decides on its own whether to dismiss.
     */
    @OnClick({R.id.ll_weixin_friend, R.id.ll_weixin_friends, R.id.ll_copy_link, R.id.ll_collect, R.id.ll_open, R.id.ll_inform, R.id.btn_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weixin_friend:
                // With shareResource 2 the tap only posts ShowWeixinLiveEvent, 0 for this row and
                // 1 for the other, with no login check or share request, which is why the Context
                // constructor can use it.
                if (shareResource==2){
                    EventBus.getDefault().post(new ShowWeixinLiveEvent(0));
                    dismiss();
                    break;
                }
                // When needLogin() returns true, the login screen opens and break skips dismiss, so
                // the popup stays open.
                if (mActivity.needLogin()){
                    mActivity.intentLogin();
                    break;
                }
                // A shareable value of 1 posts ShowWeiXinEvent with the same 0 or 1 target and
                // sends the add-share request; any other value shows the not-shareable toast.
                // Either way the popup then closes.
                if (this.detail.getShareable()==1) {
                    EventBus.getDefault().post(new ShowWeiXinEvent(0));
                    getAddPostShareRequest(String.valueOf(detail.getPostId()));//请求分享接口
                }else {
                    Toast.makeText(mActivity,"该帖子不可分享哦~",Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.ll_weixin_friends:
                if (shareResource==2){
                    EventBus.getDefault().post(new ShowWeixinLiveEvent(1));
                    dismiss();
                    break;
                }
                if (mActivity.needLogin()){
                    mActivity.intentLogin();
                    break;
                }
                if (this.detail.getShareable()==1) {
                    EventBus.getDefault().post(new ShowWeiXinEvent(1));
                    getAddPostShareRequest(String.valueOf(detail.getPostId()));//请求分享接口
                }else {
                    Toast.makeText(mActivity,"该帖子不可分享哦~",Toast.LENGTH_SHORT).show();
                }

                dismiss();
                break;
            case R.id.ll_copy_link:
                // Copies shareUrl as plain text labelled xfx and confirms with a toast; unlike
                // collect and report, no login is required.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("xfx", shareUrl);
                cmb.setPrimaryClip(mClipData);
                Toast.makeText(mActivity, "链接成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.ll_collect:
                //收藏
                if (mActivity.needLogin()){
                    mActivity.intentLogin();
                    break;
                }
                // The two checks send the opposite of the current flag: 0 sends status "1" and 1
                // sends "0". Because detail is not changed here, at most one runs; any other flag
                // value sends nothing but still closes the popup.
                if (detail.getCollectedByUser()==0) {
                    String status1 = "1";
                    getCollectPostRequest(String.valueOf(detail.getPostId()), status1);
                }
                if (detail.getCollectedByUser()==1) {
                    String status0 = "0";
                    getCollectPostRequest(String.valueOf(detail.getPostId()), status0);
                }
                dismiss();
                break;
            case R.id.ll_open:
                // Opens shareUrl with ACTION_VIEW through a chooser, so the user picks which app
                // shows the link on each tap.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(shareUrl);
                intent.setData(uri);
                mActivity.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                dismiss();
                break;
            case R.id.ll_inform:
                //举报
                if (mActivity.needLogin()){
                    mActivity.intentLogin();
                    break;
                }
                // The callback shows the success toast only when the parsed errorCode is 10000,
                // and the failure toast on other codes or on a network error; dismiss below runs
                // without waiting for the reply.
                ReportPost reportPost = new ReportPost(String.valueOf(detail.getPostId()), new StringResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(mActivity, "举报失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(String response) {
                        Gson gson = new Gson();
                        AddPostShareEntity fromJson = gson.fromJson(response, AddPostShareEntity.class);
                        int errorCode = fromJson.getErrorCode();
                        if (errorCode == 10000) {
                            Toast.makeText(mActivity, "举报成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, "举报失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dismiss();
                break;
            // Cancel and any unlisted id just close the popup.
            case R.id.btn_cancel:
            default:
                dismiss();
                break;
        }
    }

    /**
     * 请求微信分享接口
     *
     * @param postid
     */
    private void getAddPostShareRequest(String postid) {
        // Only a network error gives feedback here; onResult parses the reply and reads its
        // errorCode but shows nothing and changes no state.
        AddPostShare addPostShare = new AddPostShare(postid, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String response) {
                Gson gson = new Gson();
                AddPostShareEntity fromJson = gson.fromJson(response, AddPostShareEntity.class);
                fromJson.getErrorCode();
            }
        });
    }


    /**
     * status is final so the callback can read it when the reply arrives; it decides which collect
     * state is pushed back to the activity.
     */
    private void getCollectPostRequest(String postid, final String status) {
        CollectPost collectPost = new CollectPost(postid, status, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mActivity, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String response) {
                Gson gson = new Gson();
                AddPostShareEntity fromJson = gson.fromJson(response, AddPostShareEntity.class);
                int errorCode = fromJson.getErrorCode();
                // On errorCode 10000, status "0" sets the activity's collect state to 0 and "1"
                // sets it to 1, each with its own toast; other codes show the failure toast and
                // leave the state alone.
                if (errorCode == 10000) {
                    if (status.equals("0")) {
                        mActivity.setCollectState(0);
                        Toast.makeText(mActivity, "取消收藏",Toast.LENGTH_SHORT).show();
                    }
                    if (status.equals("1")) {
                        mActivity.setCollectState(1);
                        Toast.makeText(mActivity, "收藏成功",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
