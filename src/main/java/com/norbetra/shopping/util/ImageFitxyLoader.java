package com.norbetra.shopping.util;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.c_2;

public class ImageFitxyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        c_2.b(context).a(path.toString()).a(ImageUtil.options()).a(imageView);
    }
}
