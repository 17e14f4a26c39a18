// Stand-in for Youth Banner 1.4.10 transformer.DefaultTransformer (com.youth.banner:banner, not served by any registry): the plain slide, pages left as they are.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
