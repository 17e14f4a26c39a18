/*
 * Runs the password login screen and the QQ, Weibo and WeChat sign-ins, then sets up the session
 * once the backend accepts a login. Phone and password are checked locally and sent as a
 * LoginRequest. The WeChat code comes back later as a NotifyWxCode event. For QQ and Weibo, a
 * ShareSDK callback stores openID, token and expiry in fields, and a Handler later reads them to
 * build the backend request. Each success path saves the session, registers the push device,
 * fetches the chat account, then finishes or opens MainActivity.
 */
package com.norbetra.shopping.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCircle;
import com.norbetra.shopping.bean.event.NotifyCloseLogin;
import com.norbetra.shopping.bean.event.NotifyLoginInfo;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxCode;
import com.norbetra.shopping.bean.request.LoginRequest;
import com.norbetra.shopping.bean.response.LoginResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.presenter.LoginPresenter;
import com.norbetra.shopping.presenter.impl.ThirdPartyLoginPresenterImpl;
import com.norbetra.shopping.view.ThirdLoginView;
import com.norbetra.shopping.ui.MainActivity;
import com.norbetra.shopping.ui.WebActivity;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.Util;
import com.norbetra.shopping.util.XAUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe:登录界面
 */

public class LoginActivity extends BaseActivity implements ThirdLoginView {

    @BindView(R.id.et_sign_name)
    EditText etSignName;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Created and attached in initView; every backend call and success callback goes through it,
     * so nothing here may use it before initView has run.
     */
    private LoginPresenter mPresenter;

    private IWXAPI mIWXAPI;
    /**
     * Read from the boolean "type" extra; when true, a successful login only finishes this screen
     * and returns to the caller instead of opening MainActivity.
     */
    private boolean mIsClose;
    /**
     * Set by the ShareSDK onComplete callback and read by getThirdRequest when no WeChat code is
     * given; they stay null until a QQ or Weibo authorization completes.
     */
    private String mAccessToken;
    private String mOpenID;
    private String mExpiresIn;
    /**
     * Message codes for mHandler; a platform name other than "QQ" or "SinaWeibo" leaves what at 0,
     * which no case handles, so no backend call is made.
     */
    private static final int SDK_QQ_FLAG = 2;
    private static final int SDK_SINA_FLAG = 3;
    /**
     * Push registration id; when it is empty, both success handlers skip the device-registration
     * request.
     */
    private String mRegId;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override

    public int getContentViewRes() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mPresenter = new ThirdPartyLoginPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("登录");
        setToolbarRightIcon(R.mipmap.register_button);
        setToolbarRightIconClick(v -> toActivity(this, RegisterActivity.class, null, false));
        mIsClose = getIntent().getBooleanExtra("type", false);
        // The cached id is used first; only when it is empty is the push SDK asked, and its answer
        // is stored for later reads.
        mRegId = XAUtil.getString("reg_id", "");

        if (TextUtils.isEmpty(mRegId)) {
            mRegId = JPushInterface.getRegistrationID(this);
            XAUtil.setData4INIT("reg_id", mRegId);
        }

