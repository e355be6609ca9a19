/*
 * Shows one page of a four-page start sequence: the page argument picks one of four images. A tap
 * on the last page leaves for the main screen or the login screen, depending on a stored account
 * flag. Every navigation path finishes the host activity with no transition animation. A separate
 * helper waits for an AnimationDrawable's full running time and then either closes the activity or
 * opens the main screen, depending on a one-shot stored flag.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.LoginActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.activity.MainActivity;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

public class StartFragment extends BaseFragment {
    private String page;
    @BindView(R.id.iv_startpage)
    ImageView ivStartpage;
    private Unbinder unbinder;


    /**
     * The public no-argument constructor lets Android recreate the fragment; the page value
     * travels in the arguments set by getInstance instead.
     */
    public StartFragment() {
    }

    public static StartFragment getInstance(String page) {
        StartFragment sf = new StartFragment();
        Bundle args = new Bundle();
        args.putString("page", page);
        sf.setArguments(args);
        return sf;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflation so initView and onClick can switch on it; without getInstance
        // there are no arguments to read.
        page = getArguments().getString("page");
        View view = inflater.inflate(R.layout.fragment_start, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Pages "0" to "3" each map to one image; any other value leaves the ImageView as
        // inflated.
        switch (page) {
            case "0":
                ivStartpage.setImageResource(R.mipmap.startone);
                break;
            case "1":
                ivStartpage.setImageResource(R.mipmap.starttwo);
                break;
            case "2":
                ivStartpage.setImageResource(R.mipmap.startthree);
                break;
            case "3":
                ivStartpage.setImageResource(R.mipmap.startfour);
                break;
            default:
                break;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void initData() {
    }

    @Override
    protected void fragmentReload() {

    }

    //判断动画播放完毕后跳转
    private void animOverListener(AnimationDrawable anim) {
        // Total play time is the sum of every frame's duration; for example, frames of 100, 150
        // and 250 ms give a 500 ms delay before the runnable runs.
        int duration = 0;
        for (int i = 0; i < anim.getNumberOfFrames(); i++) {
            //记录每一帧的时间
            duration += anim.getDuration(i);
        }
        LogUtil.d("duration:" + duration);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is reset to empty before finishing, so it closes the activity only
                // once; when it is absent or holds any other value, the main screen opens.
                if (Spf.getAsString("startpageto", "") != null && Spf.getAsString("startpageto", "").equals("finish")) {
                    Spf.put("startpageto", "");
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                } else {
                    goMain();
                }
            }
        }, duration);
    }


    private void goMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    private void goLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_startpage)
    public void onClick() {
        // Taps on pages other than "3" are ignored; the account flag defaults to false, so a
        // missing value sends the user to login.
        if (page.equals("3")) {
            if (Spf.getAsBoolean(SpfKey.isValidAccount, false)) {
                goMain();
            } else {
                goLogin();
            }
        }
    }
}
