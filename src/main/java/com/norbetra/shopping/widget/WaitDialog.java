/*
 * Wraps a plain Dialog as a spinner popup. The constructor builds an 80dp square content box with
 * a translucent rounded background around a ProgressBar, and create() picks the host Activity.
 * Callers must null-check the result of create() before calling show(). dismiss() does nothing
 * when the dialog is not showing.
 */
package com.norbetra.shopping.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 等待加载的对话框：居中的圆角黑底上转动的进度圈，点外面不消失。
 * (Dialog itself declares an instance create(), so the static factory lives on this wrapper.)
 */
public class WaitDialog {

    private final Dialog mDialog;

    private WaitDialog(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // With 20dp of padding on each side, the spinner gets the inner 40dp square.
        int size = (int) (80 * density);
        int padding = (int) (20 * density);

        FrameLayout box = new FrameLayout(activity);
        GradientDrawable background = new GradientDrawable();
        // Black at 0x99 alpha, so the content behind shows through the box.
        background.setColor(0x99000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mDialog.setContentView(box, new FrameLayout.LayoutParams(size, size));
        // Only touches outside are ignored; the back key still cancels, because setCancelable
        // keeps its default.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background and no dimming leave only the rounded box visible,
            // with the screen behind unchanged.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * 在当前最上层的Activity上创建；没有可用的Activity时返回null。
     */
    public static WaitDialog create() {
        Activity activity = ActivityUtils.getTopActivity();
        // A finishing Activity also counts as unavailable.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new WaitDialog(activity);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
