// Stand-in for GPreview 2.1.5 loader.IZoomMediaLoader (com.ycjiang:ImagePreview, not served by any registry): the image loader the app plugs into the preview.
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {

    void displayImage(Fragment context, String path, MySimpleTarget<Bitmap> simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
