/*
 * Wires a click listener onto QrShareWindow's close icon that forwards to its onClick, and removes
 * it on unbind. The listener filters out repeated clicks that arrive in quick succession.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class QrShareWindow_ViewBinding implements Unbinder {
    private QrShareWindow target;

    private View imgQrcloseView;

    @UiThread
    public QrShareWindow_ViewBinding(final QrShareWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_qrclose, "method 'onClick'");
        imgQrcloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This captures the constructor's target parameter, not the field, so nulling the
                // field alone would not release the window. unbind therefore also clears the
                // listener.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        imgQrcloseView.setOnClickListener(null);
        imgQrcloseView = null;
    }
}
