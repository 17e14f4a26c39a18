/*
 * The screen the WeChat SDK delivers its results to. Each intent, including one delivered to a
 * running instance, goes through IWXAPI.handleIntent, which calls back onReq or onResp. An intent
 * the SDK cannot handle just closes the screen, and each callback ends with finish().
 */
package com.norbetra.shopping.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetra.shopping.bean.event.NotifyWxCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录/分享的回调页（微信按包名.wxapi.WXEntryActivity找它）：每个授权回复（成功时带code，取消、拒绝时
 * 没有）都以NotifyWxCode发给等着的登录页、绑定页，然后关闭。分享的回复只关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same app id LoginActivity and SocialActivity register with.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWXAPI = WXAPIFactory.createWXAPI(this, APP_ID, true);
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest delivery.
        setIntent(intent);
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Posted on the default EventBus, so only subscribers registered at that moment
            // receive it.
            EventBus.getDefault().post(new NotifyWxCode(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
