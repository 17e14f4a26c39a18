/*
 * Holds a static list that the activities of a multi-step flow add themselves to. finishActivity
 * finishes each one that is not already finishing, then empties the list so the next flow starts
 * fresh.
 */
package com.norbetra.shopping.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记下一串流程里的页面（如补全资料、修改手机号、下单），流程走完时一起关闭。
 */
public class CacheActivity {

    public static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 关闭记下的所有页面并清空列表。
     */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