        // Created and registered once here, then reused by every WeChat click.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        // Puts the cursor after any text already in the phone field; for example, 11 characters
        // give selection 11.
        if (getText(etSignName).length() > 0) {
            etSignName.setSelection(getText(etSignName).length());//手机号定位最后
        }
    }


    @OnClick({R.id.iv_wechat_login, R.id.btn_user_login, R.id.tv_protocol,
            R.id.tv_code_login, R.id.tv_forget_psd, R.id.iv_qq_login, R.id.iv_weibo_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only sends the authorization request; the dialog stays up until the code arrives as
            // NotifyWxCode, whose handler calls stopDialog.
            case R.id.iv_wechat_login:
                showDialog();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                mIWXAPI.sendReq(req);
                break;
            case R.id.tv_code_login:
                toActivity(this, LoginCodeActivity.class, null, false);
                break;
            case R.id.iv_qq_login:
                toOtherLogin(QQ.NAME);
                break;
            case R.id.iv_weibo_login:
                toOtherLogin(SinaWeibo.NAME);
                break;
            // Hides the keyboard, then validates and submits phone and password.
            case R.id.btn_user_login:
                UiUtil.hideKeyboard(this);
                toLogin();
                break;
            case R.id.tv_forget_psd:
                toActivity(this, ForgetPswActivity.class, null, false);
                break;
            case R.id.tv_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户注册协议");
                bundle.putString("url", "register_protocol.pdf");
                toActivity(this, WebActivity.class, bundle, false);
                break;
        }
    }

    /**
     * Starts QQ or Weibo authorization for the given platform name; results come back through the
     * listener set below, and each of its three branches stops the dialog shown here.
     */
    private void toOtherLogin(String type) {
        showDialog();
        Platform p = ShareSDK.getPlatform(type);
        boolean s = p.isClientValid();
        if (p.isAuthValid()) {
            p.removeAccount(true);//true表示下一次授权重新登录
        }

        p.setPlatformActionListener(new PlatformActionListener() {
            // The user id, token and computed expiry go into fields because the backend request is
            // built later, in handleMessage, through getThirdRequest(""); the expiry is current
            // time in milliseconds plus the platform's expires-in value, formatted by
            // TimeUtil.getDate.
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                mOpenID = platform.getDb().getUserId();
                mAccessToken = platform.getDb().getToken();
                mExpiresIn = TimeUtil.getDate(Calendar.getInstance().getTimeInMillis() + platform.getDb().getExpiresIn());
                KLog.e("ShareSDK", "onComplete ---->  用户名" + platform.getDb().getUserName());//用户名
                KLog.e("ShareSDK", "onComplete ---->  用户头像" + platform.getDb().getUserIcon());//用户头像
                KLog.e("ShareSDK", "onComplete ---->  登录成功");
                // Sends nickname and avatar to any subscriber before the backend login has even
                // started.
                NotifyLoginInfo info = new NotifyLoginInfo();
                info.setNickName(platform.getDb().getUserName());
                info.setIcon(platform.getDb().getUserIcon());
                EventBus.getDefault().post(info);
                // The backend login is not called here. It is handed to mHandler, so
                // loginByCode/loginByThirdParty run in handleMessage on the thread that created the
                // handler.
                Runnable runnable = () -> {
                    Message message = new Message();
                    // These strings must match the platform names passed in from onViewClicked, or
                    // the message goes out with what left at 0.
                    if ("QQ".equals(type)) {
                        message.what = SDK_QQ_FLAG;
                    } else if ("SinaWeibo".equals(type)) {
                        message.what = SDK_SINA_FLAG;
                    }
                    mHandler.sendMessage(message);
                };
                new Thread(runnable).start();
                // The dialog closes as soon as the worker thread is started, not when the backend
                // replies.
                stopDialog();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                KLog.e("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
                ToastUtil.showMyToast("登录失败", LoginActivity.this);
                stopDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showMyToast("登录取消", LoginActivity.this);
                stopDialog();
            }
        });
        p.SSOSetting(false);  //设置false表示使用SSO授权方式
        p.showUser(null);//授权并获取用户信息
    }

    /**
     * Checks in order: both fields empty, phone format, then Util.isPwdNO, where a true result
     * rejects. The first failing check shows its toast and returns. Example: a filled phone with
     * an empty password passes the first check, since both must be empty to fail it.
     */
    private void toLogin() {

        if (TextUtils.isEmpty(getText(etSignName)) && TextUtils.isEmpty(getText(etPassword))) {
            ToastUtil.showMyToast(R.string.psd_error_hint, this);
            return;
        }

        if (!Util.isMobileNO(getText(etSignName))) {
            ToastUtil.showMyToast(R.string.phone_error_hint, this);
            return;
        }

        if (Util.isPwdNO(getText(etPassword))) {
            ToastUtil.showMyToast(R.string.password_error_hint, this);
            return;
        }
        mPresenter.login(getRequest());
    }

    /**
     * Saves token, user id and login flag. Registers the device when a registration id exists.
     * Sets the push alias to the phone text with sequence 101. Requests the chat account, whose
     * reply lands in getImAcoontSuccess.
     */
    @Override
    public void getLoginSuccess(LoginResponse data) {
        XAUtil.setData4INIT("token", data.getToken());
        XAUtil.setData4INIT("user_id", data.getId());
        XAUtil.setData4INIT("is_login", true);

        //注册IMEI
        if (!TextUtils.isEmpty(mRegId)) {
            mPresenter.resetPassword(getImeiRequest(data.getId()));
        }

        JPushInterface.setAlias(this, 101, getText(etSignName));
        mPresenter.getServiceAccount();
        // Finish back to the caller, or open MainActivity with toActivity's last argument true.
        if (mIsClose) {
            finish();
        } else {
            toActivity(this, MainActivity.class, null, true);
        }

        EventBus.getDefault().post(new NotifyRefreshMy());
        NotifyCircle circle = new NotifyCircle();
        circle.setNotify(true);
        EventBus.getDefault().post(circle);
    }


    /**
     * Same sequence as getLoginSuccess with three differences: the saved user id comes from
     * data.getUserID() while the device map still uses data.getId(), NotifyCircle is not posted,
     * and the alias is set last.
     */
    @Override
    public void getOtherLoginSuccess(LoginResponse data) {
        XAUtil.setData4INIT("token", data.getToken());
        XAUtil.setData4INIT("user_id", data.getUserID());
        XAUtil.setData4INIT("is_login", true);

        //注册IMEI
        if (!TextUtils.isEmpty(mRegId)) {
            mPresenter.resetPassword(getImeiRequest(data.getId()));
        }
        mPresenter.getServiceAccount();
        if (mIsClose) {
            finish();
        } else {
            toActivity(this, MainActivity.class, null, true);
        }

        EventBus.getDefault().post(new NotifyRefreshMy());
        JPushInterface.setAlias(this, 101, getText(etSignName));
    }

    @Override
    public void getIMEISuccess() {
        KLog.e("regId", mRegId);
    }

    /**
     * Caches the chat account and password, then logs into the chat SDK; on success every group
     * and conversation is loaded. Failures are only logged, so the app login stands even if the
     * chat login fails.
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

    /**
     * Password login body: the phone text as identifier, the password text, and user type "1".
     */
    public LoginRequest getRequest() {
        LoginRequest request = new LoginRequest();
        request.setIdentifier(getText(etSignName));
        request.setPassword(getText(etPassword));
        request.setUserType("1");
        return request;
    }

    /**
     * Closes this screen when another screen posts NotifyCloseLogin, as LoginCodeActivity does
     * after its own login succeeds.
     */
    @Subscribe
    public void Event(NotifyCloseLogin mes) {
        finish();//关闭登录页面
    }

    /**
     * A non-empty code gives a map holding only "code". An empty or null code gives openID,
     * accessToken and expiresIn from the fields set in onComplete; these are null if no
     * authorization has completed.
     */
    public Map<String, Object> getThirdRequest(String code) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {//微信登录
            params.put("code", code);//code   微信登录所需参数
        } else {//QQ微博登录
            params.put("openID", mOpenID); //openID     QQ微博 登录所需参数
            params.put("accessToken", mAccessToken);      //accessToken     QQ微博 登录所需参数
            params.put("expiresIn", mExpiresIn);            //expiresIn     QQ微博 登录所需参数
        }
        return params;
    }


    /**
     * Device-registration body: the user id, the push registration id as deviceCode, and type "2".
     */
    public Map<String, Object> getImeiRequest(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userID", id);
        params.put("deviceCode", mRegId);
        params.put("type", "2");
        return params;
    }


    /**
     * A null event skips the backend call but still closes the dialog opened by the WeChat click.
     */
    @Subscribe
    public void Event(NotifyWxCode info) {
        if (info != null) {
            String code = info.getCode();
            mPresenter.register(getThirdRequest(code));
        }
        stopDialog();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * rather than on the worker thread that sends the message. QQ goes to loginByCode and Weibo to
     * loginByThirdParty, both with getThirdRequest("").
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_QQ_FLAG:
                    //后台用户登录
                    mPresenter.loginByCode(getThirdRequest(""));
                    break;
                case SDK_SINA_FLAG:
                    //后台用户登录
                    mPresenter.loginByThirdParty(getThirdRequest(""));
                    break;
            }
        }
    };
}
