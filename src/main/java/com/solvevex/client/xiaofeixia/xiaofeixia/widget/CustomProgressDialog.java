/*
 * Dialog in the app's loading style whose content layout is set in the constructor, so it can be
 * shown as soon as it is built.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.app.Dialog;
import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

/**
 * The loading dialog: a spinner over the screen.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.xfx_custom_progress);
    }
}
