package com.hyphenate.easeui.thum;

import android.app.Activity;
import android.graphics.Rect;

import com.previewlibrary.a_2;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ThumbViewUtil {

    public static void toThumbView(Activity context, List<String> photos, int index) {
        ArrayList<ThumbViewInfo> infos = new ArrayList<>();
        infos.clear();
        for (int i = 0; i < photos.size(); i++) {
            Rect rect = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(photos.get(i));
            thumbViewInfo.a(rect);
            infos.add(thumbViewInfo);
        }
        a_2.a(context).a(infos).a(index).a(true)
                .a(a_2.a_3.Number).a();
    }

}
