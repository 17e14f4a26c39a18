/*
 * Connects Glide to the preview library's media loader. One set of request options, built in the
 * constructor, drives every bitmap load. Each Glide callback is passed on to the library's own
 * target, and the lifecycle and cache calls go straight through to Glide.
 */
package com.norbetra.shopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.norbetra.shopping.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class ImageLoaderUtil implements IZoomMediaLoader {
    /**
     * Built once per instance and reused by every displayImage call.
     */
    private RequestOptions options;

    public ImageLoaderUtil() {
        // Center-cropped, with the loading icon as both placeholder and error image, at high
        // request priority.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_goods_loading)
                .error(R.mipmap.icon_goods_loading)
                .priority(Priority.HIGH);                 //优先级

    }

    @Override
    public void displayImage(Fragment fragment, String url, MySimpleTarget<Bitmap> simpleTarget) {
        Glide.with(fragment)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        simpleTarget.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // super runs first so the base target's own handling happens before the
                        // event is relayed.
                        super.onLoadStarted(placeholder);
                        simpleTarget.onLoadStarted();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        simpleTarget.onLoadFailed(errorDrawable);
                    }
                });
    }

    @Override
    public void onStop(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
