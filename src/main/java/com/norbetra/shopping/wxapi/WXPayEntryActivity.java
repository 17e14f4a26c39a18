/*
 * The screen for WeChat pay results. Intents from the SDK pass through IWXAPI.handleIntent, which
 * calls onReq or onResp. The pay response's error code is posted on the default EventBus before
 * the screen finishes. Unhandled intents and any other callback only finish the screen.
 */
package com.norbetra.shopping.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调页（微信按包名.wxapi.WXPayEntryActivity找它）：把支付结果码以NotifyWxPaySuccess发给
 * 等着的支付页（0成功，-1失败，-2取消），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The paying screens register the app id from the server's pay order; handling the reply
        // needs none.
        mIWXAPI = WXAPIFactory.createWXAPI(this, null);
        if (!mIWXAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() on the latest delivery when the running screen is reused.
        setIntent(intent);
        if (!mIWXAPI.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not handled here.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are dropped; only pay results pass their code on.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new NotifyWxPaySuccess(resp.errCode));
        }
        finish();
    }
}
