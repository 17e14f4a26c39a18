/*
 * Lets the user choose how to prove ownership before the phone number is changed. Verifying the
 * old phone opens VerifyPhoneActivity with no extras, and verifying the payment password opens
 * VerifyPayPsdActivity. The page joins CacheActivity's list like the other pages of this flow and
 * sends no requests.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.view.View;

import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.util.CacheActivity;

/**
 * 更换手机验证方式(选择)
 */

public class ChangePhone2Activity extends BaseActivity {


    @Override
    public int getContentViewRes() {
        return R.layout.activity_change_phone2;
    }

    @Override
    public void initView() {
        setTitle("验证方式");

        //将要关闭的页面存储起来
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_old_phone, R.id.btn_pay_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_old_phone: //验证原手机
                // Null bundle, unlike the pay-password route in AccountSecurityActivity, which
                // sends type 1.
                toActivity(this, VerifyPhoneActivity.class, null, false);
                break;

            case R.id.btn_pay_psd: //验证支付密码
                toActivity(this, VerifyPayPsdActivity.class, null, false);
                break;

        }
    }
}
