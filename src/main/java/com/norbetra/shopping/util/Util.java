/*
 * Offers static helpers for input checks, keyboard-hide decisions, click throttling, number
 * formatting, list height sizing, empty-string defaults and phone calls. The checks are pure tests
 * on strings. isFastClick alone keeps state: the last accepted click time, guarded by
 * synchronization.
 */
package com.norbetra.shopping.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.DecimalFormat;

/**
 * Description： 辅助类
 */
public class Util {
    /**
     * 是否该隐藏输入法
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Bounds come from the view's position in its window. A touch strictly inside returns
        // false, a touch on the edge or outside returns true, and views that are not EditText
        // always return false.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * 是否为手机号码
     *
     * @return
     */
    public static boolean isMobileNO(String phone) {
        // Accepts 11 digits beginning with 1 and then 3 to 9; matches requires the whole string to
        // fit.
        return !TextUtils.isEmpty(phone) && phone.matches("[1][3456789]\\d{9}");
    }

    /**
     * 是否不是 8 - 20 位密码
     *
     * @param pwd
     * @return
     */
    public static boolean isPwdNO(String pwd) {
        // True when the length falls outside 8 to 20, so both 7 and 21 characters return true.
        return pwd.length() <= 7 || pwd.length() >= 21;
    }

    /**
     * 是否不是 6位 支付密码
     *
     * @param pwd
     * @return
     */
    public static boolean isPayPwdNO(String pwd) {
        return pwd.length() != 6 ? true : false;
    }

    /**
     * 纯数字
     *
     * @return
     */
    public static boolean isNumber(String number) {
        return !TextUtils.isEmpty(number) && number.matches("[0-9]+");
    }

    /**
     * 数字和小数点格式
     *
     * @return
     */
    public static boolean isNumberDot(String number) {
        // Accepts an optional sign with a number that has no leading zero, a signed value below
        // one written as 0.x, or a lone 0. "01", "1." and "-0" are rejected.
        return !TextUtils.isEmpty(number) && number.matches("([-\\+]?[1-9]([0-9]*)(\\.[0-9]+)?)|([-\\+]?0\\.[0-9]+)|(^0$)");
    }

    /**
     * 上次点击时间
     */
    private static long lastClickTime = 0;

    /**
     * 快速点击
     *
     * @param timeMillis
     * @return
     */
    synchronized public static boolean isFastClick(int timeMillis) {
        long time = System.currentTimeMillis();
        // Returns true and records the time when at least timeMillis has passed since the last
        // accepted call. Rejected calls do not move the window, so at 500 ms, clicks at 0, 300 and
        // 600 ms give true, false, true.
        if (time - lastClickTime < timeMillis) {
            return false;
        } else {
            lastClickTime = time;
            return true;
        }
    }

    /**
     * double类型转化为字符串 _price
     *
     * @param _price
     * @return
     */
    public static String doubleString(double _price) {
        // Always gives at least one integer digit and exactly two decimals, using DecimalFormat's
        // default half-even rounding and the locale's decimal separator: 3 gives "3.00", 0.125
        // gives "0.12".
        return new DecimalFormat("########0.00").format(_price);
    }

    /**
     * 字符串金额格式化为两位小数
     *
     * @param _price
     * @return
     */
    public static String dotString(String _price) {
        return new DecimalFormat("########0.00").format(Double.parseDouble(_price));
    }

    /**
     * 去除字符串中多余的0
     * 说明：如果字符串中小数点后面存在0，可以对其进行替换，保留字面量大小（数值的大小）
     *
     * @param obj
     * @return
     */
    public static String replaceAllZero(String obj) {
        // Only strings with a dot after the first character are trimmed: trailing zeros go first,
        // then a trailing dot. "12.500" becomes "12.5", "3.00" becomes "3", and "100" is left as
        // it is.
        return obj.indexOf(".") > 0 ? obj.replaceAll("0+?$", "").replaceAll("[.]$", "") : obj;
    }

    /**
     * 设置 listView 的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 divider heights: 3 rows of 40px with
        // 2px dividers give 124.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public static String stringIsEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    public static String doubleIsEmpty(String string) {
        return TextUtils.isEmpty(string) ? "0.00" : string;
    }

    /**
     * 打电话
     *
     * @param activity
     * @param phone
     */
    public static void call(Activity activity, String phone) {
        // The call intent starts only when the permission check passes; otherwise nothing happens.
        if (PermissionUtil.isCall(activity)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        }
    }

}
