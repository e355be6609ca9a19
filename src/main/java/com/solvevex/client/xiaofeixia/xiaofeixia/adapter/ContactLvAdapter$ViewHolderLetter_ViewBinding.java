/*
 * Binds the single first-letter text view of a letter header row to its view holder, and clears it
 * on unbind.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class ContactLvAdapter$ViewHolderLetter_ViewBinding implements Unbinder {
  private ContactLvAdapter.ViewHolderLetter target;

  public ContactLvAdapter$ViewHolderLetter_ViewBinding(ContactLvAdapter.ViewHolderLetter target,
      View source) {
    this.target = target;

    // Throws when the row has no tv_firstletter.
    target.tvFirstletter = Utils.findRequiredViewAsType(source, R.id.tv_firstletter, "field 'tvFirstletter'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactLvAdapter.ViewHolderLetter target = this.target;
    // Unbind may run once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstletter = null;
  }
}
