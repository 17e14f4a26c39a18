// Stand-in for GPreview 2.1.5 loader.MySimpleTarget (com.ycjiang:ImagePreview, not served by any registry): the load callbacks an IZoomMediaLoader reports to.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public abstract class MySimpleTarget<T> {

    public abstract void onResourceReady(T resource);

    public abstract void onLoadStarted();

    public abstract void onLoadFailed(Drawable errorDrawable);
}
