/*
 * Renders a list of GoodsBean choices as tappable text chips in a popup. Each chip is styled by
 * its states value and, in market mode, gets a second line with the price. Holders follow the
 * usual BaseAdapter pattern of a tag on the inflated view. Taps go to the single
 * OnTypeClickListener set through setListener, except taps on chips whose state is "2".
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.self.GoodsBean;

import java.util.List;

/**
 * 商品详情弹窗规格adapter
 */
public class GoodsPopTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<GoodsBean> mGoods;

    public OnTypeClickListener listener;

    public void setListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * getView compares this with the exact string "market". Any other value, including null, shows
     * the names only.
     */
    private String marketType;

    public GoodsPopTypeAdapter(List<GoodsBean> goods, Context context, String type) {
        mInflater = LayoutInflater.from(context);
        mGoods = goods;
        marketType = type;
    }

    @Override
    public int getCount() {
        return mGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoods.get(position);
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
            convertView = mInflater.inflate(R.layout.item_goods_pop_type, null);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }
        final GoodsBean bean = mGoods.get(position);
        // states "0" gets the highlighted style and "1" the gray one. "2" gets gray text and is the
        // state whose taps are ignored below. A null states throws NullPointerException at this
        // switch.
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
                holder.typeView.setBackgroundResource(R.drawable.btn_rectangle_gray);
                holder.typeView.setTextColor(Color.GRAY);
                break;
        }
        // Example: a bean named M priced "129" shows two lines, M and then ¥129. A price of
        // exactly "0" shows the dash placeholder instead.
        if ("market".equals(marketType)) {//规格显示是市场还是商品详情的
            if ("0".equals(bean.getPrice()))
                holder.typeView.setText(bean.getName() + "\n¥-.-");//没价格显示-.-
            else
                holder.typeView.setText(bean.getName() + "\n¥" + bean.getPrice());
        } else holder.typeView.setText(bean.getName());
        // setOnClickListener replaces the listener set on any earlier bind. The handler a recycled
        // chip holds therefore always refers to the bean and position of its current row.
        holder.typeView.setOnClickListener(v -> {
            // getStates is read again at tap time. A bean whose state becomes "2" after binding is
            // ignored even before the list is redrawn.
            if (listener != null && !bean.getStates().equals("2")) {
                listener.onTypeClick(bean, position);
            }
        });

        return convertView;
    }

    public interface OnTypeClickListener {
        void onTypeClick(GoodsBean bean, int position);
    }

    /**
     * Holds only the chip's TextView. The class is non-static, so each instance keeps a reference
     * to the adapter.
     */
    public final class TypeViewHolder {

        public TextView typeView;
    }

}
