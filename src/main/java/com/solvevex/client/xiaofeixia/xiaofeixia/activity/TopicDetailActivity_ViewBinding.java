/*
 * Binds the topic detail screen's views onto TopicDetailActivity fields, and sends taps on ten of
 * them to the activity's single onClick method. The constructor walks the ids in layout order. A
 * view that only needs a field is found and cast in one call. A clickable view is first found into
 * a local variable, then cast and stored, and its reference is kept in a ClickView field before a
 * debouncing listener is attached. unbind nulls all twenty-one activity fields, then detaches each
 * listener and drops the kept references. A second unbind throws.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Each ClickView field points at the same instance as the matching activity field. unbind nulls
   * the activity fields first, so these are its only way back to the views to detach their
   * listeners.
   */
  private View llLeftClickView;

  private View llRightClickView;

  private View tvInputRemainderClickView;

  private View llInputClickView;

  private View ivIconshareClickView;

  private View rlReplyClickView;

  private View tvReplysendClickView;

  private View tvCancelClickView;

  private View iconShareClickView;

  private View llPraiseClickView;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the activity's decor view as root, so every id below must already be present in the
    // window content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it and forward each tap.
   */
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. Any views bound before that point stay assigned on the activity.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    // All ten listeners call the same target.onClick, so that method has to tell the sources
    // apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Same pattern as llLeft: the view is found once, cast into the field, remembered for unbind,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.topProgressBar = Utils.findRequiredViewAsType(source, R.id.topProgressBar, "field 'topProgressBar'", ProgressBar.class);
    target.myBaseWebview = Utils.findRequiredViewAsType(source, R.id.myBaseWebview, "field 'myBaseWebview'", WebView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    // The remainder text and ll_input below are both clickable, and both forward to onClick.
    view = Utils.findRequiredView(source, R.id.tv_input_remainder, "field 'tvInputRemainder' and method 'onClick'");
    target.tvInputRemainder = Utils.castView(view, R.id.tv_input_remainder, "field 'tvInputRemainder'", TextView.class);
    tvInputRemainderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input, "field 'llInput' and method 'onClick'");
    target.llInput = Utils.castView(view, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    llInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iconshare, "field 'ivIconshare' and method 'onClick'");
    target.ivIconshare = Utils.castView(view, R.id.iv_iconshare, "field 'ivIconshare'", ImageView.class);
    ivIconshareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reply, "field 'rlReply' and method 'onClick'");
    target.rlReply = Utils.castView(view, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    rlReplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The reply EditText is bound as a field only and gets no listener here.
    target.etReplyfloor = Utils.findRequiredViewAsType(source, R.id.et_replyfloor, "field 'etReplyfloor'", EditText.class);
    // The send text view gets a listener, and taps on it go to onClick like the other nine.
    view = Utils.findRequiredView(source, R.id.tv_replysend, "field 'tvReplysend' and method 'onClick'");
    target.tvReplysend = Utils.castView(view, R.id.tv_replysend, "field 'tvReplysend'", TextView.class);
    tvReplysendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llReplyfloor = Utils.findRequiredViewAsType(source, R.id.ll_replyfloor, "field 'llReplyfloor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'iconShare' and method 'onClick'");
    target.iconShare = Utils.castView(view, R.id.icon_share, "field 'iconShare'", ImageView.class);
    iconShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onClick'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llParent is the last lookup. If its id is missing, every field bound above remains assigned
    // on the activity.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including those without listeners, so the activity
    // keeps no view references.
    target.btnLeft = null;
    target.llLeft = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.llRight = null;
    target.rlTitleBar = null;
    target.topProgressBar = null;
    target.myBaseWebview = null;
    target.tvText = null;
    target.imgMessage = null;
    target.tvInputRemainder = null;
    target.llInput = null;
    target.ivIconshare = null;
    target.rlReply = null;
    target.etReplyfloor = null;
    target.tvReplysend = null;
    target.llReplyfloor = null;
    target.tvCancel = null;
    target.iconShare = null;
    target.llPraise = null;
    target.llParent = null;

    // Listeners are detached only after the fields are cleared. Each kept reference is used for
    // that and then dropped.
    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    tvInputRemainderClickView.setOnClickListener(null);
    tvInputRemainderClickView = null;
    llInputClickView.setOnClickListener(null);
    llInputClickView = null;
    ivIconshareClickView.setOnClickListener(null);
    ivIconshareClickView = null;
    rlReplyClickView.setOnClickListener(null);
    rlReplyClickView = null;
    tvReplysendClickView.setOnClickListener(null);
    tvReplysendClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    iconShareClickView.setOnClickListener(null);
    iconShareClickView = null;
    llPraiseClickView.setOnClickListener(null);
    llPraiseClickView = null;
  }
}
