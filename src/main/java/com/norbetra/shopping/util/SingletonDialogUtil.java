/*
 * Shows a single non-cancelable re-login prompt on whichever activity is on top, through a lazily
 * created singleton that remembers the last dialog. A second call while that dialog is showing
 * does nothing. No dialog appears when there is no live top activity.
 */
package com.norbetra.shopping.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.shopping.R;
import com.norbetra.shopping.ui.login.LoginActivity;

/**
 * 登录失效时提示重新登录的对话框，同一时间只显示一个。
 */
public class SingletonDialogUtil {

    private static SingletonDialogUtil instance;

    private CommDialogUtil.CommDialog mLoginDialog;

    private SingletonDialogUtil() {
    }

    public static synchronized SingletonDialogUtil newInstance() {
        if (instance == null) {
            instance = new SingletonDialogUtil();
        }
        return instance;
    }

    /**
     * 在当前最上层的Activity上弹出登录提示，确定后进入登录页。
     */
    public void showLoginDialog() {
        // Checking isShowing, not just null, lets a new dialog be created after the old one has
        // been dismissed.
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            return;
        }
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mLoginDialog = CommDialogUtil.showCommDialog(activity, R.layout.dialog_two, (view, dialog) -> {
            // Not cancelable, so only the two buttons close the dialog.
            dialog.setCancelable(false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            tvTitle.setText("提示");
            tvMessage.setText("登录已失效，请重新登录");
            tvSure.setText("去登录");
            tvCancel.setOnClickListener(v -> dialog.dismiss());
            tvSure.setOnClickListener(v -> {
                dialog.dismiss();
                // Starts the login page from the activity captured when the dialog was built,
                // which is the one the dialog sits on.
                activity.startActivity(new Intent(activity, LoginActivity.class));
            });
        });
        mLoginDialog.show();
    }
}
