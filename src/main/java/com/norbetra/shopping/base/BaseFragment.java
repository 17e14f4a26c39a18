/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife and wires the
 * presenter and BaseView callbacks. onCreateView registers with EventBus once, then calls initView
 * before init, so the presenter is still null while initView runs. onDestroyView disposes requests
 * and destroys the presenter, and the next onCreateView creates a fresh one. onDestroy dismisses
 * dialogs, disposes requests again and unregisters from EventBus. Static isForeground helpers
 * decide whether the session-error login dialog is shown.
 */
package com.norbetra.shopping.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbetra.shopping.bean.event.NotifyChangeHome;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.callback.ObserverManager;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.util.ClearSaveUtil;
import com.norbetra.shopping.util.SingletonDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.WaitDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des: 所有fragment的基类
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Unlike the dismissLoading path, stopDialog sets this to null, so the next showDialog creates
     * a new WaitDialog.
     */
    private WaitDialog dialog;
    private ProgressDialog loadDialog;
    // 项目中用于连接业务逻辑层
    public P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化Fragment
        View rootView = inflater.inflate(getContentViewRes(), container, false);
        // Binds to rootView, because the fragment's views are not yet attached to the activity.
        ButterKnife.bind(this, rootView);
        // Guarded because onCreateView can run again for the same instance while it is still
        // registered; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs before init, so subclasses must not use mPresenter inside initView.
        initView();
        init();
        return rootView;
    }

    private void init() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter is attached to the host activity returned by getContext.
            mPresenter.onAttach(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests under the class-name key are disposed whenever the view goes away, even if the
        // fragment instance survives.
        ObserverManager.getInstance().dispose(getNetKey());
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    @Override
    public void showLoading(Context context) {
        if (loadDialog == null) {
            // The dialog belongs to the host activity; the context argument is ignored.
            loadDialog = new ProgressDialog(getActivity());
            loadDialog.setMessage("请稍后...");
            loadDialog.setCancelable(true);
        }
        loadDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = WaitDialog.create();
        }
        if(dialog!=null){
            dialog.show();
        }
    }

    @Override
    public void stopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The reference is dropped only if the dialog was showing; a hidden one is kept for
            // reuse.
            dialog =null;
        }
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showTipMessage(int error, String message) {
        ToastUtil.showMyToast(message, getContext());
    }

    /**
     * 跳转到另一个activity
     */
    protected void toActivity(Context mContent, Class goActivity, Bundle data, boolean isClose) {
        Intent i = new Intent(mContent, goActivity);
        if (data != null)
            i.putExtras(data);
        mContent.startActivity(i);
        // isClose finishes the host activity, not just this fragment.
        if (isClose) getActivity().finish();
    }

    /**
     * 在此处取消请求，结束请求监听，取消dialog
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The same key is disposed here as in onDestroyView, which covers requests made after the
        // view was destroyed.
        ObserverManager.getInstance().dispose(getNetKey());
        if (EventBus.getDefault().isRegistered(this)) {     //判断有无注册过对象
            EventBus.getDefault().unregister(this);   //从eventbus注销
        }
    }

    @Override
    public String getNetKey() {
        return getClass().getSimpleName();
    }

    @Override
    public String getText(TextView t) {
        return t.getText().toString();
    }

    @Override
    public void toLoginActBySessionError() {
        ClearSaveUtil.clearSave();
        EventBus.getDefault().post(new NotifyRefreshMy());
        // Saved data is cleared and the event is posted every time, but the login dialog appears
        // only when MainActivity is the top activity.
        if (isForeground(getActivity(), MainActivity.class.getName())) {
            SingletonDialogUtil.newInstance().showLoginDialog();
        }
    }

    // 运行程序在前台
    public static boolean isForeground(Activity context) {
        // Checks whether the given activity's own class is on top of the running task.
        return isForeground(context, context.getClass().getName());
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param context   Context
     * @param className 界面的类名
     * @return 是否在前台显示
     */
    public static boolean isForeground(Activity context, String className) {
        // A null activity or an empty class name gives false without querying the system.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched. The result is true only when that task's top
        // activity class name exactly equals className, for example the full MainActivity name.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        return list != null && list.size() > 0 && className.equals(list.get(0).topActivity.getClassName());
    }

    /**
     * 隐藏键盘的方法
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 检查用户是否已登录
     */
    protected boolean needLogin(boolean isToast) {
        // Same rule as the activity version: true only when is_login is stored as true, and false
        // also clears user_id.
        if (!XAUtil.getBoolean("is_login", false)) {
            if (isToast)
                ToastUtil.showMyToast("未登录", getActivity());
            XAUtil.setData4INIT("user_id", "");
            return false;
        }
        return true;
    }

    /**
     * Empty subscriber that lets the register call in onCreateView succeed.
     */
    @Subscribe
    public void notifyNetState(NotifyChangeHome event) {
    }

    public abstract int getContentViewRes();

    public abstract P createPresenter();

    @Override
    public void errorNet(String text) {
        // Only shows a toast; the fragment and its host stay open.
        ToastUtil.showMyToast(text, getActivity());
    }

}
