/*
 * Shows collected items in a RecyclerView whose rows can be swiped open, and binds each row from a
 * CollectItemResponse. bindViewHolder picks the store icon, the label and which price to display
 * by the item's type and marker type. It then loads the goods image with Glide and shows an up or
 * down price change with its size. Taps on the delete button and on the row body go to optional
 * listeners registered through the two setters. The holder reports a 60dp swipe menu width through
 * SwipeMenuProvider, converted to pixels by the adapter's own dp2px.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.norbetra.shopping.bean.response.CollectItemResponse;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.widget.swipe.SwipeMenuProvider;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the constructor. getItemCount treats null as zero rows, so
     * bindViewHolder only runs for positions below that count.
     */
    private List<CollectItemResponse> collects;

    private Context context;

    /**
     * Both listeners stay null until their setters are called. Each click handler checks for null,
     * so taps before then do nothing.
     */
    private OnDeleteClickListener deleteListener;

    private OnItemClickListener itemClickListener;

    public CollectAdapter(Context context, List<CollectItemResponse> data) {
        this.context = context;
        this.collects = data;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_recyclerview_collect, parent, false);
        return new CollectViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CollectViewHolder) holder, position);
    }

    public void bindViewHolder(final CollectViewHolder holder, final int position) {
        // Type 1 shows the bag icon, a fixed name and the visible marker label. Type 2 shows the
        // house icon and the item's own store name, and hides the marker. Any other type value
        // sets none of these views.
        if(collects.get(position).getType() == 1){//市场
            holder.storeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.bag));
            holder.storeName.setText("市场");
            holder.markerText.setVisibility(View.VISIBLE);
            // Marker type 1 displays the lowest ask price, and any other marker type displays the
            // highest bid price. In either case a zero price shows the dash placeholder instead of
            // a number.
            if(collects.get(position).getMarkerType() == 1){//求购
                holder.markerText.setText("求购");
                if (collects.get(position).getLowestAskPrice() == 0) {
                    holder.price.setText("¥-.-");
                } else {
                    holder.price.setText("¥" + collects.get(position).getLowestAskPrice());
                }
            }else{//求售
                holder.markerText.setText("求售");
                if (collects.get(position).getHighestBidPrice() == 0) {
                    holder.price.setText("¥-.-");
                } else {
                    holder.price.setText("¥" + collects.get(position).getHighestBidPrice());
                }
            }
        }else if(collects.get(position).getType() == 2){//store
            holder.storeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.house));
            holder.storeName.setText(collects.get(position).getStoreName());
            holder.markerText.setVisibility(View.GONE);
            if (collects.get(position).getHighestBidPrice() == 0) {
                holder.price.setText("¥-.-");
            } else {
                holder.price.setText("¥" + collects.get(position).getHighestBidPrice());
            }
        }


        Glide.with(context).load(collects.get(position).getItemUrl())
                .apply(ImageUtil.options())
                .into(holder.goodsImage);

        holder.goodsName.setText(collects.get(position).getItemName());
        holder.goodsType.setText("颜色：" + collects.get(position).getColorName()
                + "；尺码：" + collects.get(position).getModelSize());
        // The sign of changePrice chooses the trend display. Zero hides both the arrow and the
        // amount. A positive value shows the up arrow with the amount in one text color. A
        // negative value shows the down arrow in another color.
        if(collects.get(position).getChangePrice() == 0){
            holder.typeImage.setVisibility(View.GONE);
            holder.changePrice.setVisibility(View.GONE);
        }else if(collects.get(position).getChangePrice() > 0){
            holder.typeImage.setVisibility(View.VISIBLE);
            holder.changePrice.setVisibility(View.VISIBLE);
            holder.typeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.up));
            holder.changePrice.setText("¥"+ collects.get(position).getChangePrice());
            holder.changePrice.setTextColor(Color.parseColor("#e82020"));
        }else if(collects.get(position).getChangePrice() < 0){
            holder.typeImage.setVisibility(View.VISIBLE);
            holder.changePrice.setVisibility(View.VISIBLE);
            holder.typeImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.down));
            // String.valueOf keeps the minus sign, and replace strips it, so only the size of the
            // drop follows the currency sign; for example, -35 becomes ¥35.
            holder.changePrice.setText("¥"+ String.valueOf(collects.get(position).getChangePrice()).replace("-",""));
            holder.changePrice.setTextColor(Color.parseColor("#048f42"));
        }

        // The listener receives the position passed to this bind, together with the item's model
        // id, type and marker type. These are read from the list when the button is tapped.
        holder.deleteButton.setOnClickListener(v -> {
            if(deleteListener != null){
                deleteListener.onDeleteClick(position,collects.get(position).getModelID(),collects.get(position).getType(),collects.get(position).getMarkerType());
            }
        });

        // Item clicks are taken on the slideItem layout rather than the whole item view, and only
        // the bound position is reported.
        holder.slideItem.setOnClickListener(v -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return collects == null ? 0 : collects.size();
    }

    /**
     * Converts dp to pixels and rounds to the nearest whole pixel. Example: at density 2.75, 60dp
     * gives 60 × 2.75 + 0.5 = 165.5, which the int cast truncates to 165.
     */
    private static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setDeleteListener(OnDeleteClickListener listener){
        this.deleteListener = listener;
    }

    /**
     * The holder is an inner class so getMenuWidth can use the adapter's context.
     */
    public class CollectViewHolder extends RecyclerView.ViewHolder implements SwipeMenuProvider {

        private ImageView storeImage;

        private TextView storeName;

        private ImageView goodsImage;

        private TextView markerText;

        private TextView goodsName;

        private TextView goodsType;

        private TextView price;

        private ImageView typeImage;

        private TextView changePrice;

        public LinearLayout slide;

        public RelativeLayout slideItem;

        TextView deleteButton;

        CollectViewHolder(View v) {
            super(v);
            storeImage = (ImageView) v.findViewById(R.id.iv_store);
            storeName = (TextView) v.findViewById(R.id.tv_store);
            goodsImage = (ImageView) v.findViewById(R.id.iv_goods);
            goodsName = (TextView) v.findViewById(R.id.tv_goods_name);
            goodsType = (TextView) v.findViewById(R.id.tv_goods_type);
            price = (TextView) v.findViewById(R.id.tv_money);
            typeImage = (ImageView) v.findViewById(R.id.iv_type);
            changePrice = (TextView) v.findViewById(R.id.tv_type_money);
            markerText = (TextView) v.findViewById(R.id.tv_type);
            // These last three lookups go through itemView, which super(v) has already set to v,
            // so they search the same view tree as the lookups above.
            slide = (LinearLayout) itemView.findViewById(R.id.slide);
            slideItem = (RelativeLayout) itemView.findViewById(R.id.slide_item);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete);
        }

        @Override
        public float getMenuWidth() {
            // At density 2, for example, this gives 60 × 2 + 0.5 = 120.5, which truncates to 120
            // pixels.
            return dp2px(context, 60);
        }


    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * type and markerType here are the same ints that chose the row's icon, label and price in
     * bindViewHolder.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position, String modelId, int type, int markerType);
    }
}
