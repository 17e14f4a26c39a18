/*
 * Wraps each photo string in a ThumbViewInfo and opens the GPreviewBuilder viewer on them,
 * starting at position index, with a number-style indicator and single fling switched on.
 */
package com.hyphenate.easeui.thum;

import android.app.Activity;
import android.graphics.Rect;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ThumbViewUtil {

    public static void toThumbView(Activity context, List<String> photos, int index) {
        ArrayList<ThumbViewInfo> infos = new ArrayList<>();
        infos.clear();
        for (int i = 0; i < photos.size(); i++) {
            // Each entry gets a new, empty Rect as its bounds, because no on-screen thumbnail
            // positions are measured here.
            Rect rect = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(photos.get(i));
            thumbViewInfo.setBounds(rect);
            infos.add(thumbViewInfo);
        }
        GPreviewBuilder.from(context).setData(infos).setCurrentIndex(index).setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number).start();
    }

}
