/*
 * Shows shopping-cart entries in a RecyclerView, one row per ShoppingCartResponse, with a store
 * header shown only where a new store starts in the list. Binding fills each row, reports to the
 * refresh listener whether every entry is selected, and wires the row's buttons. Tapping the item
 * or shop select icon changes the select flags on the list's own objects and then redraws every
 * row. The quantity, collect and delete buttons change nothing here; they only pass the entry's
 * IDs and values to listeners that the host registers through the setters at the end.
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

public class CartAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, load images with Glide, look up selection drawables and show the stock
     * toast.
     */
    private Context context;
    /**
     * Stored by reference from the constructor, so the select toggles below write into the
     * caller's own objects.
     */
    private List<ShoppingCartResponse> cartList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CartViewHolder instances.
        bindCartItem((CartViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public CartAdapter(Context context, List<ShoppingCartResponse> list) {
        this.context = context;
        this.cartList = list;
    }

    private View footerView;

    /**
     * viewType is ignored, so every row is inflated from item_shopping_cart; passing parent with
     * attachToRoot false gives the row its layout params without attaching it.
     */
    public CartViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
        return new CartViewHolder(itemView);
    }

    /**
     * position is final so the click lambdas below can capture it; each lambda reads the list
     * entry at that index when it is clicked.
     */
    public void bindCartItem(CartViewHolder holder, final int position) {
        Glide.with(context).load(cartList.get(position).getStoreItemUrl()).into(holder.clothPicView);
        // The header appears on the first row and wherever the store ID differs from the row
        // above. For example, store IDs [5, 5, 7] show headers on rows 0 and 2, so entries of one
        // store must be next to each other in the list.
        if (position > 0) {
            if (cartList.get(position - 1).getStoreID() == cartList.get(position).getStoreID()) {
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                holder.headerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.headerLayout.setVisibility(View.VISIBLE);
        }
        holder.colorView.setText("颜色：" + cartList.get(position).getColorName());
        holder.sizeView.setText("尺寸：" + cartList.get(position).getModelSize());
        holder.clothNameView.setText(cartList.get(position).getStoreItemName());
        holder.shopNameView.setText(cartList.get(position).getStoreName());
        holder.clothPriceView.setText("¥" + cartList.get(position).getModelPrice());
        holder.numView.setText(cartList.get(position).getShoppingCartQty() + "");
        if (cartList.get(position).isCollect()) {
            holder.collectView.setText("取消收藏");
        } else {
            holder.collectView.setText("收藏");
        }
        // isAll ends true only if every entry is selected, because the loop stops at the first
        // unselected one. An empty list skips the loop and reports false. This runs on each bind,
        // so the listener is called once for every row drawn.
        boolean isAll = false;
        if (refreshListener != null) {
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getIsSelect()) {
                    isAll = true;
                } else {
                    isAll = false;
                    break;
                }
            }
            refreshListener.onRefresh(isAll);
        }

        // The decrease only fires while the quantity is above 1, so the requested value never
        // drops below 1. The adapter neither stores the new quantity nor redraws; that is left to
        // editListener.
        holder.minusIcon.setOnClickListener((view) -> {
            if (cartList.get(position).getShoppingCartQty() > 1) {
                int num = cartList.get(position).getShoppingCartQty() - 1;
                if (editListener != null) {
                    editListener.onEditClick(position, cartList.get(position).getModelID(), num);
                }
            }


        });
        // An increase is refused when the quantity already equals or exceeds stock.
        holder.addIcon.setOnClickListener((view -> {
            // With stock 3, a quantity of 2 requests 3, while a quantity of 3 shows the toast and
            // requests nothing.
            if (cartList.get(position).getStockQty() <= cartList.get(position).getShoppingCartQty()) {
                ToastUtil.showMyToast("商品库存不足", context);
            } else {
                int num = cartList.get(position).getShoppingCartQty() + 1;
                if (editListener != null) {
                    editListener.onEditClick(position, cartList.get(position).getModelID(), num);
                }
            }
        }));
        // Both icons are set on every bind, so a recycled row never keeps the icon state of its
        // previous entry.
        if (cartList.get(position).getIsSelect()) {
            holder.clothSelectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.choose));
        } else {
            holder.clothSelectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
        }
        if (cartList.get(position).getIsShopSelect()) {
            holder.shopSelectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.choose));
        } else {
            holder.shopSelectIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
        }

        // The current collect flag is passed along; it matches the label set above, where true
        // shows "取消收藏".
        holder.collectView.setOnClickListener((v -> {
            if (collectListener != null) {
                collectListener.onCollectClick(v, cartList.get(position).getStoreItemID(), cartList.get(position).getModelID(), cartList.get(position).isCollect());
            }
        }));
        holder.deleteView.setOnClickListener((v -> {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(v, cartList.get(position).getModelID());
            }
        }));

        // Flips this entry's select flag, then recomputes the shop flag on every entry whose
        // isFirst is 1.
        holder.clothSelectIcon.setOnClickListener((v -> {
            cartList.get(position).setSelect(!cartList.get(position).getIsSelect());
            for (int i = 0; i < cartList.size(); i++) {
                // For each such entry, the inner loop walks the entries of the same store. An
                // unselected one sets the shop flag false and ends the inner loop; otherwise the
                // flag is set true on each pass. For example, store 5 with entries selected,
                // unselected gives false, and all selected gives true.
                if (cartList.get(i).getIsFirst() == 1) {
                    for (int j = 0; j < cartList.size(); j++) {
                        if (cartList.get(j).getStoreID() == cartList.get(i).getStoreID()) {
                            if (!cartList.get(j).getIsSelect()) {
                                cartList.get(i).setShopSelect(false);
                                break;
                            }
                        }
                        cartList.get(i).setShopSelect(true);
                    }
                }
            }
            // A full redraw is needed because the change can alter the shop icon on a different
            // row from the one tapped.
            notifyDataSetChanged();
        }));
        holder.shopSelectIcon.setOnClickListener((v -> {
            // Only a row with isFirst equal to 1 reacts; on other rows the shop icon does nothing.
            if (cartList.get(position).getIsFirst() == 1) {
                // This scan covers the whole list, not just this store. The shop flag flips once
                // if at least one entry anywhere has stock other than 0.
                for (ShoppingCartResponse shoppingCart : cartList) {
                    if (shoppingCart.getStockQty() != 0) {
                        cartList.get(position).setShopSelect(!cartList.get(position).getIsShopSelect());
                        break;
                    }
                }
                // Copies the shop flag to each entry of the same store whose stock is not 0.
                // Entries with stock 0 keep their own select flag.
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).getStoreID() == cartList.get(position).getStoreID()) {
                        if (cartList.get(i).getStockQty() != 0) {
                            cartList.get(i).setSelect(cartList.get(position).getIsShopSelect());
                        }
                    }
                }
                notifyDataSetChanged();
            }

        }));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (cartList == null ? 0 : cartList.size()) + (footerView != null ? 1 : 0);
    }

    /**
     * Holds the row's views, looked up once when the row is created; the swipe menu width comes
     * from getMenuWidth.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder implements SwipeMenuProvider {
        private LinearLayout headerLayout;
        private ImageView shopSelectIcon;
        private TextView shopNameView;
        private TextView clothNameView;
        private TextView clothPriceView;
        private TextView numView;
        private TextView colorView;
        private TextView sizeView;
        private ImageView clothSelectIcon;
        private ImageView minusIcon;
        private ImageView addIcon;
        private ImageView clothPicView;
        TextView collectView;
        TextView deleteView;
        public LinearLayout slideLayout;
        public RelativeLayout slideItemLayout;


        CartViewHolder(View itemView) {
            super(itemView);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_shop_cart_header);
            shopSelectIcon = (ImageView) itemView.findViewById(R.id.iv_item_shop_select);
            shopNameView = (TextView) itemView.findViewById(R.id.tv_item_shop_name);
            clothNameView = (TextView) itemView.findViewById(R.id.tv_item_cloth_name);
            clothPriceView = (TextView) itemView.findViewById(R.id.tv_item_cloth_price);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            colorView = (TextView) itemView.findViewById(R.id.tv_item_cloth_color);
            sizeView = (TextView) itemView.findViewById(R.id.tv_item_cloth_size);
            clothSelectIcon = (ImageView) itemView.findViewById(R.id.tv_item_cloth_select);
            minusIcon = (ImageView) itemView.findViewById(R.id.iv_less);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_add);
            clothPicView = (ImageView) itemView.findViewById(R.id.iv_item_cloth_pic);
            collectView = (TextView) itemView.findViewById(R.id.tv_collect);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            slideLayout = (LinearLayout) itemView.findViewById(R.id.slide);
            slideItemLayout = (RelativeLayout) itemView.findViewById(R.id.slide_item);
        }

        @Override
        public float getMenuWidth() {
            // 140 dp converted to pixels by UiUtil.dip2px.
            return UiUtil.dip2px(140);
        }
    }

    /**
     * Every call site checks its listener for null, so a button whose listener was never set does
     * nothing when tapped.
     */
    private OnCollectClickListener collectListener;

    public interface OnCollectClickListener {
        void onCollectClick(View view, String shopItemID, String modelID, boolean isCollect);
    }

    public void setCollectListener(OnCollectClickListener collectClickListener) {
        collectListener = collectClickListener;
    }

    private OnDeleteClickListener deleteListener;

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, String modelID);
    }

    public void setDeleteListener(OnDeleteClickListener editClickListener) {
        deleteListener = editClickListener;
    }

    private OnEditClickListener editListener;

    public interface OnEditClickListener {
        /**
         * num is the new quantity wanted, not a change of one.
         */
        void onEditClick(int position, String modelID, int num);
    }

    public void setEditListener(OnEditClickListener editClickListener) {
        editListener = editClickListener;
    }

    private OnRefreshListener refreshListener;

    public interface OnRefreshListener {
        /**
         * isAll carries the all-selected result worked out in bindCartItem.
         */
        void onRefresh(boolean isAll);
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

}
