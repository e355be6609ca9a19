/*
 * Lists the user's collected posts in a pull-to-refresh list with paging, opens a post's detail on
 * tap, and drops posts that are uncollected or deleted. getMyCollectionList fetches one page from
 * a start row and passes it to the adapter as refresh data or as appended data, keeping pageoffset
 * equal to the number of rows loaded. The first load passes no PullToRefreshLayout, while the pull
 * gestures pass the layout that must be finished. Results from TopicDetailActivity and
 * DeletePostEvent messages from EventBus remove rows.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.MyCollectTopic;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Click;

import de.greenrobot.event.EventBus;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    @BindView(R.id.ll_replyempty)
    LinearLayout llReplyempty;

    private ListView slidableListView;
    private LearnContentLvAdapter adapter;
    /**
     * Number of rows loaded so far; it is sent as the start row of the next load-more request and
     * lowered by one when a post is uncollected.
     */
    private int pageoffset;

    public int getPageoffset() {
        return pageoffset;
    }

    public void setPageoffset(int pageoffset) {
        this.pageoffset = pageoffset;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleName.setText("我的收藏");
        tvTitleName.getPaint().setFakeBoldText(true);
        // The pullable child of refreshView has to be a ListView, or this cast throws.
        slidableListView = (ListView) refreshView.getPullableView();
        slidableListView.setDividerHeight(0);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The adapter gets the screen width in pixels that was measured just above.
        adapter=new LearnContentLvAdapter(this, "我的收藏", dm.widthPixels);
    }


    private void initData() {
        // This is the first load with no layout, so an empty result shows the empty view instead
        // of finishing a spinner.
        getMyCollectionList("0 ",true, null);

        refreshList();

        slidableListView.setAdapter(adapter);
        adapter.setClick(new Click() {
            @Override
            public void onClick(int pos) {
                Intent intent=new Intent(MyCollectionActivity.this,TopicDetailActivity.class);
                // The tapped post goes to the detail screen, which may return it as changeCollect;
                // onActivityResult handles that under request code 5010.
                intent.putExtra("postdetail", adapter.getDetail(pos));

                MyCollectionActivity.this.startActivityForResult(intent,5010);

            }
        });
    }


    @Override
    @OnClick({R.id.ll_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * rowId is the start row as a string, and isRefresh chooses between refresh data and appended
     * data. pullToRefreshLayout is null for the first load and set for the pull gestures.
     */
    private void getMyCollectionList(String rowId, final boolean isRefresh, final PullToRefreshLayout pullToRefreshLayout){
        new MyCollectTopic(rowId, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {

                // Failure finishes the spinner with FAIL; success paths use SUCCEED.
                if(isRefresh){
                    if(pullToRefreshLayout!=null)
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }else{
                    if(pullToRefreshLayout!=null)
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }

                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) {
                JianghuPostListEntity entity = new Gson().fromJson(result, JianghuPostListEntity.class);
                if(entity.getPostList()!=null && entity.getPostList().size()>0){
                    if(isRefresh){
                        adapter.addRefreshData(entity.getPostList());
                        // The offset restarts at the page size: a refresh that returns 10 posts
                        // sets it to 10, so the next load-more asks from row 10.
                        setPageoffset(0);
                        setPageoffset(entity.getPostList().size());

                        if(pullToRefreshLayout!=null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }else{
                        adapter.addLoadDatas(entity.getPostList());
                        // Appending moves the offset forward; an offset of 10 plus a page of 10
                        // posts gives 20.
                        setPageoffset(getPageoffset()+entity.getPostList().size());

                        if(pullToRefreshLayout!=null)
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }else{
                    // Empty result: a pull refresh just finishes, the initial load hides the list
                    // and shows llReplyempty, and load-more finishes with NOMORE.
                    if(isRefresh){
                        if(pullToRefreshLayout!=null)
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        else{
                            llReplyempty.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        if(pullToRefreshLayout!=null)
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.NOMORE);
                    }
                }
            }
        });
    }


    private void refreshList(){
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getMyCollectionList("0",true,pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks for rows from the current offset onward.
                getMyCollectionList(getPageoffset()+"",false,pullToRefreshLayout);
            }
        });
    }

    private void changeCollectList(JianghuPostListInfo info) {

        // Only a post whose collected flag is 0 is removed; any other value leaves the list and
        // the offset unchanged.
        if(info.getCollectedByUser() == 0){
            adapter.deletePost(info.getPostId());
            // The server's list has lost the post too, so the next page starts one row earlier.
            setPageoffset(getPageoffset() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 5010 and non-null data is handled.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 5010:
                    if(data!=null){
                        JianghuPostListInfo info= (JianghuPostListInfo) data.getSerializableExtra("changeCollect");
                        changeCollectList(info);
                    }
                    break;

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so the destroyed activity stops receiving
        // DeletePostEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread by matching its name and event type, so the adapter
     * is changed on the UI thread.
     */
    public void onEventMainThread(DeletePostEvent event) {
        adapter.deletePost(event.getPostId());
    }
}
