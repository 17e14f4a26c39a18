/*
 * Builds a dialog with no title and a transparent window background around a layout the caller
 * supplies. The listener fills that layout before the dialog is returned, and showing the dialog
 * is left to the caller.
 */
package com.norbetra.shopping.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 通用对话框：用给定的布局作内容，由调用方在loadView里设置文字和按钮。
 */
public class CommDialogUtil {

    /**
     * 创建对话框并回调loadView，调用方再show()。
     */
    public static CommDialog showCommDialog(Context context, int layoutRes, ViewLoadSurfListener<CommDialog> listener) {
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        CommDialog dialog = new CommDialog(context, view);
        if (listener != null) {
            listener.loadView(view, dialog);
        }
        return dialog;
    }

    public static class CommDialog extends Dialog {

        public CommDialog(Context context, View contentView) {
            super(context);
            // Must come before setContentView, because the platform rejects window features
            // requested after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(contentView);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * 布局加载完成后的回调，用来给对话框里的控件赋值、设置点击事件。
     */
    public interface ViewLoadSurfListener<T extends Dialog> {
        void loadView(View view, T dialog);
    }
}
