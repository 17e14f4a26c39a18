/*
 * Holds two unrelated parts: a CountDownTimer instance that locks a get-code button and shows the
 * seconds left, and static date helpers. Most static formatters take a string of seconds since the
 * epoch, multiply it by 1000 and format it in the device's default time zone. Empty input gives an
 * empty string, and non-numeric input throws NumberFormatException. getCountDownTime runs a
 * separate per-second timer for order deadlines and keeps it in the seconds view's tag, so it can
 * be replaced or cancelled.
 */
package com.norbetra.shopping.util;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。服务器给的时间是以秒为单位的时间戳字符串。
 * 作为实例时是获取验证码按钮的倒计时：倒计时中按钮不可点，显示剩余秒数，结束后恢复原文字。
 */
public class TimeUtil extends CountDownTimer {

    private final TextView mTextView;
    private final String mText;

    /**
     * @param textView    倒计时显示在这个控件上
     * @param text        倒计时结束后恢复的文字
     * @param totalSecond 总秒数
     * @param stepSecond  每次刷新的间隔秒数
     */
    public TimeUtil(TextView textView, String text, int totalSecond, int stepSecond) {
        // Only sets the intervals; nothing is shown or disabled until start() is called.
        super(totalSecond * 1000L, stepSecond * 1000L);
        mTextView = textView;
        mText = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounds the remaining time up, so 4200 ms shows 5s and the last partial second shows 1s
        // rather than 0s.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText(mText);
    }

    private static String format(String pattern, Date date) {
        // Creates a new formatter on each call because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String formatSeconds(String pattern, String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        return format(pattern, new Date(Long.parseLong(seconds.trim()) * 1000L));
    }

    /**
     * 友好时间：刚刚、N分钟前、N小时前、昨天、N天前，超过7天显示yyyy-MM-dd。
     *
     * @param time 毫秒
     */
    public static String friendly_time(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time 90 minutes ago gives "1小时前", 30 hours ago gives "昨天" (days is 1), and 8 days ago
        // gives the date. A future time has a negative diff and gives "刚刚".
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        long days = diff / (24 * 60 * 60 * 1000L);
        if (days == 1) {
            return "昨天";
        }
        if (days <= 7) {
            return days + "天前";
        }
        return format("yyyy-MM-dd", new Date(time));
    }

    /**
     * 订单倒计时，把剩余的时、分、秒（两位）显示在三个控件上，每秒刷新。计时器记在秒控件上，再次调用时先停掉上一个。
     *
     * @param countdown 剩余秒数
     */
    public static void getCountDownTime(String countdown, final TextView tvHour, final TextView tvMinute, final TextView tvSecond) {
        // countdown must be a whole number of seconds. The views are filled here so they show the
        // starting value before the timer runs.
        long seconds = Long.parseLong(countdown.trim());
        showHms(seconds, tvHour, tvMinute, tvSecond);
        // Cancelling the timer left in the tag stops an earlier countdown on the same views from
        // overwriting this one.
        cancelCountDown(tvSecond);
        // start() returns the timer itself, so the running timer is what ends up in the tag; any
        // other tag on tvSecond is replaced.
        tvSecond.setTag(new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showHms((millisUntilFinished + 999) / 1000, tvHour, tvMinute, tvSecond);
            }

            @Override
            public void onFinish() {
                showHms(0, tvHour, tvMinute, tvSecond);
            }
        }.start());
    }

    /**
     * 停掉这些控件上的订单倒计时（界面销毁时调用）。
     */
    public static void cancelCountDown(TextView tvSecond) {
        if (tvSecond != null && tvSecond.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) tvSecond.getTag()).cancel();
        }
    }

    private static void showHms(long seconds, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        // 3725 seconds shows 01, 02 and 05. Hours are not capped at 24 and pass 99 as three
        // digits.
        tvHour.setText(String.format(Locale.CHINA, "%02d", seconds / 3600));
        tvMinute.setText(String.format(Locale.CHINA, "%02d", seconds % 3600 / 60));
        tvSecond.setText(String.format(Locale.CHINA, "%02d", seconds % 60));
    }

    /**
     * @param time 毫秒
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getDate(long time) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getDate2(String seconds) {
        return formatSeconds("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String getDateStr(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * 今天往后（负数往前）day天的日期，yyyy-MM-dd。
     */
    public static String getDayFuture(int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String getFormatDate(String seconds) {
        return formatSeconds("yyyy-MM-dd", seconds);
    }

    /**
     * @return yyyy-MM-dd HH:mm
     */
    public static String getFormatHourDate(String seconds) {
        return formatSeconds("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * @return MM-dd HH:mm
     */
    public static String getFormatMonthDate(String seconds) {
        return formatSeconds("MM-dd HH:mm", seconds);
    }

    /**
     * @return MM月dd日 HH:mm
     */
    public static String getFormatSDate(String seconds) {
        return formatSeconds("MM月dd日 HH:mm", seconds);
    }

    /**
     * @return yyyy.MM.dd
     */
    public static String getFormatYearDate(String seconds) {
        return formatSeconds("yyyy.MM.dd", seconds);
    }

    /**
     * 下一个月。
     *
     * @param yearMonth yyyyMM
     * @return yyyyMM
     */
    public static String getNextMonthAgo(String yearMonth) {
        // Only the first six characters are read, as year and month; "201912" gives "202001".
        int year = Integer.parseInt(yearMonth.substring(0, 4));
        int month = Integer.parseInt(yearMonth.substring(4, 6));
        if (month == 12) {
            year++;
            month = 1;
        } else {
            month++;
        }
        return String.format(Locale.CHINA, "%04d%02d", year, month);
    }

    /**
     * 当前时间，yyyyMMddHHmmss。
     */
    public static String getTime() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /**
     * @return yyyy-MM-dd HH:mm
     */
    public static String getTimeHour(String seconds) {
        return formatSeconds("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * @return MM-dd HH:mm:ss
     */
    public static String getTimeHourM(String seconds) {
        return formatSeconds("MM-dd HH:mm:ss", seconds);
    }
}
