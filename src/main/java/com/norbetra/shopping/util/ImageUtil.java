/*
 * Builds new Glide options on each call that show the loading icon when a load fails.
 */
package com.norbetra.shopping.util;

import com.bumptech.glide.request.RequestOptions;
import com.norbetra.shopping.R;

public class ImageUtil {
    public static RequestOptions options() {

        return new RequestOptions()
                .error(R.mipmap.icon_goods_loading);

    }
}
