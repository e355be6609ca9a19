/*
 * Binds the search screen's views onto a SearchActivity and sends taps on four of them to its
 * onClickView method. The constructor looks up each view by id under a root view, casts it to the
 * field's type and stores it in the activity. For each clickable view it also keeps a private
 * reference and attaches a debouncing listener. unbind reverses this: it nulls the activity's view
 * fields, detaches the listeners and drops the private references, and it works only once per
 * binding.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the same view as target.tvCancel, so unbind can still reach the view to detach its
   * listener after the activity field has been nulled; the other ClickView fields follow the same
   * rule.
   */
  private View tvCancelClickView;

  private View editSearchClickView;

  private View ivSearchClickView;

  private View ivCancelClickView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The default root is the activity's decor view, so this must run after the layout holding
    // every id below has been set as content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is absent, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    // Butter Knife's debouncing listener filters out rapid repeat taps, so a double tap does not
    // call onClickView twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onClickView'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    editSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClickView'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClickView'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // These two views get no listener, so they are found and cast in one call and unbind only has
    // to null them.
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.rlSearchEmpty = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'rlSearchEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes any second unbind call see null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.editSearch = null;
    target.ivSearch = null;
    target.ivCancel = null;
    target.lvSearch = null;
    target.rlSearchEmpty = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners, which
    // capture target.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    editSearchClickView.setOnClickListener(null);
    editSearchClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    ivCancelClickView.setOnClickListener(null);
    ivCancelClickView = null;
  }
}
