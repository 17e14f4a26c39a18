/*
 * Fills each image cell of a comment's picture grid by loading the item's URL into the iv_comment
 * view with Glide.
 */
package com.norbetra.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.util.ImageUtil;

import java.util.List;

public class CommentImageAdapter extends BaseGridAdapter {

    private Context context;

    public CommentImageAdapter(Context context, List data, int itemResId) {
        super(context, data, itemResId);
        this.context = context;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, int position) {
        // Each item is cast to String, so the data list must hold URL strings. Any other element
        // type throws ClassCastException here.
        loadImage(holder, (String) item, position);
    }

    public void loadImage(CommonViewHolder holder, String url, int position) {
        Glide.with(context).load(url)
                .apply(ImageUtil.options())
                .into((ImageView) holder.findView(R.id.iv_comment));
    }
}
