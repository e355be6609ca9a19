/*
 * Connects ShareWeixinPopWin's view fields and its click handler to the views of an inflated
 * layout. The constructor looks up each view by id in source, fails if one is absent or of the
 * wrong type, and stores it in the target's field. For the seven clickable rows it also keeps the
 * view and sets a listener that forwards taps to target.onClick. unbind reverses this once: it
 * nulls the target's fields, removes the listeners and drops the kept views, and a second call
 * throws.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class ShareWeixinPopWin_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks bindings that have already been released.
   */
  private ShareWeixinPopWin target;

  /**
   * Kept only so unbind can remove the listener from the ll_weixin_friend row; the following view
   * fields do the same for the other clickable rows, in the order they are bound.
   */
  private View view7f0901c2;

  private View view7f0901c3;

  private View view7f0901ac;

  private View view7f0901aa;

  private View view7f0901b5;

  private View view7f0901b0;

  private View view7f090058;

  public ShareWeixinPopWin_ViewBinding(final ShareWeixinPopWin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, putting the description in its
    // message, so a layout lacking any bound view fails at bind time rather than later in onClick.
    view = Utils.findRequiredView(source, R.id.ll_weixin_friend, "field 'llWeixinFriend' and method 'onClick'");
    // castView checks the found view against the field's declared type and throws on a mismatch.
    target.llWeixinFriend = Utils.castView(view, R.id.ll_weixin_friend, "field 'llWeixinFriend'", LinearLayout.class);
    view7f0901c2 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_friends, "field 'llWeixinFriends' and method 'onClick'");
    target.llWeixinFriends = Utils.castView(view, R.id.ll_weixin_friends, "field 'llWeixinFriends'", LinearLayout.class);
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_link, "field 'llCopyLink' and method 'onClick'");
    target.llCopyLink = Utils.castView(view, R.id.ll_copy_link, "field 'llCopyLink'", LinearLayout.class);
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views take no clicks, so one lookup with a type check is enough and no view is
    // kept for unbind.
    target.imgShareopenoruncollect = Utils.findRequiredViewAsType(source, R.id.img_shareopenoruncollect, "field 'imgShareopenoruncollect'", ImageView.class);
    target.tvShareopenoruncollect = Utils.findRequiredViewAsType(source, R.id.tv_shareopenoruncollect, "field 'tvShareopenoruncollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inform, "field 'llInform' and method 'onClick'");
    target.llInform = Utils.castView(view, R.id.ll_inform, "field 'llInform'", LinearLayout.class);
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only shown, hidden or relabelled by the target, so they get no
    // listener.
    target.rlShareDevide = Utils.findRequiredViewAsType(source, R.id.rl_share_devide, "field 'rlShareDevide'", RelativeLayout.class);
    target.llShareCommon = Utils.findRequiredViewAsType(source, R.id.ll_share_common, "field 'llShareCommon'", LinearLayout.class);
    target.llSticky = Utils.findRequiredViewAsType(source, R.id.ll_sticky, "field 'llSticky'", LinearLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareWeixinPopWin target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeixinFriend = null;
    target.llWeixinFriends = null;
    target.llCopyLink = null;
    target.llCollect = null;
    target.imgShareopenoruncollect = null;
    target.tvShareopenoruncollect = null;
    target.llOpen = null;
    target.llInform = null;
    target.btnCancel = null;
    target.rlShareDevide = null;
    target.llShareCommon = null;
    target.llSticky = null;
    target.tvCollect = null;
    target.ivCollect = null;

    // Removing the listeners stops the rows from holding callbacks that reference the old target
    // after unbind.
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}
