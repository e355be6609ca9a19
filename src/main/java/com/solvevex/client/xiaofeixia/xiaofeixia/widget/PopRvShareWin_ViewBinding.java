/*
 * Assigns PopRvShareWin's list view and cancel button from the inflated layout, and clears them
 * again on unbind. Each lookup throws if the id is missing or the view is of another type, and the
 * quoted field name goes into that error message.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class PopRvShareWin_ViewBinding implements Unbinder {
    private PopRvShareWin target;

    @UiThread
    public PopRvShareWin_ViewBinding(PopRvShareWin target, View source) {
        this.target = target;

        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        PopRvShareWin target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvShare = null;
        target.btnCancel = null;
    }
}
