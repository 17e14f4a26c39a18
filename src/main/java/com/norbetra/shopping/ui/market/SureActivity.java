/*
 * Confirms and pays for an order on one screen, built either from an auction result or from a
 * lottery prize passed in the launching Intent. It shows the goods in a banner and asks the
 * presenter for shipping addresses. It keeps the chosen address ID, pay amount, payment ID and
 * password in fields that the request builders at the bottom read later. An auction order goes
 * through a payment-mode popup, then a buyer-pay request whose reply supplies the payment ID, then
 * Alipay, WeChat Pay or a password-checked balance payment; each success path ends in a
 * loadBuyerPaid request. A prize order is sent with a single lotteryOrder call, and its ID is
 * returned to the caller with result code 102.
 */
package com.norbetra.shopping.ui.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.norbetra.shopping.bean.response.AuctionDetailResponse;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.OrderPayContract;
import com.norbetra.shopping.presenter.impl.OrderPayPresenter;
import com.norbetra.shopping.view.OrderPaymentView2;
import com.norbetra.shopping.ui.BaseWebActivity;
import com.norbetra.shopping.ui.my.account.DiscountActivity;
import com.norbetra.shopping.ui.my.order.OrderActivity;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageFitLoader;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @name 确认支付
 */
public class SureActivity extends BaseActivity implements OrderPaymentView2, PasswordPopupWindow.PasswordListener {

    /**
     * Value of Message.what for Alipay results posted from the payment thread; mHandler acts only
     * on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.iv_address)
    ImageView ivAddress;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.tv_ship)
    TextView mTvShip;

    @BindView(R.id.tv_total)
    TextView mTvTotal;

    @BindView(R.id.tv_payment)
    TextView mTvPayment;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_auction)
    LinearLayout llAuction;

    @BindView(R.id.ll_lottery)
    LinearLayout llLottery;

    @BindView(R.id.ll_money)
    LinearLayout llMoney;

    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;

    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.tv_goods_presentation)
    TextView tvGoodsPresentation;

    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.tv_originPrice)
    TextView tvOriginPrice;

    @BindView(R.id.tv_discounts)
    TextView mTvDiscounts;

    /**
     * Image URLs shown by the banner; the same list is handed to the thumbnail viewer when a
     * banner page is tapped.
     */
    private List<String> bannersList;

    private String mUserID;

    private AuctionDetailResponse mAuctionDetailResponse;

    private LotteryResponse lotteryResponse;

    private List<DiscountResponse> mDiscountResponseList;

    /**
     * ID of the address currently shown, sent as consigneeID in both the lottery and the pay
     * requests.
     */
    private String euciID;

    private boolean isDefault = false;

    /**
     * Auction price plus 23, kept as a string; it is the pay amount until a server-priced amount
     * arrives in mPayAmount.
     */
    private String totalMoney;

    /**
     * Set only by getOrderPriceSuccess; when non-empty it replaces totalMoney in the popup and in
     * the pay request.
     */
    private String mPayAmount;

    /**
     * Set only from the password popup and sent with the balance payment.
     */
    private String mPayPsd;

    private OrderPayContract mPresenter;

    /**
     * Payment ID from the buyer-pay reply; the Alipay, WeChat, balance and paid requests all read
     * it, so it must be set before any of them is built.
     */
    private String mPaymentID;

