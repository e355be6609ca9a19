/*
 * Shows at most three thumbnails of a post's attachments in a grid, loading each through the image
 * loader. When there are more than three, the third cell is labelled with the total count. Every
 * getView call also switches the grid itself off.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PostAttachments;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.MyUniversalImageLoaderUtil;

import java.util.List;

public class LearnPicGridAdapter extends MBaseAdapter {

    private List<PostAttachments> datas;
    private GridView gridView;
    private Context context;

    /**
     * datas is a raw List read as PostAttachments; any other element type fails with
     * ClassCastException in getView.
     */
    public LearnPicGridAdapter(Context context, List datas, GridView gridView) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // Example: 5 attachments give 3 cells; 2 attachments fall through to the base count.
        if(datas!=null&&datas.size()>3){
            return 3;
        }else{
            return super.getCount();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_jianghu_img,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyUniversalImageLoaderUtil.initImage(datas.get(position).getThumbnail(),viewHolder.ivJianghuGv);
        //帖子图片数量大于3时,在第三张图片上显示图片总数
        if(datas.size()>3){
            // Visibility is set on every call because cells are recycled: with 5 attachments
            // position 2 shows "共5张" while positions 0 and 1 hide the label.
            viewHolder.tvPiccount.setVisibility(View.VISIBLE);
            if(position==2){
                viewHolder.tvPiccount.setText("共"+datas.size()+"张");
            }else{
                viewHolder.tvPiccount.setVisibility(View.INVISIBLE);
            }
        }else{
            if(datas.size()<=3){
                viewHolder.tvPiccount.setVisibility(View.INVISIBLE);
            }
        }
        // Done on every getView call, so the grid stays disabled however often it redraws.
        gridView.setClickable(false);//false时点击没反应
        gridView.setPressed(false);
        gridView.setEnabled(false);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_jianghu_gv)
        ImageView ivJianghuGv;
        @BindView(R.id.tv_piccount)
        TextView tvPiccount;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
