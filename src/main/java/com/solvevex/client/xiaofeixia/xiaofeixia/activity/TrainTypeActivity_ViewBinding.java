/*
 * Binds the train-type screen's title bar back area, title text and pull-to-refresh layout onto
 * the activity's fields, and clears them again on unbind.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class TrainTypeActivity_ViewBinding implements Unbinder {
  private TrainTypeActivity target;

  private View viewLlLeft;

  public TrainTypeActivity_ViewBinding(TrainTypeActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TrainTypeActivity_ViewBinding(final TrainTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_left is missing from the layout; the view is also kept in a field so unbind can
    // detach its click listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TrainTypeActivity target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitleName = null;
    target.refreshView = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
  }
}
