/*
 * Supplies a list adapter that inflates one layout per row and leaves filling the row to
 * subclasses through bindView. getView asks the nested ViewHolder for a holder. A new holder
 * inflates the layout and tags its root with itself, while a recycled convertView hands back the
 * holder already stored in its tag. Subclasses then look up child views through findView, which
 * caches each lookup by id so that rebinding a reused row skips findViewById.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 基础adapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    /**
     * Kept by reference exactly as passed to the constructor. getCount and getItem read it
     * directly, so changes to the caller's list show up on the next layout pass.
     */
    private List<T> items;

    private final int layoutId;


    public BaseListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.items = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as its id, so an id only stays tied to the same item while the
        // list order is unchanged.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = createHolder(position, convertView, parent);

        bindView(holder, getItem(position), position);
        return holder.getRootView();
    }

    private ViewHolder createHolder(int position, View convertView,
                                    ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutId,
                position);
    }

    public abstract void bindView(ViewHolder holder, T obj, int position);

    public static class ViewHolder {
        private View rootView;

        private int position;

        private final SparseArray<View> views;

        private ViewHolder(Context context, ViewGroup parent, int layoutId,
                           int position) {
            this.position = position;
            this.views = new SparseArray<>();
            rootView = LayoutInflater.from(context).inflate(layoutId,
                    parent, false);
            // The tag is how get later recovers this holder from a recycled convertView. Without
            // it, getTag would return null for every reused row.
            rootView.setTag(this);
        }

        /**
         * 获取 ViewHolder
         */
        public static ViewHolder get(Context context, View convertView,
                                     ViewGroup parent, int layoutId, int position) {
            if (convertView == null) {
                return new ViewHolder(context, parent, layoutId, position);
            } else {
                return (ViewHolder) convertView.getTag();
            }
        }

        public View getRootView() {
            return rootView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId) {
            // The cache keeps whatever findViewById returned, including null for an id that is not
            // in the layout. A stored null reads the same as a miss, so such an id is searched
            // again on every call.
            View view = views.get(viewId);
            if (view == null) {
                view = rootView.findViewById(viewId);
                views.put(viewId, view);
            }
            // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
            // where the caller assigns the result, not inside this method.
            return (T) view;
        }

        public ViewHolder setText(int viewId, String text) {
            TextView tv = findView(viewId);
            tv.setText(text);
            return this;
        }

    }

}
