/*
 * Shows the user's questions and answers as two tabs, each a LearnQaFragment chosen by its tab
 * title and paged in a ViewPager that is linked to a TabLayout. onCreate sets the layout, binds
 * the views and calls initData. initData sets the title, hides the right part of the title bar and
 * builds the pages and tabs. The back control finishes the activity.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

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

import com.google.android.material.tabs.TabLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.adapter.LearnVpAdapter;
import com.solvevex.client.xiaofeixia.xiaofeixia.fragment.LearnQaFragment;

import java.util.ArrayList;
import java.util.List;

public class MyLearnArticleActivity extends BaseActivity {
	

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tl_jianghu)
    TabLayout tlJianghu;
    @BindView(R.id.vp_jianghu)
    ViewPager vpJianghu;
    private String title1 = "提问";
    private String title2 = "回答";

    private List<String> titles;
    private LearnVpAdapter learnVpAdapter;
    List<Fragment> data;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_newmessage)
    TextView tvNewmessage;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.iv_barcancel)
    ImageView ivBarcancel;
    @BindView(R.id.iv_iconshare)
    ImageView ivIconshare;
    @BindView(R.id.ll_jianghu)
    LinearLayout llJianghu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_jianghu_new);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitleName.setText("我的问答");
        // INVISIBLE hides the right area of the title bar but keeps its space in the layout.
        llRight.setVisibility(View.INVISIBLE);
        titles = new ArrayList<>();
        titles.clear();
        titles.add(title1);
        titles.add(title2);

        data = new ArrayList<>();
        // One fragment is made per title in the same order, so tab i shows fragment i, and
        // getInstance receives the title text.
        for (int i = 0; i < titles.size(); i++) {
            data.add(LearnQaFragment.getInstance(titles.get(i)));
        }

        // The adapter receives both lists, so data and titles must stay the same length and order.
        learnVpAdapter = new LearnVpAdapter(getSupportFragmentManager(), this, data, titles);

        vpJianghu.setAdapter(learnVpAdapter);
        // Linking runs after the adapter is set, so the tabs are built from the adapter's pages
        // and their titles.
        tlJianghu.setupWithViewPager(vpJianghu);
    }


    @Override
    @OnClick({R.id.ll_left, R.id.ll_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
