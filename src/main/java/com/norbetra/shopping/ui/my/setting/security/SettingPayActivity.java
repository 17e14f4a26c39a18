/*
 * Sets the balance payment password. The toolbar's done action checks both entries and, if they
 * pass, sends the user id, stored phone number and password through setPaySettings.
 * getSettingPaySuccess finishes the cached flow and shows a success toast. The page joins
 * CacheActivity's list like the phone-change pages.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.presenter.SettingPayPresenter;
import com.norbetra.shopping.view.SettingView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置余额支付密码(设置支付密码)
 */

public class SettingPayActivity extends BaseActivity implements SettingView {
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_two_psd)
    EditText mEtTwoPsd;
    private SettingPayPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_setting_pay;
    }

    @Override
    public void initView() {
        // The fully qualified name selects the impl class, whose simple name matches the imported
        // interface type of mPresenter.
        mPresenter = new com.norbetra.shopping.presenter.impl.SettingPayPresenter(this);
        mPresenter.onAttach(this);

        //将要关闭的页面存储起来
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("设置余额支付密码");
        setToolbarRightTitle("完成");
        setToolbarRightTitleClick(v -> {
            // Checks run in order, and the first failure shows a toast and stops: an empty first
            // entry, an empty second entry, a mismatch, then Util.isPayPwdNO returning true for
            // either entry. For example, 1234 and 1243 stop at the mismatch toast before any
            // format check.
            if (TextUtils.isEmpty(getText(mEtPsd))) {
                //请输入密码
                ToastUtil.showMyToast("请输入密码", SettingPayActivity.this);
            } else if (TextUtils.isEmpty(getText(mEtTwoPsd))) {
                //请再次输入密码
                ToastUtil.showMyToast("请再次输入密码", SettingPayActivity.this);
            } else if (!getText(mEtTwoPsd).equals(getText(mEtPsd))) {
                //两次输入密码不一致
                ToastUtil.showMyToast("两次输入密码不一致", SettingPayActivity.this);
            } else if (Util.isPayPwdNO(getText(mEtPsd)) || Util.isPayPwdNO(getText(mEtTwoPsd))) {
                ToastUtil.showMyToast(R.string.pay_password_error_hint,
                        SettingPayActivity.this);
            } else {
                mPresenter.setPaySettings(getRequest());
            }
        });
    }


    @Override
    public void getSettingPaySuccess() {
        CacheActivity.finishActivity();
        ToastUtil.showMyToast("修改成功", SettingPayActivity.this);
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("phoneNumber", XAUtil.getString("mobile_number",""));
        // Sends the second entry, which equals the first once the mismatch check has passed.
        map.put("paymentPassword", getText(mEtTwoPsd));
        return map;
    }
}
