/*
 * Gathers static UI helpers: resource and context access through the application object, dp and
 * pixel conversion, screen and status bar sizes, regex input checks, spannable text styling, asset
 * reading, masking of phone and card numbers, version lookup, margins and keyboard hiding. Most
 * resource helpers go through getResource, so they need no activity but do need the application
 * instance to exist. showToast reuses the shared toast field, so repeated calls update one toast
 * instead of stacking new ones.
 */
package com.norbetra.shopping.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.MyApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ui工具类
 */
public class UiUtil {
    /**
     * Created lazily by showToast from the first context passed in and then reused. It is public,
     * so other code can cancel or replace it.
     */
    public static Toast mToast;

    /**
     * 获取字符串数组
     *
     * @param resId
     * @return
     */
    public static String[] getStringArray(int resId) {
        return getResource().getStringArray(resId);
    }

    /**
     * 获取应用程序的资源
     */
    public static Resources getResource() {
        // Every resource-based helper in this class goes through this call, so results follow the
        // application's configuration rather than an activity's.
        return MyApplication.getApp().getResources();
    }

    /**
     * 获取应用程序的context
     *
     * @return
     */
    public static Context getContext() {

        return MyApplication.getApp();
    }


    /**
     * 获取dimens
     *
     * @param id
     * @return
     */
    public static int getDimens(int id) {
        // getDimension returns pixels as a float, and the cast truncates, so 12.7px becomes 12.
        return (int) getResource().getDimension(id);
    }

    /**
     * dp转换px
     *
     * @param dp
     * @return
     */
    public static int dip2px(int dp) {
        float density = getResource().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }


    /**
     * px转换dp
     *
     * @param px
     * @return
     */
    public static int px2dip(int px) {
        float density = getResource().getDisplayMetrics().density;
        // Same rounding in reverse: 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (px / density + 0.5f);
    }


    /**
     * 选取系统状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResource().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height then stays
        // 0.
        if (resourceId > 0) {
            result = getResource().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 通过id获取布局(视图)
     *
     * @param resId
     * @return
     */
    public static View inflate(int resId) {
        // The view is inflated with the application context, so it takes the application's theme
        // rather than an activity's.
        return View.inflate(getContext(), resId, null);
    }

    /**
     * 获取图片对象
     *
     * @param resId
     * @return
     */
    public static Drawable getDrawalbe(int resId) {
        return getResource().getDrawable(resId);
    }


    /**
     * 空实现，不做任何处理
     *
     * @param intent Intent
     */
    public static void startActivity(Intent intent) {
    }

