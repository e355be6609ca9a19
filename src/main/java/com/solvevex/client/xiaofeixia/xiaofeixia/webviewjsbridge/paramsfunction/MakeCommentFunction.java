/*
 * Handles comment-related H5 commands by reading fields from the params object of the JSON and
 * choosing actions by which fields are present. With postId, repliedId and nickName, it posts a
 * MakeCommentFunctionEvent on the default EventBus. With postId and neither of the other two, it
 * fetches the post over the network and opens TopicDetailActivity. With replyId, it posts a sticky
 * DeleteReplyEvent. These checks are independent, so one payload can trigger more than one action.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeleteReplyEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.MakeCommentFunctionEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理H5传来的评论相关参数：发评论、打开帖子详情、删除回复
 */
public class MakeCommentFunction extends BaseFunction{
    /**
     * Shadows the inherited context field with the same object.
     */
    private Context context;
    public MakeCommentFunction(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void run(String json) {
        // L is the Universal Image Loader logger, not LogUtil, so isDebug does not gate this line.
        L.d(json + "fffffffooooooo-----");
        try {
            JSONObject j = new JSONObject(json);
            if (j.has("params")) {
                JSONObject params = j.getJSONObject("params");
                String postId = null, nickName = null, replyId = null, repliedId = null;
                List<Integer> route = new ArrayList<Integer>();
                // 取出"route":[x1,x2,x3,x4 .....]
                if (params.has("route")) {
                    JSONArray array = params.getJSONArray("route");
                    for (int i = 0; i < array.length(); i++) {
                        // getInt throws for a non-numeric element, which aborts the whole run
                        // before any event is posted.
                        route.add(array.getInt(i));
                    }
                }
                // 取出id号
                if (params.has("postId")) {
                    postId = params.getString("postId");
                }

                if (params.has("nickName")) {
                    nickName = params.getString("nickName");
                }

                if (params.has("repliedId")) {
                    repliedId = params.getString("repliedId");
                }

                if (params.has("replyId")) {
                    replyId = params.getString("replyId");
                }

                // For example, {postId:"5", repliedId:"9", nickName:"a"} posts only this event,
                // because repliedId is set.
                if (postId != null && repliedId != null && nickName != null) {
                    EventBus.getDefault().post(new MakeCommentFunctionEvent(postId, repliedId, nickName));
                }
                // {postId:"5"} alone opens the post, while {postId:"5", nickName:"a"} matches
                // neither this branch nor the one above.
                if ((repliedId == null && nickName == null) && postId != null){
                    getPostInfo(postId, context);
                }
                if (replyId != null) {
                    // Sticky posting keeps the latest event for subscribers that register later. A
                    // non-numeric replyId throws NumberFormatException, which the JSONException
                    // catch does not handle.
                    EventBus.getDefault().postSticky(new DeleteReplyEvent(Integer.valueOf(replyId)));
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives later through the StringResultCallback, which uses the captured postId
     * and context.
     */
    private void getPostInfo(final String postId, final Context context) {
        new PostInfo(postId, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows a short toast; no screen is opened.
                Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String response) {
                Gson gson = new Gson();
                PostInfoByIdEntity postInfoByIdEntity =  gson.fromJson(response, PostInfoByIdEntity.class);
                // If the response contains the post, the whole object is passed as postdetail.
                // Otherwise only the id string is passed as postid, so the detail screen is opened
                // in both cases.
                if (postInfoByIdEntity.getPostInfo() != null){
                    Intent intent = new Intent(context,TopicDetailActivity.class);
                    intent.putExtra("postdetail", postInfoByIdEntity.getPostInfo());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context,TopicDetailActivity.class);
                    intent.putExtra("postid", postId);
                    context.startActivity(intent);
                }
            }
        });
    }
}
