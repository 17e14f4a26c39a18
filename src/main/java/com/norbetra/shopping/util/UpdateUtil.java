/*
 * Runs the in-app update flow. It asks the server about the stored version name, prompts when the
 * response reports an update, downloads the package behind a progress dialog, then opens the file
 * for installation. Control runs checkUpdate, setUpdate, toUpdate, showDownloadDialog, loadApk,
 * update, each step started from the previous step's callback. The check runs on an I/O thread and
 * delivers on the main thread, where the dialogs are built. Declining a forced update, a download
 * error and starting installation all finish the activity.
 */
package com.norbetra.shopping.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.response.ApkUpdateResponse;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.widget.FlikerProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 更新
 */
public class UpdateUtil {


    /**
     * Returns true, consuming the event, only for the back key with a repeat count of zero; every
     * other key goes to the dialog's default handling.
     */
    private static DialogInterface.OnKeyListener keylistener = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0;

    /**
     * 检查更新
     *
     * @param activity
     */
    public static void checkUpdate(final Activity activity) {
        // onSuccess acts only when the response reports an update, so no dialog appears otherwise.
        setUpdate(new BaseObserver<ApkUpdateResponse>(null, false) {
            @Override
            public void onSuccess(final ApkUpdateResponse response) {
                if (response.isUpdate()) {
                    toUpdate(activity, response);
                }
            }
        });
    }

    /**
     * 检测更新
     *
     * @param observer BaseObserver<ApkUpdateResponse>
     */
    private static void setUpdate(BaseObserver<ApkUpdateResponse> observer) {
        Map<String, Object> map = new HashMap<>();
        // The version sent is the one stored under "version_name" in preferences, defaulting to an
        // empty string, rather than one read from the installed package.
        map.put("version", XAUtil.getString("version_name", ""));
        map.put("type", "2");
        RetrofitClient.getApiService().checkApkVersion(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 是否更新
     *
     * @param activity
     * @param response
     */
    private static void toUpdate(final Activity activity, final ApkUpdateResponse response) {
        CommDialogUtil.showCommDialog(activity, R.layout.dialog_two, (contentView, dialog) -> {
            // With cancelable off, the prompt closes only through its two buttons.
            dialog.setCancelable(false);
            final TextView updateMsg = (TextView) contentView.findViewById(R.id.tv_title);
            final TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            final TextView message = (TextView) contentView.findViewById(R.id.tv_message);
            updateMsg.setText("发现新版本");

            contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                // For a forced update, declining also finishes the activity.
                if (response.isForceUpdate()) {
                    activity.finish();
                }
            });

            if (null != response.getDescription()) {
                StringBuilder buffer = new StringBuilder();
                // Each description entry becomes its own line ending in a newline; a null list
                // leaves the message empty.
                for (int i = 0; i < response.getDescription().size(); i++) {
                    buffer.append(response.getDescription().get(i)).append("\n");
                }
                message.setText(buffer);
            } else {
                message.setText("");
            }
            cancel.setText("取消");

            ((TextView) contentView.findViewById(R.id.tv_sure)).setText("立即更新");

            contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                dialog.dismiss();
                showDownloadDialog(response.getApkUrl(), activity);
            });
        }).show();
    }

    /**
     * 显示下载更新对话框
     *
     * @param activity
     */
    private static void showDownloadDialog(final String apkUrl, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.update_progress, null);
        FlikerProgressBar progress = (FlikerProgressBar) v.findViewById(R.id.progress);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before the download starts, so progress callbacks update a visible
        // bar.
        dialog.show();
        // 点击外部不取消对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keylistener);
        loadApk(apkUrl, activity, progress, dialog);
    }

    /**
     * 下载更新文件
     *
     * @param downloadPath
     * @param activity
     */
    private static void loadApk(String downloadPath, Activity activity, FlikerProgressBar progress, AlertDialog dialog) {
        // A null or empty URL shows a toast, logs and closes the dialog without starting a
        // request.
        if (TextUtils.isEmpty(downloadPath)) {
            ToastUtil.showMyToast("apk链接地址为空", activity);
            com.socks.library.KLog.e("------服务器获取的downloadPath---：", downloadPath);
            dialog.dismiss();
            return;
        }
        // The download is written as paotui.apk in the external storage root directory.
        OkHttpUtils.get().url(downloadPath).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "paotui.apk") {
            @Override
            public void inProgress(float progressl, long total) {
                // progressl is a fraction from 0 to 1, and times 100 it becomes a percentage: 0.42
                // gives 42.
                progress.setProgress((int) (100 * progressl));
            }

            @Override
            public void onError(Call call, Exception e) {

                com.socks.library.KLog.e("onError", e.getMessage());
                dialog.dismiss();
                ToastUtil.showMyToast("下载出错 ", activity);
                activity.finish();
            }

            @Override
            public void onResponse(File response) {
                dialog.dismiss();
                com.socks.library.KLog.e("onResponse ----apk下载地址----", response.getAbsolutePath());
                update(response, activity);
            }
        });
    }

    /**
     * 下载完成调用安装
     *
     * @param response
     * @param activity
     */
    private static void update(File response, Activity activity) {
        // Grants read and execute permission on the file to all users. A failure of the command is
        // only printed, and installation is still attempted.
        String cmd = "chmod 755 " + response.getAbsolutePath();
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Opens the file with the package-archive MIME type through FileUtil, then finishes the
        // activity.
        FileUtil.startActionFile(activity, response, "application/vnd.android.package-archive");
        activity.finish();
    }
}
