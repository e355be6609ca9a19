/*
 * Looks up the contact row's checkbox, name text and clickable area inside a row view and stores
 * them on its view holder; unbind nulls them again.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class ContactLvAdapter$ViewHolderContact_ViewBinding implements Unbinder {
  private ContactLvAdapter.ViewHolderContact target;

  public ContactLvAdapter$ViewHolderContact_ViewBinding(ContactLvAdapter.ViewHolderContact target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout, so a layout change fails at bind
    // time.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContactLvAdapter.ViewHolderContact target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect = null;
    target.tvName = null;
    target.rlCheck = null;
  }
}
