/*
 * Resets a login password in two requests through a QueryPresenter built as AccountPresenter. The
 * get-code button sends the phone number in a code request; submit sends the phone, code and new
 * password after local checks pass. Replies come back through the ForgetPswView callbacks, which
 * either start the resend countdown or close the screen. mTimeUtil is created in initView and
 * cancelled in onDestroy.
 */
package com.norbetra.shopping.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.presenter.QueryPresenter;
import com.norbetra.shopping.presenter.impl.AccountPresenter;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.view.ForgetPswView;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：手机号收验证码（queryFirst），再用验证码设新的登录密码（queryNext），成功后关闭回到登录。
 */
public class ForgetPswActivity extends BaseActivity<QueryPresenter> implements ForgetPswView {

    @BindView(R.id.et_sign_name)
    EditText mEtSignName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_two_psd)
    EditText mEtTwoPsd;

    private TimeUtil mTimeUtil;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public QueryPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void initView() {
        setTitle("忘记密码");
        // This countdown helper is bound to the get-code button. It starts only in getCodeSuccess,
        // after the server accepts the request.
        mTimeUtil = new TimeUtil(mTvGetCode, "获取验证码", 120, 1);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Requesting a code checks only the phone number; the other fields may still be
                // empty.
                if (!Util.isMobileNO(getText(mEtSignName))) {
                    ToastUtil.showMyToast(R.string.phone_error_hint, this);
                } else {
                    mPresenter.queryFirst(getCodeRequest());
                }
                break;
            case R.id.btn_submit:
                // The checks run in order and only the first failure is shown. For example, a
                // valid phone with code "12345" stops at the length check, before the passwords
                // are examined.
                if (!Util.isMobileNO(getText(mEtSignName))) {
                    ToastUtil.showMyToast(R.string.phone_error_hint, this);
                } else if (TextUtils.isEmpty(getText(mEtCode))) {
                    ToastUtil.showMyToast(R.string.code_error, this);
                } else if (getText(mEtCode).length() != 6) {
                    ToastUtil.showMyToast(R.string.code_error_hint, this);
                } else if (Util.isPwdNO(getText(mEtPsd)) || Util.isPwdNO(getText(mEtTwoPsd))) {
                    ToastUtil.showMyToast(R.string.password_error_hint, this);
                } else if (!getText(mEtPsd).equals(getText(mEtTwoPsd))) {
                    ToastUtil.showMyToast(R.string.password_two_error_hint, this);
                } else {
                    mPresenter.queryNext(getForgetRequest());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证码请求：type "5" 是找回密码（1注册、2验证码登录、3换手机号、4支付密码）。
     */
    private Map<String, Object> getCodeRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", getText(mEtSignName));
        map.put("type", "5");
        map.put("token", org.mindrot.jbcrypt.BCrypt.hashpw("TOKEN_SECRET_PLACEHOLDER" + getText(mEtSignName), org.mindrot.jbcrypt.BCrypt.gensalt()));
        return map;
    }

    private Map<String, Object> getForgetRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", getText(mEtSignName));
        map.put("code", getText(mEtCode));
        // Only the first password is sent; submit has already checked that it equals the
        // confirmation.
        map.put("password", getText(mEtPsd));
        return map;
    }

    @Override
    public void getCodeSuccess() {
        // The button is disabled before the countdown starts, so a code cannot be requested again
        // while it runs.
        mTvGetCode.setEnabled(false);
        mTimeUtil.start();
    }

    @Override
    public void getForgetPswSuccess() {
        ToastUtil.showMyToast("密码已重置，请重新登录", this);
        // Closing the screen returns to the one that opened it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeUtil is set only in initView, so the null check covers the screen being destroyed
        // before initView ran.
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
        }
    }
}
