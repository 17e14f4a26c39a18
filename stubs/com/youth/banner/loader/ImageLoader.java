// Stand-in for Youth Banner 1.4.10 loader.ImageLoader (com.youth.banner:banner, not served by any registry): an ImageView per banner page; subclasses load the image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
