/*
 * Checkout screen for exchanging one points item, received as the "pointItemsBean" extra. The user
 * picks a shipping address and, when the item also has a money price, a payment method. Submit
 * calls payByStore, which creates the order; getPointBuySuccess stores paymentID and then pays by
 * Alipay (PayTask on a worker thread, result sent back through mHandler), WeChat (sendReq, result
 * arriving as a NotifyWxPaySuccess event) or balance with a password. A zero price skips payment.
 * Every successful path ends in submitPayment(getPointPaidRequest()), whose callback
 * getPointPaidSuccess sets result 102 and finishes. paymentMethod, paymentID, euciID and mPayPsd
 * are written by earlier steps and read by the later request builders.
 */
package com.norbetra.shopping.ui.my.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.IntegralDetailResponse;
import com.norbetra.shopping.bean.response.IntegralResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.IntegralPresenter;
import com.norbetra.shopping.presenter.impl.IntegralPresenterImpl;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.IntegralView;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntegralExchangeActivity extends BaseActivity implements IntegralView, PasswordPopupWindow.PasswordListener {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_goods_presentation)
    TextView tvGoodsPresentation;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_integral_sure)
    TextView tvIntegralSure;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;

    private IntegralPresenter mPresenter;
    private String userId;
    /**
     * Set from the pay-mode popup. "1" leads to the Alipay string request, "2" leads to WeChat,
     * and anything else leads to balance payment.
     */
    private String paymentMethod;
    /**
     * Id of the chosen shipping address. It is sent as consigneeID when the order is created.
     */
    private String euciID;
    /**
     * Password entered in PasswordPopupWindow. It is read only by getBalancePayRequest.
     */
    private String mPayPsd;
    /**
     * Returned when the order is created. Every payment and confirmation request after that
     * carries it.
     */
    private String paymentID;
    /**
     * Becomes true once a default address is found and is never reset during this activity.
     */
    private boolean isDefault = false;
    private IntegralResponse.PointItemsBean pointItemsBean;

    /**
     * Tags the message that carries the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 异步处理
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Confirms the points payment with the server, using the paymentID stored
                        // when the order was created.
                        mPresenter.submitPayment(getPointPaidRequest());
                        ToastUtil.showMyToast("支付成功", IntegralExchangeActivity.this);
                    } else {
                        ToastUtil.showMyToast("支付失败", IntegralExchangeActivity.this);
                        com.socks.library.KLog.e("支付失败：", payResult.getMemo());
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
        return R.layout.activity_integral_exchange;
    }

    @Override
    public void initView() {
        mPresenter = new IntegralPresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("积分订单");
        // The item may be absent. In that case the item views stay blank, but addresses are still
        // loaded.
        pointItemsBean = (IntegralResponse.PointItemsBean) getIntent().getSerializableExtra("pointItemsBean");

        userId = XAUtil.getString("user_id", "");
        initData();
    }

    private void initData() {
        if (pointItemsBean != null) {
            Glide
                    .with(this)
                    .load(pointItemsBean.getItemPictureUrl())
                    .apply(ImageUtil.options())
                    .into(imageView);
            tvGoodsPresentation.setText(pointItemsBean.getItemName());
            // Example: points "100" and price "9.9" give "100积分+9.9元".
            tvIntegral.setText(pointItemsBean.getItemPoint() + "积分+" + pointItemsBean.getItemPrice() + "元");
            tvIntegralSure.setText(pointItemsBean.getItemPoint());
        }
        mPresenter.loadReceivingInfos();
    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> receivingInfoResponses) {
        // A non-empty list shows the address panel and hides the add-address row. A null or empty
        // list does the reverse, and onClick then blocks submit.
        if (receivingInfoResponses != null && receivingInfoResponses.size() > 0) {
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            for (ReceivingInfoResponse responseBean : receivingInfoResponses) {
                // A value of 2 marks the default address. The loop does not break, so if several
                // entries are marked, the last one wins. Example: [A(1), B(2)] shows B; [A(1),
                // C(1)] falls back to A below.
                if (responseBean.getDefaultConsigneeInfo() == 2) {
                    mTvName.setText("收货人：" + responseBean.getReceiverName());
                    mTvPhone.setText(responseBean.getContactNo());
                    // The pattern matches any run of whitespace, so all spaces and line breaks are
                    // removed: "Main  St 5" becomes "MainSt5".
                    mTvAddress.setText(responseBean.getAddr().replaceAll("\\s*", ""));
                    euciID = responseBean.getEuciID();
                    isDefault = true;
                }
            }
            if (!isDefault) {
                mTvName.setText("收货人：" + receivingInfoResponses.get(0).getReceiverName());
                mTvPhone.setText(receivingInfoResponses.get(0).getContactNo());
                mTvAddress.setText(receivingInfoResponses.get(0).getAddr().replaceAll("\\s*", ""));
                euciID = receivingInfoResponses.get(0).getEuciID();
            }
        } else {
            mRlAddress.setVisibility(View.GONE);
            mRlAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPointBuySuccess(StorePayResponse response) {
        // Stored first, because every request builder called below reads it.
        paymentID = response.getPaymentID();

        // A price of 0 or less skips payment and goes straight to the points confirmation. A price
        // that is not numeric makes Double.valueOf throw.
        if (pointItemsBean != null && Double.valueOf(pointItemsBean.getItemPrice()) > 0) {
            if ("1".equals(paymentMethod)) {
                mPresenter.requestPaymentString(getPaymentRequest());
            } else if ("2".equals(paymentMethod)) {
                mPresenter.payByWechat(getPaymentRequest());
            } else {
                // Balance payment needs the order's paymentID. Without it, a failure toast is
                // shown and nothing is submitted.
                if (!TextUtils.isEmpty(paymentID)) {
                    mPresenter.payByBalance(getBalancePayRequest());
                } else {
                    ToastUtil.showMyToast("支付失败", this);
                }
            }
        } else {
            mPresenter.submitPayment(getPointPaidRequest());
        }
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {
        // The points confirmation follows the balance charge, and NotifyRefreshMy is posted so
        // subscribers can reload account data.
        mPresenter.submitPayment(getPointPaidRequest());
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    @Override
    public void getPaymentSuccess(String response) {
        final String orderInfo = response;
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // sent to mHandler rather than handled on that thread.
        Runnable payRunnable = () -> {

            PayTask alipay = new PayTask(IntegralExchangeActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse response) {
        // Fills a PayReq from the server's prepay fields and hands it to the WeChat API. sendReq
        // returns at once, and the outcome is handled in Event(NotifyWxPaySuccess).
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = response.getPartnerid();
        req.prepayId = response.getPrepay_id();
        req.packageValue = response.getPackageStr();
        req.nonceStr = response.getNonce_str();
        req.timeStamp = response.getTimestamp();
        req.sign = response.getSign();
        wxApi.sendReq(req);
    }

    @Subscribe
    public void Event(NotifyWxPaySuccess data) {
        // Code 0 counts as success. Any other code shows a failure toast and dismisses the loading
        // indicator.
        if (data.getCode() == 0) {
            mPresenter.submitPayment(getPointPaidRequest());
            ToastUtil.showMyToast("支付成功", IntegralExchangeActivity.this);
        } else {
            ToastUtil.showMyToast("支付失败", IntegralExchangeActivity.this);
            dismissLoading();
        }
    }

    /**
     * Holds only userID and paymentID. All three payment paths and the zero-price path confirm
     * with this request.
     */
    private Map<String, Object> getPointPaidRequest() {
        Map<String, Object> map = new HashMap();
        map.put("userID", userId);
        map.put("paymentID", paymentID);
        return map;
    }

    /**
     * Like getPaymentRequest but adds the password captured from the password popup.
     */
    public Map<String, Object> getBalancePayRequest() {
        Map<String, Object> map = new HashMap();
        map.put("userID", userId);
        map.put("paymentID", paymentID);
        map.put("paymentType", "6");
        map.put("paymentPwd", mPayPsd);

        return map;
    }

    /**
     * Shared by the Alipay and WeChat paths. It differs from the balance request only by having no
     * password.
     */
    public Map<String, Object> getPaymentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", userId);
        map.put("paymentID", paymentID);
        map.put("paymentType", "6");
        return map;
    }

    @Override
    public void getPointPaidSuccess() {
        // Result code 102 tells the calling screen that the exchange completed.
        setResult(102);
        finish();
        ToastUtil.showMyToast("兑换成功", this);
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    @Override
    public void getIntegralSuccess(IntegralResponse response) {

    }

    @Override
    public void getIntegralDetailSuccess(List<IntegralDetailResponse> response) {

    }

    /**
     * Both address rows open ReceivingInfoActivity in "order" mode with request code 101. The
     * chosen address comes back in onActivityResult.
     */
    @OnClick({R.id.rl_address, R.id.rl_add_address, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
            case R.id.rl_add_address:
                Intent intent = new Intent(IntegralExchangeActivity.this, ReceivingInfoActivity.class);
                intent.putExtra("type", "order");
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_submit:
                // The visibility of the address panel serves as the "address chosen" flag, since
                // getReceivingInfoSuccess and onActivityResult set it.
                if (mRlAddress.getVisibility() != View.VISIBLE) {
                    ToastUtil.showMyToast("请先添加收货地址", IntegralExchangeActivity.this);
                    return;
                }
                // A priced item first opens the pay-mode popup with the stored account balance and
                // the price. Choices "1" and "2" create the order at once; any other choice asks
                // for the password first, and onPopWindowClickListener then creates the order.
                if (pointItemsBean != null && Double.valueOf(pointItemsBean.getItemPrice()) > 0) {
                    String accountMoney = XAUtil.getString("account_money", "");
                    PayModePopupWindow payModePopupWindow = new PayModePopupWindow(this, accountMoney, pointItemsBean.getItemPrice(), balance -> {
                        paymentMethod = balance;
                        if ("1".equals(balance) || "2".equals(balance)) {
                            mPresenter.payByStore(getPointRequest());
                        } else {
                            toPayPwdPop();
                        }
                    });
                    payModePopupWindow.showAtLocation(tvIntegral, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    mPresenter.payByStore(getPointRequest());
                }
                break;
        }
    }

    /**
     * Places the password popup above anything covering the bottom of the window. Example: decor
     * height 1920 and visible bottom 1200 give a y offset of 720 from the bottom edge.
     */
    public void toPayPwdPop() {
        PasswordPopupWindow passwordPopupWindow = new PasswordPopupWindow(this, this);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int contentViewTop = getWindow().getDecorView().getHeight();
        passwordPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, contentViewTop - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String balance) {
        // The password is kept before the order is created, because getBalancePayRequest reads it
        // only after getPointBuySuccess.
        mPayPsd = balance;
        mPresenter.payByStore(getPointRequest());
    }

    /**
     * Needs pointItemsBean to be non-null. consigneeID is whatever euciID holds at submit time.
     */
    private Map<String, Object> getPointRequest() {
        Map<String, Object> map = new HashMap();
        map.put("userID", userId);
        map.put("pointItemID", pointItemsBean.getItemID());
        map.put("consigneeID", euciID);
        map.put("amount", pointItemsBean.getItemPrice());
        map.put("point", pointItemsBean.getItemPoint());

        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply to request 101 with result 103 replaces the shown address and euciID, using
        // the ReceivingInfoResponse in the "data" extra.
        if (requestCode == 101 && resultCode == 103) {
            assert data != null;
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            ReceivingInfoResponse responseBean = (ReceivingInfoResponse) data.getSerializableExtra("data");
            mTvName.setText("收货人：" + responseBean.getReceiverName());
            mTvPhone.setText(responseBean.getContactNo());
            mTvAddress.setText(responseBean.getAddr().replaceAll("\\s*", ""));
            euciID = responseBean.getEuciID();
        }
    }
}
