/*
 * Lets a BaseAdapter row reuse one inflated layout and its child lookups. get inflates a fresh
 * layout when no convertView is offered and tags the root with the new holder. Otherwise it
 * returns the holder already stored in the recycled view's tag. findView caches each child by id
 * in a SparseArray, so later binds of the same row avoid repeated findViewById calls.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CommonViewHolder {

    private View itemView;

    private int position;

    private final SparseArray<View> views;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId,
                             int position) {
        this.position = position;
        this.views = new SparseArray<>();
        itemView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
        itemView.setTag(this);
    }

    /**
     * 获取 ViewHolder
     */
    public static CommonViewHolder get(Context context, View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        } else {
            // A convertView that was not inflated through this class has no such tag. In that case
            // this returns null, or throws ClassCastException if the tag holds some other object.
            return (CommonViewHolder) convertView.getTag();
        }
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

}
