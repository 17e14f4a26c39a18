/*
 * Renders store popup choices as text chips from GoodsBean items. Each chip is styled by its
 * bean's states value and gets a price line when type is "market". When a chip's view is first
 * inflated, its holder saves the layout's original background and text colors. State "2" can then
 * restore that look on a recycled chip that earlier showed the selected or gray style. Taps reach
 * the listener set with setListener, except on chips in state "2".
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.self.GoodsBean;

import java.util.List;

/**
 * 店铺弹窗规格adapter
 */
public class StorePopTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<GoodsBean> types;

    public OnTypeClickListener listener;

    public void setListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the exact value "market" adds the price line. Anything else, including null, shows the
     * names only.
     */
    private String type;

    public StorePopTypeAdapter(List<GoodsBean> list, Context context, String type) {
        mInflater = LayoutInflater.from(context);
        types = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder holder = null;
        if (convertView == null) {
            holder = new TypeViewHolder();
            convertView = mInflater.inflate(R.layout.item_store_pop_type, null);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            // These are captured once, right after inflation and before any state styling, so they
            // hold the layout's defaults. Capturing them on reuse would save a previous row's
            // style instead.
            holder.defaultBackground = holder.typeView.getBackground();
            holder.defaultTextColors = holder.typeView.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }
        final GoodsBean bean = types.get(position);
        // "0" is the selected look and "1" the plain gray one. "2" restores the layout's own look
        // and cannot be tapped. A null states value makes this switch throw NullPointerException.
        switch (bean.getStates()) {
            case "0":
                holder.typeView.setBackgroundResource(R.color.select_tab);
                holder.typeView.setTextColor(Color.WHITE);
                break;
            case "1":
                holder.typeView.setBackgroundResource(R.drawable.btn_rectangle_gray);
                holder.typeView.setTextColor(Color.BLACK);
                break;
            case "2":
                holder.typeView.setBackground(holder.defaultBackground);
                holder.typeView.setTextColor(holder.defaultTextColors);
                break;
        }
        // Example: a bean named 42 with price "0" shows 42 above ¥-.-, and with price "399" it
        // shows 42 above ¥399.
        if ("market".equals(type)) {
            if ("0".equals(bean.getPrice()))
                holder.typeView.setText(bean.getName() + "\n¥-.-");
            else
                holder.typeView.setText(bean.getName() + "\n¥" + bean.getPrice());
        } else holder.typeView.setText(bean.getName());
        // Each bind replaces the chip's earlier click listener, so the captured bean and position
        // always belong to the row now shown.
        holder.typeView.setOnClickListener(v -> {
            // The state is read again when the chip is tapped, not taken from the value at bind
            // time.
            if (listener != null && !bean.getStates().equals("2")) {
                listener.onTypeClick(bean, position);
            }
        });

        return convertView;
    }

    public interface OnTypeClickListener {
        void onTypeClick(GoodsBean bean, int position);
    }

    public final class TypeViewHolder {

        public TextView typeView;

        /**
         * Both saved defaults belong to this holder's own TextView, so restoring them never copies
         * one chip's look onto another.
         */
        public Drawable defaultBackground;

        public ColorStateList defaultTextColors;
    }

}
