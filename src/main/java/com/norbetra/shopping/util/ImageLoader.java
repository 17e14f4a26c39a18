package com.norbetra.shopping.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader extends com.youth.banner.loader.ImageLoader {
    /**
     * 简约的图片显示方式实现
     *
     * @param context   应用程序上下文
     * @param path      单张图片路径
     * @param imageView 图片容器
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path.toString()).apply(ImageUtil.options()).into(imageView);
    }
}