    /**
     * Chosen payment mode: "1" leads to Alipay, "2" to WeChat Pay, and any other value to the
     * password and balance path.
     */
    private String paymentMethod;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_sure;
    }

    @Override
    public void initView() {
        // Presenter is created and attached before initData, because initData already calls
        // loadReceivingInfo through it.
        mPresenter = new OrderPayPresenter(this);
        mPresenter.onAttach(this);
        hideToolbar();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The list is created before the click listener is set, so a tap always indexes the list
        // the banner was filled from.
        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(false);
        mBanner.setDelayTime(3 * 1000);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(position -> ThumbViewUtil.toThumbView(this, bannersList, position));

        // User ID from XAUtil storage, with "" as the default when none is stored.
        mUserID= XAUtil.getString("user_id","");
        mAuctionDetailResponse = getIntent().getParcelableExtra("auctionDetailResponse");
        lotteryResponse = getIntent().getParcelableExtra("lotteryResponse");
        // An auction extra takes priority; only when it is absent does the screen read the lottery
        // extra.
        if (mAuctionDetailResponse != null) {
            tvTitle.setText("拍卖订单");
            bannersList.addAll(mAuctionDetailResponse.getItemImgUrl());
            tvGoodsPresentation.setText(mAuctionDetailResponse.getItemName());
            llLottery.setVisibility(View.GONE);
            tvGoodsMoney.setText("¥" + mAuctionDetailResponse.getCurrentPrice());
            tvProtocol.setText("《拍卖须知》");
            // The discount list is created only in this branch; coupon and price callbacks later
            // fill and read it.
            mDiscountResponseList = new ArrayList<>();
            // Example: a current price of "100" becomes 100.0 + 23 = 123.0, stored as "123.0" and
            // shown both as total and as payment.
            totalMoney = String.valueOf(Double.valueOf(mAuctionDetailResponse.getCurrentPrice()) + 23);
            mTvTotal.setText("+ ¥" + StringUtil.getFormatFloatWithOne(totalMoney));
            mTvPayment.setText("¥" + StringUtil.getFormatFloatWithOne(totalMoney));
        } else {
            tvTitle.setText("奖品订单");
            if (lotteryResponse.getLotteryItem() != null) {
                bannersList.add(lotteryResponse.getLotteryItem().getImgUrl());
                tvGoodsPresentation.setText(lotteryResponse.getLotteryItem().getItemName());
                llAuction.setVisibility(View.GONE);
                tvOriginPrice.setText(lotteryResponse.getLotteryItem().getOriginPrice());
                // Adds the strike-through flag to the original price while keeping the paint's
                // existing flags.
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvProtocol.setText("《抽奖规则》");
                llMoney.setVisibility(View.GONE);
            }
        }
        // The banner shows whatever images the branch above collected, which may be none.
        mBanner.setImages(bannersList);
        mBanner.start();
        // The reply arrives in getReceivingInfoSuccess, which decides whether submitting is
        // allowed.
        mPresenter.loadReceivingInfo();
    }

    /**
     * Builds a coupon query for the given amount with type "1".
     */
    private Map<String, Object> getDiscountsRequest(String mAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("amount", mAmount);
        map.put("type", "1");
        return map;
    }

    /**
     * Always prices the auction's current price; voucherID is added only when non-empty, so
     * passing "" asks for a price without a voucher.
     */
    private Map<String, Object> getPriceRequest(String type, String voucherID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("price", mAuctionDetailResponse.getCurrentPrice());
        map.put("type", type);
        if (!TextUtils.isEmpty(voucherID)) {
            map.put("voucherID", voucherID);
        }
        return map;
    }

    @OnClick({R.id.iv_back, R.id.rl_add_address, R.id.tv_submit, R.id.rl_address, R.id.rl_discount, R.id.tv_protocol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_address:
            // Address list and add-address rows open the same screen with request code 101; its
            // result code says what happened.
            case R.id.rl_address:   //地址
                Intent intent4 = new Intent(this, ReceivingInfoActivity.class);
                intent4.putExtra("type", "order");
                startActivityForResult(intent4, 101);
                break;
            //协议
            case R.id.tv_protocol:
                // Rule documents can only be opened once an address is shown.
                if (mRlAddress.getVisibility() != View.VISIBLE) {
                    ToastUtil.showMyToast("请先添加收货地址", this);
                    break;
                }
                // The document code is chosen by matching the label set in initData: the auction
                // label asks for "auctionRule", the prize label for "drawRule".
                if ("《拍卖须知》".equals(getText(tvProtocol))) {
                    mPresenter.loadDocumentUrl(getProtocolRequest("auctionRule"));
                } else if ("《抽奖规则》".equals(getText(tvProtocol))) {
                    mPresenter.loadDocumentUrl(getProtocolRequest("drawRule"));
                }
                break;
                //确认下单
            case R.id.tv_submit:
                // Submitting is blocked until an address row is visible, which is also when euciID
                // has been set.
                if (mRlAddress.getVisibility() != View.VISIBLE) {
                    ToastUtil.showMyToast("请先添加收货地址", this);
                    break;
                }
                //下单支付
                if (mAuctionDetailResponse != null) {
                    // Auction orders pick a payment mode first; prize orders are created directly
                    // with no payment.
                    toPayPop();
                } else {
                    //抽奖商品下单
                    mPresenter.lotteryOrder(getLotteryRequest());
                }
                break;
            case R.id.rl_discount:  //优惠卷
                // Coupon screen gets the current list and shares request code 101; a chosen
                // voucher comes back with result code 104.
                Intent intent = new Intent(SureActivity.this, DiscountActivity.class);
                intent.putExtra("data", (Serializable) mDiscountResponseList);
                startActivityForResult(intent, 101);
                break;

        }
    }

    private Map<String, Object> getProtocolRequest(String code){
        Map<String, Object> map = new HashMap<>();
        map.put("documentCode", code);
        return map;
    }

    /**
     * 支付方式 弹窗
     */
    private void toPayPop() {
        // The popup gets the stored account balance and the amount to pay, preferring the server
        // amount. Modes "1" and "2" create the buyer payment at once with a loading dialog; any
        // other mode opens the password popup first.
        PayModePopupWindow payModePopupWindow = new PayModePopupWindow(this,XAUtil.getString("account_money",""),TextUtils.isEmpty(mPayAmount) ? totalMoney : mPayAmount, payMethod -> {
            paymentMethod = payMethod;
            if ("1".equals(paymentMethod) || "2".equals(paymentMethod)) {
                mPresenter.payByBuyer(getPayRequest());
                showDialog();
            } else {
                toPayPwdPop();
            }
        });
        payModePopupWindow.showAtLocation(mRlAddress, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 弹出支付密码弹窗
     */
    public void toPayPwdPop() {
        // This activity is the popup's listener, so the entered password arrives in
        // onPopWindowClickListener.
        PasswordPopupWindow mPasswordPopupWindow = new PasswordPopupWindow(this, this);
        Rect rect = new Rect();
        getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        // The offset is decor height minus the bottom of the visible frame; with a height of 2000
        // and a visible bottom of 1850, the popup is raised by 150 above the covered area.
        int heiOff = getWindow().getDecorView()
                .getHeight();
        mPasswordPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, heiOff - rect.bottom);
    }

    /**
     * 获取收货地址成功接口
     */
    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> receivingInfoResponse) {
        // A null or empty list shows the add-address row instead, which keeps submit and the rule
        // links blocked.
        if (receivingInfoResponse != null && receivingInfoResponse.size() > 0) {
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            isDefault = false;
            // Entries with defaultConsigneeInfo 2 are defaults; the loop does not stop, so when
            // several match, the last one is shown.
            for (int i = 0; i < receivingInfoResponse.size(); i++) {
                if (receivingInfoResponse.get(i).getDefaultConsigneeInfo() == 2) {
                    mTvName.setText("收货人：" + receivingInfoResponse.get(i).getReceiverName());
                    mTvPhone.setText(receivingInfoResponse.get(i).getContactNo());
                    // The pattern removes every whitespace character from the address.
                    mTvAddress.setText(receivingInfoResponse.get(i).getAddr().replaceAll("\\s*", ""));
                    euciID = receivingInfoResponse.get(i).getEuciID();
                    isDefault = true;
                }
            }
            // With no marked default, the first address is used.
            if (!isDefault) {
                //第一个为默认
                mTvName.setText("收货人：" + receivingInfoResponse.get(0).getReceiverName());
                mTvPhone.setText(receivingInfoResponse.get(0).getContactNo());
                mTvAddress.setText(receivingInfoResponse.get(0).getAddr().replaceAll("\\s*", ""));
                euciID = receivingInfoResponse.get(0).getEuciID();
            }
        } else {
            mRlAddress.setVisibility(View.GONE);
            mRlAddAddress.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 获取订单价格成功
     */
    @Override
    public void getOrderPriceSuccess(OrderPriceResponse orderPriceResponse) {
        // A null reply leaves the shown prices unchanged.
        if (orderPriceResponse != null) {
            mTvMoney.setText("+ ¥" + StringUtil.getFormatFloatWithOne(orderPriceResponse.getPrice()));
            mTvShip.setText("+ ¥" + StringUtil.getFormatFloatWithOne(orderPriceResponse.getShipFee()));
            mTvTotal.setText("+ ¥" + StringUtil.getFormatFloatWithOne(orderPriceResponse.getAmount()));
            mPayAmount=orderPriceResponse.getPayAmount();
            mTvPayment.setText("¥" + StringUtil.getFormatFloatWithOne(mPayAmount));
            //有抵用券
            if (Float.valueOf(orderPriceResponse.getDiscountFee())>0){
                mTvDiscounts.setText("总价- ¥" + StringUtil.getFormatFloatWithOne(orderPriceResponse.getDiscountFee()));
            }else {
                if (mDiscountResponseList.size()>0){
                    mTvDiscounts.setText("可用优惠券（" + mDiscountResponseList.size() + "）");
                }else {
                    mTvDiscounts.setText("无");
                }
            }
        }
    }

    /**
     * 获取优惠卷成功
     */
    public void getOrderPriceSuccess(List<DiscountResponse> listResponse) {
        // Replaces the list contents in place, so the list object handed to the coupon screen
        // stays the same.
        if (listResponse.size()>0){
            if (mDiscountResponseList.size()>0){
                mDiscountResponseList.clear();
            }
            mDiscountResponseList.addAll(listResponse);
            mTvDiscounts.setText("可用优惠券（" + mDiscountResponseList.size() + "）");
        }else {
            mTvDiscounts.setText("无");
        }

    }

    /**
     * 创建买家支付订单成功
     */
    @Override
    public void getBuyerPaySuccess(BuyerPayResponse buyerPayResponse) {
        // The ID is stored before dispatching, since every request built below reads it.
        mPaymentID = buyerPayResponse.getPaymentID();
            //发起支付
            if ("1".equals(paymentMethod)) {
                mPresenter.loadPayment(getPaymentRequest());
            } else if ("2".equals(paymentMethod)) {
                mPresenter.payByWx(getPaymentRequest());
            } else {
                // Balance payment goes ahead only with a payment ID and a shown amount that is not
                // empty once "¥" is removed; otherwise the loading dialog is closed with a failure
                // toast.
                if (!TextUtils.isEmpty(mPaymentID) && !TextUtils.isEmpty(getText(mTvPayment).replaceAll("¥", ""))) {
                    mPresenter.payByBalance(getBalancePayRequest());
                }else {
                    ToastUtil.showMyToast("支付失败", this);
                    dismissLoading();
                }
            }
    }

    /**
     * 买家支付完成
     */
    @Override
    public void getBuyerPaidSuccess() {
        CommDialogUtil.showCommDialog(this, R.layout.dialog_two,
                (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, commDialog) -> {
                    // The dialog cannot be cancelled; "查看订单" opens the order list, and the other
                    // button just closes this screen.
                    commDialog.setCancelable(false);
                    ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
                    ((TextView) view.findViewById(R.id.tv_message)).setText("支付成功");
                    ((TextView) view.findViewById(R.id.tv_sure)).setText("查看订单");
                    view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                        commDialog.dismiss();
                        finish();
                    });

                    view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                        commDialog.dismiss();
                        toActivity(this, OrderActivity.class, null, true);
                    });
                }).show();
    }

    /**
     * 余额支付成功
     */
    @Override
    public void getBalancePaySuccess(BalancePayResponse balancePayResponse) {
        // After a balance payment, the paid confirmation is requested and NotifyRefreshMy is
        // posted on EventBus so subscribers can refresh.
        mPresenter.loadBuyerPaid(getPaidRequest());
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    /**
     * 支付宝支付请求成功
     */
    @Override
    public void getPaymentSuccess(String body) {
        // payV2 blocks until Alipay returns, so it runs on a new thread and its result map is sent
        // to mHandler on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(body, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝返回
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResponse payResponse = new PayResponse((Map<String, String>) msg.obj);
                    payResponse.getResult();
                    // Only status "9000" counts as success and leads to the paid request; any
                    // other status logs the memo and closes the loading dialog.
                    if (TextUtils.equals(payResponse.getResultStatus(), "9000")) {
                        mPresenter.loadBuyerPaid(getPaidRequest());
                        ToastUtil.showMyToast("支付成功", SureActivity.this);
                    } else {
                        ToastUtil.showMyToast("支付失败", SureActivity.this);
                        com.socks.library.KLog.e("支付失败：", payResponse.getMemo());
                        dismissLoading();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 微信支付请求成功
     */
    @Override
    public void getWxPaymentSuccess(WxPaymentResonse wxPayment) {
        // Builds the pay request from the server's prepay fields and hands it to the WeChat app;
        // the outcome comes back later as a NotifyWxPaySuccess event.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID_PLACEHOLDER";
        request.partnerId = wxPayment.getPartnerid();
        request.prepayId = wxPayment.getPrepay_id();
        request.packageValue = wxPayment.getPackageStr();
        request.nonceStr = wxPayment.getNonce_str();
        request.timeStamp = wxPayment.getTimestamp();
        request.sign = wxPayment.getSign();
        api.sendReq(request);
    }

    @Subscribe
    public void Event(NotifyWxPaySuccess event) {
        // Code 0 is treated as success and leads to the same paid request as the other payment
        // paths.
        if (event.getCode() == 0) {
            mPresenter.loadBuyerPaid(getPaidRequest());
            ToastUtil.showMyToast("支付成功", this);

        } else {
            ToastUtil.showMyToast("支付失败", this);
            dismissLoading();
        }
    }

    /**
     * 创建奖品订单成功
     */
    @Override
    public void getLotteryOrderSuccess(String id) {
        ToastUtil.showMyToast("创建奖品订单成功", this);
        // Result code 102 carries the new order ID back to the screen that opened this one.
        setResult(102, new Intent().putExtra("orderId", id));
        finish();
    }

    /**
     * 获取拍卖须知、抽奖规则成功
     */
    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse documentUrlResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("url", documentUrlResponse.getUrl());
        bundle.putString("title", "");
        toActivity(this, BaseWebActivity.class, bundle, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 is shared, so the result code decides: 102 reloads all addresses, 103
        // shows the returned address, and 104 reprices with a voucher.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadReceivingInfo();
        } else if (requestCode == 101 && resultCode == 103) {
            assert data != null;
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            ReceivingInfoResponse receivingInfoResponse = (ReceivingInfoResponse) data.getSerializableExtra("data");
            mTvName.setText("收货人：" + receivingInfoResponse.getReceiverName());
            mTvPhone.setText(receivingInfoResponse.getContactNo());
            mTvAddress.setText(receivingInfoResponse.getAddr().replaceAll("\\s*", ""));
            euciID = receivingInfoResponse.getEuciID();
        } else if (requestCode == 101 && resultCode == 104) {
            if (data!=null){
                // With no data the voucher ID is "", so the price is requested without a voucher.
                mPresenter.loadOrderPrice(getPriceRequest("3",data.getStringExtra("voucherID")));
            }else {
                mPresenter.loadOrderPrice(getPriceRequest("3",""));
            }

        }
    }

    @Override
    public void onPopWindowClickListener(String password) {
        showDialog();
        this.mPayPsd = password;
        mPresenter.payByBuyer(getPayRequest());
    }


    /**
     * Reads the prize item from lotteryResponse, so it applies only to prize orders.
     */
    public Map<String, Object> getLotteryRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("lotteryItemID", lotteryResponse.getLotteryItem().getLotteryItemID());
        map.put("consigneeID", euciID);
        return map;
    }

    /**
     * Uses the auction's winning record ID, and the server pay amount when known, otherwise
     * totalMoney.
     */
    public Map<String, Object> getPayRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("auctionID", mAuctionDetailResponse.getWinUserAuctionID());
        map.put("amount", TextUtils.isEmpty(mPayAmount) ? totalMoney : mPayAmount);
        map.put("consigneeID", euciID);
        return map;
    }

    public Map<String, Object> getPaidRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        return map;
    }

    /**
     * Used for both Alipay and WeChat; the fixed paymentType "6" matches the balance request
     * below.
     */
    public Map<String, Object> getPaymentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "6");
        return map;
    }

    public Map<String, Object> getBalancePayRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "6");
        map.put("paymentPwd", mPayPsd);
        return map;
    }


}
