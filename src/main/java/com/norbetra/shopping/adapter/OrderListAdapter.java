/*
 * Binds order rows through BaseQuickAdapter, each showing the order type, total and status name,
 * and an inner list of its goods drawn by the nested OrderGoodsAdapter. The labels on two action
 * buttons are worked out from the order type, the market order type and the order status, followed
 * by a review override and a remark override. The left and right listeners receive the row
 * position and the button's current label, so the host tells the actions apart by their text.
 * Tapping a goods row opens OrderDetailsActivity with the whole order.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.ui.my.order.OrderDetailsActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class OrderListAdapter extends BaseQuickAdapter {
    /**
     * The Context passed to this adapter's constructor; each instance keeps its own.
     */
    private Context appContext;

    public OrderListAdapter(Context context, List mData) {
        super(R.layout.item_recyclerview_order, mData);
        appContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrder(holder, (OrderResponse) item);
    }

    protected void bindOrder(BaseViewHolder viewHolder, OrderResponse item) {
        final BaseViewHolder holder = viewHolder;
        final OrderResponse data = item;
        ImageView imageView = (ImageView) holder.getView(R.id.iv_store);
        holder.setText(R.id.tv_store, data.getOrderTypeName());
        holder.setText(R.id.tv_money, "¥" + StringUtil.getFormatFloatWithTwo(data.getAmount()));
        NoScrollRecyclerView recyclerView = (NoScrollRecyclerView) holder.getView(R.id.recycler_view_item);
        // Each bind builds a new layout manager and a new OrderGoodsAdapter for the inner list.
        recyclerView.setHasFixedSize(true);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(appContext);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        // The goods are copied into a new list, so the inner adapter does not hold the order's own
        // goods list.
        List<OrderResponse.GoodsBean> list = new ArrayList<>();
        list.addAll(data.getGoods());
        final OrderGoodsAdapter adapter = new OrderGoodsAdapter(appContext, list);
        adapter.setNotDoAnimationCount(2);
        recyclerView.setAdapter(adapter);
        final TextView leftView = (TextView) holder.getView(R.id.tv_order_gray);
        final TextView rightView = (TextView) holder.getView(R.id.tv_order_red);
        // Both buttons are hidden first so that a recycled row shows only the buttons chosen for
        // this order.
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        int type = data.getMarketOrderType();
        int status = data.getOrderStatus();
        // Order type 1 uses the bag icon and switches on status, mostly split by market order
        // type. For example, status 1 with type 1 shows "取消订单" and "去付款", while status 1 with any
        // other type shows only "取消订单".
        if (data.getOrderType() == 1) {
            imageView.setImageDrawable(appContext.getResources().getDrawable(R.mipmap.bag));
            switch (status) {
                case 1:
                    if (type == 1) {
                        leftView.setVisibility(View.VISIBLE);
                        leftView.setText("取消订单");
                        rightView.setVisibility(View.VISIBLE);
                        rightView.setText("去付款");
                    } else {
                        leftView.setVisibility(View.VISIBLE);
                        leftView.setText("取消订单");
                    }
                    break;
                // Status 2 reverses that split: type 1 shows only "取消订单", and other types also get
                // "立即发货".
                case 2:
                    if (type == 1) {
                        leftView.setVisibility(View.VISIBLE);
                        leftView.setText("取消订单");
                    } else {
                        leftView.setVisibility(View.VISIBLE);
                        leftView.setText("取消订单");
                        rightView.setVisibility(View.VISIBLE);
                        rightView.setText("立即发货");
                    }
                    break;

                // Statuses 3 to 6 show "取消订单" only when the type is 1.
                case 3:
                case 4:
                    if (type == 1) {
                        leftView.setVisibility(View.VISIBLE);
                        leftView.setText("取消订单");
                    }
                    break;
                case 5:
                case 6:
                    if (type == 1) {
                        leftView.setVisibility(View.VISIBLE);
                        leftView.setText("取消订单");
                    }
                    break;

                // Status 7 shows "确认收货", and status 12 shows "不接受" and "同意接收"; both only when the
                // type is 1.
                case 7:
                    if (type == 1) {
                        rightView.setVisibility(View.VISIBLE);
                        rightView.setText("确认收货");
                    }
                    break;
                case 12:
                    if (type == 1) {
                        leftView.setVisibility(View.VISIBLE);
                        leftView.setText("不接受");
                        rightView.setVisibility(View.VISIBLE);
                        rightView.setText("同意接收");
                    }
                    break;
                // Status 13 shows "删除订单" whatever the type; any status without a case leaves both
                // buttons hidden.
                case 13:
                    leftView.setVisibility(View.VISIBLE);
                    leftView.setText("删除订单");
                    break;
                default:
                    break;
            }
        } else if (data.getOrderType() == 2) {
            // Order type 2 uses the house icon: status 0 offers cancel and pay, and statuses 1 and
            // 2 offer "确认收货".
            imageView.setImageDrawable(appContext.getResources().getDrawable(R.mipmap.house));
            switch (status) {
                case 0:
                    leftView.setVisibility(View.VISIBLE);
                    leftView.setText("取消订单");
                    rightView.setVisibility(View.VISIBLE);
                    rightView.setText("去付款");
                    break;
                case 1:
                case 2:
                    rightView.setVisibility(View.VISIBLE);
                    rightView.setText("确认收货");
                    break;
            }
        }
        // Runs after the switches and sets the right button to "立刻评价" for an order of type 2 with
        // status 3 that has no comment yet.
        if (data.getOrderType() == 2 && data.getIsComment() == 0 && status == 3) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText("立刻评价");
        }
        holder.setText(R.id.tv_order_type, data.getOrderStatusName());
        // Any remark other than "0", including null, ends with the left button showing "删除订单" and
        // overrides what the status set.
        if (!"0".equals(data.getOrderRemark())) {
            if ("1".equals(data.getOrderRemark())) {
                leftView.setVisibility(View.VISIBLE);
                leftView.setText("删除订单");
            } else {
                leftView.setVisibility(View.VISIBLE);
                leftView.setText("删除订单");
            }
        }
        // The money title depends only on the market order type: 1 gives "总计：" and every other
        // value gives "预计收入：".
        if (type == 1) {
            holder.setText(R.id.tv_money_title, "总计：");
        } else {
            holder.setText(R.id.tv_money_title, "预计收入：");
        }

        // The position is read from the holder when the button is clicked, and the label is the
        // text chosen above, which is all the host gets to act on.
        leftView.setOnClickListener((v) -> {
            if (leftListener != null) {
                leftListener.onLeftClick(holder.getPosition(), leftView.getText().toString());
            }

        });
        rightView.setOnClickListener((v) -> {
            if (rightListener != null) {
                rightListener.onRightClick(holder.getPosition(), rightView.getText().toString());
            }

        });

        // Each goods row opens the details screen with the whole order passed under the "data"
        // extra.
        adapter.setOnItemClickListener((viewHolder1, view, position) -> {
            Intent intent = new Intent(appContext, OrderDetailsActivity.class);
            intent.putExtra("data", data);
            appContext.startActivity(intent);
        });

        // The bag or house icon set above stays when the order has no type URL; otherwise Glide
        // replaces it.
        if (!TextUtils.isEmpty(data.getOrderTypeUrl())) {
            Glide.with(appContext).load(data.getOrderTypeUrl()).apply(ImageUtil.options()).into(imageView);
        }

    }

    private OnLeftClickListener leftListener;

    public interface OnLeftClickListener {
        void onLeftClick(int position, String content);
    }

    public void setLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftListener = leftClickListener;
    }

    private OnRightClickListener rightListener;

    public interface OnRightClickListener {
        void onRightClick(int position, String content);
    }

    public void setRightClickListener(OnRightClickListener rightClickListener) {
        this.rightListener = rightClickListener;
    }


    /**
     * Static, so it holds its own Context rather than the outer adapter's; it draws one goods line
     * per GoodsBean in an order row.
     */
    public static class OrderGoodsAdapter extends BaseQuickAdapter {

        public OrderGoodsAdapter(Context context, List mData) {
            super(R.layout.item_recyclerview_order_item, mData);
            this.context = context;
        }

        private Context context;

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindGoods(holder, (OrderResponse.GoodsBean) item);
        }

        protected void bindGoods(BaseViewHolder viewHolder, OrderResponse.GoodsBean item) {
            final BaseViewHolder holder = viewHolder;
            final OrderResponse.GoodsBean data = item;
            ImageView goods = (ImageView) holder.getView(R.id.iv_goods);
            Glide.with(context).load(data.getGoodsImgUrl()).apply(ImageUtil.options()).into(goods);
            holder.setText(R.id.tv_goods_name, data.getGoodsName());
            // The quantity is shown with an "x" before it, for example "x2".
            holder.setText(R.id.tv_goods_num, "x" + data.getNum());
            holder.setText(R.id.tv_goods_type, "颜色：" + data.getColor() + "；尺码：" + data.getSize());
        }
    }
}
