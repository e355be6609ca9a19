/*
 * Shows one channel of the learn screen as a pull-to-refresh ListView. Its header holds a banner
 * pager with dots and, for training only, a category grid. onCreateView maps the tab title to a
 * channel code. onViewCreated builds the header, wires the adapter and pull listener, starts the
 * banner, category and first-page loads through the presenter, and only then registers for sticky
 * events. The presenter calls back through the IView methods to fill the banner, grid and list,
 * and to open a post's detail. Detail-screen events update or remove rows until onDestroyView
 * unregisters.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.InputTopicActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.TrainTypeActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.LearnContentLvAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.CategoryList;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.DeletePostEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostCollectEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostFavouriteEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostReplyEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.LearnContentFragmentPresenter;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.LearnContentFragmentContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Click;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyUniversalImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 精华页的一个tab ("活动" or "培训"): banner and training categories above the channel's posts, with
 * pull-to-refresh and paged load-more.
 */
public class LearnContentFragment extends BaseFragment implements LearnContentFragmentContract.IView {
    @BindView(R.id.btn_new)
    FloatingActionButton btnNew;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.fl_btn_new)
    FrameLayout flBtnNew;

    private Unbinder unbinder;
    /**
     * Created in onViewCreated. The paging offset and banner data that the listeners read live
     * here.
     */
    private LearnContentFragmentPresenter presenter;
    private LearnContentLvAdapter adapter;
    private String title;
    private String channelCode;
    private ViewPager vpKanner;
    private LinearLayout llDot;
    private GridView gvCategroy;
    /**
     * One ImageView per banner, shared by the pager adapter. It is cleared whenever a new set of
     * banners arrives.
     */
    private List<ImageView> kannerImages = new ArrayList<>();

    /**
     * The title goes through the arguments bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static LearnContentFragment getInstance(String title) {
        LearnContentFragment fragment = new LearnContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        title = getArguments().getString("title");
        // Only the exact title "培训" selects training. Any other title, "活动" included, maps to
        // event.
        channelCode = "培训".equals(title) ? "training" : "event";
        View view = inflater.inflate(R.layout.fragment_jianghucontent, container, false);
        // The Unbinder is kept so the bindings can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter needs mContext, which onAttach sets before onViewCreated runs.
        presenter = new LearnContentFragmentPresenter(this, mContext);
        // The pull layout's content is cast to ListView, so the layout must host a ListView there.
        ListView listView = (ListView) refreshView.getPullableView();
        // Inflated against the ListView for its layout params but not attached, since it is added
        // as a header below.
        View kannerView = LayoutInflater.from(mContext).inflate(R.layout.view_kanner, listView, false);
        vpKanner = (ViewPager) kannerView.findViewById(R.id.vp);
        llDot = (LinearLayout) kannerView.findViewById(R.id.ll_dot);
        gvCategroy = (GridView) kannerView.findViewById(R.id.gv_categroy);
        // The banner stays hidden until banners arrive.
        setKannerState(0);
        // The header is added as not selectable, so taps on it never reach item clicks.
        listView.addHeaderView(kannerView, null, false);
        // The adapter gets the tab title and the screen width in pixels.
        adapter = new LearnContentLvAdapter(mContext, title, getResources().getDisplayMetrics().widthPixels);
        listView.setAdapter(adapter);
        // The position is passed straight to adapter.getDetail, so it is the adapter's own row
        // index.
        adapter.setClick(new Click() {
            @Override
            public void onClick(int position) {
                intentDetailActivity(adapter.getDetail(position));
            }
        });
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh reloads the banners and restarts posts from offset "0", with true, as
                // the first load does.
                presenter.getBannerList(channelCode);
                presenter.getPostList(channelCode, "0", true, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more continues from the presenter's current offset, sent as a string, with
                // false.
                presenter.getPostList(channelCode, presenter.getPageoffset() + "", false, pullToRefreshLayout);
            }
        });
        // The categories are fetched for training only, so the grid stays hidden on event.
        presenter.getBannerList(channelCode);
        if (channelCode.equals("training")) {
            presenter.getChannelCategroy(channelCode);
        }
        // The first load passes no layout because no pull is in progress.
        presenter.getPostList(channelCode, "0", true, null);
        // Registering last means sticky events already posted are delivered at once, after the
        // adapter exists to receive them.
        EventBus.getDefault().registerSticky(this);
    }

    @OnClick(R.id.btn_new)
    public void onButterKnifeClick(View view) {
        // Opens the compose screen titled "发帖".
        Intent intent = new Intent(mContext, InputTopicActivity.class);
        intent.putExtra("title", "发帖");
        startActivity(intent);
    }

    /**
     * 1 shows the banner, 0 hides it until a channel has banners.
     */
    @Override
    public void setKannerState(int size) {
        // Any size above zero shows the pager and dots. Zero or less hides them with GONE so they
        // take no room.
        vpKanner.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        llDot.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setKannerImagesUrl(List<String> bannerImages) {
        // Both are emptied first, so a refresh's second call does not double the images or dots.
        kannerImages.clear();
        llDot.removeAllViews();
        // Six density-independent pixels in pixels. At density 3 that gives 18px dots with 9px
        // margins on each side.
        int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < bannerImages.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyUniversalImageLoaderUtil.initImage(bannerImages.get(i), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap's index is looked up in the presenter's banner data, so bannerImages
                    // must be in the same order and of the same length.
                    presenter.getPostInfo(presenter.getBannerListData().get(position).getPostId() + "");
                }
            });
            kannerImages.add(imageView);
            View dot = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            llDot.addView(dot, params);
        }
        // A new adapter is set on each call. instantiateItem adds the cached ImageView and
        // destroyItem takes it out again, so a returning page reuses the same view.
        vpKanner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return kannerImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(kannerImages.get(position));
                return kannerImages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Old listeners are cleared first, so repeated calls do not stack page listeners.
        vpKanner.clearOnPageChangeListeners();
        vpKanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // The dots have no background until a selection is made, so the first one is marked here.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < llDot.getChildCount(); i++) {
            // The current dot is white and every other dot takes editoperate.
            llDot.getChildAt(i).setBackgroundResource(i == position ? R.color.white : R.color.editoperate);
        }
    }

    @Override
    public void setchannelCategoryStyle(final List<CategoryList> catergortList, int categoryCount) {
        gvCategroy.setVisibility(View.VISIBLE);
        // Caps the columns at four. Six categories give four columns over two rows, and two give
        // two columns.
        gvCategroy.setNumColumns(Math.min(categoryCount, 4));
        gvCategroy.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return catergortList.size();
            }

            @Override
            public Object getItem(int position) {
                return catergortList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_channelcategroy, parent, false);
                }
                MyUniversalImageLoaderUtil.initImage(catergortList.get(position).getIconUrl(),
                        (ImageView) convertView.findViewById(R.id.iv_categroy));
                ((TextView) convertView.findViewById(R.id.tv_categroy)).setText(catergortList.get(position).getName());
                return convertView;
            }
        });
        gvCategroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TrainTypeActivity.class);
                // CategoryList is Serializable, so the chosen category travels whole in the extra.
                intent.putExtra("categroy", catergortList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void addRefreshData(List<JianghuPostListInfo> problemList) {
        // A refresh's page goes to the adapter, while a load-more page goes through addLoadDatas.
        adapter.addRefreshData(problemList);
    }

    @Override
    public void addLoadDatas(List<JianghuPostListInfo> problemList) {
        adapter.addLoadDatas(problemList);
    }

    // The list shows no loading dialog of its own: the pull layout shows progress.
    @Override
    public void dismissDialog() {
    }

    @Override
    public void intentDetailActivity(JianghuPostListInfo postInfo) {
        Intent intent = new Intent(mContext, TopicDetailActivity.class);
        // The whole post is handed over as a Serializable extra.
        intent.putExtra("postdetail", postInfo);
        startActivity(intent);
    }

    // The post detail screen posts these sticky; the list follows its likes, collects, replies and
    // deletes as TrainTypeActivity's does.
    public void onEventMainThread(PostFavouriteEvent event) {
        // Handlers named onEventMainThread are run by EventBus on the main thread, so the adapter
        // can be touched directly.
        adapter.setDetail(event);
    }

    public void onEventMainThread(PostCollectEvent event) {
        adapter.setDetail(event);
    }

    public void onEventMainThread(PostReplyEvent event) {
        adapter.setDetail(event);
    }

    public void onEventMainThread(DeletePostEvent event) {
        // Only the post id is passed on. Its rows are removed by the adapter.
        adapter.deletePost(event.getPostId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view stops events from reaching an adapter whose list is gone,
        // before the bindings are released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void fragmentReload() {
    }
}
