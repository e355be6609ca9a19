/*
 * Fetches a learning channel's content for its fragment: single post details, pages of posts,
 * banners and child categories. Each is fetched by its own request object, whose callback parses
 * the reply with Gson and pushes the result into the view. Paging state lives in pageoffset, the
 * count of posts loaded so far. A refresh sets it to the size of the new first page, and each
 * load-more adds the size of the new page. Banner replies are kept both as entities and as a
 * parallel list of image URLs.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.ChannelCategoryListEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuBannerEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuBannerList;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PostInfoByIdEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.LearnContentFragmentContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.ChannelCategroyList;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.JianghuBanner;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.JianghuPostList;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.PostInfo;

import java.util.ArrayList;
import java.util.List;

public class LearnContentFragmentPresenter implements LearnContentFragmentContract.IPresenter {
    private LearnContentFragmentContract.IView iView;
    private Context context;
    // 轮播图数据
    private List<String> bannerData;
    /**
     * Holds the banner entities from the last non-empty reply; bannerData holds their image URLs
     * in the same order.
     */
    private List<JianghuBannerList> bannerListData;
    /**
     * Starts at 0 and changes only through setPageoffset.
     */
    private int pageoffset;

    public LearnContentFragmentPresenter(LearnContentFragmentContract.IView iView, Context context) {
        this.iView = iView;
        this.context = context;
        this.bannerData = new ArrayList<>();
        this.bannerListData = new ArrayList<>();
    }

    @Override
    public void getPostInfo(String postId) {
        // A reply with no post info sends nothing to the view and shows no toast.
        new PostInfo(postId,
                new StringResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResult(String response) {
                        Gson gson = new Gson();
                        PostInfoByIdEntity entity = gson.fromJson(response, PostInfoByIdEntity.class);
                        if (entity.getPostInfo() != null) {
                            iView.intentDetailActivity(entity.getPostInfo());
                        }
                    }
                });
    }

    @Override
    public void getPostList(String channelId, String offset, final boolean isClickRefresh, final PullToRefreshLayout pullToRefreshLayout) {
        // isClickRefresh picks the mode. True replaces the view's data and finishes a
        // pull-refresh; false appends and finishes a load-more. pullToRefreshLayout may be null,
        // and then only the view and the offset are updated.
        new JianghuPostList(channelId, offset,
                new StringResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // An error reports FAIL to whichever of refresh or load-more matches the
                        // mode, then shows a toast; the offset is left as it was.
                        iView.dismissDialog();
                        if (isClickRefresh) {
                            if (pullToRefreshLayout != null) {
                                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                            }
                        } else {
                            if (pullToRefreshLayout != null) {
                                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                            }
                        }
                        Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(String response) {
                        Gson gson = new Gson();
                        JianghuPostListEntity entity = gson.fromJson(response, JianghuPostListEntity.class);
                        // A null or empty post list counts as no data and goes to the branch
                        // below.
                        if (null != entity.getPostList() && entity.getPostList().size() > 0) {
                            if (isClickRefresh) {
                                iView.addRefreshData(entity.getPostList());
                                // A refresh sets the offset to the page size regardless of its
                                // previous value; for example, 20 posts give 20.
                                setPageoffset(0);
                                setPageoffset(entity.getPostList().size());
                                if (pullToRefreshLayout != null) {
                                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                                }
                            } else {
                                iView.addLoadDatas(entity.getPostList());
                                // A load-more adds the page size; for example, offset 20 plus a
                                // 15-post page gives 35.
                                setPageoffset(getPageoffset() + entity.getPostList().size());
                                if (pullToRefreshLayout != null) {
                                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                                }
                            }
                        } else {
                            // An empty reply keeps the current data and offset. NOMORE is passed only
                            // when load-more returns no posts.
                            if (isClickRefresh) {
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

    @Override
    public void getBannerList(String channelId) {
        new JianghuBanner(channelId,
                new StringResultCallback() {
                    // Banner failures are ignored: there is no toast and no view change.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResult(String response) {
                        Gson gson = new Gson();
                        JianghuBannerEntity entity = gson.fromJson(response, JianghuBannerEntity.class);
                        // Only a non-empty banner list replaces the stored data. An empty or
                        // missing list leaves both stored lists and the view untouched.
                        if (entity.getBanners() != null && entity.getBanners().size() > 0) {
                            bannerListData = entity.getBanners();
                            // bannerData is cleared and refilled in place, so a list obtained from
                            // getBannerData sees the new URLs. bannerListData, by contrast, is
                            // replaced by the reply's own list.
                            bannerData.clear();
                            for (int i = 0; i < bannerListData.size(); i++) {
                                bannerData.add(bannerListData.get(i).getImageUrl());
                            }
                            /**
                             * 动态修改轮播图
                             */
                            iView.setKannerState(1);
                            iView.setKannerImagesUrl(bannerData);
                        }
                    }
                });
    }

    @Override
    public void getChannelCategroy(String parentId) {
        new ChannelCategroyList(parentId, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResult(String response) {
                ChannelCategoryListEntity entity = new Gson().fromJson(response, ChannelCategoryListEntity.class);
                if (entity.getCategoryList() != null && entity.getCategoryList().size() > 0) {
                    // The view receives the categories together with their count, and only when at
                    // least one category exists.
                    iView.setchannelCategoryStyle(entity.getCategoryList(), entity.getCategoryList().size());
                }
            }
        });
    }

    public int getPageoffset() {
        return pageoffset;
    }

    public void setPageoffset(int pageoffset) {
        this.pageoffset = pageoffset;
    }

    /**
     * Returns the live list that banner replies refill, not a copy.
     */
    public List<String> getBannerData() {
        return bannerData;
    }

    /**
     * Replacing bannerData here changes which list the next banner reply clears and fills.
     */
    public void setBannerData(List<String> bannerData) {
        this.bannerData = bannerData;
    }

    public List<JianghuBannerList> getBannerListData() {
        return bannerListData;
    }

    public void setBannerListData(List<JianghuBannerList> bannerListData) {
        this.bannerListData = bannerListData;
    }
}
