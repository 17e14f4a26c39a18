/*
 * Base for screens that extend FragmentActivity; it uses a simple header bar instead of a Toolbar.
 * onCreate sets the frame layout, registers with EventBus and finds the header views. It then
 * calls init, which inflates the subclass layout, binds views, creates the presenter and sets
 * full-screen window flags, and finally calls initView and locks portrait. Only showDialog and
 * stopDialog show feedback: showLoading, dismissLoading and showTipMessage do nothing, and
 * getContext and getNetKey return null. onDestroy releases the presenter and the EventBus
 * registration.
 */
package com.norbetra.shopping.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbetra.shopping.R;
import com.norbetra.shopping.bean.event.NotifyChangeHome;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.util.ClearSaveUtil;
import com.norbetra.shopping.util.SingletonDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:用于用fragmentactivity当父类，主要用于子类需要用v4包下的类时
 */

public abstract class BaseFragmentActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {
    /**
     * The only dialog this class manages. It is created once in showDialog and reused.
     */
    private WaitDialog dialog;
    /**
     * Header and container views are package-private and are looked up in onCreate rather than
     * bound by ButterKnife.
     */
    ImageView mBaseBackIcon;
    TextView mTvTitle;
    ImageView mRightIcon;
    TextView mTvRight;
    RelativeLayout mBaseRl;
    LinearLayout mBaseLayout;
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_base_view);
        // Registration succeeds because notifyNetState is declared as a subscriber.
        EventBus.getDefault().register(this);
        mBaseBackIcon = findViewById(R.id.base_back_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mRightIcon = findViewById(R.id.right_icon);
        mTvRight = findViewById(R.id.tv_right);
        mBaseRl = findViewById(R.id.base_rl);
        mBaseLayout = findViewById(R.id.base_layout);
        init();
        initView();
        //设置屏幕的方向为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void init() {
        View rootView = getLayoutInflater().inflate(getContentViewRes(), mBaseLayout, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBaseLayout.addView(rootView, layoutParams);
        ButterKnife.bind(this);
        mBaseBackIcon.setOnClickListener(v -> finish());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Passes this directly, because getContext in this class returns null.
            mPresenter.onAttach(this);
        }
        // Together with FLAG_LAYOUT_NO_LIMITS, this lets the window lay out over the whole screen,
        // including behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void setRightIconClick(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
    }

    public void setRightTitleClick(View.OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRightIcon(int res) {
        mRightIcon.setImageResource(res);
        mRightIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The text is set before the view becomes visible, so no stale text is shown.
     */
    public void setToolbarRightTitle(String title) {
        mTvRight.setText(title);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void goneToolbarRightTitle() {
        mTvRight.setVisibility(View.GONE);
    }

    /**
     * 设置toolbar的右边字体颜色
     */
    public void setToolbarRightColor(int res) {
        mTvRight.setTextColor(res);
    }

    /**
     * 设置toolbar左边返回按钮的点击事件
     */
    public void setNavgationClickListener(View.OnClickListener listener) {
        mBaseBackIcon.setOnClickListener(listener);
    }

    public void setNavigationIcon(int res) {
        mBaseBackIcon.setImageResource(res);
    }

    /**
     * Hides the whole header bar, including the back icon and the right-side views.
     */
    public void hideTitle() {
        mBaseRl.setVisibility(View.GONE);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackIcon() {
        // INVISIBLE keeps the icon's space, so the title position does not change.
        mBaseBackIcon.setVisibility(View.INVISIBLE);
    }

    public void setBackColor(int res) {
        // Colors the content container, unlike BaseActivity.setBackColor, which colors the
        // toolbar.
        mBaseLayout.setBackgroundColor(res);
    }

    /**
     * 跳转到另一个activity
     */
    protected void toActivity(Context mContent, Class goActivity, Bundle data, boolean isClose) {
        Intent i = new Intent(mContent, goActivity);
        if (data != null)
            i.putExtras(data);
        mContent.startActivity(i);
        if (isClose) finish();
    }

    /**
     * No-op; use showDialog for a wait indicator in this base class.
     */
    @Override
    public void showLoading(Context context) {

    }

    /**
     * No-op, so the WaitDialog must be closed with stopDialog.
     */
    @Override
    public void dismissLoading() {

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
        if (dialog != null && dialog.isShowing()) {
            // The dialog is dismissed but kept, so the next showDialog reuses it.
            dialog.dismiss();
        }
    }

    /**
     * No-op: messages sent through showTipMessage are not shown.
     */
    @Override
    public void showTipMessage(int progress, String message) {

    }

    @Override
    public Context getContext() {
        // Returns null, so code that takes a context from BaseView gets none from this class.
        return null;
    }

    @Override
    public String getNetKey() {
        // Returns null; no request key is used by this class.
        return null;
    }

    @Override
    public String getText(TextView t) {
        return t.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消与prsenter的绑定
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        //用了绑定后要解绑
        if (EventBus.getDefault().isRegistered(this)) {     //判断有无注册过对象
            EventBus.getDefault().unregister(this);   //从eventbus注销
        }
    }

    @Override
    public void toLoginActBySessionError() {
        // Same handling as BaseActivity: clear saved data, post NotifyRefreshMy, then show the
        // login dialog.
        ClearSaveUtil.clearSave();
        EventBus.getDefault().post(new NotifyRefreshMy());
        SingletonDialogUtil.newInstance().showLoginDialog();
    }

    /**
     * 检查用户是否已登录
     */
    protected boolean needLogin(boolean isToast) {
        // True only when the stored is_login flag is true; otherwise it clears user_id and returns
        // false.
        if (!XAUtil.getBoolean("is_login", false)) {
            if (isToast)
                ToastUtil.showMyToast("未登录", this);
            XAUtil.setData4INIT("user_id", "");
            return false;
        }
        return true;
    }

    /**
     * Empty subscriber required for the register call in onCreate to succeed.
     */
    @Subscribe
    public void notifyNetState(NotifyChangeHome event) {
    }

    /**
     * 为了方便，因此加入如下两个抽象方法,用于在子类中完成布局R文件的导入及相关的操作
     */
    public abstract int getContentViewRes();

    public abstract P createPresenter();

}
