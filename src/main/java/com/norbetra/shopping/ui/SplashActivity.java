/*
 * Shows the splash screen, records the installed version name and, after 750 ms, moves on to
 * MainActivity. initLayout hides the toolbar, stores versionName under "version_name" through
 * XAUtil, reads the "introduce_first" flag (default true) and schedules a one-shot Timer task. On
 * the first run that task also sets the flag to false. Both branches of initView(boolean) call
 * toMain. The back key finishes the screen, and every key press is reported as handled.
 */
package com.norbetra.shopping.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.util.XAUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager    mViewPager;
    private TextView     mTvEnterUp;
    private TextView     mTvEnterInto;
    private Intent       mIntent;
    private Handler      handler;
    private static final int    REQUECT_CODE_LOCATION = 101;


    @Override
    public int getContentViewRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.app_name));
        initLayout();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    public void initLayout() {
        hideToolbar();
        hideLine();
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = info.versionCode;
            String versionName = info.versionName;
            XAUtil.setData4INIT("version_name",versionName);
            // Joins code and name with no separator, so versionCode 12 and versionName "1.2" log
            // as "121.2".
            com.socks.library.KLog.v(versionCode+""+versionName);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        final boolean isFirst = XAUtil.getBoolean("introduce_first", true);
        com.socks.library.KLog.v(""+isFirst);
        // Leave the splash screen after a short delay
        TimerTask timerTask = new TimerTask() {
            // Runs on the Timer's background thread, not the UI thread, so toMain is reached from
            // that thread.
            public void run() {
                if (isFirst) {
                    initView(true);
                    // Later launches read false and take the else branch, which ends in the same
                    // toMain call.
                    XAUtil.setData4INIT("introduce_first", false);
                } else {
                    initView(false);
                }

            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 750);
    }

    public void initView(boolean isFirst) {
        if (isFirst) {
            toMain();
        } else {
            toMain();
        }
    }

    public void initViewPager() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void toMain() {
        // Opens MainActivity through BaseActivity's toActivity, passing no extras and true as the
        // last argument.
        toActivity(this,MainActivity.class,null,true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode) == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        // Returning true consumes every key, not just back, so the activity applies no default
        // handling to other keys.
        return true;
    }

}
