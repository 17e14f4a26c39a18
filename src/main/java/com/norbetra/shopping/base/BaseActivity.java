/*
 * Base activity that wraps every screen in a shared toolbar frame and implements the BaseView
 * callbacks used by presenters. onCreate sets the frame layout and registers with EventBus. It
 * then finds the toolbar views and calls init, which inflates the subclass layout, binds views and
 * creates the presenter. After that it calls initView and locks the screen to portrait. onDestroy
 * tears down in order: dialogs, pending requests keyed by getNetKey, the presenter, then the
 * EventBus registration.
 */
package com.norbetra.shopping.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.event.NotifyChangeHome;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.callback.ObserverManager;
import com.norbetra.shopping.util.ClearSaveUtil;
import com.norbetra.shopping.util.SingletonDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.WaitDialog;
import com.hyphenate.helpdesk.easeui.UIProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:所有Activity的基类
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Created lazily on the first showLoading call, reused after that, and set to null only in
     * onDestroy.
     */
    private ProgressDialog loadDialog;
    /**
     * Created by showDialog and reused. Both dismissLoading and stopDialog dismiss it, but only
     * onDestroy clears the reference.
     */
    private WaitDialog dialog;
    /**
     * Null when createPresenter returns null, so every use of it is null-checked.
     */
    public P mPresenter;
    private Toolbar mBaseToolbar;
    private TextView mToolbarTitle;
    private ImageView mToolbarRightIcon;
    public TextView mTvToolbarRight;
    public ImageView mBaseBackIcon;
    public View mViewLine;
    private LinearLayout mBaseLayout;
    private float bgAlpha = 1.0F;
    private boolean bright = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Activity
        setContentView(R.layout.activity_base_view);
        // Registration happens before init and initView run. It succeeds because the class
        // declares the @Subscribe method notifyNetState.
        EventBus.getDefault().register(this);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarRightIcon = findViewById(R.id.toolbar_right_icon);
        mTvToolbarRight = findViewById(R.id.tv_toolbar_right);
        mBaseBackIcon = findViewById(R.id.base_back_icon);
        mViewLine = findViewById(R.id.view_line);
        mBaseToolbar = findViewById(R.id.base_toolbar);
        mBaseLayout = findViewById(R.id.base_layout);
        // init must run before initView, because initView relies on the subclass layout already
        // being inflated and bound by ButterKnife.
        init();
        initView();
        //设置屏幕的方向为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // 在这里设置view的填充内容，初始化view，设置加载顺序等
    public void init() {
        // Inflating against mBaseLayout with attachToRoot false yields LinearLayout-compatible
        // params; the view is then added explicitly with MATCH_PARENT in both directions.
        View rootView = getLayoutInflater().inflate(getContentViewRes(), mBaseLayout, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBaseLayout.addView(rootView, layoutParams);
        // Binding runs after addView so that the subclass's @BindView ids can be found in the
        // activity's view tree.
        ButterKnife.bind(this);
        // By default the back icon finishes the activity; setNavgationClickListener replaces this
        // listener.
        mBaseBackIcon.setOnClickListener(v -> finish());
        setSupportActionBar(mBaseToolbar);
        // The built-in action bar title is turned off because the title is drawn by mToolbarTitle
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter receives this activity as its context, since getContext returns this.
            mPresenter.onAttach(getContext());
        }
    }

    /**
     * 设置toolbar右键icon的点击事件
     */
    public void setToolbarRightIconClick(View.OnClickListener listener) {
        mToolbarRightIcon.setOnClickListener(listener);
    }

    /**
     * 设置toolbar右键title的点击事件
     */
    public void setToolbarRightTitleClick(View.OnClickListener listener) {
        mTvToolbarRight.setOnClickListener(listener);
    }

    /**
     * 设置toolbar的title
     */
    public void setTitle(String title) {
        mToolbarTitle.setText(title);
        // Setting a title also shows the divider line, so call hideLine after setTitle if the line
        // must stay hidden.
        mViewLine.setVisibility(View.VISIBLE);
    }

    public void setToolbarTitleColor(int color) {
        mToolbarTitle.setTextColor(color);
    }

    /**
     * 设置toolbar右边icon
     */
    public void setToolbarRightIcon(int res) {
        mToolbarRightIcon.setImageResource(res);
        mToolbarRightIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 设置toolbar右边title
     */
    public void setToolbarRightTitle(String title) {
        mTvToolbarRight.setVisibility(View.VISIBLE);
        mTvToolbarRight.setText(title);
    }

    /**
     * 右边title不可见
     */
    public void goneToolbarRightTitle() {
        mTvToolbarRight.setVisibility(View.GONE);
    }

    /**
     * 设置右边title不显示
     */
    public void setGoneRightTitle() {
        mTvToolbarRight.setVisibility(View.GONE);
    }

    /**
     * 设置toolbar的右边字体颜色
     */
    public void setToolbarRightColor(int res) {
        mTvToolbarRight.setTextColor(res);
    }

    /**
     * 设置toolbar左边返回按钮的点击事件
     */
    public void setNavgationClickListener(View.OnClickListener listener) {
        mBaseBackIcon.setOnClickListener(listener);
    }

    /**
     * 设置返回按钮的res资源文件
     */
    public void setNavigationIcon(int res) {
        mBaseBackIcon.setImageResource(res);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackIcon() {
        // INVISIBLE, unlike GONE, keeps the icon's space, so the toolbar layout does not shift.
        mBaseBackIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏shadow线
     */
    public void hideLine() {
        mViewLine.setVisibility(View.GONE);
    }

    /**
     * 隐藏toolbar
     */
    public void hideToolbar() {
        mBaseToolbar.setVisibility(View.GONE);
    }

    /**
     * 显示toolbar
     */
    public void showToolbar() {
        mBaseToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 设置背景颜色
     */
    public void setBackColor(int color) {
        // Colors only the toolbar, not the content area.
        mBaseToolbar.setBackgroundColor(color);
    }

    /**
     * 隐藏键盘的方法
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays open.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 这里处理项目中用到的公共请求网络回来的结果
    @Override
    public void showLoading(Context context) {
        // The context argument is ignored and the dialog is built on this activity. It is
        // cancelable, so the back key can close it.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setMessage("请稍后...");
            loadDialog.setCancelable(true);
        }
        loadDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Closes both kinds of wait indicator, so one call ends whichever one is showing.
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
        dialog.show();
    }

    @Override
    public void stopDialog() {
        // Touches only the WaitDialog; a ProgressDialog from showLoading stays open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showTipMessage(int progress, String message) {
        // The progress code is ignored and only the message is shown.
        ToastUtil.showMyToast(message, getContext());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getNetKey() {
        // The key is the simple class name, so all instances of one activity class share the key
        // that onDestroy disposes.
        return getClass().getSimpleName();
    }

    /**
     * 跳转到另一个activity
     */
    protected void toActivity(Context mContent, Class goActivity, Bundle data, boolean isClose) {
        // The activity is started from mContent. When isClose is true, this activity finishes
        // right after startActivity.
        Intent i = new Intent(mContent, goActivity);
        if (data != null)
            i.putExtras(data);
        mContent.startActivity(i);
        if (isClose) finish();
    }

    /**
     * 检查用户是否已登录
     */
    protected boolean needLogin(boolean isToast) {
        // Returns true only when the stored is_login flag is true; a missing flag counts as false.
        // On false it also clears the stored user_id.
        if (!XAUtil.getBoolean("is_login", false)) {
            if (isToast)
                ToastUtil.showMyToast("未登录", this);
            XAUtil.setData4INIT("user_id", "");
            return false;
        }
        return true;
    }

    @Override
    public String getText(TextView t) {
        return t.getText().toString();
    }

    @Override
    public void toLoginActBySessionError() {
        // Clears saved data, tells subscribers via NotifyRefreshMy, then shows the shared login
        // dialog.
        ClearSaveUtil.clearSave();
        EventBus.getDefault().post(new NotifyRefreshMy());
        SingletonDialogUtil.newInstance().showLoginDialog();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the references are nulled, which releases windows still
        // attached to this activity.
        super.onDestroy();
        //取消dialog
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        //取消请求，结束请求监听
        ObserverManager.getInstance().dispose(getNetKey());
        //取消与prsenter的绑定
        if (mPresenter != null) {
            // Requests are disposed before the presenter is destroyed, so no result is delivered
            // to a detached presenter.
            mPresenter.onDestroy();
        }
        mPresenter = null;
        //用了绑定后要解绑
        if (EventBus.getDefault().isRegistered(this)) {     //判断有无注册过对象
            EventBus.getDefault().unregister(this);   //从eventbus注销
        }
    }

    @Subscribe
    public void notifyNetState(NotifyChangeHome event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on the first start.
        UIProvider.getInstance().getNotifier().reset();
    }

    /**
     * Layout resource that init inflates into base_layout under the toolbar.
     */
    public abstract int getContentViewRes();

    /**
     * May return null for screens without a presenter, as BaseWebActivity does.
     */
    public abstract P createPresenter();

    @Override
    public void errorNet(String text) {
        ToastUtil.showMyToast(text, this);
        // Unlike the fragment version, a network error here also closes the activity after the
        // toast.
        finish();
    }
}
