/*
 * Shows image previews using GPreviewActivity's behavior, but with this app's activity_image_look
 * layout.
 */
package com.norbetra.shopping.ui.store;

import com.norbetra.shopping.R;
import com.previewlibrary.GPreviewActivity;

public class ImageLookActivity extends GPreviewActivity {
    @Override
    public int setContentLayout() {
        return R.layout.activity_image_look;
    }
}
