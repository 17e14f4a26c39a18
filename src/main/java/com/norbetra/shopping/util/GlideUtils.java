/*
 * Builds a new RequestOptions on each call that center-crops and uses one loading image both as
 * placeholder and on error.
 */
package com.norbetra.shopping.util;

import com.bumptech.glide.request.RequestOptions;
import com.norbetra.shopping.R;

/**
 * Glide的公共加载选项。
 */
public class GlideUtils {

    /**
     * 单张图片：居中裁剪，加载中和失败时显示默认图。
     */
    public static RequestOptions getSingleRequestOptions() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_goods_loading)
                .error(R.mipmap.icon_goods_loading);
    }
}
