/*
 * Screen for writing a rich-text reply to a post, which arrives as a JianghuPostListInfo in the
 * "inputreply" extra. RichTextContentLengthEvent posts from EventBus update the
 * remaining-character label and enable the publish button while the editor has content. Publishing
 * checks for empty text and the 1000-character limit, then sends PostReplyAdd with the editor's
 * images, the post id and the content. Picked photos are inserted into the editor, and back
 * navigation asks for confirmation before unsent content is lost.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ResultCode;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.RichTextContentLengthEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostReplyAdd;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.richtexteditor.InterceptLinearLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.richtexteditor.RichTextEditor;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class CommentTopicActivity extends BaseActivity {
    /**
     * Value 1 matches none of the request codes BaseActivity handles, so its onActivityResult
     * passes this photo result on to the branch here.
     */
    public static  final int REQUEST_CODE_SETECT_IMG = 1;
    private LinearLayout mLlLeft;
    /**
     * 布局
     **/
    private RelativeLayout mRlTitleBar;
    private Button mBtnLeft;
    private TextView mTvTitleName;
    private LinearLayout mLlRight;
    private TextView mTvRight;
    /**
     * 布局
     **/
    private RelativeLayout mLlContent;
    private InterceptLinearLayout mInterceptLine;
    private RichTextEditor mRichText;
    private ImageView mImgSelectImg;
    private TextView mTvContentRemainder;
    /**
     * Latest value of getRichEditData, read again on every length event, publish click and back
     * press.
     */
    private String content = "";
    /**
     * Null if the starting intent lacks "inputreply"; commentAddRequest reads the post id from it,
     * so callers must supply it.
     */
    private JianghuPostListInfo detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_topic);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // length events on the main thread.
        EventBus.getDefault().register(this);

        detail = (JianghuPostListInfo) getIntent().getSerializableExtra("inputreply");

        initView();
        initData();
        setClick();
    }

    /**
     * 功能描述：加载布局
     */
    private void initView() {
        //布局
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        mLlLeft = (LinearLayout) findViewById(R.id.ll_left);
        mBtnLeft = (Button) findViewById(R.id.btn_left);
        mTvTitleName = (TextView) findViewById(R.id.tv_title_name);
        mTvTitleName.setText("评论话题");
        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRight.setText("发表");
        mInterceptLine= (InterceptLinearLayout) findViewById(R.id.intercept_line);
        mRichText = (RichTextEditor) findViewById(R.id.richText);
        mImgSelectImg = (ImageView) findViewById(R.id.img_select_img);
        mTvContentRemainder= (TextView) findViewById(R.id.tv_content_remainder);
        mLlContent= (RelativeLayout) findViewById(R.id.ll_content);

        // Publish starts greyed out and disabled until a length event reports non-empty content.
        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right_enable));
        mTvRight.setEnabled(false);
    }

    /**
     * 设置监听
     */
    private void setClick() {
        mLlLeft.setOnClickListener(this);
        mLlRight.setOnClickListener(this);
        mImgSelectImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_right:
                // Reads the editor again rather than trusting the field, so the check sees exactly
                // what will be sent.
                content = mRichText.getRichEditData();
                LogUtil.i("content--"+content);
                if(content == null ||content.equals("")){
                    showToast("内容不能为空");
                    return;
                }
                // The length from getContentLeng is checked separately, because the button is
                // enabled even when the text is over the limit.
                if(mRichText.getContentLeng() >1000 ){
                    showToast("内容不能超过1000字");
                    return;
                }
                commentAddRequest(content);

                break;
            case R.id.img_select_img:
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                // Limited to one photo with a camera option; the result comes back under
                // REQUEST_CODE_SETECT_IMG.
                intent.setPhotoCount(1);
                intent.setShowCamera(true);
                startActivityForResult(intent, REQUEST_CODE_SETECT_IMG);
                break;
            default:
                break;

        }
    }

    public void onEventMainThread(RichTextContentLengthEvent richTextContentLengthEvent) {
        // Worked example: length 950 shows "正文剩50字", exactly 1000 shows "正文剩0字", and 1030 shows
        // "正文超30字".
        if (richTextContentLengthEvent.getContnetLength() <= 1000){
            mTvContentRemainder.setText("正文剩" + (1000 -richTextContentLengthEvent.getContnetLength()) +"字");
        }else{
            mTvContentRemainder.setText("正文超" + (richTextContentLengthEvent.getContnetLength() -1000) +"字");
        }

        content = mRichText.getRichEditData();
        // Enabling depends only on content being non-empty; text over the limit is refused later,
        // in onClick.
        if (content != null && !content.equals("")){
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right));
            mTvRight.setEnabled(true);
        }else{
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right_enable));
            mTvRight.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        mLlContent.clearFocus();
        content = mRichText.getRichEditData();
        // Asks for confirmation only when there is unsent content; the cancel button has no
        // listener and just closes the dialog.
        if (content != null && !content.equals("")) {
            new AlertDialog.Builder(mContext)
                    .setTitle("退出“评论话题”")
                    .setMessage("退出后编写的内容将丢失，确定要退出吗？")
                    .setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            }).setNegativeButton("取消", null).show();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so that BaseActivity can run its result handling, including the scan
        // check.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SETECT_IMG) {
            // Guards against a null intent, and only the first returned path is inserted.
            List<String> photos = data == null ? null : data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                // A picture that cannot be shown gets the same toast as an empty pick.
                try {
                    mRichText.insertImage(photos.get(0));
                } catch (Exception e) {
                    showToast("选择图片不存在或显示错位");
                }
            } else {
                showToast("选择图片不存在或显示错位");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

    }

    /**
     * 提交评论
     */
    private void commentAddRequest(String content) {
        showLoadingDialog();
        // Sends the editor's image files with the post id as a string and the checked content.
        // Both callbacks dismiss the loading dialog first.
        new PostReplyAdd(mRichText.getImageFile(), String.valueOf(detail
                .getPostId()), content, new StringResultCallback() {


            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // Logs only when a message exists; the user sees the generic network error either
                // way.
                if(e != null && e.getMessage() != null){
                    LogUtil.w("Exception = "+e.getMessage().toString());
                }
                showToast(mContext.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResult(String result) {
                dismissLoadingDialog();
                // The response body is parsed with Gson into ResultCode, and its error code
                // decides the outcome.
                ResultCode resultCode = new Gson().fromJson(result,ResultCode.class);
                // "10000" means success and is the only case that returns RESULT_OK. Any other
                // code keeps the screen open with the comment, so it can be sent again.
                if(resultCode.getErrorCode().equals("10000")){
                    showToast("发布成功");
                    // The caller that used startActivityForResult gets RESULT_OK with an empty
                    // intent.
                    setResult(RESULT_OK,new Intent());
                    finish();
                }else{
                    showToast("发布失败");
                }
            }

        });
    }

}
