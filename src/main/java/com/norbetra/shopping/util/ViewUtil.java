/*
 * Provides view helpers: reflection that resizes a TabLayout's tab views so the indicator under
 * each tab is inset, and screen scale and window width lookups cached in static fields. The cached
 * values are kept after the first call, so later calls return the first result even after a
 * rotation.
 */
package com.norbetra.shopping.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

/**
 * 视图工具类
 */
public class ViewUtil {
    /**
     * 窗口的宽度
     */
    public static int mWindowWidth;

    /**
     * 窗口的高度
     */
    public static int mWindowHeight;

    /**
     * 系统状态栏高度
     */
    public static int mStatusBarHeight;

    /**
     * 用于计算屏幕缩放系数的TextView
     */
    private static TextView tv;



    /**
     * 设置tablelayout下划线宽度
     *
     * @param tabLayout tabLayout
     * @param leftDip   下划线距离左边首个item左界限距离（dp）
     * @param rightDip  下划线距离右边首个item右界限距离（dp）
     */
    public static void setIndicator(final TabLayout tabLayout, final int leftDip, final int rightDip) {

        Class<?> tabLayou = tabLayout.getClass();

        Field tabStrips = null;

        try {

            // getDeclaredField searches only the exact runtime class. If the field is not there,
            // the error is printed and the method ends without changing anything.
            tabStrips = tabLayou.getDeclaredField("mTabStrip");

        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
        }


        if (tabStrips != null) {
            tabStrips.setAccessible(true);
        }

        LinearLayout mTabStrips = null;
        try {

            if (tabStrips != null) {
                mTabStrips = (LinearLayout) tabStrips.get(tabLayout);
            }

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }


        if (mTabStrips != null) {
            // Converts the dp insets to pixels with the system display metrics, and the cast
            // truncates.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < mTabStrips.getChildCount(); i++) {
                View tabView = mTabStrips.getChildAt(i);
                //去掉原本设置的长度
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share of the strip, and the
                // margins then narrow each tab by left and right pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        }


    }

    /**
     * 获取屏幕的缩放系数
     *
     * @param context Context
     * @return float
     */
    public static float getScreenScale(Context context) {
        // The TextView is created once from the application context and reused. Its 1sp text size
        // in pixels is the pixels-per-sp value returned.
        if (tv == null) {
            tv = new TextView(context.getApplicationContext());
            tv.setTextSize(1);
        }
        return tv.getTextSize();
    }

    /**
     * 获取窗口宽度
     *
     * @param context Context
     * @return int
     */
    public static int getWindowWidth(Context context) {
        if (mWindowWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            // The context must be an Activity or the cast throws ClassCastException. Once a
            // nonzero width is stored, later calls skip this block.
            Activity mActivity = (Activity) context;
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            mWindowWidth = dm.widthPixels;
        }
        return mWindowWidth;
    }


}
