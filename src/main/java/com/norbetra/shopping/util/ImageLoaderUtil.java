package com.norbetra.shopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.b.a.c_2;
import com.b.a.g.a.f;
import com.b.a.g.d;
import com.b.a.g_2;
import com.norbetra.shopping.R;
import com.previewlibrary.a.a_2;
import com.previewlibrary.a.b;

public class ImageLoaderUtil implements a_2 {
    private d options;

    public ImageLoaderUtil() {
        options = new d()
                .f()
                .c(R.mipmap.icon_goods_loading)
                .d(R.mipmap.icon_goods_loading)
                .a(g_2.HIGH);                 //优先级

    }

    @Override
    public void displayImage(Fragment fragment, String url, b<Bitmap> simpleTarget) {
        c_2.a(fragment)
                .d()
                .a(url)
                .a(options)
                .a(new f<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.b.a.g.b.d<? super Bitmap> transition) {
                        simpleTarget.a(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        simpleTarget.a();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        simpleTarget.a(errorDrawable);
                    }
                });
    }

    @Override
    public void onStop(Fragment fragment) {
        c_2.a(fragment).onStop();
    }

    @Override
    public void clearMemory(Context context) {
        c_2.a(context).f();
    }
}
