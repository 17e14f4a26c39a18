/*
 * Shows the account and security menu and sends each of its four rows to another screen through
 * toActivity. Only the pay-password row passes extras: it sends "type" = 1 to VerifyPhoneActivity.
 * No presenter is used.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.ui.login.ForgetPswActivity;

/**
 * 账号与安全
 */

public class AccountSecurityActivity extends BaseActivity {


    @Override
    public int getContentViewRes() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {
        setTitle("账号与安全");
    }

    @Override
    public BasePresenter createPresenter() {
        // Null, because this screen only navigates and sends no requests.
        return null;
    }

    @OnClick({R.id.rl_change_psd, R.id.rl_phone, R.id.rl_social, R.id.rl_pay_psd})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_change_psd: // 修改登录密码
                toActivity(this, ForgetPswActivity.class, null, false);
                break;

            case R.id.rl_phone: //更换手机号
                toActivity(this, ChangePhone1Activity.class, null, false);
                break;

            case R.id.rl_social: //第三方账号
                toActivity(this, SocialActivity.class, null, false);
                break;

            case R.id.rl_pay_psd: //设置余额支付密码
                // Only this route sets the "type" extra. ChangePhone2Activity opens the same
                // VerifyPhoneActivity with a null bundle.
                bundle = new Bundle();
                bundle.putInt("type", 1);
                toActivity(this, VerifyPhoneActivity.class, bundle, false);
                break;

        }
    }
}
