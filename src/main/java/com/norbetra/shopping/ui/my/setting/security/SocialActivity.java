/*
 * Shows which of three social accounts (WeChat, QQ, Weibo) are bound, and starts binding for one
 * that is not. initView loads the current bind state through the presenter, which answers in
 * getBindInfoSuccess; a tap on a row still labelled "绑定" starts that platform's login. QQ and
 * Weibo log in through a ShareSDK listener, which stores the openID, token and expiry, and then
 * toAuth passes through mHandler to call bindThird. WeChat instead waits for a NotifyWxCode event
 * carrying the auth code. mType decides which fields getRequest sends, and a successful bind
 * reloads the state so the row turns grey.
 */
package com.norbetra.shopping.ui.my.setting.security;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyWxCode;
import com.norbetra.shopping.bean.response.BindInfoResponse;
import com.norbetra.shopping.presenter.BindContract;
import com.norbetra.shopping.presenter.impl.BindPresenter;
import com.norbetra.shopping.view.BindInfoView;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：社交账号绑定界面
 */
public class SocialActivity extends BaseActivity implements BindInfoView {

    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    /**
     * WeChat API handle, registered in initView and used by the WeChat branch of onViewClicked to
     * send the auth request.
     */
    private IWXAPI mIWXAPI;
    private BindContract mPresenter;

    /**
     * Platform code sent as "type": "1" for WeChat, "2" for QQ and "3" for Weibo; getRequest
     * branches on "1".
     */
    private String mType;
    /**
     * Set only by the QQ/Weibo login callback, and ignored by getRequest when mType is "1".
     */
    private String mOpenID;
    private String mAccessToken;
    private String mExpiresIn;

    /**
     * WeChat auth code, taken from the NotifyWxCode event in Event.
     */
    private String mCode;
    /**
     * Message code that mHandler turns into a bind request.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Returns whatever mPresenter holds at call time; it is assigned only in initView, so a call
     * before then returns null.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_social;
    }

    @Override
    public void initView() {
        mPresenter = new BindPresenter(this);
        mPresenter.onAttach(this);

        setTitle("社交账号绑定");

        // The result arrives in getBindInfoSuccess, which restyles the rows.
        mPresenter.loadBindInfo();

        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Each flag equal to 1 switches that row to the grey "已绑定" style; any other value leaves the
     * row as laid out, and a null response changes nothing. onViewClicked reacts only to the exact
     * text "绑定", so a restyled row no longer starts a login.
     */
    @Override
    public void getBindInfoSuccess(BindInfoResponse response) {
        if (response != null) {
            if (response.getWeChat() == 1) {
                tvWechat.setText("已绑定");
                tvWechat.setTextColor(getResources().getColor(R.color.white));
                tvWechat.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray_shape));
            }

            if (response.getQq() == 1) {
                tvQq.setText("已绑定");
                tvQq.setTextColor(getResources().getColor(R.color.white));
                tvQq.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray_shape));
            }

            if (response.getWeiBo() == 1) {
                tvWeibo.setText("已绑定");
                tvWeibo.setTextColor(getResources().getColor(R.color.white));
                tvWeibo.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray_shape));
            }
        }
    }

    @Override
    public void getBindThirdSuccess() {
        ToastUtil.showMyToast("绑定成功", this);
        // Reloading the state is what turns the newly bound row grey.
        mPresenter.loadBindInfo();
    }

    /**
     * Each branch runs only while its row reads "绑定", so taps on bound rows do nothing. WeChat
     * sends an auth request and sets mType to "1"; the code comes back later through Event, which
     * sends the bind request and closes the dialog.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_qq, R.id.tv_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                if ("绑定".equals(getText(tvWechat))) {
                    showDialog();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    mIWXAPI.sendReq(req);
                    mType = "1";
                }
                break;
            case R.id.tv_qq:
                if ("绑定".equals(getText(tvQq))) {
                    authorize(QQ.NAME);
                }
                break;
            case R.id.tv_weibo:
                if ("绑定".equals(getText(tvWeibo))) {
                    authorize(SinaWeibo.NAME);
                }
                break;
        }
    }

    /**
     * 授权登录第三方（QQ、微博）
     *
     * @param type 第三方名称
     */
    private void authorize(final String type) {
        // The dialog stays up until onComplete, onError or onCancel calls stopDialog.
        showDialog();
        Platform platform = ShareSDK.getPlatform(type);

        if (platform.isClientValid()) {
            //获取客户端是否已经安装并且可用
        }
        // Clearing an earlier authorization forces a fresh login, so the callback receives a
        // current token.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);//移除授权状态和本地缓存
        }
        //设置回调监听
        platform.setPlatformActionListener(new PlatformActionListener() {

            // Only the literal names "QQ" and "SinaWeibo" lead to a bind request; any other type
            // just logs and closes the dialog. The expiry is the current time in milliseconds plus
            // getExpiresIn, formatted by TimeUtil.getDate; for example, a value of 7,200,000 gives
            // a date two hours ahead.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if ("QQ".equals(type)) {
                    mType = "2";
                    mOpenID = platform.getDb().getUserId();
                    mAccessToken = platform.getDb().getToken();
                    mExpiresIn = TimeUtil.getDate(Calendar.getInstance().getTimeInMillis()
                            + platform.getDb().getExpiresIn());
                    toAuth();
                } else if ("SinaWeibo".equals(type)) {
                    mType = "3";
                    mOpenID = platform.getDb().getUserId();
                    mAccessToken = platform.getDb().getToken();
                    mExpiresIn = TimeUtil.getDate(Calendar.getInstance().getTimeInMillis()
                            + platform.getDb().getExpiresIn());
                    toAuth();
                }

                com.socks.library.KLog.e("ShareSDK", "onComplete ---->  登录成功");
                stopDialog();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                com.socks.library.KLog.e("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
                ToastUtil.showMyToast("登录失败", SocialActivity.this);
                stopDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showMyToast("登录取消", SocialActivity.this);
                stopDialog();
            }

        });
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        //获取用户资料
        platform.showUser(null);
    }

    /**
     * 通知主线程提交绑定请求
     */
    private void toAuth() {
        // The new thread only posts SDK_AUTH_FLAG, so bindThird itself runs on the thread that
        // owns mHandler, not on the caller's thread.
        Runnable payRunnable = () -> {
            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            mHandler.sendMessage(msg);
        };

        Thread authThread = new Thread(payRunnable);
        authThread.start();
    }

    /**
     * Built during field initialisation with the no-argument constructor, so it uses the Looper of
     * the thread constructing the activity. Only SDK_AUTH_FLAG triggers work; other codes are
     * dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    mPresenter.bindThird(getRequest());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * userID comes from XAUtil, "" when none is stored. WeChat (mType "1") sends only code; every
     * other type sends openID, accessToken and expiresIn, which stay null if no QQ/Weibo login has
     * completed.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("type", mType);
        if ("1".equals(mType)) {
            map.put("code", mCode);
        } else {
            map.put("openID", mOpenID);
            map.put("accessToken", mAccessToken);
            map.put("expiresIn", mExpiresIn);
        }
        return map;
    }

    /**
     * EventBus subscriber. A null event sends nothing, but the dialog is still closed and mCode
     * keeps its previous value for the log line.
     */
    @Subscribe
    public void Event(NotifyWxCode event) {
        if (event != null) {
            mCode = event.getCode();
            mPresenter.bindThird(getRequest());
        }
        stopDialog();
        com.socks.library.KLog.e("微信code", mCode);
    }

}
