/*
 * Builds a dialog from dialog_confirm_layout with a title, a message area, cancel and OK buttons,
 * and an optional container. Each constructor calls createConfirmDialog before any setter, because
 * the setters read the views that init looks up. Pressing either button notifies the
 * OnButtonClickListener, if one is set, and then dismisses the dialog while it is showing. The
 * constructors differ in content: a plain message, a message in a separate text view with a custom
 * OK label, or a caller-supplied view in the container with the message hidden.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class ConfirmDialog extends Dialog {

	private View mThisView;
	private LayoutInflater mInflater;
	private Context mContext;
	private TextView title, msg;
	private LinearLayout mCancleButton, mOKButton;
	private LinearLayout mContainer;
	private OnButtonClickListener mClickListener;
	private TextView xfc_bank_home_tv;
	private TextView okbut_value;

	public ConfirmDialog(Context context, String title, String message,
            OnButtonClickListener listener) {
		super(context);
		createConfirmDialog(context);
		setTitleText(title);
		setMessage(message);
		setOnClickListener(listener);
	}

	/**
	 * setButtonValue makes xfc_bank_home_tv visible and hides msg, so in this variant the message
	 * is seen through xfc_bank_home_tv.
	 */
	public ConfirmDialog(Context context, String title, String message,
			String buttonValue, OnButtonClickListener listener) {
		super(context);
		createConfirmDialog(context);
		setTitleText(title);
		setButtonValue(buttonValue);
		xfc_bank_home_tv.setText(message);
		setMessage(message);
		msg.setTextSize(18);
		msg.setGravity(Gravity.CENTER_HORIZONTAL);
		setOnClickListener(listener);
	}

	
	/**
	 * The supplied view is added to the container, which is made visible, and the text message
	 * area is hidden.
	 */
	public ConfirmDialog(Context context, String title,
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
	 * requestFeature must run before setContentView, or the window throws, so the title bar is
	 * removed before the inflated view is set. The transparent window background leaves the
	 * inflated layout as the only background drawn.
	 */
	private void createConfirmDialog(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		Window dialogWindow = this.getWindow();
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); //使dialog的背景色透明
		mThisView = mInflater.inflate(R.layout.dialog_confirm_layout, null);
		init();
		setContentView(mThisView);
	}

	private void init() {
		title = (TextView) mThisView.findViewById(R.id.confirm_title);
		okbut_value = (TextView) mThisView.findViewById(R.id.ok_button_value);
		msg = (TextView) mThisView.findViewById(R.id.dialog_content_msg);
		mCancleButton = (LinearLayout) mThisView
				.findViewById(R.id.cancel_button);
		mOKButton = (LinearLayout) mThisView
				.findViewById(R.id.ok_button);
		mContainer = (LinearLayout) mThisView
				.findViewById(R.id.layout_dialog_container);
		xfc_bank_home_tv = (TextView) mThisView.findViewById(R.id.xfc_bank_home_tv);
	}

	/**
	 * A null or empty title hides the title view and paints the root view white; otherwise the
	 * text is shown.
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
	 * A null or empty message leaves the layout's default text unchanged.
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
	 * Sets the OK label, or hides it and whitens the root when the label is empty. In both cases
	 * it also switches the message display from msg to xfc_bank_home_tv.
	 */
	private void setButtonValue(String buttonValue) {
		if (okbut_value != null) {
			if (TextUtils.isEmpty(buttonValue)) {
				okbut_value.setVisibility(View.GONE);
				mThisView.setBackgroundColor(mContext.getResources().getColor(
						R.color.white));
			} else {
				okbut_value.setText(buttonValue);
			}
		}
		xfc_bank_home_tv.setVisibility(View.VISIBLE);
		msg.setVisibility(View.GONE);
	}

	/**
	 * Stores the listener and wires both buttons. A null listener still leaves each button
	 * dismissing the dialog.
	 */
	private void setOnClickListener(OnButtonClickListener listener) {
		this.mClickListener = listener;
		if (mCancleButton != null) {
			mCancleButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onCancleButtonClick(v);
					}
					if (ConfirmDialog.this != null
							&& ConfirmDialog.this.isShowing()) {
						ConfirmDialog.this.dismiss();
					}
				}
			});
		}
		if (mOKButton != null) {
			mOKButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onOkButtonClick(v);
					}
					if (ConfirmDialog.this != null
							&& ConfirmDialog.this.isShowing()) {
						ConfirmDialog.this.dismiss();
					}
				}
			});
		}
	}

	/**
	 * The callbacks run before the dialog is dismissed.
	 */
	public interface OnButtonClickListener {
		void onCancleButtonClick(View v);

		void onOkButtonClick(View v);
	};
}
