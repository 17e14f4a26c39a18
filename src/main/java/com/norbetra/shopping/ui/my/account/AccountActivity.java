/*
 * Shows the account balance saved under "account_money" and sends each row click to withdrawal,
 * coupons, Alipay binding or trade records. Binding runs as a chain of callbacks. The pay-account
 * row either opens the password popup directly or, when "bill_name" is already stored, asks for
 * confirmation first. The entered password triggers mPresenter.loadAlipayAccount, and the returned
 * auth info reaches getPullAlipaySuccess. That method runs AuthTask.authV2 on a new thread and
 * posts the result map to mHandler. A successful result goes to mPresenter.updateAlipay, which
 * ends in getUpdateAlipaySuccess. The withdrawal screen is started for result 101, and a 102 reply
 * reloads the balance.
 */
package com.norbetra.shopping.ui.my.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.AuthResponse;
import com.norbetra.shopping.presenter.AccountPresenter;
import com.norbetra.shopping.presenter.impl.AlipayPresenter;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.AlipayView;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends BaseActivity implements AlipayView, PasswordPopupWindow.PasswordListener {

    @BindView(R.id.tv_money)
    TextView   mTvMoney;

    /**
     * Message tag that links the auth thread to mHandler; messages with any other what value are
     * ignored.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Raw balance string read by initAccount and checked by the withdraw button.
     */
    private              String             mMoney;
    private AccountPresenter mPresenter;
    /**
     * Built with no Looper argument, so it is tied to the thread that constructs the activity, the
     * main thread. Messages sent from the auth thread are therefore handled where toasts and
     * presenter calls are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler            mHandler    = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResponse response = new AuthResponse((Map<String, String>) msg.obj, true);
                    // resultStatus 为9000且resultCode为200表示授权成功
                    if (TextUtils.equals(response.getResultStatus(), "9000") && TextUtils.equals(response.getResultCode(), "200")) {
                        // The auth code and Alipay user id go into the request map, and the
                        // presenter reports success through getUpdateAlipaySuccess.
                        mPresenter.updateAlipay(getAlipayRequest(response.getAuthCode(), response.getUserID()));
                    }
                    else {
                        ToastUtil.showMyToast("授权失败", AccountActivity.this);
                        KLog.e("授权失败：", response.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        // Created here rather than in a field so it is set before initView returns; mHandler and
        // onPopWindowClickListener both call it later.
        mPresenter = new AlipayPresenter(this);
        mPresenter.onAttach(this);
        setTitle("账户");
        setToolbarRightTitle("明细");
        // The toolbar "明细" text opens the transaction detail list.
        setToolbarRightTitleClick(view -> {
            toActivity(this, AccountDetailActivity.class, null, false);
        });
        initAccount();
    }

    /**
     * 账户信息
     */
    private void initAccount() {
        // With no stored balance the empty default shows a bare "¥", and the withdraw button
        // refuses.
        mMoney = XAUtil.getString("account_money", "");
        mTvMoney.setText("¥" + mMoney);
    }

    @OnClick({R.id.btn_withdraw, R.id.rl_discount, R.id.rl_pay_account, R.id.rl_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                // The stored balance must parse as a float. For example, "0.00" gives 0, which is
                // not above 0, so the toast shows; "12.5" opens the withdrawal screen.
                if (!TextUtils.isEmpty(mMoney) && Float.valueOf(mMoney) > 0) {
                    // Request code 101 is matched in onActivityResult.
                    startActivityForResult(new Intent(this, WithdrawActivity.class), 101);
                }
                else {
                    ToastUtil.showMyToast("可提现余额不足", this);
                }
                break;
            case R.id.rl_discount:
                toActivity(this, DiscountActivity.class, null, false);
                break;
            case R.id.rl_pay_account:
                // A non-empty "bill_name" counts as an existing binding, so the user confirms
                // before binding again.
                if (TextUtils.isEmpty(XAUtil.getString("bill_name", ""))) {
                    toPayPwdPop();
                }
                else {
                    toDialog();
                }
                break;
            case R.id.rl_record:
                toActivity(this, RecordActivity.class, null, false);
                break;
        }
    }

    /**
     * 提示已绑定支付宝，确认后重新绑定
     */
    private void toDialog() {
        CommDialogUtil.showCommDialog(this,
                R.layout.dialog_two,
                (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
                    // Not cancelable, so the back key cannot dismiss it; only the two buttons
                    // close it.
                    dialog.setCancelable(false);

                    ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
                    ((TextView) view.findViewById(R.id.tv_message)).setText("你已绑定支付宝，是否重新绑定");
                    ((TextView) view.findViewById(R.id.tv_sure)).setText("重新绑定");

                    view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());

                    // The dialog is dismissed before the popup opens, so the two never show
                    // together.
                    view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                        dialog.dismiss();
                        toPayPwdPop();
                    });
                })
                .show();
    }

    /**
     * 显示popupWindow
     */
    public void toPayPwdPop() {
        // 设置popupWindow监听，获取支付密码
        PasswordPopupWindow passwordPopupWindow = new PasswordPopupWindow(this, this);

        // The visible frame's bottom edge is compared with the full decor height, which is held in
        // navigationBarHeight. For example, a decor height of 1920 and a rect.bottom of 1794 lift
        // the popup 126 px, above whatever covers the bottom strip.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int navigationBarHeight = getWindow().getDecorView().getHeight();

        passwordPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationBarHeight - rect.bottom);
    }

    /**
     * 输入支付密码后请求支付宝授权信息
     *
     * @param password 支付密码
     */
    @Override
    public void onPopWindowClickListener(String password) {
        // Starts the auth chain; the presenter replies through getPullAlipaySuccess.
        mPresenter.loadAlipayAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the withdrawal screen's 102 reply reloads the balance; any other result leaves the
        // shown amount as it was.
        if (requestCode == 101 && resultCode == 102) {
            initAccount();
        }
    }

    @Override
    public void getPullAlipaySuccess(String authInfo) {
        // authV2 returns its map only when the auth flow ends, so it runs off the main thread and
        // the result returns through mHandler.
        Runnable authRunnable = () -> {
            // 构造AuthTask对象
            AuthTask     authTask = new AuthTask(this);
            Map<String, String> result   = authTask.authV2(authInfo, true);
            Message      resultMsg = new Message();
            resultMsg.what = SDK_AUTH_FLAG;
            resultMsg.obj = result;
            mHandler.sendMessage(resultMsg);
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void getUpdateAlipaySuccess() {
        ToastUtil.showMyToast("绑定成功", this);
        // Screens subscribed to NotifyRefreshMy on the default EventBus get the signal to reload.
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    /**
     * Builds the update request. The userID comes from preferences and falls back to an empty
     * string when unset.
     */
    public Map<String, Object> getAlipayRequest(String authCode, String alipayUserId) {
        Map<String, Object> params = new HashMap<>();

        params.put("userID", XAUtil.getString("user_id", ""));
        params.put("alipayUserID", alipayUserId);
        params.put("authCode", authCode);

        return params;
    }
}
