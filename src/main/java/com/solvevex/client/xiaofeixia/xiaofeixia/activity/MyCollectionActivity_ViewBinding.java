/*
 * Binds MyCollectionActivity's back control, title, empty-state layout and pull-to-refresh layout
 * by id into its fields. Clicks on the back control go to the activity's onClick, which finishes
 * the activity. unbind clears the fields and the listener and throws if it is called again.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View view2131296692;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    // The back control is kept here so that unbind can remove its click listener.
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only looked up and cast; a missing id or a wrong type
    // throws here.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llReplyempty = Utils.findRequiredViewAsType(source, R.id.ll_replyempty, "field 'llReplyempty'", LinearLayout.class);
    // refreshView has to be a PullToRefreshLayout, because the activity's initView reads its
    // pullable child as a ListView.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitleName = null;
    target.llReplyempty = null;
    target.refreshView = null;

    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
