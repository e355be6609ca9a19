/*
 * Binds MainActivity's WebView and parent layout by id into its fields, and routes clicks on both
 * of them to the activity's onClick. Each clicked view is kept in its own field so that unbind can
 * remove its listener. unbind clears the fields and the listeners and throws if it is called a
 * second time.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View wvMainClickView;
  private View llParentClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wv_main, "field 'wvMain' and method 'onClick'");
    // castView throws if the view with this id is not a WebView.
    target.wvMain = Utils.castView(view, R.id.wv_main, "field 'wvMain'", WebView.class);
    wvMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onClick'");
    target.llParent = Utils.castView(view, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    llParentClickView = view;
    // Both views call the same handler, and MainActivity.onClick does nothing with the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMain = null;
    target.llParent = null;

    wvMainClickView.setOnClickListener(null);
    wvMainClickView = null;
    llParentClickView.setOnClickListener(null);
    llParentClickView = null;
  }
}
