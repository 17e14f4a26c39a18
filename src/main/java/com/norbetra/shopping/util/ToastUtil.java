/*
 * Shows short messages as toasts centered on the screen. Two of the show methods put the text into
 * a custom layout's text view, and the third uses the platform's standard text toast with a
 * caller-given duration. Every show method replaces the one shared static toast, so cancelMyToast
 * only dismisses the toast shown most recently.
 */
package com.norbetra.shopping.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbetra.shopping.R;

public class ToastUtil {

    /**
     * Holds the last toast built by any show method. It stays null until the first show, which is
     * why the cancel method checks for null.
     */
    private static Toast mToast;

    /**
     * 客户自定义toast样
     *
     * @param content
     */
    public static void showMyToast(String content, Context context) {
        // Inflating with a null root means the layout's root layout parameters are not applied;
        // the view is handed to the toast as it is.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_customer, null);
        mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(view);
        TextView toastContent = (TextView) view.findViewById(R.id.tvContent);
        toastContent.setText(content);
        mToast.show();
    }

    /**
     * 客户自定义toast样
     *
     * @param content
     */
    @SuppressLint("ShowToast")
    public static void showMyToast(int content, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_customer, null);
        mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(view);
        TextView toastContent = (TextView) view.findViewById(R.id.tvContent);
        // content is a string resource id resolved through the given context, so an id missing
        // from the resources throws instead of showing text.
        toastContent.setText(context.getResources().getString(content));
        mToast.show();
    }

    @SuppressLint("ShowToast")
    public static void showMyToast(String content, Context context, int time) {
        // time goes straight to Toast.makeText as the duration, so it takes the platform's short
        // or long duration values.
        mToast = Toast.makeText(context, content, time);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void cancelMyToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }


    public static void showResponseCode(String responseCode, Context context) {
        // Only one code is matched here; any other response code shows nothing.
        switch (responseCode) {
            case "00009":
                showMyToast("", context);
                break;

        }
    }

}
