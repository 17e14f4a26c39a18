/*
 * Binds category responses into grid cells with BaseQuickAdapter. Each cell shows the name, the
 * lowest ask price, the sales count and an image loaded by Glide, then gets side margins chosen by
 * whether its shifted position is odd or even. The constructor's offset is added to the adapter
 * position before that test.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.UiUtil;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter {

    private Context context;

    private int offset;

    public CategoryAdapter(Context context, List datas, int offset) {
        super(R.layout.item_recyclerview_category_type3, datas);
        this.context = context;
        this.offset = offset;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCategory(holder, (CategoryResponse) item);
    }


    protected void bindCategory(BaseViewHolder holder, CategoryResponse item) {
        holder.setText(R.id.tv_category_name, item.getName());
        // Only the exact string "0" counts as having no price and shows the dash placeholder. Any
        // other text, such as "0.00", is printed after the currency sign as it is.
        if ("0".equals(item.getLowestAskPrice())) {
            holder.setText(R.id.tv_category_money, "¥ -.-");
        } else {
            holder.setText(R.id.tv_category_money, "¥ " + item.getLowestAskPrice());
        }
        holder.setText(R.id.tv_sales_volume, item.getSalesVolume() + "人付款");
        Glide.with(context).load(item.getUrl())
                .apply(ImageUtil.options())
                .into((ImageView) holder.getView(R.id.iv_category));
        RelativeLayout layout = holder.getView(R.id.rl_item);
        // Example: with offset 1, adapter position 0 becomes 1, which is odd, so it gets the (0,
        // 20, 10, 0) margins. Position 1 becomes 2, which is even, so it gets (10, 20, 0, 0).
        int position = holder.getAdapterPosition() + offset;
        if (position % 2 == 1) {
            UiUtil.setMargins(layout, 0, 20, 10, 0);
        } else {
            UiUtil.setMargins(layout, 10, 20, 0, 0);
        }
    }
}
