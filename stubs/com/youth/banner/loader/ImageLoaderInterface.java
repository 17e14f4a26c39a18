// Stand-in for Youth Banner 1.4.10 loader.ImageLoaderInterface (com.youth.banner:banner, not served by any registry): makes and fills a banner page's view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
