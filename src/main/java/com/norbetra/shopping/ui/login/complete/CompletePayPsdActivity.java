/*
 * Runs the last step of the profile-completion chain. It checks a payment password entered twice,
 * then sends it through the CountPresenter's loadSummary together with the mobile, code and login
 * password from the launching intent and the user id stored under user_id. On getAuthCodeSuccess
 * it marks the user as logged in, posts a refresh event and calls CacheActivity.finishActivity;
 * each screen in the chain adds itself to that registry in initView.
 */
package com.norbetra.shopping.ui.login.complete;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.presenter.CountPresenter;
import com.norbetra.shopping.presenter.impl.CodePresenter;
import com.norbetra.shopping.view.AuthCodeView;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善用户信息
 */
public class CompletePayPsdActivity extends BaseActivity implements AuthCodeView {

    /**
     * 支付密码
     */
    @BindView(R.id.et_pay_psd)
    EditText mEtPayPsd;
    /**
     * 二次输入支付密码
     */
    @BindView(R.id.et_two_pay_psd)
    EditText mEtTwoPayPsd;

    /**
     * 登录逻辑
     */
    private CountPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_complete_pay_psd;
    }

    @Override
    public void initView() {
        mPresenter = new CodePresenter(this);
        mPresenter.onAttach(this);
        // The contains check stops a repeated initView from adding the same instance twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        setTitle("完善用户信息");
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // A true result from Util.isPayPwdNO counts as invalid, and both entries must pass
                // before they are compared.
                if (Util.isPayPwdNO(getText(mEtPayPsd)) || Util.isPayPwdNO(getText(mEtTwoPayPsd))) {
                    ToastUtil.showMyToast(R.string.pay_password_error_hint, this);
                } else if (!getText(mEtPayPsd).equals(getText(mEtTwoPayPsd))) {
                    ToastUtil.showMyToast(R.string.pay_password_two_error_hint, this);
                } else {
                    // The request goes out only when both entries are valid and equal.
                    mPresenter.loadSummary(getRequest());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing here, because the only request this screen makes is loadSummary.
     */
    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void getAuthCodeSuccess() {
        // is_login is written before the refresh event is posted, so the flag is already set when
        // the event goes out.
        XAUtil.setData4INIT("is_login", true);
        EventBus.getDefault().post(new NotifyRefreshMy());
        CacheActivity.finishActivity();
    }

    /**
     * 获取完善用户参数
     *
     * @return 完善用户信息参数
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The user id comes from the value stored earlier under user_id, and an empty string is
        // sent if none was stored.
        map.put("userID", XAUtil.getString("user_id", ""));
        // These three extras are put by CompletePsdActivity; getStringExtra returns null for any
        // that is missing.
        map.put("password", getIntent().getStringExtra("password"));
        // The confirmation field is sent; after the check in onViewClicked it equals the first
        // entry.
        map.put("paymentPassword", getText(mEtTwoPayPsd));
        map.put("mobile", getIntent().getStringExtra("mobile"));
        map.put("code", getIntent().getStringExtra("code"));
        return map;
    }
}
