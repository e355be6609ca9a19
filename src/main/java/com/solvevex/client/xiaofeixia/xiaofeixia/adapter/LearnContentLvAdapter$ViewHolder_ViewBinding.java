/*
 * Butter Knife view binding for LearnContentLvAdapter.ViewHolder, the holder of the full post row.
 * The constructor looks up twenty-two views under the row root by id and stores each in the
 * matching package-private holder field. Lookups are required, so a layout missing any of these
 * ids, or holding a view of another class under one, fails with an error naming the field. unbind
 * clears the target reference first and then nulls every field. After that the holder cannot be
 * used, and a further unbind throws. Both the field list here and the @BindView annotations in
 * ViewHolder must name the same ids.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LearnContentLvAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Bound holder; nulled by unbind so that later calls can tell the bindings were already
     * released.
     */
    private LearnContentLvAdapter.ViewHolder target;

    /**
     * Called through ButterKnife.bind in ViewHolder's constructor, with source being the inflated
     * item_lv_jianghucontent_spannablestring root.
     */
    public LearnContentLvAdapter$ViewHolder_ViewBinding(LearnContentLvAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each description string only labels the field in the exception raised when the id is
        // absent or the view has an unexpected class.
        target.tvEgentname = Utils.findRequiredViewAsType(source, R.id.tv_egentname, "field 'tvEgentname'", TextView.class);
        target.cimgEgent = Utils.findRequiredViewAsType(source, R.id.cimg_egent, "field 'cimgEgent'", CircleImageView.class);
        target.imgAnswer = Utils.findRequiredViewAsType(source, R.id.img_answer, "field 'imgAnswer'", ImageView.class);
        target.llEgent = Utils.findRequiredViewAsType(source, R.id.ll_egent, "field 'llEgent'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.gvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", GridView.class);
        target.ivMedia = Utils.findRequiredViewAsType(source, R.id.iv_media, "field 'ivMedia'", ImageView.class);
        target.flPicormedia = Utils.findRequiredViewAsType(source, R.id.fl_picormedia, "field 'flPicormedia'", FrameLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
        target.tvMusicContent = Utils.findRequiredViewAsType(source, R.id.tv_music_content, "field 'tvMusicContent'", TextView.class);
        target.tvMusicSize = Utils.findRequiredViewAsType(source, R.id.tv_music_size, "field 'tvMusicSize'", TextView.class);
        target.rlMusic = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rlMusic'", RelativeLayout.class);
        // Uses the untyped lookup because viewLine is declared as plain View, so any view class
        // under the id view is accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
        target.rlIvMedia = Utils.findRequiredViewAsType(source, R.id.rl_iv_media, "field 'rlIvMedia'", RelativeLayout.class);
        target.ivIsnew = Utils.findRequiredViewAsType(source, R.id.iv_isnew, "field 'ivIsnew'", ImageView.class);
        target.rlDeleteCollect = Utils.findRequiredViewAsType(source, R.id.rl_delete_collect, "field 'rlDeleteCollect'", RelativeLayout.class);
        // The ll_content view goes into the holder field named content.
        target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
        // hsv is the horizontal scroll view the adapter scrolls to reveal or hide rlDeleteCollect
        // in swipe mode.
        target.hSView = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hSView'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        // Local copy so the fields can still be cleared after this.target is set to null.
        LearnContentLvAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the row's views once the bindings
        // are released.
        target.tvEgentname = null;
        target.cimgEgent = null;
        target.imgAnswer = null;
        target.llEgent = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.gvPic = null;
        target.ivMedia = null;
        target.flPicormedia = null;
        target.tvTime = null;
        target.tvReplyCount = null;
        target.tvReadCount = null;
        target.ivMusic = null;
        target.tvMusicContent = null;
        target.tvMusicSize = null;
        target.rlMusic = null;
        target.viewLine = null;
        target.rlIvMedia = null;
        target.ivIsnew = null;
        target.rlDeleteCollect = null;
        target.content = null;
        target.hSView = null;
    }
}
