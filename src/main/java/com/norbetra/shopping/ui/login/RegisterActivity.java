/*
 * Drives phone-number registration: it validates the form, asks its LoginPresenterContract to send
 * an SMS code or to register, and in the register callback logs in at once with the same phone and
 * login password. A successful login stores the token, user id and login flag through XAUtil,
 * opens MainActivity, posts EventBus events, reports the push registration id and sets the JPush
 * alias to the phone number. The presenter is created and attached in initView, so click handlers
 * and callbacks rely on initView having run first. The countdown on the get-code view starts only
 * in getCodeSuccess and is cancelled in onDestroy.
 */
package com.norbetra.shopping.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCloseLogin;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.presenter.LoginPresenterContract;
import com.norbetra.shopping.presenter.impl.LoginPresenter;
import com.norbetra.shopping.view.RegisterView;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements RegisterView {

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
     * 登录密码
     */
    @BindView(R.id.et_psd)
    EditText mEtPsd;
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
     * 二次输入登录密码
     */
    @BindView(R.id.et_two_psd)
    EditText mEtTwoPsd;

    /**
     * 登录逻辑
     */
    private LoginPresenterContract mPresenter;

    /**
     * 获取验证码倒计时
     */
    private TimeUtil mTimeUtil;

    /**
     * 设备Id
     */
    private String mRegId;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The presenter is built and attached with this activity, which implements RegisterView
        // and so supplies the success callbacks below.
        mPresenter = new LoginPresenter(this);
        mPresenter.onAttach(this);
        setTitle("手机号注册");
        // The countdown is bound to the get-code text view and its label, and is started only from
        // getCodeSuccess.
        mTimeUtil = new TimeUtil(mTvGetCode, "获取验证码", 120, 1);
        // An empty result means no registration id has been stored yet, and getLoginSuccess then
        // asks JPush for one.
        mRegId = XAUtil.getString("reg_id", "");
    }

    @OnClick({R.id.tv_get_code, R.id.btn_user_register})
    public void onViewClicked(View view) {
        // The get-code view and the register button share this handler and are told apart by view
        // id.
        switch (view.getId()) {
            case R.id.tv_get_code:        // 获取验证码
                if (!Util.isMobileNO(getText(mEtSignName))) { // 判断手机号是否正确
                    ToastUtil.showMyToast(R.string.phone_error_hint, this);
                } else {
                    // A code is requested only for a phone number that passes Util.isMobileNO; the
                    // view is disabled later, in getCodeSuccess, not here.
                    mPresenter.requestCode(getRequest());
                }
                break;
            case R.id.btn_user_register:  // 注册
                toRegister();
                break;
            default:
                break;
        }
    }

    /**
     * 注册前判断
     */
    private void toRegister() {
        // Checks run in order and stop at the first failure, which shows its toast: an empty code
        // shows code_error, while "12345" gets past the empty check and shows code_error_hint
        // because its length is 5, not 6.
        if (!Util.isMobileNO(getText(mEtSignName))) { // 判断手机号是否正确
            ToastUtil.showMyToast(R.string.phone_error_hint, this);
        } else if (TextUtils.isEmpty(getText(mEtCode))) { // 判断验证码是否为空
            ToastUtil.showMyToast(R.string.code_error, this);
        } else if (getText(mEtCode).length() != 6) {
            ToastUtil.showMyToast(R.string.code_error_hint, this);
        } else if (Util.isPwdNO(getText(mEtPsd)) || Util.isPwdNO(getText(mEtTwoPsd))) {
            ToastUtil.showMyToast(R.string.password_error_hint, this);
        } else if (!getText(mEtPsd).equals(getText(mEtTwoPsd))) {
            ToastUtil.showMyToast(R.string.password_two_error_hint, this);
        } else if (Util.isPayPwdNO(getText(mEtPayPsd)) || Util.isPayPwdNO(getText(mEtTwoPayPsd))) {
            ToastUtil.showMyToast(R.string.pay_password_error_hint, this);
        } else if (!getText(mEtPayPsd).equals(getText(mEtTwoPayPsd))) {
            ToastUtil.showMyToast(R.string.pay_password_two_error_hint, this);
        } else {
            // Only the first login and payment password entries are sent; the checks above have
            // made the confirmations equal to them.
            mPresenter.register(getRegisterRequest());
        }
    }

    /**
     * 注册请求参数
     *
     * @return 注册请求参数
     */
    public Map<String, Object> getRegisterRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", getText(mEtSignName));
        map.put("code", getText(mEtCode));
        map.put("password", getText(mEtPsd));
        map.put("paymentPassword", getText(mEtPayPsd));
        return map;
    }

    /**
     * 获取验证码参数
     *
     * @return 注册验证码请求参数
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", getText(mEtSignName));
        // This request sends type "1", while CompletePhoneActivity sends "3" for its own code
        // requests.
        map.put("type", "1");
        // The token is a BCrypt hash of a fixed prefix joined to the phone number; gensalt makes a
        // new random salt on each call, so two requests for the same number carry different
        // tokens.
        map.put("token", org.mindrot.jbcrypt.BCrypt.hashpw("TOKEN_SECRET_PLACEHOLDER" + getText(mEtSignName), org.mindrot.jbcrypt.BCrypt.gensalt()));
        return map;
    }

    @Override
    public void getCodeSuccess() {
        // A disabled view takes no clicks, so no new code request can start while the countdown
        // runs.
        mTvGetCode.setEnabled(false);
        mTimeUtil.start();
    }

    @Override
    public void getRegisterSuccess(LoginResponse response) {
        // The register response is not used; the screen goes straight on to log in with the phone
        // and login password still in the form.
        mPresenter.login(getLoginRequest());
    }

    /**
     * 获取登录请求参数
     *
     * @return 获取请求参数
     */
    public LoginRequest getLoginRequest() {
        LoginRequest request = new LoginRequest();
        request.setIdentifier(getText(mEtSignName));
        request.setPassword(getText(mEtPsd));
        request.setUserType("1");
        return request;
    }

    @Override
    public void getLoginSuccess(LoginResponse response) {
        // The close-login event is posted before the session data is written and MainActivity is
        // opened.
        EventBus.getDefault().post(new NotifyCloseLogin());
        XAUtil.setData4INIT("token", response.getToken());
        XAUtil.setData4INIT("user_id", response.getId());
        XAUtil.setData4INIT("is_login", true);
        toActivity(this, MainActivity.class, null, true);
        // The refresh event is posted only after the token, user id and is_login have been
        // written.
        EventBus.getDefault().post(new NotifyRefreshMy());
        // Falls back to JPush's current registration id when nothing was stored under reg_id.
        if (TextUtils.isEmpty(mRegId)) {
            mRegId = JPushInterface.getRegistrationID(this);
        }
        // Reports mRegId for the user id from the login response; getIMEISuccess only logs the id
        // afterwards.
        mPresenter.reportImei(getImeiRequest(response.getId()));
        // Sets the JPush alias to the phone number, passing 101 as the sequence argument.
        JPushInterface.setAlias(this, 101, getText(mEtSignName));
    }

    /**
     * 发送IMEI参数
     *
     * @return IMEI请求参数
     */
    public Map<String, Object> getImeiRequest(String userId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userID", userId);
        map.put("deviceCode", mRegId);
        map.put("type", "2");
        return map;
    }

    @Override
    public void getIMEISuccess() {
        com.socks.library.KLog.e("regId", mRegId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the countdown.
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
        }
    }
}
