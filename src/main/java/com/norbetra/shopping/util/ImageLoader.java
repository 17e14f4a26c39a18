package com.norbetra.shopping.util;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.c_2;
import com.youth.banner.b.a_2;

public class ImageLoader extends a_2 {
    /**
     * 简约的图片显示方式实现
     *
     * @param context   应用程序上下文
     * @param path      单张图片路径
     * @param imageView 图片容器
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        c_2.b(context).a(path.toString()).a(ImageUtil.options()).a(imageView);
    }
}
