/*
 * Adapter that renders post entries in two row layouts. Entries whose channel code is info get a
 * compact layout with a thumbnail; all others get a full layout with author, excerpt and an image
 * grid, video or audio block. When the category is 我的收藏, each row's horizontal scroll view becomes
 * a swipe area that reveals a remove button. Touch handling snaps the row open or shut and records
 * the state in the shared isDeleteShow flag, which suppresses row taps and is reported by
 * canSlipe. Pressing remove sends a CollectPost request; on success a sticky PostCollectEvent is
 * posted and the row is dropped. The setDetail overloads apply favour, collect and reply events to
 * matching entries, and list and inflater are fields inherited from MBaseAdapter.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.AddPostShareEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PostAttachments;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostCollectEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostFavouriteEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.eventbus.PostReplyEvent;
import com.solvevex.client.xiaofeixia.xiaofeixia.request.CollectPost;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Click;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyDateTime;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyImgSpan;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyUniversalImageLoaderUtil;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LearnContentLvAdapter extends MBaseAdapter<JianghuPostListInfo> {

    /**
     * Receives the row position when a row's content area is tapped while no remove button is
     * showing; a null value ignores taps.
     */
    public Click click;
    /**
     * One flag shared by all rows. It is true while a row is being dragged or stands open, which
     * blocks tap handling and makes canSlipe return false.
     */
    private boolean isDeleteShow;
    /**
     * Applied as the layout width of each row's content area, but only when the row is first
     * inflated.
     */
    private int mScreentWidth;
    /**
     * Null or a value that changes rows: 我的收藏 enables swipe-to-remove and shows collected time,
     * search and 问答 hide the first row's divider, and 培训 and 我的收藏 prefix titles with the category.
     */
    private String categroy;
    private Context context;
    /**
     * Overwritten at the start of every getView call and only read later in that same call.
     */
    private int currentType;
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_ZIXUN = 0;
    private static final int TYPE_OTHER = 1;
    /**
     * Root of the row that last took a down or up touch in swipe mode; on the next down its scroll
     * view is scrolled back to 0.
     */
    private View view;

    public void setClick(Click click) {
        this.click = click;
    }

    /**
     * With no category given, categroy stays null, so swipe mode, category prefixes and divider
     * hiding are all off.
     */
    public LearnContentLvAdapter(Context context, int mScreentWidth) {
        super(context, null);
        this.context = context;
        this.mScreentWidth = mScreentWidth;
    }

    public LearnContentLvAdapter(Context context, String categroy, int mScreentWidth) {
        super(context, null);
        this.context = context;
        this.categroy = categroy;
        this.mScreentWidth = mScreentWidth;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return, so that ListView
        // keeps separate recycle pools for the two layouts.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Null-checked first because equals is called on the code; a null or any code other than
        // info yields the full layout.
        if (list.get(position).getChannelCode() != null) {
            if (list.get(position).getChannelCode().equals("info")) {
                return TYPE_ZIXUN;
            }
        }
        return TYPE_OTHER;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolderZixun viewHolderZixun = null;
        // ListView recycles views per type, so a non-null convertView holds the holder class that
        // matches this type, and the tag casts below rely on that.
        int type = getItemViewType(position);
        currentType = type;
        if (convertView == null) {
            if (type == TYPE_ZIXUN) {
                convertView = inflater.inflate(R.layout.item_lv_zixun, parent, false);
                viewHolderZixun = new ViewHolderZixun(convertView);
                // The width is set only on inflation; recycled rows keep the width they were given
                // then.
                viewHolderZixun.content.getLayoutParams().width = mScreentWidth;
                convertView.setTag(viewHolderZixun);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_jianghucontent_spannablestring, parent, false);
                viewHolder = new ViewHolder(convertView);
                viewHolder.content.getLayoutParams().width = mScreentWidth;
                convertView.setTag(viewHolder);
            }

        } else {
            if (type == TYPE_ZIXUN) {
                viewHolderZixun = (ViewHolderZixun) convertView.getTag();
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }
        if (currentType == TYPE_ZIXUN) {
            // In 我的收藏 the time slot shows the collected time; elsewhere it shows the category, or
            // a single space when that is null.
            if (categroy != null && categroy.equals("我的收藏")) {
                viewHolderZixun.tvTime.setText(MyDateTime.getInstance().getShortTime(list.get(position).getCollectedTime()));
            } else {
                if (list.get(position).getCategory() != null) {
                    viewHolderZixun.tvTime.setText(list.get(position).getCategory() + "");
                } else {
                    viewHolderZixun.tvTime.setText(" ");

                }
            }
            viewHolderZixun.tvReadCount.setText(list.get(position).getViewCount() + "");
            viewHolderZixun.tvReplyCount.setText(list.get(position).getReplyCount() + "");

            viewHolderZixun.tvZixuntitle.setText(mySsTitle(position));

            // Only the first attachment's thumbnail is shown; with none, a blank string is passed
            // so the recycled image view still goes through the loader for this row.
            if (list.get(position).getAttachments() != null && list.get(position).getAttachments().size() > 0) {
                MyUniversalImageLoaderUtil.initImage(list.get(position).getAttachments().get(0).getThumbnail(), viewHolderZixun.ivZixun);
            } else {
                MyUniversalImageLoaderUtil.initImage(" ", viewHolderZixun.ivZixun);

            }
            // Listeners are re-attached on every call so they capture this call's position rather
            // than the one the recycled view was built for.
            viewHolderZixun.rlDeleteCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCollectPostRequest(list.get(position).getPostId() + "", "0");
                }
            });
            if (categroy != null && categroy.equals("我的收藏")) {
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // ACTION_DOWN first scrolls the previously touched row back to 0 and then
                        // runs the same snap as ACTION_UP on this row. Example: with a 160 px
                        // button, a scrollX of 70 is under 80 and closes the row, while 90 snaps
                        // it to 160 and marks it open.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (view != null) {
                                    // The last row may be of the other type; both layouts hold hsv.
                                    ((HorizontalScrollView) view.findViewById(R.id.hsv)).smoothScrollTo(0, 0);
                                }
                                // falls through to snap the touched row

                            case MotionEvent.ACTION_UP:
                                // The listener is attached only to compact rows, so the tag here
                                // is always a ViewHolderZixun.
                                ViewHolderZixun viewHolderZixun1 = (ViewHolderZixun) v.getTag();
                                view = v;
                                int scollX = viewHolderZixun1.hSView.getScrollX();
                                int btnWidth = viewHolderZixun1.rlDeleteCollect.getWidth();
                                if (scollX < btnWidth / 2) {
                                    viewHolderZixun1.hSView.smoothScrollTo(0, 0);
                                    isDeleteShow = false;
                                } else {
                                    viewHolderZixun1.hSView.smoothScrollTo(btnWidth, 0);
                                    isDeleteShow = true;
                                }
                                return true;
                            // A move marks the row as dragging, so the click that may end the
                            // gesture is ignored by the content listener; returning false leaves
                            // the event unconsumed.
                            case MotionEvent.ACTION_MOVE:
                                isDeleteShow = true;
                                return false;
                        }
                        return false;
                    }
                });
                // A recycled row may still be scrolled open from its previous item, so it is
                // reset, which also clears isDeleteShow.
                scoll2Zero(viewHolderZixun.hSView);
            } else {
                // Outside swipe mode, consuming every touch keeps the scroll view's own scrolling
                // from ever running, and the parent is allowed to intercept again.
                viewHolderZixun.hSView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                });
                viewHolderZixun.rlDeleteCollect.setVisibility(View.GONE);
            }
            // Taps reach the callback only when no row is open or being dragged, so the tap that
            // ends a swipe does not open the post.
            viewHolderZixun.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isDeleteShow) {
                        if (click != null) {
                            click.onClick(position);
                        }
                    }
                }
            });
        } else {
            if (categroy != null) {
                // For search and 问答, the divider is hidden on position 0 only, so there is no line
                // above the first row.
                if (categroy.equals("search") || categroy.equals("问答")) {
                    if (position == 0) {
                        viewHolder.viewLine.setVisibility(View.GONE);
                    } else {
                        viewHolder.viewLine.setVisibility(View.VISIBLE);

                    }
                }
            }
            // Author block hidden for event and training channel codes; null or other codes show
            // it.
            if (list.get(position).getChannelCode() != null && (list.get(position).getChannelCode().equals("event") || list.get(position).getChannelCode().equals("training"))) {
                viewHolder.llEgent.setVisibility(View.GONE);
            } else {
                viewHolder.llEgent.setVisibility(View.VISIBLE);
            }

            viewHolder.tvTitle.setText(mySsTitle(position));

            // Without an overlay, the image is cleared as well as hidden so a recycled row does
            // not keep the previous item's picture.
            if (list.get(position).getOverlay() != null) {
                viewHolder.imgAnswer.setVisibility(View.VISIBLE);
                MyUniversalImageLoaderUtil.initImage(list.get(position).getOverlay(), viewHolder.imgAnswer);
            } else {
                viewHolder.imgAnswer.setImageResource(0);
                viewHolder.imgAnswer.setVisibility(View.INVISIBLE);
            }

            if (list.get(position).getAttachments() != null && list.get(position).getAttachments().size() > 0) {
                viewHolder.flPicormedia.setVisibility(View.VISIBLE);
                // The attachments are copied into a new list that is handed to the grid adapter.
                // The first attachment's type chooses which of the grid, video or audio blocks is
                // shown.
                List<PostAttachments> attachmentslist = new ArrayList<>();
                for (int i = 0; i < list.get(position).getAttachments().size(); i++) {
                    attachmentslist.add(list.get(position).getAttachments().get(i));
                }
                if (attachmentslist.get(0).getType().equals("image")) {
                    viewHolder.rlIvMedia.setVisibility(View.GONE);
                    viewHolder.rlMusic.setVisibility(View.GONE);
                    viewHolder.gvPic.setVisibility(View.VISIBLE);
                    // A new grid adapter is created on every bind, with all attachments of this
                    // entry.
                    viewHolder.gvPic.setAdapter(new LearnPicGridAdapter(context, attachmentslist, viewHolder.gvPic));


                } else if (attachmentslist.get(0).getType().equals("video")) {
                    viewHolder.gvPic.setVisibility(View.GONE);
                    viewHolder.rlMusic.setVisibility(View.GONE);
                    viewHolder.rlIvMedia.setVisibility(View.VISIBLE);
                    MyUniversalImageLoaderUtil.initImage(attachmentslist.get(0).getThumbnail(), viewHolder.ivMedia);

                } else if (attachmentslist.get(0).getType().equals("audio")) {
                    viewHolder.gvPic.setVisibility(View.GONE);
                    viewHolder.rlIvMedia.setVisibility(View.GONE);
                    viewHolder.rlMusic.setVisibility(View.VISIBLE);
                    if (viewHolder.tvMusicContent != null) {
                        viewHolder.tvMusicContent.setText(attachmentslist.get(0).getTitle());
                    }
                    if (viewHolder.tvMusicSize != null) {
                        // Duration is in seconds: 125 gives 2'5", 120 gives 2', and 45 gives 45"
                        // (0 gives 0").
                        int mintute = attachmentslist.get(0).getDuration() / 60;
                        int second = attachmentslist.get(0).getDuration() % 60;
                        if (mintute > 0) {
                            if (second > 0) {
                                viewHolder.tvMusicSize.setText(mintute + "'" + second + "\"");

                            } else {
                                viewHolder.tvMusicSize.setText(mintute + "'");
                            }
                        } else {
                            viewHolder.tvMusicSize.setText(second + "\"");

                        }
                    }

                    MyUniversalImageLoaderUtil.initImage(attachmentslist.get(0).getThumbnail(), viewHolder.ivMusic);

                } else {
                    viewHolder.gvPic.setVisibility(View.GONE);
                    viewHolder.rlIvMedia.setVisibility(View.GONE);
                    viewHolder.rlMusic.setVisibility(View.GONE);
                    viewHolder.flPicormedia.setVisibility(View.GONE);
                }
            } else {
                viewHolder.gvPic.setVisibility(View.GONE);
                viewHolder.rlIvMedia.setVisibility(View.GONE);
                viewHolder.rlMusic.setVisibility(View.GONE);
                viewHolder.flPicormedia.setVisibility(View.GONE);

            }

            if (String.valueOf(list.get(position).getUserOfficial()) != null) {
                // Official users get their nickname, a space, and a one-character span drawn as
                // the userofficial icon.
                if (list.get(position).getUserOfficial() == 1) {
                    SpannableStringBuilder spstr = new SpannableStringBuilder();
                    spstr.append(list.get(position).getNickName() + " ");
                    SpannableStringBuilder ssl = new SpannableStringBuilder(" ");
                    ssl.setSpan(new MyImgSpan(context, R.mipmap.userofficial), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spstr.append(ssl);
                    viewHolder.tvEgentname.setText(spstr);
                } else {
                    viewHolder.tvEgentname.setText(list.get(position).getNickName());
                }
            } else {
                viewHolder.tvEgentname.setText(list.get(position).getNickName());
            }

            // The excerpt view is hidden for a null or zero-length excerpt, so no empty line is
            // left.
            if (list.get(position).getExcerpt() != null && list.get(position).getExcerpt().length() != 0) {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setText(list.get(position).getExcerpt());
            } else {
                viewHolder.tvContent.setVisibility(View.GONE);
            }

            // The new badge needs isNew == 1 and is always hidden in 我的收藏.
            if (list.get(position).getIsNew() == 1) {
                if (categroy != null) {
                    if (categroy.equals("我的收藏")) {
                        viewHolder.ivIsnew.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivIsnew.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.ivIsnew.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.ivIsnew.setVisibility(View.GONE);
            }

            // Collected time in 我的收藏, creation time elsewhere, both formatted by
            // MyDateTime.getShortTime.
            if (categroy != null && categroy.equals("我的收藏")) {
                viewHolder.tvTime.setText(MyDateTime.getInstance().getShortTime(list.get(position).getCollectedTime()));
            } else {
                viewHolder.tvTime.setText(MyDateTime.getInstance().getShortTime(list.get(position).getCreationTime()));
            }
            viewHolder.tvReplyCount.setText(list.get(position).getReplyCount() + "");
            viewHolder.tvReadCount.setText(list.get(position).getViewCount() + "");
            MyUniversalImageLoaderUtil.initImage(list.get(position).getAvatar(), viewHolder.cimgEgent);


            viewHolder.rlDeleteCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCollectPostRequest(list.get(position).getPostId() + "", "0");
                }
            });
            // Same swipe-to-remove handling as the compact row, attached to full rows in 我的收藏.
            if (categroy != null && categroy.equals("我的收藏")) {
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (view != null) {
                                    ((HorizontalScrollView) view.findViewById(R.id.hsv)).smoothScrollTo(0, 0);
                                }
                                // falls through to snap the touched row

                            case MotionEvent.ACTION_UP:
                                // Tag is a ViewHolder here because this listener is set only on
                                // full-layout rows.
                                ViewHolder viewHolder1 = (ViewHolder) v.getTag();
                                view = v;
                                int scollX = viewHolder1.hSView.getScrollX();
                                int btnWidth = viewHolder1.rlDeleteCollect.getWidth();
                                if (scollX < btnWidth / 2) {
                                    viewHolder1.hSView.smoothScrollTo(0, 0);
                                    isDeleteShow = false;
                                } else {
                                    viewHolder1.hSView.smoothScrollTo(btnWidth, 0);
                                    isDeleteShow = true;
                                }
                                return true;
                            case MotionEvent.ACTION_MOVE:
                                isDeleteShow = true;
                                return false;

                        }
                        return false;
                    }

                });
                // Resets a recycled row left open from an earlier item.
                scoll2Zero(viewHolder.hSView);
            } else {
                // Outside swipe mode the scroll view swallows touches and the remove button is
                // hidden.
                viewHolder.hSView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                });
                viewHolder.rlDeleteCollect.setVisibility(View.GONE);
            }
            // Same tap gate as the compact row: ignored while isDeleteShow is true.
            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isDeleteShow) {
                        if (click != null) {
                            click.onClick(position);
                        }
                    }
                }
            });

        }


        return convertView;
    }

    /**
     * Builds the title in order: optional top icon, optional bracketed category, the title text,
     * then tag icons. A topFlag of 1 or 2 adds a two-space prefix whose first character is drawn
     * as the icontop image.
     */
    private SpannableStringBuilder mySsTitle(int position) {
        SpannableStringBuilder spstr = new SpannableStringBuilder();
        if (list.get(position).getTopFlag() == 1 || list.get(position).getTopFlag() == 2) {
            SpannableStringBuilder ssl1 = new SpannableStringBuilder("  ");
            ssl1.setSpan(new MyImgSpan(context, R.mipmap.icontop), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssl1.setSpan(0, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spstr.append(ssl1);
        }
        // The prefix is added only when categroy is 培训 or 我的收藏. The grey colour covers the
        // brackets and the category: for category AB the text is "[AB] " and the span runs 0 to 4,
        // leaving the trailing space uncoloured.
        if (list.get(position).getCategory() != null) {
            if (categroy != null) {
                if (categroy.equals("培训") || categroy.equals("我的收藏")) {
                    SpannableStringBuilder ssl1 = new SpannableStringBuilder("[" + list.get(position).getCategory() + "] ");
                    ssl1.setSpan(new ForegroundColorSpan(Color.rgb(66, 66, 66)), 0, list.get(position).getCategory().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spstr.append(ssl1);
                }
            }
        }
        String title = list.get(position).getTitle();
        spstr.append(title);
        // Tag icons go on characters after a leading space. tags [2] gives jing at index 1, [3]
        // gives hot, [1] gives none. [1,2] or [1,3] puts the second tag's icon at 1, any pair
        // starting with 2 gets jing at 1 and hot at 2, and any three tags get jing and hot. Longer
        // arrays add only the leading space.
        if (list.get(position).getTags() != null && list.get(position).getTags().length > 0) {

            int[] tags = list.get(position).getTags();
            SpannableStringBuilder ss2 = new SpannableStringBuilder(" ");
            ss2.setSpan(0, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tags.length == 1) {
                ss2.append(" ");
                if (tags[0] == 1) {
                    // tag 1 has no icon
                } else if (tags[0] == 2) {
                    ss2.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (tags[0] == 3) {
                    ss2.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (tags.length == 2) {
                ss2.append("  ");
                if (tags[0] == 1) {
                    if (tags[1] == 2) {
                        ss2.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (tags[1] == 3) {
                        ss2.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else if (tags[0] == 2) {
                    ss2.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss2.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (tags.length == 3) {
                ss2.append("   ");
                ss2.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spstr.append(ss2);

        }
        return spstr;
    }

    /**
     * Returns the entry at the position straight from the backing list, with no bounds handling
     * beyond the list's own.
     */
    public JianghuPostListInfo getDetail(int position) {
        return list.get(position);
    }

    /**
     * Jumps without animation, and clears isDeleteShow only if the row was actually scrolled.
     */
    private void scoll2Zero(HorizontalScrollView hSView) {
        if (hSView.getScrollX() != 0) {
            hSView.scrollTo(0, 0);
            isDeleteShow = false;
        }
    }

    /**
     * Flips the local favoured state for each entry whose id matches, adjusting favourCount by one
     * in the same direction. The event's own favoured value is not read, and states other than 0
     * or 1 are left as they are.
     */
    public void setDetail(PostFavouriteEvent event) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPostId() == event.getDetail().getPostId()) {
                if (list.get(i).getFavouredByUser() == 1) {
                    list.get(i).setFavouredByUser(0);
                    list.get(i).setFavourCount(list.get(i).getFavourCount() - 1);
                    notifyDataSetChanged();
                } else if (list.get(i).getFavouredByUser() == 0) {
                    list.get(i).setFavouredByUser(1);
                    list.get(i).setFavourCount(list.get(i).getFavourCount() + 1);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Flips the local collected state of matching entries; the event supplies only the post id.
     */
    public void setDetail(PostCollectEvent event) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPostId() == event.getDetail().getPostId()) {
                if (list.get(i).getCollectedByUser() == 1) {
                    list.get(i).setCollectedByUser(0);
                    notifyDataSetChanged();
                } else if (list.get(i).getCollectedByUser() == 0) {
                    list.get(i).setCollectedByUser(1);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies the reply count from the event's detail into every entry with the same post id.
     */
    public void setDetail(PostReplyEvent event) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPostId() == event.getDetail().getPostId()) {

                list.get(i).setReplyCount(event.getDetail().getReplyCount());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes matching entries from the backing list and refreshes after each removal.
     */
    public void deletePost(int postId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPostId() == postId) {
                list.remove(i);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first entry with this id, or null when none matches.
     */
    private JianghuPostListInfo celectDetail(int postId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPostId() == postId) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Both remove buttons call this with type 0. Errors and any result code other than 10000 show
     * a toast and leave the list unchanged.
     */
    private void getCollectPostRequest(final String postId, final String type) {
        new CollectPost(postId, type, new StringResultCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(String result) {
                AddPostShareEntity addPostShareEntity = new Gson().fromJson(result, AddPostShareEntity.class);
                if (addPostShareEntity.getErrorCode() == 10000) {
                    PostCollectEvent postCollectEvent = new PostCollectEvent();
                    // The event's detail is looked up before deletePost runs, because afterwards
                    // the entry is gone and celectDetail would return null.
                    postCollectEvent.setDetail(celectDetail(Integer.parseInt(postId)));
                    // Posted sticky, so a subscriber that registers later still receives the
                    // latest collect change.
                    EventBus.getDefault().postSticky(postCollectEvent);
                    deletePost(Integer.parseInt(postId));
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * True when no row is open or being dragged; the result comes straight from the flag the touch
     * listeners and scoll2Zero maintain.
     */
    public boolean canSlipe() {
        return !isDeleteShow;
    }


    /**
     * Holder for the compact info row. Its fields are package-private so the generated binding
     * class in this package can assign them.
     */
    class ViewHolderZixun {

        @BindView(R.id.iv_zixun)
        ImageView ivZixun;
        @BindView(R.id.tv_zixuntitle)
        TextView tvZixuntitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.iv_isnew)
        ImageView ivIsnew;
        @BindView(R.id.rl_delete_collect)
        RelativeLayout rlDeleteCollect;
        @BindView(R.id.ll_content)
        LinearLayout content;
        @BindView(R.id.hsv)
        HorizontalScrollView hSView;

        ViewHolderZixun(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the full post row, filled by ButterKnife.bind through the generated ViewHolder
     * binding class.
     */
    class ViewHolder {
        @BindView(R.id.tv_egentname)
        TextView tvEgentname;
        @BindView(R.id.cimg_egent)
        CircleImageView cimgEgent;
        @BindView(R.id.img_answer)
        ImageView imgAnswer;
        @BindView(R.id.ll_egent)
        RelativeLayout llEgent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.gv_pic)
        GridView gvPic;
        @BindView(R.id.iv_media)
        ImageView ivMedia;
        @BindView(R.id.fl_picormedia)
        FrameLayout flPicormedia;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_reply_count)
        TextView tvReplyCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.iv_music)
        ImageView ivMusic;
        @BindView(R.id.tv_music_content)
        TextView tvMusicContent;
        @BindView(R.id.tv_music_size)
        TextView tvMusicSize;
        @BindView(R.id.rl_music)
        RelativeLayout rlMusic;
        @BindView(R.id.view)
        View viewLine;
        @BindView(R.id.rl_iv_media)
        RelativeLayout rlIvMedia;
        @BindView(R.id.iv_isnew)
        ImageView ivIsnew;
        @BindView(R.id.rl_delete_collect)
        RelativeLayout rlDeleteCollect;
        @BindView(R.id.ll_content)
        LinearLayout content;
        @BindView(R.id.hsv)
        HorizontalScrollView hSView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
