/*
 * Holds a list view's rows in one List and tells the view after each change.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: rows come from list; a refresh replaces them, a load-more appends a page.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected LayoutInflater inflater;

    public MBaseAdapter(Context context, List<T> list) {
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so list is never null; a list that is given is
        // kept rather than copied, so it is shared with the caller.
        this.list = list != null ? list : new ArrayList<T>();
    }

    public void addRefreshData(List<T> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void addLoadDatas(List<T> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }
}
