/*
 * A dialog built from dialog_im_confirm_layout whose only wired control is a close button.
 * Pressing it calls onImCloseButton on the listener, if one is set, and then dismisses the dialog
 * while it is showing. Each constructor inflates the layout first through createConfirmDialog,
 * because the title, message and listener setters depend on the views found by init. One
 * constructor adds a caller view to the container and hides the message. Another sets no title or
 * message, so the layout's own content stays.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class ConfirmIMDialog extends Dialog {

	private View mThisView;
	private LayoutInflater mInflater;
	private Context mContext;
	private TextView title, msg;
	private Button mCloseButton;
	private LinearLayout mContainer;
	private OnButtonClickListener mClickListener;
	private TextView xfc_bank_home_tv;
	private TextView okbut_value;


	public ConfirmIMDialog(Context context, String title, String message,
						   OnButtonClickListener listener) {
		super(context);
		createConfirmDialog(context);
		setTitleText(title);
		setMessage(message);
		setOnClickListener(listener);
	}



	/**
	 * The caller's view goes into the container, which is made visible, and the text message area
	 * is hidden.
	 */
	public ConfirmIMDialog(Context context, String title,
					   OnButtonClickListener listener, View view) {
		super(context);
		createConfirmDialog(context);
		setTitleText(title);
		setOnClickListener(listener);
		mContainer.setVisibility(View.VISIBLE);
		mContainer.addView(view);
		msg.setVisibility(View.GONE);
	}

	/**
	 * Title and message keep whatever the layout defines. mContext is assigned again inside
	 * createConfirmDialog.
	 */
	public ConfirmIMDialog(Context context, OnButtonClickListener listener) {
		super(context);
		mContext=context;
		createConfirmDialog(context);
		setOnClickListener(listener);
	}



	/**
	 * The title feature must be removed before setContentView. The transparent window background
	 * leaves the inflated layout as the only background drawn.
	 */
	private void createConfirmDialog(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		Window dialogWindow = this.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); //使dialog的背景色透明
		mThisView = mInflater.inflate(R.layout.dialog_im_confirm_layout, null);
		init();
		setContentView(mThisView);
	}

	private void init() {
		title = (TextView) mThisView.findViewById(R.id.confirm_title);
		okbut_value = (TextView) mThisView.findViewById(R.id.ok_button_value);
		msg = (TextView) mThisView.findViewById(R.id.dialog_content_msg);
		mCloseButton = (Button) mThisView
				.findViewById(R.id.xfx_im_login_close);
		mContainer = (LinearLayout) mThisView
				.findViewById(R.id.layout_dialog_container);
		xfc_bank_home_tv = (TextView) mThisView.findViewById(R.id.xfc_bank_home_tv);
	}

	/**
	 * A null or empty title hides the title view and whitens the root view.
	 */
	private void setTitleText(String titleStr) {
		if (title != null) {
			if (TextUtils.isEmpty(titleStr)) {
				title.setVisibility(View.GONE);
				mThisView.setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
			} else {
				title.setText(titleStr);
			}
		}
	}

	/**
	 * A null or empty message keeps the layout's default text.
	 */
	private void setMessage(String messageStr) {
		if (msg != null) {
			if (TextUtils.isEmpty(messageStr)) {
				return;
			}
			msg.setText(messageStr);
		}
	}


	/**
	 * Only the close button is wired. It dismisses the dialog even when the listener is null.
	 */
	private void setOnClickListener(OnButtonClickListener listener) {
		this.mClickListener = listener;
		if (mCloseButton != null) {
			mCloseButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onImCloseButton(v);
					}
					if (ConfirmIMDialog.this != null
							&& ConfirmIMDialog.this.isShowing()) {
						ConfirmIMDialog.this.dismiss();
					}
				}
			});
		}

	}

	/**
	 * A single callback, invoked before the dialog is dismissed.
	 */
	public interface OnButtonClickListener {
		void onImCloseButton(View v);

	};
}
