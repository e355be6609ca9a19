/*
 * Shows a paged list of "training" posts for one category taken from the launching intent, with
 * pull-to-refresh and load-more. initData reads the category, builds the adapter using the screen
 * width, starts the first request and installs the pull listener. getListRequest serves the first
 * load, refresh and load-more. On refresh it replaces the adapter data and sets pageoffset to the
 * number of posts returned; on load-more it appends and advances pageoffset. The activity
 * registers with EventBus so favourite, collect and delete events update the adapter on the main
 * thread, and it unregisters in onDestroy.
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
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostCollectEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostFavouriteEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.JianghuPostList;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Click;

import de.greenrobot.event.EventBus;

public class TrainTypeActivity extends BaseActivity {
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    private ListView listView;
    private LearnContentLvAdapter adapter;
    private CategoryList category;
    /**
     * Number of posts loaded so far, sent as the offset of the next load-more. For example, a
     * first page of 10 sets it to 10, and a load-more returning 10 raises it to 20.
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
        setContentView(R.layout.activity_train_type);
        ButterKnife.bind(this);
        EventBus.getDefault().registerSticky(this);
        // The dialog stays up until the first request's success or error callback dismisses it.
        showLoadingDialog();
        initData();

    }


    private void initData() {
        // The intent must carry a Serializable CategoryList under the key "categroy". A missing
        // extra makes the getName call below throw.
        category = (CategoryList) getIntent().getSerializableExtra("categroy");
        tvTitleName.setText(category.getName());
        // The list is the refresh layout's pullable child, so pulling and paging act on it.
        listView = (ListView) refreshView.getPullableView();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        adapter = new LearnContentLvAdapter(TrainTypeActivity.this, dm.widthPixels);
        // The first load passes offset "0", refresh true and no layout. On success it replaces the
        // data and sets the offset, and the null layout skips all finish calls.
        getListRequest(category.getId() + "", "0", true, null);
        refreshList(category.getId() + "");
        listView.setAdapter(adapter);
        adapter.setClick(new Click() {
            @Override
            public void onClick(int postion) {
               Intent intent=new Intent(TrainTypeActivity.this,TopicDetailActivity.class);
                // The detail of the tapped row is read from the adapter and passed to the detail
                // screen as the "postdetail" extra.
                intent.putExtra("postdetail", adapter.getDetail(postion));
                startActivity(intent);
            }
        });
    }

    /**
     * refresh selects replace or append and which finish call is used. pullToRefreshLayout is null
     * only for the initial load.
     */
    private void getListRequest(String categoriesid, String offset, final boolean refresh, final PullToRefreshLayout pullToRefreshLayout) {
        new JianghuPostList("training", offset, categoriesid, new StringResultCallback() {


            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // On failure the layout is closed with FAIL on whichever gesture started the
                // request, and a toast shows the network error.
                if (refresh) {
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                } else {

                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }

                Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String response) {
                Gson gson = new Gson();
                final JianghuPostListEntity postBodyEntity = gson.fromJson(response, JianghuPostListEntity.class);
                dismissLoadingDialog();
                // A null or empty list counts as no data, and the adapter is left unchanged.
                if (postBodyEntity.getPostList() != null && postBodyEntity.getPostList().size() > 0) {
                    if (refresh) {
                        adapter.addRefreshData(postBodyEntity.getPostList());
                        // The two calls leave the offset equal to the page size. With 15 posts
                        // returned, the offset becomes 15.
                        setPageoffset(0);
                        setPageoffset(postBodyEntity.getPostList().size());
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                    } else {
                        adapter.addLoadDatas(postBodyEntity.getPostList());
                        // Appends, then advances the offset by the page size: an offset of 15 plus
                        // 15 new posts gives 30.
                        setPageoffset(getPageoffset() + (postBodyEntity.getPostList().size()));
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                } else {
                    // An empty refresh still reports SUCCEED and keeps the old rows. An empty
                    // load-more reports NOMORE and leaves the offset as it was.
                    if (refresh) {
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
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

    private void refreshList(final String id) {
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//刷新
                // A refresh always restarts from offset 0.
                getListRequest(id, 0 + "", true, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//加载
                // Load-more continues from the count of posts already loaded.
                getListRequest(id, getPageoffset() + "", false, pullToRefreshLayout);
            }
        });

    }

    @Override
    @OnClick(R.id.ll_left)
    public void onClick(View v) {
        // Only the back area is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    public void onEventMainThread(PostFavouriteEvent event) {
        // Favourite and collect events hand the event to the adapter to update the matching post.
        adapter.setDetail(event);
    }

    public void onEventMainThread(PostCollectEvent event) {
        adapter.setDetail(event);
    }

    public void onEventMainThread(DeletePostEvent event) {
        // Removes the post with the event's id from the adapter's list.
        adapter.deletePost(event.getPostId());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity and its
        // adapter.
        EventBus.getDefault().unregister(this);
    }
}
