/*
 * Builds and pays for an order from the cart items passed in the "data" extra. initView lists the
 * items, sums goods plus a flat carriage per store, and starts the PaymentPresenter. Submitting
 * needs a shown address, then opens a pay-mode pop-up whose type is kept in paymentMethod and sent
 * through getStorePayRequest; any type other than "1" or "2" first asks for a payment password.
 * getStorePaySuccess stores the returned payment ID and amount, and every later request reuses
 * them (the per-method follow-up, the balance request, the paid confirmation), so it must run
 * first. Alipay results return through mHandler and WeChat results through a NotifyWxPaySuccess
 * event.
 */
package com.norbetra.shopping.ui.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.ShoppingOrderAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.ShoppingCartResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.DetailPresenter;
import com.norbetra.shopping.presenter.impl.PaymentPresenter;
import com.norbetra.shopping.view.StorePaymentView;
import com.norbetra.shopping.ui.my.order.OrderActivity;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.util.CacheActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BaseActivity implements StorePaymentView, PasswordPopupWindow.PasswordListener {
    /**
     * Message.what tag that marks Alipay results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    private String mUserID;
    private DetailPresenter mPresenter;
    private ArrayList<ShoppingCartResponse> mGoPayList;
    private String mPaymentID;
    private String mAmount;
    private String mPayPsd;
    /**
     * Goods total without carriage, set by initPrice; the pay-mode pop-up adds carriagePrice back
     * for the amount it shows.
     */
    private Double mTotalPrice;
    /**
     * Starts at 1 because one item means one store; initView adds one for each store change
     * between neighbouring items.
     */
    private int storeNum = 1;
    /**
     * Carriage of 23 per counted store; computed once in initView, so later quantity edits do not
     * change it.
     */
    private int carriagePrice = 0;
    /**
     * Pay type from the pay-mode pop-up: "1" and "2" create the order at once, any other value
     * goes through the password pop-up and the balance request.
     */
    private String paymentMethod;
    private CommDialogUtil.CommDialog mCommDialog;
    private PayModePopupWindow mPop;
    /**
     * Receiving address ID sent with the order; set from the loaded address list or from the
     * address returned by ReceivingInfoActivity.
     */
    private String euciID;
    private boolean isDefault = false;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView() {
        // Created and attached before any request, since init() at the end and all later loads go
        // through it.
        mPresenter = new PaymentPresenter(this);
        mPresenter.onAttach(this);
        setTitle("确认订单");
        // Cart items from the previous screen; when null, the price steps below are skipped.
        mGoPayList = (ArrayList<ShoppingCartResponse>) getIntent().getSerializableExtra("data");
        mUserID = XAUtil.getString("user_id", "");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ShoppingOrderAdapter adapter = new ShoppingOrderAdapter(this, mGoPayList);
        mRecyclerView.setAdapter(adapter);
        // Quantity edits in the list rerun initPrice so the total follows them, while
        // carriagePrice stays as computed below.
        adapter.setEditListener(() -> {
            initPrice();
        });

        if (mGoPayList != null) {
            //计算价格
            for (int i = 0; i < mGoPayList.size(); i++) {
                if (i != mGoPayList.size() - 1) {
                    if (mGoPayList.get(i).getStoreID() != mGoPayList.get(i + 1).getStoreID()) {
                        storeNum++;
                    }
                }
            }
            // An empty list still leaves storeNum at 1, so the carriage is 23.
            carriagePrice = storeNum * 23;
            initPrice();
        }

        mPresenter.init();
    }

    /**
     * 支付密码
     */
    public void toPayPwdPop() {
        PasswordPopupWindow passwordPopup = new PasswordPopupWindow(this, this);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Height of the decor view below the visible frame, e.g. decor 1920 px and rect.bottom
        // 1794 give 126, so the pop-up sits above whatever covers the bottom.
        int statusBarHeight = getWindow().getDecorView().getHeight() - rect.bottom;
        passwordPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, statusBarHeight);
    }

    @Override
    public void onPopWindowClickListener(String psd) {
        // Kept for getBalancePayRequest, which runs only after the order request sent here has
        // succeeded.
        mPayPsd = psd;
        mPresenter.loadDetail(getStorePayRequest());
    }

    /**
     * Sums price × quantity per item in BigDecimal, keeps the goods-only total in mTotalPrice and
     * shows it plus carriage. Example: 12.5 × 2 and 3.0 × 1 with carriage 23 show "¥51.0". Needs a
     * non-null list, and each getModelPrice() must parse as a double or parseDouble throws.
     */
    private void initPrice() {
        //计算价格
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < mGoPayList.size(); i++) {
            total = total.add(BigDecimal.valueOf(Double.parseDouble(mGoPayList.get(i).getModelPrice()))
                    .multiply(BigDecimal.valueOf(mGoPayList.get(i).getShoppingCartQty())));
        }
        mTotalPrice = total.doubleValue();
        // toPlainString keeps the shown price out of exponent notation.
        mTvTotalPrice.setText("¥" + total.add(BigDecimal.valueOf(carriagePrice)).toPlainString());
    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> respnse) {
        // A null or empty list shows the add-address row instead, which blocks submission because
        // tv_submit checks whether mRlAddress is visible.
        if (respnse != null && respnse.size() > 0) {
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            isDefault = false;
            // An entry with getDefaultConsigneeInfo() == 2 is preferred; the loop does not stop,
            // so with several such entries the last one is shown.
            for (ReceivingInfoResponse bean : respnse) {
                if (bean.getDefaultConsigneeInfo() == 2) {
                    mTvName.setText("收货人：" + bean.getReceiverName());
                    mTvPhone.setText(bean.getContactNo());
                    // The regex strips every whitespace character from the address before display.
                    mTvAddress.setText(bean.getAddr().replaceAll("\\s*", ""));
                    euciID = bean.getEuciID();
                    isDefault = true;
                }
            }
            // With no flagged entry, the first address in the list is used.
            if (!isDefault) {
                mTvName.setText("收货人：" + respnse.get(0).getReceiverName());
                mTvPhone.setText(respnse.get(0).getContactNo());
                mTvAddress.setText(respnse.get(0).getAddr().replaceAll("\\s*", ""));
                euciID = respnse.get(0).getEuciID();
            }

        } else {
            mRlAddress.setVisibility(View.GONE);
            mRlAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getStorePaySuccess(StorePayResponse response) {
        // Stored for the follow-up requests, which all send mPaymentID, and for
        // getStorePaidRequest, which also sends mAmount.
        mPaymentID = response.getPaymentID();
        mAmount = response.getAmount();
        // For methods "1" and "2" the order-created dialog opens at once, before that method's
        // follow-up request is sent.
        if ("1".equals(paymentMethod)) {
            getStorePaidSuccess("订单已生成");
            mPresenter.loadTrend(getPaymentRequest());
        } else if ("2".equals(paymentMethod)) {
            getStorePaidSuccess("订单已生成");
            mPresenter.loadRelated(getPaymentRequest());
        } else {
            // The balance path needs both values; if either is empty nothing is charged and a
            // failure toast shows.
            if (!TextUtils.isEmpty(mPaymentID) && !TextUtils.isEmpty(mAmount)) {
                mPresenter.loadPrice(getBalancePayRequest());
            } else {
                ToastUtil.showMyToast("支付失败", this);
            }
        }


    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {
        // Confirms the payment with the stored ID and amount, then posts NotifyRefreshMy so its
        // subscribers can reload.
        mPresenter.loadStock(getStorePaidRequest());
        //通知刷新我的界面
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    @Override
    public void getStorePaidSuccess(String msg) {
        // Closes any dialog already open so only the newest one stays on screen.
        if (mCommDialog != null) {
            mCommDialog.dismiss();
        }
        mCommDialog = CommDialogUtil.showCommDialog(this, R.layout.dialog_two, (view, dialog) -> {
            // Not cancelable, so the user has to pick one of the two buttons.
            dialog.setCancelable(false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            tvTitle.setText("提示");
            tvMessage.setText(msg);
            tvSure.setText("查看订单");
            tvCancel.setOnClickListener(click -> {
                dialog.dismiss();
                // Returns result code 102 to the starting activity before closing.
                setResult(102);
                finish();
            });
            tvSure.setOnClickListener(click -> {
                dialog.dismiss();
                CacheActivity.finishActivity();
                toActivity(this, OrderActivity.class, null, true);
            });
        });
        mCommDialog.show();
    }

    @Override
    public void getPaymentSuccess(String sign) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // map to mHandler for handling on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(sign, true);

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
        // Registers the app ID, then sends a PayReq built from the server's prepay fields; no
        // result comes back here, and this screen reacts to the outcome in
        // Event(NotifyWxPaySuccess).
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("WX_APP_ID_PLACEHOLDER");

        PayReq payReq = new PayReq();
        payReq.appId = "WX_APP_ID_PLACEHOLDER";
        payReq.partnerId = response.getPartnerid();
        payReq.prepayId = response.getPrepay_id();
        payReq.packageValue = response.getPackageStr();
        payReq.nonceStr = response.getNonce_str();
        payReq.timeStamp = response.getTimestamp();
        payReq.sign = response.getSign();

        wxapi.sendReq(payReq);
    }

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
                        // Confirms the payment with the payment ID and amount stored by
                        // getStorePaySuccess.
                        mPresenter.loadStock(getStorePaidRequest());
                        ToastUtil.showMyToast("支付成功", ConfirmOrderActivity.this);
                    } else {
                        ToastUtil.showMyToast("支付失败", ConfirmOrderActivity.this);
                        com.socks.library.KLog.e("支付失败：", payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe
    public void Event(NotifyWxPaySuccess event) {
        // Code 0 counts as success; any other code shows a failure toast and hides the loading
        // indicator.
        if (event.getCode() == 0) {
            mPresenter.loadStock(getStorePaidRequest());
            ToastUtil.showMyToast("支付成功", ConfirmOrderActivity.this);
        } else {
            ToastUtil.showMyToast("支付失败", ConfirmOrderActivity.this);
            dismissLoading();

        }
    }

    @OnClick({R.id.rl_add_address, R.id.tv_submit, R.id.rl_address})
    public void onViewClicked(View view) {
        // needLogin(true) guards every click; when it returns false, none of the actions below
        // run.
        if (needLogin(true)) {
            switch (view.getId()) {
                case R.id.rl_add_address:
                case R.id.rl_address:
                    Intent intent = new Intent(this, ReceivingInfoActivity.class);
                    intent.putExtra("type", "order");
                    // Request code 101 is matched in onActivityResult, which handles results 102
                    // and 103.
                    startActivityForResult(intent, 101);
                    break;
                case R.id.tv_submit:
                    // A visible address row marks that an address was chosen and euciID is set.
                    if (mRlAddress.getVisibility() == View.VISIBLE) {
                        //选择支付方式弹窗
                        String accountMoney = XAUtil.getString("account_money", "");
                        // The amount shown is goods plus carriage, e.g. 28.0 + 23 gives "51.0";
                        // the chosen type is stored before any request is built from it.
                        mPop = new PayModePopupWindow(this, accountMoney, BigDecimal.valueOf(mTotalPrice).add(BigDecimal.valueOf(carriagePrice)).toPlainString(), type -> {
                            paymentMethod = type;
                            if ("1".equals(type) || "2".equals(type)) {
                                mPresenter.loadDetail(getStorePayRequest());
                            } else {
                                toPayPwdPop();
                            }
                        });
                        mPop.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        ToastUtil.showMyToast("请先添加收货地址", this);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 102 reloads through mPresenter.init(); result 103 carries the picked address in
        // the "data" extra and shows it directly.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.init();
        } else if (requestCode == 101 && resultCode == 103) {
            assert data != null;
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            ReceivingInfoResponse bean = (ReceivingInfoResponse) data.getSerializableExtra("data");

            mTvName.setText("收货人：" + bean.getReceiverName());
            mTvPhone.setText(bean.getContactNo());
            mTvAddress.setText(bean.getAddr().replaceAll("\\s*", ""));
            euciID = bean.getEuciID();
        }
    }

    /**
     * 支付成功请求
     */
    private Map<String, Object> getStorePaidRequest() {
        // Sent after a successful payment; relies on mPaymentID and mAmount from
        // getStorePaySuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("amount", mAmount);
        return map;
    }

    /**
     * 商城支付统一入口
     */
    public Map<String, Object> getStorePayRequest() {
        // Joins model IDs and quantities in list order with "&&", e.g. IDs 7 and 9 with quantities
        // 2 and 1 give "7&&9" and "2&&1"; the StringBuffer objects themselves go into the map.
        StringBuffer idBuffer = new StringBuffer();
        StringBuffer countBuffer = new StringBuffer();
        for (int i = 0; i < mGoPayList.size(); i++) {
            if (i == 0) {
                idBuffer.append(mGoPayList.get(i).getModelID());
                countBuffer.append(mGoPayList.get(i).getShoppingCartQty());
            } else {
                idBuffer.append("&&").append(mGoPayList.get(i).getModelID());
                countBuffer.append("&&").append(mGoPayList.get(i).getShoppingCartQty());
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("itemModelIDs", idBuffer);
        map.put("quantities", countBuffer);
        map.put("paymentMethod", paymentMethod);
        map.put("euciID", euciID);
        return map;
    }

    /**
     * 余额支付
     */
    public Map<String, Object> getBalancePayRequest() {
        // Sends paymentType "2" plus the password from the password pop-up, and needs mPaymentID
        // from getStorePaySuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "2");
        map.put("paymentPwd", mPayPsd);
        return map;
    }

    /**
     * 微信/支付宝
     */
    public Map<String, Object> getPaymentRequest() {
        // Same paymentType as the balance request but without a password; used for methods "1" and
        // "2".
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "2");
        return map;
    }
}
