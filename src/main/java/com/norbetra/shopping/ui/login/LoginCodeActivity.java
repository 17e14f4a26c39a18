/*
 * Runs login by phone number and SMS code. The get-code button checks the number and asks the
 * presenter for a code, sending a BCrypt token built from the number; when that succeeds, the
 * button is disabled and a countdown starts. The login button checks the number and a
 * six-character code. A successful login saves the session, tells LoginActivity to close through
 * NotifyCloseLogin, opens MainActivity, registers the device and logs into the chat server.
 */
package com.norbetra.shopping.ui.login;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCircle;
import com.norbetra.shopping.bean.event.NotifyCloseLogin;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.presenter.LoginCodePresenter;
import com.norbetra.shopping.presenter.impl.LoginPresenterImpl;
import com.norbetra.shopping.view.LoginView;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe:验证码登录界面
 */

public class LoginCodeActivity extends BaseActivity implements LoginView {

    @BindView(R.id.et_sign_name)
    EditText mEtSignName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    private LoginCodePresenter mPresenter;
    /**
     * Countdown bound to mTvGetCode, started in getCodeSuccess and cancelled in onDestroy.
     */
    private TimeUtil mTimeUtil;
    /**
     * Read from the "reg_id" cache, or fetched and cached in initView; when empty, device
     * registration is skipped after login.
     */
    private String mRegId;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_code_login;
    }

    @Override
    public void initView() {
        mPresenter = new LoginPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("验证码登录");
        // Built here but started only after the server confirms a code was sent.
        mTimeUtil = new TimeUtil(mTvGetCode, "获取验证码", 120, 1);

        mRegId = XAUtil.getString("reg_id", "");
        if (TextUtils.isEmpty(mRegId)) {
            mRegId = JPushInterface.getRegistrationID(this);
            XAUtil.setData4INIT("reg_id", mRegId);
        }
    }

    @OnClick({R.id.tv_get_code, R.id.btn_user_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Only a number passing Util.isMobileNO triggers the request; otherwise a toast
                // shows and the button stays enabled.
                if (Util.isMobileNO(getText(mEtSignName))) {
                    mPresenter.updateLoginInfo(getRequest());
                } else {
                    ToastUtil.showMyToast(R.string.phone_error_hint, this);
                }
                break;
            case R.id.btn_user_login:
                if (!Util.isMobileNO(getText(mEtSignName))) {
                    ToastUtil.showMyToast(R.string.phone_error_hint, this);
                    return;
                }

                // Checks run in order: number format, empty code, then exact length 6. Example:
                // "12345" passes the empty check, fails on length and shows code_error_hint, while
                // "123456" reaches the presenter.
                if (TextUtils.isEmpty(getText(mEtCode))) {
                    ToastUtil.showMyToast(R.string.code_error, this);
                    return;
                }

                if (getText(mEtCode).length() != 6) {
                    ToastUtil.showMyToast(R.string.code_error_hint, this);
                } else {
                    mPresenter.login(getLoginRequest());
                }

                break;
        }
    }

    /**
     * Runs only when the presenter reports a successful code request, so a failed request leaves
     * the button enabled.
     */
    @Override
    public void getCodeSuccess() {
        mTvGetCode.setEnabled(false);
        mTimeUtil.start();
    }

    /**
     * Saves token, user id and login flag, and asks for the chat account. Posts NotifyCloseLogin
     * so LoginActivity finishes before MainActivity opens. When a registration id exists, the
     * device map is sent through the presenter's logout method.
     */
    @Override
    public void getLoginSuccess(LoginResponse data) {
        XAUtil.setData4INIT("token", data.getToken());
        XAUtil.setData4INIT("user_id", data.getId());
        XAUtil.setData4INIT("is_login", true);
        mPresenter.getServiceAccount();
        EventBus.getDefault().post(new NotifyCloseLogin());
        toActivity(this, MainActivity.class, null, true);

        EventBus.getDefault().post(new NotifyRefreshMy());

        NotifyCircle circle = new NotifyCircle();
        circle.setNotify(true);
        EventBus.getDefault().post(circle);
        if (!TextUtils.isEmpty(mRegId)) {
            mPresenter.logout(getImeiRequest(data.getId()));
        }
        JPushInterface.setAlias(this, 101, getText(mEtSignName));
    }

    @Override
    public void getIMEISuccess() {
        KLog.e("regId", mRegId);
    }

    /**
     * Same chat login as in LoginActivity: the credentials are cached, and a failure is only
     * logged.
     */
    @Override
    public void getImAcoontSuccess(ServiceAccontResponse data) {
        XAUtil.setData4INIT("easemob_account", data.getAccount());
        XAUtil.setData4INIT("easemob_psd", data.getPassword());
        EMClient.getInstance().login(data.getAccount(), data.getPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.e("main", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.e("main", "登录聊天服务器成功！" + status);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("main", "登录聊天服务器失败！" + message);
            }
        });
    }

    public Map<String, Object> getImeiRequest(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", id);
        params.put("deviceCode", mRegId);
        params.put("type", "2");
        return params;
    }

    /**
     * Body for the code request: the number, type "2" and a token. The hashed input is a fixed
     * prefix joined to the number, read again from mEtSignName, not a password. gensalt makes a
     * new random salt on every call, so the token differs each time, even for the same number.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", getText(mEtSignName));
        params.put("type", "2");
        String password = getText(mEtSignName);
        String rdmNum = org.mindrot.jbcrypt.BCrypt.gensalt();
        String pwd = org.mindrot.jbcrypt.BCrypt.hashpw("YOUR_SECRET_KEY" + password, rdmNum);
        params.put("token", pwd);
        return params;
    }

    /**
     * The login body carries the code where LoginActivity carries a password, with the same user
     * type "1".
     */
    public LoginRequest getLoginRequest() {
        LoginRequest request = new LoginRequest();
        request.setIdentifier(getText(mEtSignName));
        request.setCode(getText(mEtCode));
        request.setUserType("1");
        return request;
    }

    /**
     * Cancelling stops the timer from updating mTvGetCode once the activity is gone; the null
     * check covers destruction before initView ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeUtil != null) {
            mTimeUtil.cancel();
        }
    }
}
