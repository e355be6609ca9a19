/*
 * Shows a full-width popup holding a horizontal list of share targets, each an icon and a label,
 * plus a cancel button. The caller supplies the rows with setmList, which also attaches the
 * adapter, and the tap callback with setmClick. Tapping a row reports its position to the Click
 * callback and then dismisses the popup through a weak reference the adapter keeps to it. The
 * cancel button dismisses the popup directly. ButterKnife fills in the list view and button from
 * the inflated layout before any other setup uses them.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.PopRvShareEntity;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.Click;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class PopRvShareWin extends PopupWindow {

    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;

    private View mView;
    private Context mContext;
    private ShareRvAdapter shareRvAdapter;

    public PopRvShareWin(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's size parameters, so the width and
        // height are set on the popup itself below.
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_share_recyler, null);
        // Must run before rvShare or btnCancel is touched, because it assigns both fields from
        // mView and throws if either id is missing.
        ButterKnife.bind(this, mView);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShare.setLayoutManager(linearLayoutManager);
        // The adapter is created here but attached only in setmList, after a list has been stored,
        // so getItemCount does not run while entityList is still unset.
        shareRvAdapter = new ShareRvAdapter(mContext, this);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the adapter's list and attaches the adapter again. The list object itself is kept,
     * not copied, so later changes to it show on the next rebind.
     */
    public void setmList(List<PopRvShareEntity> mList) {
        shareRvAdapter.addList(mList);
        rvShare.setAdapter(shareRvAdapter);
    }

    /**
     * The callback is read when each row is bound, so rows bound before this call get no tap
     * handler.
     */
    public void setmClick(Click click) {
        shareRvAdapter.addClickListener(click);
    }

    /**
     * 分享的弹出框--适配器
     * WeakReference 是个“弱引用”，即把引用的对像当作一个“弱对象”，这个引用是可有可无的；
     * 而要经过一次get的操作才能取得原来对像。
     */
    public static class ShareRvAdapter extends RecyclerView.Adapter<ShareRvAdapter.MViewHolder> {
        private List<PopRvShareEntity> entityList;
        private Context context;
        private Click click;//点击事件
        /**
         * Weak so the adapter does not keep the popup reachable. get() returns null once the popup
         * has been collected, and dismissal is then skipped.
         */
        private WeakReference<PopRvShareWin> popRvShareWin;//防止内存泄漏

        public ShareRvAdapter(Context context, PopRvShareWin shareWin) {
            this.context = context;
            popRvShareWin = new WeakReference<>(shareWin);
        }

        public void addList(List<PopRvShareEntity> entityList) {
            this.entityList = entityList;
        }

        @NonNull
        @Override
        public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_share, parent, false);
            return new MViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MViewHolder holder, final int position) {
            // The position is captured at bind time. For example, the row bound at index 2 logs
            // "pos is 2" and passes 2 to the callback.
            holder.img.setImageResource(entityList.get(position).getImgResourse());
            holder.textView.setText(entityList.get(position).getText());

            if (click != null) {
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("PopRvShareWin----pos is " + position);
                        click.onClick(position);
                        // Dismissal happens after the callback returns, so the callback runs while
                        // the popup is still showing.
                        if (popRvShareWin.get() != null)
                            popRvShareWin.get().dismiss();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return entityList.size();
        }

        class MViewHolder extends RecyclerView.ViewHolder {
            private ImageView img;
            private TextView textView;
            private LinearLayout linearLayout;

            public MViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img_share);
                textView = itemView.findViewById(R.id.tv_share);
                linearLayout = itemView.findViewById(R.id.ll_share);
            }
        }

        public void addClickListener(Click click) {
            this.click = click;
        }

    }


}
