/*
 * Shows a title bar over a tabbed ViewPager that holds one LearnContentFragment per tab title.
 * onCreate binds views with ButterKnife, registers on EventBus, and runs initView before initData:
 * initView creates the lists and the presenter that initData and createViewpagerFragment then fill
 * and use. EventBus handlers switch the current tab, open the message center, or set a login flag.
 * The right title area opens the message center only when a token is stored and the stored
 * timestamp lies ahead of now; otherwise it starts the login screen. onResume refreshes the
 * customer-service dot and asks the presenter for new messages.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.LearnVpAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LearnChangeTabEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LoginInEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.LoginInForFragmentEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.fragment.LearnContentFragment;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.LearnFragmentPresenter;
import com.solvevex.client.xiaofeixia.xiaofeixia.presenter.ipresenter.LearnFragmentContract;
import com.solvevex.client.xiaofeixia.xiaofeixia.receiver.CustomerServiceInterface;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.ActivityType;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.GetMessageCenterPath;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Title: LearnActivity. 精华页
 */
public class LearnActivity extends BaseActivity implements View.OnClickListener, ActivityType, LearnFragmentContract.IView, CustomerServiceInterface {
    @BindView(R.id.tv_liveinmiji)
    TextView tvLiveinmiji; // 直播入口
    @BindView(R.id.btn_left)
    Button btnLeft; // 取消
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_barcancel)
    ImageView ivBarcancel; // 左边取消
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel; // 包含取消箭头和取消文字区域
    @BindView(R.id.tv_title_name)
    TextView tvTitleName; // 精华
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_iconshare)
    ImageView ivIconshare;
    @BindView(R.id.tv_addcontact)
    TextView tvAddcontact;
    @BindView(R.id.tv_newmessage)
    TextView tvNewmessage; // 新消息提示
    @BindView(R.id.ll_right)
    LinearLayout llRight; // 右边跳转到消息中心的区域
    @BindView(R.id.iv_customerservice)
    ImageView ivCustomerservice; // 客服图标
    @BindView(R.id.tv_customerservice)
    TextView tvCustomerservice; // 客服小红点
    @BindView(R.id.ll_customerservice)
    LinearLayout llCustomerservice; // 包含客服图标和小红点
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tl_learn)
    TabLayout tlLearn;
    @BindView(R.id.vp_learn)
    ViewPager vpLearn;
    @BindView(R.id.ll_learn)
    LinearLayout llLearn;

    /**
     * Tab titles. initData adds only title1 and title2, so the pager has two pages.
     */
    private String title1 = "活动";
    private String title2 = "培训";
    private String title3 = "问答";
    private Unbinder unbinder;
    private boolean isloginStateChanged; // 登录状态是否发生改变
    private List<Fragment> fragmentList;
    private List<String> titles; // tablayout 标题列表
    private LearnVpAdapter learnVpAdapter;
    private LearnFragmentPresenter presenter;
    private Long elapsedTime; // 当前时间与登录时间戳的差值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        // Binding must happen before initView, which writes to the bound views. The returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // posts only while the activity exists.
        EventBus.getDefault().register(this);
        // initView must run first because it creates fragmentList, titles and presenter. initData
        // adds to titles without a null check.
        initView();
        initData();
    }

    private void initView() {
        tvTitleName.setText(R.string.jianghu_title_name);
        tvTitleName.getPaint().setFakeBoldText(true); // 文字加粗
        tvRight.setVisibility(View.INVISIBLE);
        tvLiveinmiji.setText("直播");
        fragmentList=new ArrayList<>();
        titles=new ArrayList<>();
        // The presenter is built with this activity as its view, so it can call the setTv...
        // methods below.
        presenter=new LearnFragmentPresenter(this,mContext);
    }

    private void initData() {
        // Clearing keeps a repeat call from adding duplicate titles and fragments. On the first
        // call from onCreate both lists are new and empty.
        if(fragmentList!=null){
            fragmentList.clear();
        }
        if(titles!=null){
            titles.clear();
        }
        // 计算时差
        elapsedTime = Calendar.getInstance().getTimeInMillis() - Spf.getAsLong(SpfKey.timestamp, 0L);
        tvRight.setVisibility(View.VISIBLE);
        ivIconshare.setVisibility(View.VISIBLE);
        ivCustomerservice.setVisibility(View.INVISIBLE);
        titles.add(title1);
        titles.add(title2);
        // On the first call learnVpAdapter is still null. Only a repeat call notifies the old
        // adapter before a new one replaces it.
        if(learnVpAdapter!=null){
            learnVpAdapter.notifyDataSetChanged();
        }
        createViewpagerFragment();
    }

    /**
     * 创建fragment
     */
    private void createViewpagerFragment() {
        // One fragment per title, built from the title text, so fragmentList and titles keep the
        // same length and order when both go to the adapter.
        for (int i = 0; i < titles.size(); i++) {
            fragmentList.add(LearnContentFragment.getInstance(titles.get(i)));
        }
        learnVpAdapter = new LearnVpAdapter(getSupportFragmentManager(), mContext, fragmentList, titles);
        vpLearn.setAdapter(learnVpAdapter);
        // Keeps every other page alive off screen. With two titles the limit is 1, so both pages
        // stay created while switching tabs.
        vpLearn.setOffscreenPageLimit(titles.size() - 1);
        // Tabs are built from the pager's adapter, so this has to follow setAdapter.
        tlLearn.setupWithViewPager(vpLearn);
    }

    /**
     * Clicks from all four views arrive here. ll_customerservice and tv_liveinmiji match no case
     * in the switch and do nothing.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.ll_customerservice, R.id.tv_liveinmiji})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // 计算时差
                elapsedTime = Calendar.getInstance().getTimeInMillis() - Spf.getAsLong(SpfKey.timestamp, 0L);
                // Both conditions must hold: a non-empty token and a negative difference. For
                // example, a timestamp 1000 ms after now gives -1000 and opens the message center.
                // A missing timestamp (0) gives a positive value and leads to login.
                if (!Spf.getAsString(SpfKey.token, "").equals("") && elapsedTime < 0L) {
                    intentMessage();
                } else {
                    intentLogin();
                }
                break;
        }
    }

    /**
     * 设置直播入口显示状态
     */
    @Override
    public void setTvLiveinmijiState(int tvLiveinmijiState) {
        // Any value other than 0 or 1 leaves the visibility unchanged; setTvNewMessageState
        // follows the same rule.
        switch (tvLiveinmijiState) {
            case 0:
                tvLiveinmiji.setVisibility(View.GONE);
                break;
            case 1:
                tvLiveinmiji.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置文字是否显示
     */
    @Override
    public void setTvNewMessageState(int newMessageState) {
        switch (newMessageState) {
            case 0:
                tvNewmessage.setVisibility(View.GONE);
                break;
            case 1:
                tvNewmessage.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置提示语
     */
    @Override
    public void setTvNewMessageText(String text) {
        tvNewmessage.setText(text);
    }

    /**
     * 客服小红点是否显示
     */
    private void setCustomerServiceState() {
        // Only the exact string "true" shows the dot. Any other value, including the empty
        // default, leaves the current visibility as it is.
        if (Spf.getAsString(SpfKey.hasCustomerService, "").equals("true")) {
            tvCustomerservice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转登录页面
     */
    private void intentLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Started for a result. LoginActivity sets RESULT_OK when a login is saved.
        startActivityForResult(intent, 5001);
    }

    /**
     * 跳转到消息中心
     */
    private void intentMessage() {
        Intent intent = new Intent(mContext, OtherActivity.class);
        BankEntity bankEntity = new BankEntity(GetMessageCenterPath.getInstance().getPath(), "消息中心", true, "JHFM");
        // The message-center path and title travel to OtherActivity inside the "help" extra.
        intent.putExtra("help", bankEntity);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after finishing. With false, the task moves to the back only if this activity is
        // the root of its task.
        moveTaskToBack(false);
    }

    public void onEventMainThread(LoginInEvent event) {
        switch (event.getLogininEvent()) {
            // Only code 3 is handled. LoginActivity posts codes 1 through 7 on each saved login,
            // so the flag is set after every login.
            case 3:
                isloginStateChanged = true;
                break;
        }
    }

    public void onEventMainThread(LoginInForFragmentEvent event) {
        // Only events tagged "jianghu" open the message center; other tags are ignored.
        if (event.getFmTag().equals("jianghu")) {
            intentMessage();
        }
    }

    /**
     * 根据外层通过eventBus传递过来的事件改变精华页的tab
     */
    public void onEventMainThread(LearnChangeTabEvent event) {
        if (event != null) {
            judgeAndChangeTab(event.getTab());
        }
    }

    /**
     * 切换到指定位置的tab,位置超出tab数量时不切换
     * @param tab 0活动 1培训 2问答
     */
    private void judgeAndChangeTab(int tab) {
        // An index equal to or above the tab count is ignored. With two titles, tab 2 returns
        // without switching.
        if (titles.size()<=tab){
            return;
        }
        vpLearn.setCurrentItem(tab);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dot and the message hint pick up changes made while another
        // screen was in front.
        setCustomerServiceState();
        presenter.getNewMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. After this, no bound view may be touched.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCustomerService() {
        // Runs the base-class handling first, then shows the dot. Unlike setCustomerServiceState,
        // it does not check the stored flag.
        super.showCustomerService();
        tvCustomerservice.setVisibility(View.VISIBLE);
    }

}
