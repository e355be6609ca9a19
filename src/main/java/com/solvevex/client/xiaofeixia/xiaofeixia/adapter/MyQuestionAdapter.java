/*
 * Binds the user's own questions to list rows and lets callers read or drop a row by post id.
 * getView keeps one ViewHolder per inflated row in the view's tag, so the three TextViews are
 * looked up once and reused on every rebind. The list and the inflater are inherited from
 * MBaseAdapter, and deletePost changes that list in place before telling the view to redraw.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyDateTime;

/**
 * 我的提问: one row per question, with its time and answer count.
 */
public class MyQuestionAdapter extends MBaseAdapter<JianghuPostListInfo> {

    public MyQuestionAdapter(Context context) {
        super(context, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent but attach false gives the row its layout params while
            // leaving the attaching to the ListView.
            convertView = inflater.inflate(R.layout.item_lv_myquestion, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        JianghuPostListInfo info = list.get(position);
        viewHolder.tvPosttitle.setText(info.getTitle());
        viewHolder.tvTime.setText(MyDateTime.getShortTime(info.getCreationTime()));
        // The count is placed before the fixed suffix, so a reply count of 3 shows as "3个回答".
        viewHolder.tvReplyCount.setText(info.getReplyCount() + "个回答");
        return convertView;
    }

    public JianghuPostListInfo getDetail(int position) {
        return list.get(position);
    }

    public void deletePost(int postId) {
        // Walking from the end means a removal never shifts an index still to be visited. Every
        // row with the id is removed, duplicates included, and the view is notified even when
        // nothing matched.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getPostId() == postId) {
                list.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvPosttitle;
        TextView tvTime;
        TextView tvReplyCount;

        ViewHolder(View view) {
            tvPosttitle = (TextView) view.findViewById(R.id.tv_posttitle);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvReplyCount = (TextView) view.findViewById(R.id.tv_reply_count);
        }
    }
}
