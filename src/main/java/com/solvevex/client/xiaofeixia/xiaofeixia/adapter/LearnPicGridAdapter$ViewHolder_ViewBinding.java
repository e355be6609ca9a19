/*
 * Fills a picture grid cell's holder with its image view and picture-count text from the cell
 * view, and clears both on unbind.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class LearnPicGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LearnPicGridAdapter.ViewHolder target;

  public LearnPicGridAdapter$ViewHolder_ViewBinding(LearnPicGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the cell layout.
    target.ivJianghuGv = Utils.findRequiredViewAsType(source, R.id.iv_jianghu_gv, "field 'ivJianghuGv'", ImageView.class);
    target.tvPiccount = Utils.findRequiredViewAsType(source, R.id.tv_piccount, "field 'tvPiccount'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnPicGridAdapter.ViewHolder target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivJianghuGv = null;
    target.tvPiccount = null;
  }
}
