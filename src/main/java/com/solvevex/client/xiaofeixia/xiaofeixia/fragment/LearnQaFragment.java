/*
 * Lists the user's own questions or own answers in a pull-to-refresh ListView, chosen by the
 * channel argument given to getInstance. After the view is created, divideChannel starts a first
 * request with no refresh layout and installs the matching adapter and item click listener. It
 * also wires pull-to-refresh and load-more to the same request methods. pageoffset counts the rows
 * loaded so far and is sent as the next page offset. EventBus delivers deletion events between
 * onAttach and onDetach, and these remove posts or replies from the adapter of the active channel.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.MyAnswersAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.MyQuestionAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.MyAnswersEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.MyQuestionEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeleteReplyEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostMyAnswers;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostMyQuestion;

import de.greenrobot.event.EventBus;

public class LearnQaFragment extends BaseFragment {

    @BindView(R.id.ll_replyempty)
    LinearLayout llReplyempty;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Taken from the pull-to-refresh layout in initView, so this is the list that the layout
     * scrolls.
     */
    private ListView lvQandA;
    private MyQuestionAdapter myQAdapter;
    private MyAnswersAdapter myAAdapter;
    private Unbinder unbinder;
    /**
     * Number of rows already shown for the current channel; a refresh resets it to the first page
     * size and each load-more adds its page size.
     */
    private int pageoffset;
    String channel;

    public int getPageoffset() {
        return pageoffset;
    }

    public void setPageoffset(int pageoffset) {
        this.pageoffset = pageoffset;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sticky registration also delivers the latest sticky event of a handled type at once, not
        // just events posted later.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be "提问" (questions) or "回答" (answers) for divideChannel to load anything; any other
        // value leaves the list empty.
        channel = getArguments().getString("channel");
        View view = inflater.inflate(R.layout.fragment_jianghureply, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields; the response callbacks
        // check llReplyempty for null to notice that.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static LearnQaFragment getInstance(String s) {
        LearnQaFragment learnQaFragment = new LearnQaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel", s);
        learnQaFragment.setArguments(bundle);
        return learnQaFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Adapters are built here but installed on the list only in divideChannel, once the
        // channel is known.
        lvQandA = (ListView) refreshView.getPullableView();
        lvQandA.setDividerHeight(0);
        myQAdapter = new MyQuestionAdapter(getActivity());
        myAAdapter = new MyAnswersAdapter(getActivity());
    }

    private void initData() {
        divideChannel();
    }

    private void divideChannel() {
        // The two checks are independent ifs, but a channel can match only one. The first load
        // passes no refresh layout, which the callbacks treat as the initial load.
        if (channel.equals("提问")) {
            getQRequest("0 ", true, null);
            refreshList("提问");
            lvQandA.setAdapter(myQAdapter);
            lvQandA.setOnItemClickListener(new MyOnclickListener("提问"));
        }
        if (channel.equals("回答")) {
            getARequest("0", true, null);
            refreshList("回答");
            lvQandA.setAdapter(myAAdapter);
            lvQandA.setOnItemClickListener(new MyOnclickListener("回答"));
        }
    }


    /*
    * 获取我的提问
    * */
    private void getQRequest(String pageoffset, boolean isRefresh, PullToRefreshLayout pullToRefreshLayout) {
        // Works in three modes: initial load (isRefresh true, no layout), pull-to-refresh
        // (isRefresh true, layout given) and load-more (isRefresh false, layout given). When a
        // layout is present, every path ends its refresh or load-more state.
        new PostMyQuestion(pageoffset, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure keeps the current rows and offset; only the gesture is ended, with
                // FAIL, before the toast.
                if (isRefresh) {
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                } else {
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) {

                MyQuestionEntity myQuestionEntity = new Gson().fromJson(result, MyQuestionEntity.class);
                if (myQuestionEntity.getMyQuestions() != null && myQuestionEntity.getMyQuestions().size() > 0) {
                    if (isRefresh) {
                        myQAdapter.addRefreshData(myQuestionEntity.getMyQuestions());
                        // Offset trace: a refresh returning 10 questions sets it to 10; a
                        // load-more sending "10" that returns 7 makes it 17; an empty next page
                        // leaves it at 17 and reports NOMORE.
                        setPageoffset(0);
                        setPageoffset(myQuestionEntity.getMyQuestions().size());
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        myQAdapter.addLoadDatas(myQuestionEntity.getMyQuestions());
                        // Load-more advances the offset by the page size instead of resetting it.
                        setPageoffset(getPageoffset() + myQuestionEntity.getMyQuestions().size());
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else {
                    // Only the initial load swaps in the empty placeholder, and only while the views
                    // are bound; an empty pull-refresh just ends the gesture and keeps the rows.
                    if (isRefresh) {
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        else if (llReplyempty != null) {
                            llReplyempty.setVisibility(View.VISIBLE);
                            tvEmpty.setText("暂无提问");
                            refreshView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // An empty page after load-more marks the end of the list; the offset is
                        // left unchanged, so a later load-more asks for the same offset again.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.NOMORE);
                        }
                    }
                }
            }
        });

    }

    /*
    * 获取我的回答
    * */
    private void getARequest(String pageoffset, boolean isRefresh, PullToRefreshLayout pullToRefreshLayout) {
        // Same three modes and offset handling as getQRequest, for the answers list, with an
        // answer-specific empty message.
        new PostMyAnswers(pageoffset, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (isRefresh) {
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                } else {
                    if (pullToRefreshLayout != null)
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) {//MyAnswersEntity
                MyAnswersEntity myAnswersEntity = new Gson().fromJson(result, MyAnswersEntity.class);
                if (myAnswersEntity.getMyAnswers() != null && myAnswersEntity.getMyAnswers().size() > 0) {
                    if (isRefresh) {
                        myAAdapter.addRefreshData(myAnswersEntity.getMyAnswers());
                        setPageoffset(0);
                        setPageoffset(myAnswersEntity.getMyAnswers().size());
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        myAAdapter.addLoadDatas(myAnswersEntity.getMyAnswers());
                        setPageoffset(getPageoffset() + myAnswersEntity.getMyAnswers().size());
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else {
                    if (isRefresh) {
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        else if (llReplyempty != null) {
                            llReplyempty.setVisibility(View.VISIBLE);
                            tvEmpty.setText("暂无回答");
                            refreshView.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.NOMORE);
                        }
                    }
                }
            }
        });
    }

    /*
    * 刷新加载
    * **/
    private void refreshList(final String qAndA) {
        // One listener serves both gestures: the tag captured at install time picks the request,
        // and load-more sends the current offset as a decimal string.
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (qAndA.equals("提问")) {
                    // Refresh always restarts from offset "0" and passes the layout so the
                    // callback can end the gesture.
                    getQRequest("0", true, pullToRefreshLayout);
                } else if (qAndA.equals("回答")) {
                    getARequest("0", true, pullToRefreshLayout);
                }

            }


            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (qAndA.equals("提问")) {
                    getQRequest(getPageoffset() + "", false, pullToRefreshLayout);
                } else if (qAndA.equals("回答")) {
                    getARequest(getPageoffset() + "", false, pullToRefreshLayout);

                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so callbacks that arrive later find llReplyempty
        // null and skip the placeholder.
        unbinder.unbind();
    }

    /**
     * Handles item clicks for the list; the tag fixed at construction decides how a row opens its
     * post.
     */
    private class MyOnclickListener implements AdapterView.OnItemClickListener {
        private String strTag;

        public MyOnclickListener(String strTag) {
            this.strTag = strTag;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long lg) {
            // A question row already holds its post detail, so the detail screen opens at once. An
            // answer row holds only a post id, so the post is fetched first.
            if (strTag.equals("提问")) {
                Intent intentTitle = new Intent(getActivity(), TopicDetailActivity.class);
                intentTitle.putExtra("postdetail", myQAdapter.getDetail(position));
                startActivity(intentTitle);
            } else if (strTag.equals("回答")) {
                getPostInfo(myAAdapter.getPostId(position));
            }

        }
    }

    /**
     * Fetches a post by id and opens TopicDetailActivity with it. A response without post info
     * opens nothing, and a failure only shows a toast.
     */
    private void getPostInfo(String postId) {
        new PostInfo(postId, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) {
                PostInfoByIdEntity postInfoByIdEntity = new Gson().fromJson(result, PostInfoByIdEntity.class);
                if (postInfoByIdEntity.getPostInfo() != null) {
                    Intent intentTitle = new Intent(getActivity(), TopicDetailActivity.class);
                    intentTitle.putExtra("postdetail", postInfoByIdEntity.getPostInfo());
                    startActivity(intentTitle);
                }
            }
        });
    }

    /**
     * Removes the deleted post from whichever list this fragment shows. It runs on the main thread
     * because of the onEventMainThread name, and it needs channel and the adapters to be set
     * already.
     */
    public void onEventMainThread(DeletePostEvent event) {
        if (channel.equals("提问")) {
            myQAdapter.deletePost(event.getPostId());
        }
        if (channel.equals("回答")) {
            myAAdapter.deletePost(event.getPostId());
        }
    }

    //删除回答
    public void onEventMainThread(DeleteReplyEvent event) {
        // Reply deletions only matter to the answers list; the questions channel ignores them.
        if (channel.equals("回答")) {
            myAAdapter.deleteReply(event.getReplyId());
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the sticky registration in onAttach so the detached fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void fragmentReload() {

    }
}
