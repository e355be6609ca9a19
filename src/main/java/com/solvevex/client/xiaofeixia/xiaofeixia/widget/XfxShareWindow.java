/*
 * Bottom share popup built from xfx_share_layout whose visible targets depend on the ShareType
 * passed in. The constructor inflates the layout, then shows the moments and QR rows for
 * INVITATION and the SMS row for any other type. It attaches the caller's single click listener to
 * the cancel button and to every share image. A touch listener on the root dismisses the popup
 * when a tap ends above the share panel, and getShareType lets the caller's listener learn which
 * type the popup was opened for.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.wxapi.ShareType;

/**
 * 分享弹窗
 */
public class XfxShareWindow extends PopupWindow {
    private View mMenuView;
    private Button xfx_cancel_share;
    private ImageView xfx_sms_share_image;
    private ImageView xfx_copylike_image;
    private ImageView xfx_share_qr;
    private ImageView xfx_pyq_share_image;
    private ImageView xfx_weixin_share_image;
    private LinearLayout xfxpyqLayout,xfxSmsLayout,xfxQrLayout;
    /**
     * Replaced by the constructor's argument, which must be non-null because the constructor calls
     * getShareType on it.
     */
    private ShareType type = ShareType.INVITATION;

    public XfxShareWindow(Activity context, View.OnClickListener itemsOnClick, ShareType type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.xfx_share_layout, null);
        xfxpyqLayout = (LinearLayout) mMenuView.findViewById(R.id.xfx_pyq_share_layout);
        xfxSmsLayout = (LinearLayout) mMenuView.findViewById(R.id.xfx_sms_share_layout);
        xfxQrLayout = (LinearLayout) mMenuView.findViewById(R.id.share_qr);
        this.type = type;
        // Types are compared by their getShareType values rather than by identity; only INVITATION
        // gets the moments and QR rows.
        if(this.type.getShareType() == ShareType.INVITATION.getShareType()){
            xfxpyqLayout.setVisibility(View.VISIBLE);
            xfxSmsLayout.setVisibility(View.GONE);
            xfxQrLayout.setVisibility(View.VISIBLE);
        } else {
            xfxSmsLayout.setVisibility(View.VISIBLE);
            xfxpyqLayout.setVisibility(View.GONE);
            xfxQrLayout.setVisibility(View.GONE);
        }
        xfx_cancel_share = (Button) mMenuView.findViewById(R.id.xfx_share_cancal);
        // 取消按钮
        xfx_cancel_share.setOnClickListener(itemsOnClick);

        // The caller's one listener receives taps from every image and the cancel button, so it
        // must tell them apart by view id; images inside hidden rows keep the listener but cannot
        // be tapped while hidden.
        xfx_weixin_share_image = (ImageView) mMenuView.findViewById(R.id.xfx_winxin_share_image);
        xfx_weixin_share_image.setOnClickListener(itemsOnClick);

        xfx_pyq_share_image = (ImageView) mMenuView.findViewById(R.id.xfx_pyq_share_image);
        xfx_pyq_share_image.setOnClickListener(itemsOnClick);

        xfx_sms_share_image = (ImageView) mMenuView.findViewById(R.id.xfx_sms_share_image);
        xfx_sms_share_image.setOnClickListener(itemsOnClick);

        xfx_copylike_image = (ImageView) mMenuView.findViewById(R.id.xfx_copylike);
        xfx_copylike_image.setOnClickListener(itemsOnClick);

        xfx_share_qr = (ImageView) mMenuView.findViewById(R.id.xfx_qr);
        xfx_share_qr.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge is compared with the touch's y. Example: with the panel top
                // at 400 px, a release at y = 120 dismisses the popup, while a release at y = 500
                // leaves it open.
                int height = mMenuView.findViewById(R.id.xfx_share_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including those that do not
                // dismiss.
                return true;
            }
        });
    }

    /**
     * Returns the type given to the constructor, so a shared click listener can tell invitation
     * shares from other kinds.
     */
    public ShareType getShareType() {
        return this.type;
    }
}
