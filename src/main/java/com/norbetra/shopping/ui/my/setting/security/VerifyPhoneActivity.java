/*
 * Verifies the stored phone number with an SMS code, in one of two modes chosen by the "type"
 * intent extra. Mode 1 verifies for payment settings and leads to SettingPayActivity. Any other
 * value, including a missing extra, verifies the original phone and leads to ChangePhoneActivity.
 * Tapping the code button sends getRequest to sendCode, getCodeSuccess starts the countdown on
 * that button, and the toolbar action sends the entered code through getVerifyPhoneRequest.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.presenter.VerifyCodeContract;
import com.norbetra.shopping.presenter.impl.VerifyCodePresenter;
import com.norbetra.shopping.view.VerifyPhoneView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：验证手机号界面
 */
public class VerifyPhoneActivity extends BaseActivity implements VerifyPhoneView {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    private VerifyCodeContract mPresenter;
    private TimeUtil mTimeUtil;
    /**
     * 1 selects the payment flow; any other value, 0 by default, selects the phone-change flow. It
     * is read once in initView.
     */
    private int mType;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initView() {
        mPresenter = new VerifyCodePresenter(this);
        mPresenter.onAttach(this);

        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }

        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            setTitle("手机号验证");
        } else {
            setTitle("验证原手机号");
        }
        setToolbarRightTitle("完成");
        // Only emptiness is checked before the code is sent; the mode picks which presenter call
        // receives it.
        setToolbarRightTitleClick(view -> {
            if (TextUtils.isEmpty(getText(mEtCode))) {
                ToastUtil.showMyToast(R.string.code_error, VerifyPhoneActivity.this);
            } else if (mType == 1) {
                mPresenter.verifyPhonePay(getVerifyPhoneRequest());
            } else {
                mPresenter.verifyPhone(getVerifyPhoneRequest());
            }
        });

        // A missing stored number shows as empty, and onViewClicked then refuses to request a
        // code.
        String mobile = XAUtil.getString("mobile_number", "");
        mTvPhone.setText(mobile);

        // Countdown tied to the code button; it is started in getCodeSuccess and cancelled in
        // onDestroy.
        mTimeUtil = new TimeUtil(mTvGetCode, "获取验证码", 120, 1);
    }

    /**
     * The type value is "6" in mode 1 and "4" otherwise. The token is a BCrypt hash of a fixed
     * prefix joined to the phone number, and gensalt makes a new salt on each call, so the token
     * differs on every request, even for the same number.
     */
    public Map<String, Object> getRequest() {
        Map map = new HashMap<>();
        map.put("mobile", getText(mTvPhone));
        if (mType == 1) {
            map.put("type", "6");
        } else {
            map.put("type", "4");
        }
        map.put("token", org.mindrot.jbcrypt.BCrypt.hashpw("YOUR_TOKEN_SECRET_KEY" + getText(mTvPhone), org.mindrot.jbcrypt.BCrypt.gensalt()));

        return map;
    }

    @Override
    public void getCodeSuccess() {
        // The button is disabled before the countdown starts, so it can't be tapped again at once.
        mTvGetCode.setEnabled(false);
        mTimeUtil.start();
    }

    @Override
    public void getVerifyPhoneSuccess() {
        toActivity(VerifyPhoneActivity.this, ChangePhoneActivity.class, null, false);
    }

    @Override
    public void getVerifyPhonePaySuccess() {
        toActivity(VerifyPhoneActivity.this, SettingPayActivity.class, null, false);
    }

    @OnClick({R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // An empty phone label means no stored number, so the user is asked to log in
                // again instead of a request being sent.
                if (TextUtils.isEmpty(getText(mTvPhone))) {
                    ToastUtil.showMyToast("手机号为空，请重新登录", VerifyPhoneActivity.this);
                } else {
                    mPresenter.sendCode(getRequest());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored userID ("" if absent) with the code as typed; both verification modes use
     * this same request.
     */
    public Map<String, Object> getVerifyPhoneRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("code", getText(mEtCode));
        return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeUtil is still null if initView never ran.
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
        }
    }
}
