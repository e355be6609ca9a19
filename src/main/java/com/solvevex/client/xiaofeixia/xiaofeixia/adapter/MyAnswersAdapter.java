/*
 * Binds each answer's post title, content, short creation time and a best-answer mark into
 * recycled rows. Rows can be removed by post id or by reply id, and the list is notified once per
 * removal call.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.MyAnswersEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyDateTime;

/**
 * 我的回答: one row per answer, under the title of the post it answers.
 */
public class MyAnswersAdapter extends MBaseAdapter<MyAnswersEntity.MyAnswer> {

    public MyAnswersAdapter(Context context) {
        // Starts with an empty list; rows arrive through addRefreshData or addLoadDatas.
        super(context, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row view is inflated only when none is recycled, and its ViewHolder is kept as the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_myanswer, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyAnswersEntity.MyAnswer answer = list.get(position);
        viewHolder.tvPosttitle.setText(answer.getPostTitle());
        viewHolder.tvReplycontent.setText(answer.getContent());
        viewHolder.tvReplytime.setText(MyDateTime.getShortTime(answer.getCreationTime()));
        // Set on every bind, because a recycled row may still show the mark from an earlier
        // answer; only the value 1 shows it.
        viewHolder.ivBestanswer.setVisibility(answer.getBestAnswer() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public String getPostId(int position) {
        // The numeric post id is returned as text.
        return list.get(position).getPostId() + "";
    }

    /**
     * A deleted post takes all the answers given to it.
     */
    public void deletePost(int postId) {
        // Walks from the end, so a removal never shifts an unvisited row: removing B from [A, B,
        // C] moves only C, which was already checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getPostId() == postId) {
                list.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every row with the given reply id, using the same backward walk.
     */
    public void deleteReply(int replyId) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getReplyId() == replyId) {
                list.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvPosttitle;
        TextView tvReplycontent;
        TextView tvReplytime;
        ImageView ivBestanswer;

        ViewHolder(View view) {
            tvPosttitle = (TextView) view.findViewById(R.id.tv_posttitle);
            tvReplycontent = (TextView) view.findViewById(R.id.tv_replycontent);
            tvReplytime = (TextView) view.findViewById(R.id.tv_replytime);
            ivBestanswer = (ImageView) view.findViewById(R.id.iv_bestanswer);
        }
    }
}
