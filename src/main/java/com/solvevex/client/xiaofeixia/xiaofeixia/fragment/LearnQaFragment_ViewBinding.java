/*
 * Binds LearnQaFragment's empty-state container, pull-to-refresh layout and empty-message text to
 * the views with matching ids in the inflated layout, failing if any is missing. unbind nulls the
 * three fields and throws if called a second time.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class LearnQaFragment_ViewBinding implements Unbinder {
  private LearnQaFragment target;

  public LearnQaFragment_ViewBinding(LearnQaFragment target, View source) {
    this.target = target;

    target.llReplyempty = Utils.findRequiredViewAsType(source, R.id.ll_replyempty, "field 'llReplyempty'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnQaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail instead of repeating the work.
    this.target = null;

    target.llReplyempty = null;
    target.refreshView = null;
    target.tvEmpty = null;
  }
}
