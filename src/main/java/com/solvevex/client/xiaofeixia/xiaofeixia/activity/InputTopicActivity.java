/*
 * Lets the user write a topic with a title and a rich-text body, then post it. onCreate reads the
 * intent, registers with EventBus, finds the views and wires the listeners, and onDestroy undoes
 * that registration. The title watcher and onEventMainThread, which receives body length events,
 * both refresh a remaining-character counter and enable the publish label only when the title and
 * the editor's body data are non-empty. Tapping publish checks the limits again and sends TopicAdd
 * with the editor's images, the title, the body and channelCode. Picked images come back through
 * onActivityResult and are inserted into the editor.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ResultCode;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.RichTextContentLengthEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.TopicAdd;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.richtexteditor.InterceptLinearLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.widget.richtexteditor.RichTextEditor;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 发布话题
 */
public class InputTopicActivity extends BaseActivity {
    //标题栏
    private RelativeLayout mRlTitleBar;
    private LinearLayout mLlLeft;
    private LinearLayout mLlRight;
    private Button mBtnLeft;
    private TextView mTvTitleName;
    private TextView mTvRight;

    private RichTextEditor mRichText;

    /**
     * Request code matched in onActivityResult to recognise results from the photo picker.
     */
    public static final int REQUEST_CODE_SETECT_IMG = 1;
    private ImageView mImgSelectImg;
    private InterceptLinearLayout mInterceptLine;
    /**
     * Last body read from the editor; it is refreshed before every check, so it only caches
     * getRichEditData.
     */
    private String content = "";
    private TextView mTvTitleRemainder;
    private TextView mTvContentRemainder;
    private EditText mEtTitle;
    private String channelCode;
    private int groupId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_topic);
        // Defaults to 0 when the caller passes no groupId.
        groupId = getIntent().getIntExtra("groupId",0);
        // Registered before any view exists; body length events reach onEventMainThread on the
        // main thread until onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        initData();
        setClick();

    }

    private void initView() {
        //标题栏
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        mLlLeft = (LinearLayout) findViewById(R.id.ll_left);
        mBtnLeft = (Button) findViewById(R.id.btn_left);
        mTvTitleName = (TextView) findViewById(R.id.tv_title_name);
        mTvTitleName.setText(getIntent().getStringExtra("title"));
        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        // The publish label starts in the colour used while posting is not yet allowed.
        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right_enable));
        mTvRight.setText("发表");
        //--正文编辑框
        mInterceptLine = (InterceptLinearLayout) findViewById(R.id.intercept_line);
        mRichText = (RichTextEditor) findViewById(R.id.richText);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        channelCode = "any";
        // The screen title chooses the mode: for "提问" the channel becomes "qa" and both inputs get
        // question hints, otherwise the channel stays "any".
        if(getIntent().getStringExtra("title").equals("提问")) {
            channelCode = "qa";
            mEtTitle.setHint("问题标题");
            mRichText.setDefaultHint("问题正文");
        }
        mImgSelectImg = (ImageView) findViewById(R.id.img_select_img);
        mTvTitleRemainder = (TextView) findViewById(R.id.tv_title_remainder);
        mTvContentRemainder = (TextView) findViewById(R.id.tv_content_remainder);



    }

    private void initData() {

    }

    private void setClick() {
        mLlLeft.setOnClickListener(this);
        mLlRight.setOnClickListener(this);
        mImgSelectImg.setOnClickListener(this);
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters against the 30-character limit: 12 gives "标题剩18字" and 35 gives
                // "标题超5字". Typing past the limit is allowed and is only rejected on publish.
                int titleLen = s.toString().length();
                if (titleLen <= 30) {
                    mTvTitleRemainder.setText("标题剩" + (30 - titleLen) + "字");
                } else {
                    mTvTitleRemainder.setText("标题超" + (titleLen - 30) + "字");
                }
                // Re-reads the body so the publish state reflects both inputs, because this
                // watcher fires only for title edits.
                content = mRichText.getRichEditData();
                if (!mEtTitle.getText().toString().equals("") && !(content == null) && !(content.equals(""))) {
                    mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right));
                    mTvRight.setEnabled(true);
                } else {
                    mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right_enable));
                    mTvRight.setEnabled(false);
                }


            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_right:
                // Checks run in order: empty title, title over 30, empty body, body length from
                // getContentLeng over 1000. The request is sent only when all of them pass, so
                // each tap shows at most one toast.
                content = mRichText.getRichEditData();
                LogUtil.i("content--" + content);
                if (mEtTitle.getText().toString().equals("")) {
                    showToast("标题不能为空");
                } else if (mEtTitle.getText().toString().length() > 30) {
                    showToast("标题不能超过30个字");
                } else if (content == null || content.equals("")) {
                    showToast("内容不能为空");
                } else if (mRichText.getContentLeng() > 1000) {
                    showToast("内容不能超过1000字");
                } else {
                    topicAddRequest(content);
                }
                break;
            case R.id.img_select_img:
                // Blocks picking when the editor already holds 20 or more images: with 19 the
                // picker opens, and one more image makes 20.
                if (mRichText.getImageFile().size() > 19) {
                    showToast("上传图片不能超过20张");
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    // One photo per pick, so onActivityResult reads only the first path.
                    intent.setPhotoCount(1);
                    intent.setShowCamera(true);
                    startActivityForResult(intent, REQUEST_CODE_SETECT_IMG);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        content = mRichText.getRichEditData();
        LogUtil.i("content--" + content);
        // Asks for confirmation before discarding a non-empty title or body, while an empty form
        // closes straight away. Both exits return RESULT_OK.
        if (!mEtTitle.getText().toString().equals("") || !(content == null) && !(content.equals(""))) {
            new AlertDialog
                    .Builder(mContext).setTitle("退出“提问”")
                    .setMessage("退出后编写的内容将丢失，确定要退出吗？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    //EventBus  获取正文内容字数变化
    public void onEventMainThread(RichTextContentLengthEvent event) {
        // The body limit is 1000: a length of 1200 shows "正文超200字" and 400 shows "正文剩600字".
        if (event.getContnetLength() <= 1000) {
            mTvContentRemainder.setText("正文剩" + (1000 - event.getContnetLength()) + "字");
        } else {
            mTvContentRemainder.setText("正文超" + (event.getContnetLength() - 1000) + "字");
        }
        // Same publish-enable rule as the title watcher, run again because the body changed.
        content = mRichText.getRichEditData();
        if (!mEtTitle.getText().toString().equals("") && !(content == null) && !(content.equals(""))) {
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right));
            mTvRight.setEnabled(true);
        } else {
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.title_right_enable));
            mTvRight.setEnabled(false);
        }
    }


    //选择的图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored; an OK result with no path still
        // shows the error toast.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SETECT_IMG) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null && photos.size() > 0){
                try {
                    // Any exception from inserting the picked file is reported with the same toast
                    // instead of propagating.
                    mRichText.insertImage(photos.get(0));
                }catch (Exception e){
                    showToast("选择图片不存在或显示错误");
                    e.printStackTrace();
                }
            }else {
                showToast("选择图片不存在或显示错误");
            }
        }

    }

    /**
     * 添加话题
     */
    private void topicAddRequest(String content) {
        // The loading dialog is dismissed in both callbacks, which covers success, rejection by
        // the server and network failure.
        showLoadingDialog();
        new TopicAdd(mRichText.getImageFile(), mEtTitle.getText().toString(),content, channelCode, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                if (e != null && e.getMessage() != null)
                    LogUtil.w("Exception = " + e.getMessage().toString());
                showToast(mContext.getResources().getString(R.string.net_error));
            }

            @Override
            public void onResult(String result) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                // The response is parsed into ResultCode. Only the error code "10000" closes the
                // screen with RESULT_OK, and any other code leaves the draft in place.
                ResultCode res = gson.fromJson(result, ResultCode.class);
                if (res.getErrorCode().equals("10000")) {
                    showToast("发布成功");
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    showToast("发布失败");
                }

            }
        });
    }

}
