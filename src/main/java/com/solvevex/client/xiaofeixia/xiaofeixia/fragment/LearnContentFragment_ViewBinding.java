/*
 * Connects a LearnContentFragment to its inflated layout. The constructor finds the floating new
 * button, the pull-to-refresh layout and the frame around the button by id, and stores them in the
 * fragment's fields. It also routes button clicks to onButterKnifeClick. unbind reverses all of
 * this and may run only once.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class LearnContentFragment_ViewBinding implements Unbinder {
  private LearnContentFragment target;

  private View btnNewView;

  public LearnContentFragment_ViewBinding(final LearnContentFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a layout without this id makes binding fail at once rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'btnNew' and method 'onButterKnifeClick'");
    target.btnNew = Utils.castView(view, R.id.btn_new, "field 'btnNew'", FloatingActionButton.class);
    btnNewView = view;
    // The debounced listener keeps a burst of taps from calling the handler several times in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.flBtnNew = Utils.findRequiredViewAsType(source, R.id.fl_btn_new, "field 'flBtnNew'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LearnContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNew = null;
    target.refreshView = null;
    target.flBtnNew = null;

    btnNewView.setOnClickListener(null);
    btnNewView = null;
  }
}
