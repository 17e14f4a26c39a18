/*
 * Asks the user to re-enter the six-character payment password before going on to change the phone
 * number. The toolbar's "完成" action checks the input locally and only then asks the presenter to
 * verify it. The presenter answers through getVerifyPayPsdSuccess, which opens
 * ChangePhoneActivity, or getVerifyPayPsdFail, which shows a toast.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.presenter.PayPsdContract;
import com.norbetra.shopping.presenter.impl.PayPsdPresenter;
import com.norbetra.shopping.view.VerifyPayPsdView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：验证支付密码界面
 */
public class VerifyPayPsdActivity extends BaseActivity implements VerifyPayPsdView {

    @BindView(R.id.et_pay_psd)
    EditText mEtPayPsd;
    private PayPsdContract mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_verify_pay_psd;
    }

    @Override
    public void initView() {
        mPresenter = new PayPsdPresenter(this);
        mPresenter.onAttach(this);

        // The contains check keeps this activity from being added to CacheActivity's list twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }

        setTitle("验证支付密码");
        setToolbarRightTitle("完成");
        // Empty input shows code_error, and any length other than 6 is rejected: "12345" stops
        // here, while "123456" is sent for verification.
        setToolbarRightTitleClick(view -> {
            if (TextUtils.isEmpty(getText(mEtPayPsd))) {
                ToastUtil.showMyToast(R.string.code_error, VerifyPayPsdActivity.this);
            } else if (getText(mEtPayPsd).length() != 6) {
                ToastUtil.showMyToast("支付密码非法输入", VerifyPayPsdActivity.this);
            } else {
                mPresenter.verifyPayPsd(getRequest());
            }
        });
    }

    /**
     * userID comes from XAUtil, "" when nothing is stored; the password is sent exactly as typed.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("password", getText(mEtPayPsd));
        return map;
    }

    @Override
    public void getVerifyPayPsdSuccess() {
        toActivity(VerifyPayPsdActivity.this, ChangePhoneActivity.class, null, false);
    }

    @Override
    public void getVerifyPayPsdFail() {
        ToastUtil.showMyToast("密码错误", this);
    }
}