    /**
     * 将给的孩子再父控件移除
     *
     * @param view
     */
    public static void removeParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
    }

    /**
     * 获取textview 的缩放值
     *
     * @param context Context
     * @return float
     */
    public static float getTextScale(Context context) {
        // setTextSize(1) sets 1sp and getTextSize returns pixels, so the result is pixels per sp.
        // At density 2 and font scale 1.0 it returns 2.0.
        TextView tv = new TextView(context);
        tv.setTextSize(1);
        return tv.getTextSize();
    }


    /**
     * 按自定义格式取得日期
     *
     * @param date 需要格式化的时间秒数
     * @return
     */
    public static String getFormatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is seconds since the epoch as text, and multiplying by 1000 gives the
        // milliseconds Date expects. Formatting uses the device's time zone, and non-numeric text
        // throws NumberFormatException.
        Date d = new Date(Long.parseLong(date) * 1000);
        return sdf.format(d);
    }

    /**
     * 对toast的简易封装。
     *
     * @param text 信息
     */
    public static void showToast(final Context context, String text) {
        // The toast is built once from the first context given. Later calls only change its text
        // and show it again, so quick successive calls replace the message instead of queueing
        // toasts.
        if (mToast == null)
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        mToast.setText(text);
        mToast.show();
    }

    /**
     * 安装货币单位格式化金额显示
     *
     * @param pMoney
     * @return
     */
    public static String getFormatMoney(String pMoney) {
        // The currency symbol and grouping come from the device's default locale. A non-numeric
        // string throws NumberFormatException from parseDouble.
        return NumberFormat.getCurrencyInstance().format(Double.parseDouble(pMoney));
    }

    public static String getFormatMoney(double pMoney) {
        return NumberFormat.getCurrencyInstance().format(pMoney);
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Fills dm with the default display's metrics, so the width follows the current rotation.
        display.getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        return width;
    }


    /**
     * 获取屏幕的高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int height = dm.heightPixels;         // 屏幕高度（像素）
        return height;
    }

    /**
     * 正则判断手机号码是否正确
     *
     * @return
     */
    public static boolean checkMobileNumber(String mobiles) {
        boolean flag = false;
        try {
            // Accepts exactly 11 digits made of a 1, then one of 3, 4, 5, 7 or 8, then nine more
            // digits, and matches requires the whole string to fit. A null input throws inside the
            // try and gives false.
            Pattern p = Pattern.compile("^[1][34578][0-9]{9}");
            Matcher m = p.matcher(mobiles);
            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 正则判断身份证是否正确
     *
     * @param idNumber
     * @return
     */
    public static boolean checkIDNum(String idNumber) {
        boolean flag = false;
        try {
            // Accepts 15 digits, 18 digits, or 17 digits followed by a digit, X or x. Only length
            // and characters are checked.
            Pattern p = Pattern.compile("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$");
            Matcher m = p.matcher(idNumber);
            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断是否是汉字
     *
     * @param hanziNum
     * @return
     */
    public static boolean checkIsHanziNum(String hanziNum) {
        boolean flag = false;
        try {
            // True only when every character lies in the range U+4E00 to U+9FA5. An empty string
            // fails because + needs at least one character.
            Pattern p = Pattern.compile("^[\u4e00-\u9fa5]+$");
            Matcher m = p.matcher(hanziNum);
            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断是否是银行卡号
     *
     * @param cardNum
     * @return
     */
    public static boolean checkCardNum(String cardNum) {
        boolean flag = false;
        try {
            // True only for exactly 19 digits; any other length fails.
            Pattern p = Pattern.compile("^\\d{19}$");
            Matcher m = p.matcher(cardNum);
            flag = m.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 改变指定位置得字体颜色
     * @param str
     * @param fromPositon
     * @param endPositon
     */
    public static SpannableString setPositionSpannable(String str, int fromPositon, int endPositon) {
        // The substring is used only for the span length, which equals endPositon minus
        // fromPositon. It also makes the call throw when the range lies outside str.
        String substring = str.substring(fromPositon, endPositon);
        SpannableString mSpannableString = new SpannableString(str);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the colored range.
        mSpannableString.setSpan(new ForegroundColorSpan(getResource().getColor(R.color.activity_bg)), fromPositon, fromPositon + substring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }
    /**
     * 改变指定位置得字体颜色
     * @param str
     * @param fromPositon
     * @param endPositon
     */
    public static SpannableString setPositionSpannable(String str, int fromPositon, int endPositon,int color) {
        String substring = str.substring(fromPositon, endPositon);
        SpannableString mSpannableString = new SpannableString(str);
        mSpannableString.setSpan(new ForegroundColorSpan(getResource().getColor(color)), fromPositon, fromPositon + substring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }
    /**
     * 改变指定位置得字体颜色
     * @param str
     * @param fromPositon
     * @param endPositon
     */
    public static SpannableString setPositionSpannable(SpannableString str, int fromPositon, int endPositon,int color) {
        // Changes and returns the same SpannableString, so several calls can stack colors on one
        // text.
        str.setSpan(new ForegroundColorSpan(getResource().getColor(color)), fromPositon, endPositon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
    /**
     * proportion scales the range relative to the surrounding text size; 1.5 makes it 50% larger.
     */
    public static SpannableString setPositionSpannable(String str, int fromPositon, int endPositon, float proportion) {
        SpannableString mSpannableString = new SpannableString(str);
        mSpannableString.setSpan(new RelativeSizeSpan(proportion), fromPositon, endPositon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static SpannableString setPositionSpannable(SpannableString str, int fromPositon, int endPositon, float proportion) {
        str.setSpan(new RelativeSizeSpan(proportion), fromPositon, endPositon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
    /**
     * 某个字符串后设置文字大小
     *
     * @param str      str
     * @param aimStr   aimStr
     * @param proportion proportion
     * @return
     */
    public static SpannableString setPositionSpannable(String str, String aimStr, float proportion) {
        if (" ".equals(aimStr)) {
            throw new RuntimeException("aimStr不能是空格");
        }
        List<Integer> arr = new ArrayList<>();
        StringBuffer sBuffer = new StringBuffer(str);
        SpannableString mSpannableString = new SpannableString(str);
        // Each match is recorded and then overwritten with the same number of spaces in the copy,
        // and the next search starts after it, so matches never overlap. For "aaaa" with "aa",
        // spans start at 0 and 2.
        int indext = sBuffer.indexOf(aimStr);
        while (indext != -1) {
            arr.add(indext);
            sBuffer.replace(indext, indext + aimStr.length(), new String(new char[aimStr.length()]).replace('\0', ' '));
            indext = sBuffer.indexOf(aimStr, indext + aimStr.length());
        }
        // Spans go on the untouched original text, so the blanking done in the copy never shows in
        // the result.
        for (Integer a : arr) {
            mSpannableString
                    .setSpan(new RelativeSizeSpan(proportion), a, a
                            + aimStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return mSpannableString;
    }
    /**
     * 改变指定位置得字体颜色
     * @param str
     * @param fromPositon
     * @param endPositon
     */
    public static SpannableString setPositionSpannable(String str, int fromPositon, int endPositon, String color) {
        String substring = str.substring(fromPositon, endPositon);
        SpannableString mSpannableString = new SpannableString(str);
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), fromPositon, fromPositon + substring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static String getFromAsset(Context context, String fileName) {
        String result = null;
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            // readLine drops line terminators, so lines are joined without newlines: a file
            // holding "a\nb" returns "ab".
            String line = "";
            result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Any failure, including a missing asset, returns null rather than a partial string.
            result = null;
        }
        return result;
    }

    public static StringBuilder getStringPhoneStar(String phone) {
        StringBuilder phoneStar;
        if (!TextUtils.isEmpty(phone)) {
            // At 11 or more characters, indices 3 to 6 become four asterisks, so "13812345678"
            // becomes "138****5678". Shorter or empty input returns a fixed masked string.
            if (phone.length() >= 11) {
                phoneStar = new StringBuilder(phone);//String类型转换成StringBuilder类型
                phoneStar.replace(3, 7, "****");//进行替换
            } else {
                phoneStar = new StringBuilder("135****8899");//String类型转换成StringBuilder类型
            }
        } else {
            phoneStar = new StringBuilder("135****8899");//String类型转换成StringBuilder类型

        }
        return phoneStar;
    }

    public static StringBuilder getStringCardStar(String cardStr) {
        StringBuilder stringBuilder;
            stringBuilder = new StringBuilder(cardStr);//String类型转换成StringBuilder类型
            // StringBuilder.replace clamps the end to the length, so input needs only four
            // characters, while null throws. "1234567812345678" becomes "1234**** **** ****5678".
            stringBuilder.replace(4, 16, "**** **** ****");//进行替换

        return stringBuilder;
    }
    /*
    * 获取版本名称
    * @return 当前应用的版本名称
    */
    public static String getVersionName() {
        // Stays empty when the package lookup fails, so callers get "" rather than null.
        String versionName = "";
        PackageManager manager = UiUtil.getContext().getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(UiUtil.getContext().getPackageName(), 16384);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return versionName;
    }
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose layout params carry margins are changed, and requestLayout makes the
        // new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * 隐藏键盘的方法
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the call when the window's soft input mode equals the hidden state. Otherwise it
        // hides the keyboard through the focused view's window token, and does nothing when no
        // view has focus.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                assert imm != null;
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
