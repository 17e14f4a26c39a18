/*
 * Sets up process-wide state when the Android process starts. It keeps itself and a main-thread
 * Handler in static fields, then initialises logging, image preview, MobSDK, JPush, the Hyphenate
 * chat SDKs, Bugly crash reporting and an SQLite cache. attachBaseContext installs multidex before
 * onCreate runs. onCreate assigns the statics before any SDK call, so later lookups find them set.
 */
package com.norbetra.shopping.base;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.norbetra.shopping.util.ImageLoaderUtil;
import com.norbetra.shopping.util.XAUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.cache.SqliteHelper;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.mob.MobSDK;
import com.previewlibrary.ZoomMediaLoader;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; getInstance and getApp both return it, and both yield null if called
     * earlier.
     */
    private static MyApplication mApp;

    /**
     * Created in onCreate, which runs on the main thread, so the no-argument Handler binds to the
     * main looper and every post runs on the UI thread.
     */
    private static Handler mHandler;

    /**
     *  获取MyApplication实例
     */
    public static MyApplication getInstance()
    {
        return mApp;
    }

    /**
     * Always queues r for later, even when called from the main thread, and needs onCreate to have
     * run first.
     */
    public static void runOnUIThread(Runnable r) {
        getMainHandler().post(r);
    }

    public static Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        mHandler = new Handler();
        Utils.init(this);
        KLog.init(true);
        ZoomMediaLoader.getInstance().init(new ImageLoaderUtil());
        MobSDK.init(MyApplication.this);

        //JPush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String registrationID = JPushInterface.getRegistrationID(this);
        XAUtil.setData4INIT("reg_id", registrationID);
        KLog.e("REG_ID", registrationID);

        //环信
        ChatClient.Options options = new ChatClient.Options()
                .setAppkey("YOUR_KEFU_APP_KEY")
                .setTenantId("YOUR_TENANT_ID");
        ChatClient.getInstance().init(this, options);
        ChatClient.getInstance().init(this, new ChatClient.Options().setConsoleLog(true));
        UIProvider.getInstance().init(this);
        EMOptions options2 = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options2.setAcceptInvitationAlways(false);
        // 初始化
        EMClient.getInstance().init(getApplicationContext(), options2);
        EaseUI.getInstance().init(this.getApplicationContext(), options2);

        //腾讯bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //数据库缓存的地方放在这里
        SqliteHelper.initSqliteHelper(this);
    }

    public static MyApplication getApp() {
        return mApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads secondary dex files so that classes outside the main dex resolve during onCreate.
        android.support.multidex.MultiDex.install(this);
    }
}
