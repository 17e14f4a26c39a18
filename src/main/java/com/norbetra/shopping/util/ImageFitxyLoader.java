/*
 * Shows banner images stretched: FIT_XY makes each image fill the view regardless of its aspect
 * ratio, then Glide loads path.toString().
 */
package com.norbetra.shopping.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageFitxyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(path.toString()).apply(ImageUtil.options()).into(imageView);
    }
}
