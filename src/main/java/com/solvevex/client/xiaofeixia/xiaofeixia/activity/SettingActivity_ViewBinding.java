/*
 * Butter Knife binding for SettingActivity. The constructor finds five views by id under a root
 * view, the decor view by default, and writes them into the activity's annotated fields. unbind
 * nulls those fields and throws if called a second time. No listeners are attached here, because
 * the activity wires its own clicks.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. Fields
    // assigned before a failing lookup stay set.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rlSettingsabout = Utils.findRequiredViewAsType(source, R.id.rl_settingsabout, "field 'rlSettingsabout'", RelativeLayout.class);
    target.rlClearcache = Utils.findRequiredViewAsType(source, R.id.rl_clearcache, "field 'rlClearcache'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before the fields, so a repeat call finds null and throws rather than
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitleName = null;
    target.tvMsg = null;
    target.rlSettingsabout = null;
    target.rlClearcache = null;
  }
}
