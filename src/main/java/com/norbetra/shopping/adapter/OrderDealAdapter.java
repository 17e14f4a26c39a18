/*
 * Binds rows of open trades through BaseQuickAdapter, showing the item image, name, color and
 * size, the price and the current highest bid. Each row has a cancel button and a change-price
 * button, and both report the row's ask or bid ID to listeners set through the setters. The ask ID
 * takes priority over the bid ID when choosing the cancel label and the ID passed on.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.OrderDealResponse;
import com.norbetra.shopping.util.ImageUtil;

import java.util.List;

/**
 * 交易中
 */

public class OrderDealAdapter extends BaseQuickAdapter {
    private Context context;

    public OrderDealAdapter(Context context, List mData) {
        super(R.layout.item_recyclerview_order_deal, mData);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindDeal(holder, (OrderDealResponse) item);
    }

    protected void bindDeal(BaseViewHolder viewHolder, OrderDealResponse item) {
        final BaseViewHolder holder = viewHolder;
        final OrderDealResponse data = item;
        ImageView goods = (ImageView) holder.getView(R.id.iv_goods);
        Glide.with(context).load(data.getItemUrl()).apply(ImageUtil.options()).into(goods);
        holder.setText(R.id.tv_goods_name, data.getItemName());
        holder.setText(R.id.tv_goods_type, "颜色：" + data.getColorName() + "；尺码：" + data.getItemSize());
        holder.setText(R.id.tv_money, "¥" + data.getPrice());
        holder.setText(R.id.tv_now_money, "当前最高求购价：¥" + data.getHighestBidPrice());
        TextView cancel = (TextView) holder.getView(R.id.tv_order_cancel);
        // When both IDs are empty, the cancel text is not set in this bind and null is passed to
        // both listeners.
        String askID = null;
        if (!TextUtils.isEmpty(data.getAskID())) {
            cancel.setText("取消出售");
            askID = data.getAskID();
        } else if (!TextUtils.isEmpty(data.getBidID())) {
            cancel.setText("取消求购");
            askID = data.getBidID();
        }
        // The lambdas need an effectively final variable, so the chosen ID is copied here after
        // the branches.
        String finalAskID = askID;
        cancel.setOnClickListener((v) -> {
            if (cancelListener != null) {
                cancelListener.onCancelClick(finalAskID);
            }
        });
        TextView change = (TextView) holder.getView(R.id.tv_change_money);
        // Change-price reuses the ID chosen above and adds the model ID; a missing listener makes
        // the tap do nothing.
        change.setOnClickListener((v) -> {
            if (changeListener != null) {
                changeListener.onChangeClick(finalAskID, data.getModelID());
            }
        });
    }

    private OnCancelClickListener cancelListener;

    public interface OnCancelClickListener {
        void onCancelClick(String askID);
    }

    public void setCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private OnChangeClickListener changeListener;

    public interface OnChangeClickListener {
        void onChangeClick(String askID, String modelID);
    }

    public void setChangeListener(OnChangeClickListener changeListener) {
        this.changeListener = changeListener;
    }
}
