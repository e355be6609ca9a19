/*
 * Declares the channel content screen contract. The presenter fetches a channel's banner images,
 * categories and paged post list, plus a single post by id. The view receives banner URLs and
 * state, category styling, refreshed or appended posts, dialog dismissal and a jump to the detail
 * screen.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import java.util.List;

public interface LearnContentFragmentContract {
    interface IView {
        void setKannerImagesUrl(List<String> bannerImages);
        void setKannerState(int size);
        void setchannelCategoryStyle(List<CategoryList> catergortList, int categoryCount);
        void addRefreshData(List<JianghuPostListInfo> problemList);
        void addLoadDatas(List<JianghuPostListInfo> problemList);
        void dismissDialog();
        void intentDetailActivity(JianghuPostListInfo postInfo);
    }

    interface IPresenter {
        void getBannerList(String channelId);//首页上方图片

        void getChannelCategroy(String channelId);

        void getPostList(String channelId, String offset, boolean isClickRefresh, PullToRefreshLayout pullToRefreshLayout);//获取帖子的主要信息

        void getPostInfo(String postId);
    }
}
