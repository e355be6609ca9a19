/*
 * Binds LearnActivity's annotated fields and click handler to views in its layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it in the target. Four of the
 * views get a debouncing listener that forwards to target.onClick. unbind reverses this: it nulls
 * the target's fields, detaches the four listeners, and may run only once.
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

public class LearnActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private LearnActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can detach their listeners
   * after the target's fields are nulled.
   */
  private View viewTvLiveinmiji;

  private View viewLlLeft;

  private View viewLlRight;

  private View viewLlCustomerservice;

  public LearnActivity_ViewBinding(LearnActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LearnActivity_ViewBinding(final LearnActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv_liveinmiji, "field 'tvLiveinmiji' and method 'onClick'");
    // Throws if the view is not a TextView, so a layout type change fails at bind time rather than
    // later.
    target.tvLiveinmiji = Utils.castView(view, R.id.tv_liveinmiji, "field 'tvLiveinmiji'", TextView.class);
    viewTvLiveinmiji = view;
    // A debouncing listener suppresses repeated clicks in quick succession, so fast taps do not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBarcancel = Utils.findRequiredViewAsType(source, R.id.iv_barcancel, "field 'ivBarcancel'", ImageView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconshare = Utils.findRequiredViewAsType(source, R.id.iv_iconshare, "field 'ivIconshare'", ImageView.class);
    target.tvAddcontact = Utils.findRequiredViewAsType(source, R.id.tv_addcontact, "field 'tvAddcontact'", TextView.class);
    target.tvNewmessage = Utils.findRequiredViewAsType(source, R.id.tv_newmessage, "field 'tvNewmessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCustomerservice = Utils.findRequiredViewAsType(source, R.id.iv_customerservice, "field 'ivCustomerservice'", ImageView.class);
    target.tvCustomerservice = Utils.findRequiredViewAsType(source, R.id.tv_customerservice, "field 'tvCustomerservice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customerservice, "field 'llCustomerservice' and method 'onClick'");
    target.llCustomerservice = Utils.castView(view, R.id.ll_customerservice, "field 'llCustomerservice'", LinearLayout.class);
    viewLlCustomerservice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tlLearn = Utils.findRequiredViewAsType(source, R.id.tl_learn, "field 'tlLearn'", TabLayout.class);
    target.vpLearn = Utils.findRequiredViewAsType(source, R.id.vp_learn, "field 'vpLearn'", ViewPager.class);
    target.llLearn = Utils.findRequiredViewAsType(source, R.id.ll_learn, "field 'llLearn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LearnActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvLiveinmiji = null;
    target.btnLeft = null;
    target.llLeft = null;
    target.ivBarcancel = null;
    target.llCancel = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.ivIconshare = null;
    target.tvAddcontact = null;
    target.tvNewmessage = null;
    target.llRight = null;
    target.ivCustomerservice = null;
    target.tvCustomerservice = null;
    target.llCustomerservice = null;
    target.rlTitleBar = null;
    target.tlLearn = null;
    target.vpLearn = null;
    target.llLearn = null;

    // Listeners are removed through the saved views because the target's fields were cleared
    // above.
    viewTvLiveinmiji.setOnClickListener(null);
    viewTvLiveinmiji = null;
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewLlCustomerservice.setOnClickListener(null);
    viewLlCustomerservice = null;
  }
}
