package com.norbetra.shopping.util;

import com.b.a.g.d;
import com.norbetra.shopping.R;

public class ImageUtil {
    public static d options() {

        return new d()
                .d(R.mipmap.icon_goods_loading);

    }
}
