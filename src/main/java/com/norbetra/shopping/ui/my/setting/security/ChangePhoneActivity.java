/*
 * Binds a new mobile number in two requests through an AccountPresenterImpl. The code button sends
 * the number to ask for a verification code, and the toolbar's done action sends the user id,
 * number and code. Both actions validate input first and send nothing if it fails. getCodeSuccess
 * disables the code button and starts mTimeUtil. getChangePhoneSuccess finishes the cached flow
 * and stores the new number locally.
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
import com.norbetra.shopping.presenter.ListPresenter;
import com.norbetra.shopping.presenter.impl.AccountPresenterImpl;
import com.norbetra.shopping.view.ChangePhoneView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;

import org.mindrot.jbcrypt.BCrypt;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号换绑手机号
 */

public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView {
    @BindView(R.id.et_sign_name)
    EditText mEtSignName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    private ListPresenter mPresenter;
    private TimeUtil mTimeUtil;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        // Created and attached here so the presenter can call getCodeSuccess and
        // getChangePhoneSuccess on this view.
        mPresenter = new AccountPresenterImpl(this);
        mPresenter.onAttach(this);

        //将要关闭的页面存储起来
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("绑定手机号");
        setToolbarRightTitle("完成");
        setToolbarRightTitleClick(v -> {
            // Checks run in order. A bad number shows phone_error_hint, and a good number with an
            // empty code shows code_error. Only when both pass does loadMore send the change
            // request; for example, a valid number with a blank code stops at code_error.
            if (!Util.isMobileNO(getText(mEtSignName))) {
                //手机号格式不正确
                ToastUtil.showMyToast(R.string.phone_error_hint,
                        ChangePhoneActivity.this);
            } else if (TextUtils.isEmpty(getText(mEtCode))) {
                ToastUtil.showMyToast(R.string.code_error,
                        ChangePhoneActivity.this);
            } else {
                mPresenter.loadMore(getChangePhoneRequest());
            }
        });
        // Built on the code button with its idle label and the values 120 and 1. It is started
        // only in getCodeSuccess and cancelled in onDestroy.
        mTimeUtil = new TimeUtil(mTvGetCode, "获取验证码", 120, 1);
    }


    @OnClick(R.id.tv_get_code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: //获取验证码
                if (!Util.isMobileNO(getText(mEtSignName))) {
                    //手机号格式不正确
                    ToastUtil.showMyToast(R.string.phone_error_hint,
                            ChangePhoneActivity.this);
                } else {
                    mPresenter.loadList(getRequest());
                }
                break;
        }
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", getText(mEtSignName));
        map.put("type", "3");
        // The token is a BCrypt hash of a fixed prefix joined to the entered number. gensalt makes
        // a new random salt on each call, so the same number yields a different token every time.
        String value = "TOKEN_SECRET_KEY_PLACEHOLDER" + getText(mEtSignName);
        String token = BCrypt.hashpw(value, BCrypt.gensalt());
        map.put("token", token);
        return map;
    }

    @Override
    public void getCodeSuccess() {
        // Disabled before mTimeUtil starts, so the code cannot be requested again at once.
        mTvGetCode.setEnabled(false);
        mTimeUtil.start();
    }

    public Map<String, Object> getChangePhoneRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("mobileNumber", getText(mEtSignName));
        map.put("code", getText(mEtCode));
        return map;
    }

    @Override
    public void getChangePhoneSuccess() {
        // Stores the new number under "mobile_number", the key ChangePhone1Activity and
        // SettingPayActivity read.
        CacheActivity.finishActivity();
        XAUtil.setData4INIT("mobile_number", getText(mEtSignName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
        }
    }
}
