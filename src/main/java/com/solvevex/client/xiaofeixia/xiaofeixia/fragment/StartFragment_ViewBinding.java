/*
 * Binds StartFragment's full-screen image by id and forwards its clicks, debounced, to the
 * fragment's no-argument onClick. unbind removes the listener, clears the field, and throws if run
 * twice.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class StartFragment_ViewBinding implements Unbinder {
  private StartFragment target;

  private View ivStartpageView;

  public StartFragment_ViewBinding(final StartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_startpage, "field 'ivStartpage' and method 'onClick'");
    target.ivStartpage = Utils.castView(view, R.id.iv_startpage, "field 'ivStartpage'", ImageView.class);
    ivStartpageView = view;
    // The clicked view is not passed on; onClick decides what to do from the fragment's page
    // argument alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    StartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartpage = null;

    // Dropping the listener releases the anonymous class's reference to the fragment.
    ivStartpageView.setOnClickListener(null);
    ivStartpageView = null;
  }
}
