/*
 * Shows a full-width popup with a save row and a cancel row for one image URL. Cancel just
 * dismisses. Save hands the context and URL to MySaveImgFromWebview, calls execute on it and
 * dismisses right away without waiting for the outcome.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MySaveImgFromWebview;

public class SaveImgPopWin extends PopupWindow implements View.OnClickListener {

    private View view;
    private RelativeLayout rlSave, rlCancel;
    private Context context;

    private String imgUrl;

    public SaveImgPopWin(Context context,String imgUrl) {
        super(context);
        this.context = context;
        this.imgUrl = imgUrl;
        // A null parent drops the layout root's size, which is why initView sets the width and
        // height on the window.
        view = LayoutInflater.from(context).inflate(R.layout.pop_saveimg, null);
        rlSave = view.findViewById(R.id.rl_saveimg);
        rlCancel = view.findViewById(R.id.rl_cancel);
        setContentView(view);
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus, and outside-touchable passes touches outside
        // the content to the popup so it can close.
        setFocusable(true);
        setOutsideTouchable(true);

        rlSave.setOnClickListener(this);
        rlCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_cancel:
                dismiss();
                break;
            case R.id.rl_saveimg:
                // The context is kept as a field only for this call, and the popup closes as soon
                // as execute returns.
                new MySaveImgFromWebview(context,imgUrl).execute();
                dismiss();
                break;
        }
    }
}
