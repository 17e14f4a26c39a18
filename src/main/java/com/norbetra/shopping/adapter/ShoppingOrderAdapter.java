/*
 * Shows cart entries on an order confirmation list in a RecyclerView, one row per
 * ShoppingCartResponse. Each store group gets a header on its first row and a carriage row on its
 * last. Unlike the cart screen, the plus and minus buttons write the new quantity straight into
 * the list entry, tell the edit listener, and redraw all rows. The edit listener gets no
 * arguments, so the host must read the changed quantities back from the list.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.widget.swipe.SwipeMenuProvider;

import java.util.List;

/**
 * 购物车
 */

public class ShoppingOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stored by reference, so the quantity changes made by the buttons are visible to the caller
     * through its own list.
     */
    private List<ShoppingCartResponse> cartList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns OrderViewHolder instances.
        bindCartItem((OrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public ShoppingOrderAdapter(Context context, List<ShoppingCartResponse> list) {
        this.context = context;
        this.cartList = list;
    }

    private View footerView;

    /**
     * viewType is ignored; every row is inflated from item_shopping_order.
     */
    public OrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shopping_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    public void bindCartItem(OrderViewHolder holder, final int position) {
        Glide.with(context).load(cartList.get(position).getStoreItemUrl()).into(holder.picView);
        // The header shows on the first row and wherever the store ID differs from the row above,
        // so one store's entries must sit next to each other.
        if (position > 0) {
            if (cartList.get(position - 1).getStoreID() == cartList.get(position).getStoreID()) {
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                holder.headerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
        }
        // The carriage row shows on the last row of each store group: where the next row has
        // another store, or on the final row. For store IDs [5, 5, 7], it appears on rows 1 and 2,
        // and headers on rows 0 and 2.
        if (position + 1 != cartList.size()) {
            if (cartList.get(position).getStoreID() != cartList.get(position + 1).getStoreID()) {
                holder.carriageLayout.setVisibility(View.VISIBLE);
            } else {
                holder.carriageLayout.setVisibility(View.GONE);
            }
        } else {
            holder.carriageLayout.setVisibility(View.VISIBLE);
        }

        holder.colorView.setText("颜色：" + cartList.get(position).getColorName());
        holder.sizeView.setText("尺寸：" + cartList.get(position).getModelSize());
        holder.clothNameView.setText(cartList.get(position).getStoreItemName());
        holder.shopNameView.setText(cartList.get(position).getStoreName());
        holder.priceView.setText("¥" + cartList.get(position).getModelPrice());
        holder.numView.setText(cartList.get(position).getShoppingCartQty() + "");

        // The decrease only runs while the quantity is above 1, so it never goes below 1.
        holder.minusView.setOnClickListener((view) -> {
            if (cartList.get(position).getShoppingCartQty() > 1) {
                int num = cartList.get(position).getShoppingCartQty() - 1;
                // The entry is changed before the listener runs, so the listener already sees the
                // new quantity.
                cartList.get(position).setShoppingCartQty(num);
                if (editListener != null) {
                    editListener.onEditClick();
                }
                // A full redraw makes the quantity text show the new value.
                notifyDataSetChanged();
            }


        });
        // An increase is blocked when the quantity already equals or exceeds stock.
        holder.addView.setOnClickListener((view) -> {
            // With stock 3, a quantity of 2 becomes 3, while a quantity of 3 shows the toast and
            // stays unchanged.
            if (cartList.get(position).getStockQty() <= cartList.get(position).getShoppingCartQty()) {
                ToastUtil.showMyToast("商品库存不足", context);
            } else {
                int num = cartList.get(position).getShoppingCartQty() + 1;
                cartList.get(position).setShoppingCartQty(num);
                if (editListener != null) {
                    editListener.onEditClick();
                }
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (cartList == null ? 0 : cartList.size()) + (footerView != null ? 1 : 0);
    }

    /**
     * Holds the row's views, looked up once when the row is created; it is a swipe menu provider
     * whose menu width is 120 dp, narrower than the cart row's.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements SwipeMenuProvider {
        private LinearLayout headerLayout;
        private TextView shopNameView;
        private TextView clothNameView;
        private TextView priceView;
        private TextView numView;
        private TextView colorView;
        private TextView sizeView;
        private ImageView minusView;
        private ImageView addView;
        private ImageView picView;
        private RelativeLayout carriageLayout;
        private TextView carriageView;
        TextView collectView;
        TextView deleteView;
        public LinearLayout slideLayout;
        public RelativeLayout slideItemLayout;


        OrderViewHolder(View itemView) {
            super(itemView);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_shop_cart_header);
            shopNameView = (TextView) itemView.findViewById(R.id.tv_item_shop_name);
            clothNameView = (TextView) itemView.findViewById(R.id.tv_item_cloth_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_item_cloth_price);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            colorView = (TextView) itemView.findViewById(R.id.tv_item_cloth_color);
            sizeView = (TextView) itemView.findViewById(R.id.tv_item_cloth_size);
            minusView = (ImageView) itemView.findViewById(R.id.iv_less);
            addView = (ImageView) itemView.findViewById(R.id.iv_add);
            picView = (ImageView) itemView.findViewById(R.id.iv_item_cloth_pic);
            carriageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_carriage);
            carriageView = (TextView) itemView.findViewById(R.id.tv_carriage);
            collectView = (TextView) itemView.findViewById(R.id.tv_collect);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            slideLayout = (LinearLayout) itemView.findViewById(R.id.slide);
            slideItemLayout = (RelativeLayout) itemView.findViewById(R.id.slide_item);
        }

        @Override
        public float getMenuWidth() {
            return UiUtil.dip2px(120);
        }
    }

    private OnOrderEditListener editListener;

    public interface OnOrderEditListener {
        /**
         * Called after each quantity change with no details; an unset listener is skipped, but the
         * quantity still changes and the rows still redraw.
         */
        void onEditClick();
    }

    public void setEditListener(OnOrderEditListener editListener) {
        this.editListener = editListener;
    }
}
