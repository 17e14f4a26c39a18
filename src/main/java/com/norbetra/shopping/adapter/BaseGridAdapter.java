/*
 * Base adapter that turns each list position into a recycled item view through CommonViewHolder.
 * getView gets a holder from convertView or a new view inflated from mItemResId, passes the
 * holder, the item and the position to the subclass's convert, and returns the holder's view.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * GridView/ListView的通用适配器：每一项用itemResId布局，子类在convert里填数据。
 * 列表按引用保存，改动后notifyDataSetChanged即可刷新。
 */
public abstract class BaseGridAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> mList;
    private final int mItemResId;

    public BaseGridAdapter(Context context, List<T> list, int itemResId) {
        this.context = context;
        this.mList = list;
        this.mItemResId = itemResId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view never calls getItem, which uses mList without a
        // null check.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Expects a position below getCount; out-of-range values fail in List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, mItemResId, position);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);
}
