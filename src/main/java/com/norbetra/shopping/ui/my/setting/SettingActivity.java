/*
 * Runs the settings screen, and each tap on one of five views is routed through onViewClicked.
 * Three rows open the account-management, security and receiving-info screens. The clear row
 * deletes a folder under external storage and then sets three stored flags. The close button opens
 * a confirm dialog that drops the push alias, clears saved data, signs out of the chat client,
 * posts two EventBus events and finishes. toLoginOut and setLoginOut send a server logout with the
 * stored user id, and every outcome dismisses loadDialog.
 */
package com.norbetra.shopping.ui.my.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.NullInfo;
import com.norbetra.shopping.bean.event.NotifyCircle;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.cache.CacheConfig;
import com.norbetra.shopping.callback.BaseObserver;
import com.norbetra.shopping.callback.RetrofitClient;
import com.norbetra.shopping.ui.my.setting.manage.AccountManageActivity;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.ui.my.setting.security.AccountSecurityActivity;
import com.norbetra.shopping.util.ClearSaveUtil;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.FileUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.hyphenate.chat.EMClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    /**
     * Built on the first call to showLoading and reused after that; each callback in toLoginOut
     * dismisses it.
     */
    private ProgressDialog loadDialog;

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the only network call here goes straight through RetrofitClient.
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitle("设置");
    }

    /**
     * These ids must match the ones SettingActivity_ViewBinding attaches listeners to, or taps
     * never reach this method.
     */
    @OnClick({R.id.rl_manage, R.id.rl_safety, R.id.rl_take, R.id.rl_clear, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_manage:
                toActivity(SettingActivity.this, AccountManageActivity.class, null, false);
                break;
            case R.id.rl_safety:
                toActivity(SettingActivity.this, AccountSecurityActivity.class, null, false);
                break;
            case R.id.rl_take:
                toActivity(this, ReceivingInfoActivity.class, null, false);
                break;
            case R.id.rl_clear:
                // The external-storage File becomes a string with no trailing separator, so
                // CacheConfig.cacheDir must begin with one to name a subfolder.
                FileUtil.deleteFolderFile(Environment.getExternalStorageDirectory() + CacheConfig.cacheDir
                        , true);
                XAUtil.setData4INIT("clear_save1", true);
                XAUtil.setData4INIT("clear_save2", true);
                XAUtil.setData4INIT("clear_save3", true);
                ToastUtil.showMyToast("清理成功", SettingActivity.this);
                break;
            case R.id.btn_close:
                // setCancelable(false) means the dialog closes only through tv_cancel or tv_sure.
                CommDialogUtil.showCommDialog(SettingActivity.this, R.layout.dialog_two, (view1, dialog) -> {
                    dialog.setCancelable(false);
                    view1.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> dialog.dismiss());
                    view1.findViewById(R.id.tv_sure).setOnClickListener(v2 -> {
                        // 101 is the sequence number the push SDK hands back in its
                        // alias-operation callback.
                        JPushInterface.deleteAlias(SettingActivity.this, 101);
                        // Saved data is cleared before NotifyRefreshMy is posted, so subscribers
                        // that re-read stored values (such as AccountManageActivity.initData) see
                        // the emptied state.
                        ClearSaveUtil.clearSave();
                        EventBus.getDefault().post(new NotifyRefreshMy());
                        // Passing true also unbinds the device token during the chat logout.
                        EMClient.getInstance().logout(true);
                        NotifyCircle notifyCircle = new NotifyCircle();
                        notifyCircle.setNotify(true);
                        EventBus.getDefault().post(notifyCircle);
                        // The activity finishes first and the dialog is dismissed next, in the
                        // same click.
                        finish();
                        dialog.dismiss();
                    });
                }).show();

                break;
        }
    }

    /**
     * Shows a loading dialog, then sends the logout request. Success clears saved data, posts
     * NotifyRefreshMy and closes the screen. A failure shows the server message. An error only
     * closes the dialog.
     */
    private void toLoginOut() {
        showDialog();
        setLoginOut(new BaseObserver<NullInfo>(null, true) {

            @Override
            public void onSuccess(NullInfo info) {
                 loadDialog.dismiss();
                ClearSaveUtil.clearSave();
                EventBus.getDefault().post(new NotifyRefreshMy());
                SettingActivity.this.finish();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showMyToast(msg, SettingActivity.this);
                 loadDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                 loadDialog.dismiss();
            }
        });
    }
    /**
     * 退出登录
     */
    private void setLoginOut(BaseObserver<NullInfo> baseObserver) {
        // The user id falls back to an empty string when none is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));

        RetrofitClient
                .getApiService()
                .logout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void showLoading(Context context) {
        // The context passed in is used only on the first call; later calls show the same dialog
        // again.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(context);
            loadDialog.setMessage("正在加载中...");
            loadDialog.setCancelable(true);
        }
        loadDialog.show();
    }

}
