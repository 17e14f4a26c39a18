/*
 * Runs the first step of the profile-completion chain. The user enters a phone number, requests an
 * SMS code through loadCount, then has phone and code verified through loadBadge, both on a
 * CodePresenter. A successful verification opens CompletePsdActivity with the phone and code as
 * extras, and they are passed on to CompletePayPsdActivity for the final request. The countdown on
 * the get-code view starts only in getCodeSuccess and is cancelled in onDestroy, and initView adds
 * the screen to the CacheActivity registry.
 */
package com.norbetra.shopping.ui.login.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.presenter.CountPresenter;
import com.norbetra.shopping.presenter.impl.CodePresenter;
import com.norbetra.shopping.view.AuthCodeView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善用户信息
 */
public class CompletePhoneActivity extends BaseActivity implements AuthCodeView {

    /**
     * 手机号
     */
    @BindView(R.id.et_sign_name)
    EditText mEtSignName;
    /**
     * 验证码
     */
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * 获取验证码
     */
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    /**
     * 登录逻辑
     */
    private CountPresenter mPresenter;

    /**
     * 获取验证码倒计时
     */
    private TimeUtil mTimeUtil;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_complete_phone;
    }

    @Override
    public void initView() {
        // The presenter must exist before any click, since both branches of onViewClicked call it.
        mPresenter = new CodePresenter(this);
        mPresenter.onAttach(this);
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("完善用户信息");
        // The countdown is bound to the get-code view and started only from getCodeSuccess.
        mTimeUtil = new TimeUtil(mTvGetCode, "获取验证码", 120, 1);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (!Util.isMobileNO(getText(mEtSignName))) {
                    ToastUtil.showMyToast(R.string.phone_error_hint, this);
                } else {
                    // Sending a code needs only a phone number that passes Util.isMobileNO.
                    mPresenter.loadCount(getRequest());
                }
                break;
            case R.id.btn_next:
                if (!Util.isMobileNO(getText(mEtSignName))) {
                    ToastUtil.showMyToast(R.string.phone_error_hint, this);
                } else if (TextUtils.isEmpty(getText(mEtCode))) {
                    ToastUtil.showMyToast(R.string.code_error, this);
                } else {
                    // Verification sends the same type "3" as the code request.
                    mPresenter.loadBadge(getAuthRequest());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证码验证参数
     *
     * @return 验证码验证参数
     */
    public Map<String, Object> getAuthRequest() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", getText(mEtSignName));
        map.put("code", getText(mEtCode));
        map.put("type", "3");
        return map;
    }

    @Override
    public void getCodeSuccess() {
        // Disabling the view blocks new code requests while the countdown runs.
        mTvGetCode.setEnabled(false);
        mTimeUtil.start();
    }

    @Override
    public void getAuthCodeSuccess() {
        Bundle bundle = new Bundle();
        // The phone and code are passed on as extras because the final request in
        // CompletePayPsdActivity sends them again.
        bundle.putString("mobile", getText(mEtSignName));
        bundle.putString("code", getText(mEtCode));
        toActivity(this, CompletePsdActivity.class, bundle, false);
    }

    /**
     * 获取验证码参数
     *
     * @return 完善验证码请求参数
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", getText(mEtSignName));
        map.put("type", "3");
        // Uses the same token rule as registration: a BCrypt hash of a fixed prefix plus the phone
        // number, with a new random salt on each call.
        map.put("token", org.mindrot.jbcrypt.BCrypt.hashpw("TOKEN_SECRET_PLACEHOLDER" + getText(mEtSignName), org.mindrot.jbcrypt.BCrypt.gensalt()));
        return map;
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before super.onDestroy, and the null check covers a destroy
        // before initView ran.
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
        }
        super.onDestroy();
    }
}
