/*
 * Fills MyLearnArticleActivity's view fields from a root view and wires taps on ll_left and
 * ll_cancel to target.onClick through debouncing listeners. Each lookup throws when its id is
 * missing or the view has the wrong type, and names the field in the message. unbind may run only
 * once: it nulls every field it set and detaches both click listeners, and a second call throws.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class MyLearnArticleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MyLearnArticleActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view object.
   */
  private View viewLlLeft;

  private View viewLlCancel;

  public MyLearnArticleActivity_ViewBinding(MyLearnArticleActivity target) {
    // Given only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyLearnArticleActivity_ViewBinding(final MyLearnArticleActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is not found.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // DebouncingOnClickListener passes only the first of several rapid clicks on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tlJianghu = Utils.findRequiredViewAsType(source, R.id.tl_jianghu, "field 'tlJianghu'", TabLayout.class);
    target.vpJianghu = Utils.findRequiredViewAsType(source, R.id.vp_jianghu, "field 'vpJianghu'", ViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvNewmessage = Utils.findRequiredViewAsType(source, R.id.tv_newmessage, "field 'tvNewmessage'", TextView.class);
    // ll_cancel is both stored and clickable, so it gets the same two-step find and cast as
    // ll_left.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    viewLlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBarcancel = Utils.findRequiredViewAsType(source, R.id.iv_barcancel, "field 'ivBarcancel'", ImageView.class);
    target.ivIconshare = Utils.findRequiredViewAsType(source, R.id.iv_iconshare, "field 'ivIconshare'", ImageView.class);
    target.llJianghu = Utils.findRequiredViewAsType(source, R.id.ll_jianghu, "field 'llJianghu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyLearnArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a failure later in unbind leaves the binding
    // marked as cleared.
    this.target = null;

    target.btnLeft = null;
    target.llLeft = null;
    target.tvTitleName = null;
    target.tlJianghu = null;
    target.vpJianghu = null;
    target.tvRight = null;
    target.llRight = null;
    target.rlTitleBar = null;
    target.tvNewmessage = null;
    target.llCancel = null;
    target.ivBarcancel = null;
    target.ivIconshare = null;
    target.llJianghu = null;

    // Removing the listeners drops the references the views hold to the activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
  }
}
