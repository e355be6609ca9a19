/*
 * Butter Knife view binding for LearnContentLvAdapter.ViewHolderZixun. The constructor fills each
 * of the holder's nine view fields from the row's root view. It uses required lookups, so a
 * missing id or a view of the wrong class fails at bind time, and the quoted description names the
 * field in that error. unbind nulls the same fields again and can succeed only once, because the
 * target reference is cleared first.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class LearnContentLvAdapter$ViewHolderZixun_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private LearnContentLvAdapter.ViewHolderZixun target;

    /**
     * Runs when ButterKnife.bind is called from the holder's constructor, so all fields are set
     * before the adapter touches the holder.
     */
    public LearnContentLvAdapter$ViewHolderZixun_ViewBinding(LearnContentLvAdapter.ViewHolderZixun target, View source) {
        this.target = target;

        target.ivZixun = Utils.findRequiredViewAsType(source, R.id.iv_zixun, "field 'ivZixun'", ImageView.class);
        target.tvZixuntitle = Utils.findRequiredViewAsType(source, R.id.tv_zixuntitle, "field 'tvZixuntitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.ivIsnew = Utils.findRequiredViewAsType(source, R.id.iv_isnew, "field 'ivIsnew'", ImageView.class);
        target.rlDeleteCollect = Utils.findRequiredViewAsType(source, R.id.rl_delete_collect, "field 'rlDeleteCollect'", RelativeLayout.class);
        // The ll_content view goes into the field named content, not a field named after the id.
        target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
        target.hSView = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hSView'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        LearnContentLvAdapter.ViewHolderZixun target = this.target;
        // Fails on a second unbind instead of silently nulling fields of a holder that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivZixun = null;
        target.tvZixuntitle = null;
        target.tvTime = null;
        target.tvReplyCount = null;
        target.tvReadCount = null;
        target.ivIsnew = null;
        target.rlDeleteCollect = null;
        target.content = null;
        target.hSView = null;
    }
}
