// Stand-in for GPreview 2.1.5 enitity.IThumbViewInfo (com.ycjiang:ImagePreview, not served by any registry): an image to preview, by URL and thumbnail bounds.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();
}
