/*
 * Runs the middle step of the profile-completion chain. It checks a login password entered twice
 * and, when it is valid, opens CompletePayPsdActivity with the mobile and code received from
 * CompletePhoneActivity plus the new password. It has no presenter and sends no request of its
 * own; it only joins the CacheActivity registry in initView.
 */
package com.norbetra.shopping.ui.login.complete;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;

/**
 * 完善用户信息
 */
public class CompletePsdActivity extends BaseActivity {

    /**
     * 登录密码
     */
    @BindView(R.id.et_psd)
    EditText mEtPsd;

    /**
     * 二次输入登录密码
     */
    @BindView(R.id.et_two_psd)
    EditText mEtTwoPsd;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is needed, because this screen only validates input and forwards it.
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_complete_psd;
    }

    @Override
    public void initView() {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("完善用户信息");
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // A true result from Util.isPwdNO counts as invalid; two valid but different
                // entries get past this check and stop at the equality test.
                if (Util.isPwdNO(getText(mEtPsd)) || Util.isPwdNO(getText(mEtTwoPsd))) {
                    ToastUtil.showMyToast(R.string.password_error_hint, this);
                } else if (!getText(mEtPsd).equals(getText(mEtTwoPsd))) {
                    ToastUtil.showMyToast(R.string.password_two_error_hint, this);
                } else {
                    Bundle bundle = new Bundle();
                    // The mobile and code are copied through unchanged so the final step can send
                    // them; a missing extra is passed on as null.
                    bundle.putString("mobile", getIntent().getStringExtra("mobile"));
                    bundle.putString("code", getIntent().getStringExtra("code"));
                    // The confirmation field is forwarded; once the checks pass it equals the
                    // first entry.
                    bundle.putString("password", getText(mEtTwoPsd));
                    toActivity(this, CompletePayPsdActivity.class, bundle, false);
                }
                break;
            default:
                break;
        }
    }
}
