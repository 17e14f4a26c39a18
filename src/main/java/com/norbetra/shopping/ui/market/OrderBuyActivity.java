/*
 * Runs the buy screen for one item size, where the user either buys at the size's current price
 * (fixed mode) or places a bid backed by a deposit (offer mode), then pays by Alipay, WeChat or
 * account balance. initView loads the goods, the addresses and the price, and each presenter
 * callback fills views and the shared fields. Submitting creates a payment through the presenter,
 * and getBuyerPaySuccess routes on paymentMethod to the matching channel. Each channel's success
 * path calls confirmBuyerPaid or confirmBuyerPaidAgain, chosen by fixed, and getBuyerPaidSuccess
 * then shows the result dialog. Many request builders read fields set by earlier callbacks:
 * mPaymentID, mReferenceID, mVoucherID, euciID and currentPrice.
 */
package com.norbetra.shopping.ui.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DiscountResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.OrderPriceResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.ReceivingInfoResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.OrderBuyPresenter;
import com.norbetra.shopping.presenter.impl.OrderPaymentPresenterImpl;
import com.norbetra.shopping.view.OrderPayView;
import com.norbetra.shopping.ui.BaseWebActivity;
import com.norbetra.shopping.ui.my.account.DiscountActivity;
import com.norbetra.shopping.ui.my.order.OrderActivity;
import com.norbetra.shopping.ui.my.order.OrderDealActivity;
import com.norbetra.shopping.ui.my.setting.receiving.ReceivingInfoActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageFitLoader;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.SharePopup;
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
 * 订单
 */
public class OrderBuyActivity extends BaseActivity implements OrderPayView, PasswordPopupWindow.PasswordListener {

    /**
     * Value for Message.what that ties the Alipay worker thread's result message to its case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_offer)
    TextView mTvOffer;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.rl_money)
    RelativeLayout mRlOffer;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_min_money)
    TextView mTvMinMoney;
    @BindView(R.id.tv_max_money)
    TextView mTvMaxMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_ship)
    TextView mTvShip;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_goods_money)
    TextView mTvGoodsMoney;
    @BindView(R.id.tv_goods_presentation)
    TextView mTvGoodsPresentation;
    @BindView(R.id.cb_collect)
    CheckBox mCbCollect;
    @BindView(R.id.tv_fixed)
    TextView mTvFixed;
    @BindView(R.id.tv_discounts)
    TextView mTvDiscounts;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    /**
     * Built and attached in initView, so the presenter calls below depend on initView having run
     * first.
     */
    private OrderBuyPresenter mPresenter;
    /**
     * mNowModelID comes from the "modelID" extra, or from the first size when goods load; euciID
     * holds the id of the chosen receiving address.
     */
    private String mItemID, mUserID, mNowModelID, euciID;

    private boolean fixed = true;//true:一口价  false:出价
    private List<String> bannersList;
    private List<MarketResponse.SizesBean> mSizesBeans;
    private List<DiscountResponse> mDiscountResponseList;
    private List<String> collectList;
    private String paymentMethod;//支付类型（1:支付宝 2:微信 其他:余额）
    /**
     * mPaymentID and mReferenceID are set by getBuyerPaySuccess, mPayPsd by the password popup,
     * and mVoucherID by each getPriceRequest call.
     */
    private String mPaymentID, mReferenceID, mPayPsd, mVoucherID;
    private boolean isDefault = false;
    /**
     * Pay amount from the last order price response, shown in the pay mode popup.
     */
    private String mPayAmount;
    /**
     * Starts at "0", so a fixed-mode submit is refused until a goods load finds a priced size.
     */
    private String currentPrice = "0";
    private String sellMin;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_order_buy;
    }

    @Override
    public void initView() {
        mPresenter = new OrderPaymentPresenterImpl(this);
        mPresenter.onAttach(this);
        hideToolbar();

        // buyMax and sellMin come only from the launching intent, and an empty value shows a
        // "¥-.-" placeholder.
        mItemID = getIntent().getStringExtra("itemID");
        mNowModelID = getIntent().getStringExtra("modelID");
        String stringExtra = getIntent().getStringExtra("buyMax");
        sellMin = getIntent().getStringExtra("sellMin");
        if (TextUtils.isEmpty(stringExtra)) {
            mTvMaxMoney.setText("¥-.-");
        } else {
            mTvMaxMoney.setText("¥ " + stringExtra);
        }
        if (TextUtils.isEmpty(sellMin)) {
            mTvMinMoney.setText("¥-.-");
        } else {
            mTvMinMoney.setText("¥ " + sellMin);
        }

        mUserID = XAUtil.getString("user_id", "");

        // Pull to refresh reloads only the goods, and the spinner is hidden after 2000 ms whether
        // or not the response has come back.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.loadMarketGoods(getRequest());
            new Handler().postDelayed(() ->
                    mSwipeRefresh.setRefreshing(false), 2000);
        });
        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // Opens a full-image viewer over the whole banner list, starting at the tapped position o.
        mBanner.setOnBannerListener(o -> {
            ThumbViewUtil.toThumbView(this, bannersList, o);
        });

        mSizesBeans = new ArrayList<>();
        collectList = new ArrayList<>();
        // CheckBox toggles itself before this listener runs, so isChecked is already the new
        // state: checked sends an add and unchecked sends a delete. If needLogin(true) returns
        // false, the toggle is undone so the box keeps its earlier state.
        mCbCollect.setOnClickListener((View v) -> {
            if (needLogin(true))
                if (mCbCollect.isChecked()) {
                    mPresenter.addCollect(getRequestCollect("1"));
                } else {
                    mPresenter.deleteCollect(getRequestCollect("1"));
                }
            else {
                if (mCbCollect.isChecked()) {
                    mCbCollect.setChecked(false);
                } else {
                    mCbCollect.setChecked(true);
                }
            }
        });

        mDiscountResponseList = new ArrayList<>();

        // Goods and receiving addresses load independently, and the goods callback triggers the
        // first price and discount requests.
        mPresenter.loadMarketGoods(getRequest());
        mPresenter.loadReceivingInfo();

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mEtMoney.setSelection(getText(mEtMoney).length());
                mPresenter.loadOrderPrice(getPriceRequest(getText(mEtMoney), "2", ""));
                mPresenter.loadDiscounts(getDiscountsRequest(getText(mEtMoney)));
            }
        });
    }

    /**
     * Gets the height hidden at the bottom as decor height minus the visible frame's bottom, and
     * lifts the popup by that much. For example, a 2340 px decor with the visible frame ending at
     * 1500 gives an offset of 840 px, so the popup sits above the soft keyboard.
     */
    public void toPayPwdPop() {
        PasswordPopupWindow passwordPopup = new PasswordPopupWindow(this, this);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int bottom = getWindow().getDecorView().getHeight();
        passwordPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, bottom - rect.bottom);
    }

    /**
     * Password entry for balance payment. It stores the password for getBalancePayRequest and then
     * creates the payment, which getBuyerPaySuccess will route to balancePay.
     */
    @Override
    public void onPopWindowClickListener(String psd) {
        showDialog();
        mPayPsd = psd;
        if (fixed) {
            mPresenter.loadBuyerPay(getSellPayRequest());
        } else {
            mPresenter.loadBuyerPayRetry(getBuyerPayNewRequest());
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_fixed, R.id.tv_offer, R.id.tv_submit, R.id.rl_add_address, R.id.iv_share,
            R.id.rl_address, R.id.rl_discount, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ShareRequest shareRequest = new ShareRequest();
                shareRequest.setType("0");
                shareRequest.setShareID("");
                shareRequest.setReferenceID(mItemID);
                shareRequest.setReferenceType("1");
                new SharePopup(this, shareRequest, "", new SharePopup.OnSharePopClickListener() {
                    @Override
                    public void onPopWindowClickListener() {
                    }
                }).showAtLocation(mBanner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // initPrice runs only when switching from offer mode, so tapping the already active
            // tab does nothing. fixed is flipped only after initPrice, because initPrice reads the
            // old value.
            case R.id.tv_fixed:
                if (!fixed) {
                    initPrice();
                }
                fixed = true;

                break;
            case R.id.tv_offer:
                if (fixed)
                    initPrice();
                fixed = false;
                break;
            // The address and discount pickers share request code 101 and are told apart in
            // onActivityResult by their result codes, 102 to 104.
            case R.id.rl_add_address:
            case R.id.rl_address:
                Intent intent = new Intent(this, ReceivingInfoActivity.class);
                intent.putExtra("type", "order");
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_discount:
                Intent discount = new Intent(this, DiscountActivity.class);
                discount.putExtra("data", (Serializable) mDiscountResponseList);
                startActivityForResult(discount, 101);
                break;
            case R.id.tv_submit:
                // A visible address row is the only check that an address exists, since it is
                // shown only after an address has been loaded or returned.
                if (mRlAddress.getVisibility() != View.VISIBLE) {
                    ToastUtil.showMyToast("请先添加收货地址", this);
                    return;
                }
                // Offer mode needs a parseable, non-zero bid. Fixed mode needs the selected size
                // to have a non-zero price.
                if (!fixed) {
                    if (!isValidPrice(getText(mEtMoney))) {
                        ToastUtil.showMyToast("请输入出价", this);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(currentPrice) || Double.parseDouble(currentPrice) == 0) {
                        ToastUtil.showMyToast("没有该尺码商品，请出价购买", this);
                        return;
                    }
                }
                PayModePopupWindow modePopupWindow = new PayModePopupWindow(this, XAUtil.getString("account_money", ""),
                        mPayAmount, type -> {
                    paymentMethod = type;
                    //支付类型（支付宝和微信的直接跳）
                    if ("1".equals(type) || "2".equals(type)) {
                        if (fixed) {
                            mPresenter.loadBuyerPay(getSellPayRequest());
                        } else {
                            mPresenter.loadBuyerPayRetry(getBuyerPayNewRequest());
                        }
                        showDialog();
                    } else {
                        toPayPwdPop();
                    }
                });
                modePopupWindow.showAtLocation(mRlAddress, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_protocol:
                mPresenter.loadDocumentUrl(getProtocolRequest("buyerNotice"));
                break;
            default:
                break;
        }
    }

    private Map<String, Object> getProtocolRequest(String documentCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("documentCode", documentCode);
        return map;
    }

    public Map<String, Object> getShareRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "0");
        map.put("referenceID", mItemID);
        map.put("shareID", "");
        map.put("referenceType", "1");
        return map;
    }


    /**
     * Decides the target mode from the current value of fixed, before the caller flips it. If not
     * yet fixed, it styles the fixed tab as selected, shows the goods price, hides the bid row and
     * reprices currentPrice with type "3". Otherwise it shows the bid row and reprices the typed
     * bid with type "2". Both branches pass an empty voucher, so switching mode clears mVoucherID.
     */
    private void initPrice() {
        if (!fixed) {
            mTvFixed.setBackground(getResources().getDrawable(R.drawable.btn_red_left_shape));
            mTvOffer.setBackground(getResources().getDrawable(R.drawable.shape_stroke_right_red));
            mTvFixed.setTextColor(Color.parseColor("#ffffff"));
            mTvOffer.setTextColor(Color.parseColor("#e12b43"));
            mTvGoodsMoney.setVisibility(View.VISIBLE);
            mRlOffer.setVisibility(View.GONE);
            mTvTitle.setText("实付款");
            mPresenter.loadOrderPrice(getPriceRequest(currentPrice, "3", ""));
            mPresenter.loadDiscounts(getDiscountsRequest(currentPrice));
        } else {
            mTvFixed.setBackground(getResources().getDrawable(R.drawable.shape_stroke_left_red));
            mTvOffer.setBackground(getResources().getDrawable(R.drawable.btn_red_right_shape));
            mTvFixed.setTextColor(Color.parseColor("#e12b43"));
            mTvOffer.setTextColor(Color.parseColor("#ffffff"));
            mTvGoodsMoney.setVisibility(View.GONE);
            mRlOffer.setVisibility(View.VISIBLE);
            mTvTitle.setText("支付保证金");

            mPresenter.loadOrderPrice(getPriceRequest(getText(mEtMoney), "2", ""));
            mPresenter.loadDiscounts(getDiscountsRequest(getText(mEtMoney)));
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, confirms the payment with the call that matches the current
                        // mode. On failure, it dismisses the loading dialog and nothing is
                        // confirmed.
                        if (fixed) {
                            mPresenter.confirmBuyerPaid(getSellPaidRequest());
                        } else {
                            mPresenter.confirmBuyerPaidAgain(getBuyerPaidNewRequest());
                        }
                        ToastUtil.showMyToast("支付成功", OrderBuyActivity.this);
                    } else {
                        ToastUtil.showMyToast("支付失败", OrderBuyActivity.this);
                        com.socks.library.KLog.e("支付失败：", payResult.getMemo());
                        dismissLoading();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void getMarketGoodsSuccess(MarketResponse response) {
        if (response != null) {

            if (bannersList.size() != 0) {
                bannersList.clear();
            }
            if (mSizesBeans.size() != 0) {
                mSizesBeans.clear();
            }
            if (collectList.size() != 0) {
                collectList.clear();
            }

            bannersList.addAll(response.getUrls());
            mBanner.setImages(bannersList);
            mBanner.start();

            mSizesBeans.addAll(response.getSizes());
            // With no "modelID" extra, defaults to the first size's model.
            if (TextUtils.isEmpty(mNowModelID) && mSizesBeans.size() > 0) {
                mNowModelID = mSizesBeans.get(0).getModelID();
            }
            // One pass collects every size the buyer has saved and finds the size matching
            // mNowModelID. For that size it sets currentPrice and reprices with type "3".
            // Discounts load only when the price is non-zero; a price of "0" shows "¥-.-" and "无"
            // instead.
            for (MarketResponse.SizesBean bean : mSizesBeans) {
                if (bean.isBuyerCollect()) {
                    collectList.add(bean.getModelID());
                }
                if (bean.getModelID().equals(mNowModelID)) {
                    currentPrice = bean.getPrice();

                    if (Double.parseDouble(bean.getPrice()) == 0) {
                        mTvGoodsMoney.setText("¥-.-");
                        mTvDiscounts.setText("无");
                    } else {
                        mTvGoodsMoney.setText("¥" + currentPrice);
                        mPresenter.loadDiscounts(getDiscountsRequest(currentPrice));
                    }
                    mPresenter.loadOrderPrice(getPriceRequest(currentPrice, "3", ""));
                }
            }
            // Collect state follows only the current model, not the item as a whole.
            if (collectList.contains(mNowModelID)) {
                mCbCollect.setChecked(true);
            } else {
                mCbCollect.setChecked(false);
            }
            mTvGoodsPresentation.setText(response.getName());
        }
    }

    /**
     * @param voucherID 优惠券ID（非优惠券情况不传该字段）
     */
    private Map<String, Object> getPriceRequest(String price, String type, String voucherID) {
        // Besides building the map, it sets mVoucherID to the given voucher, or to "" when none is
        // given. Later pay and confirm requests send voucherID only if it is non-empty, so the
        // most recent price request decides which voucher is used. An empty price is sent as "0".
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        if (TextUtils.isEmpty(price))
            map.put("price", "0");
        else
            map.put("price", price);
        map.put("type", type);
        if (!TextUtils.isEmpty(voucherID)) {
            mVoucherID = voucherID;
            map.put("voucherID", voucherID);
        } else {
            mVoucherID = "";
        }
        return map;
    }

    /**
     * The collect callbacks set the box to the server's outcome. A failed add unchecks it, and a
     * failed delete checks it again.
     */
    @Override
    public void getAddCollectSuccess() {
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("收藏成功", this);
    }

    @Override
    public void getAddCollectError() {
        mCbCollect.setChecked(false);
        ToastUtil.showMyToast("收藏失败", this);
    }

    @Override
    public void getDeleteCollectSuccess() {
        mCbCollect.setChecked(false);
        ToastUtil.showMyToast("取消收藏", this);
    }

    @Override
    public void getDeleteCollectError() {
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("取消失败", this);
    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> list) {
        // Uses the entry whose getDefaultConsigneeInfo() is 2, and the last such entry if there
        // are several. With none, it falls back to the first entry. The "\\s*" pattern strips all
        // whitespace from the address, so "A B" becomes "AB". An empty or null list shows the
        // add-address row instead.
        if (list != null && list.size() > 0) {
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            isDefault = false;
            for (ReceivingInfoResponse response : list) {
                if (response.getDefaultConsigneeInfo() == 2) {
                    mTvName.setText("收货人：" + response.getReceiverName());
                    mTvPhone.setText(response.getContactNo());
                    mTvAddress.setText(response.getAddr().replaceAll("\\s*", ""));
                    euciID = response.getEuciID();
                    isDefault = true;
                }
            }
            if (!isDefault) {
                mTvName.setText("收货人：" + list.get(0).getReceiverName());
                mTvPhone.setText(list.get(0).getContactNo());
                mTvAddress.setText(list.get(0).getAddr().replaceAll("\\s*", ""));
                euciID = list.get(0).getEuciID();
            }
        } else {
            mRlAddress.setVisibility(View.GONE);
            mRlAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOrderPriceSuccess(OrderPriceResponse response) {
        if (response != null) {
            mTvMoney.setText("+ ¥" + StringUtil.getFormatFloatWithOne(response.getPrice()));
            mTvShip.setText("+ ¥" + StringUtil.getFormatFloatWithOne(response.getShipFee()));
            mTvTotal.setText("+ ¥" + StringUtil.getFormatFloatWithOne(response.getAmount()));
            mTvDeposit.setText("+ ¥" + StringUtil.getFormatFloatWithOne(response.getDeposit()));
            mPayAmount = response.getPayAmount();
            if (fixed)
                mTvPayment.setText("¥" + StringUtil.getFormatFloatWithOne(mPayAmount));
            else
                mTvPayment.setText("¥" + StringUtil.getFormatFloatWithOne(response.getDeposit()));
            // A positive discount fee shows the deduction. Otherwise the label shows the current
            // voucher count, which this callback and the discount-list callback both write, so
            // whichever arrives last sets the label.
            if (Float.valueOf(response.getDiscountFee()) > 0) {
                mTvDiscounts.setText("总价- ¥" + StringUtil.getFormatFloatWithOne(response.getDiscountFee()));
            } else {
                if (mDiscountResponseList.size() > 0)
                    mTvDiscounts.setText("可用优惠券（" + mDiscountResponseList.size() + "）");
                else
                    mTvDiscounts.setText("无");
            }
        }
    }

    /**
     * Overload that receives the available vouchers. It replaces the cached list that is passed to
     * DiscountActivity and updates the voucher count label.
     */
    @Override
    public void getOrderPriceSuccess(List<DiscountResponse> list) {
        if (list.size() > 0) {
            if (mDiscountResponseList.size() > 0) {
                mDiscountResponseList.clear();
            }
            mDiscountResponseList.addAll(list);
            mTvDiscounts.setText("可用优惠券（" + mDiscountResponseList.size() + "）");
        } else {
            mDiscountResponseList.clear();
            mTvDiscounts.setText("无");
        }
    }

    @Override
    public void getBuyerPaySuccess(BuyerPayResponse response) {
        mPaymentID = response.getPaymentID();
        mReferenceID = response.getReferenceID();
        //支付类型（支付宝和微信的直接跳）
        if ("1".equals(paymentMethod)) {
            mPresenter.getPaymentUrl(getPaymentRequest());
        } else if ("2".equals(paymentMethod)) {
            mPresenter.wxPay(getPaymentRequest());
        } else {
            // Balance payment goes ahead only with a payment id and a non-empty payment label;
            // otherwise it reports failure and dismisses loading.
            if (TextUtils.isEmpty(mPaymentID) || TextUtils.isEmpty(getText(mTvPayment).replaceAll("¥", ""))) {
                ToastUtil.showMyToast("支付失败", OrderBuyActivity.this);
                dismissLoading();
            } else {
                mPresenter.balancePay(getBalancePayRequest());
            }
        }
    }

    /**
     * paymentType is "1" in fixed mode and "4" in offer mode. getBalancePayRequest sends the same
     * map plus the stored password.
     */
    public Map<String, Object> getPaymentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        if (fixed)
            map.put("paymentType", "1");
        else
            map.put("paymentType", "4");

        return map;
    }

    public Map<String, Object> getBalancePayRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        if (fixed)
            map.put("paymentType", "1");
        else
            map.put("paymentType", "4");
        map.put("paymentPwd", mPayPsd);

        return map;
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse wxPaymentResonse) {
        if (fixed) {
            mPresenter.confirmBuyerPaid(getSellPaidRequest());
        } else {
            mPresenter.confirmBuyerPaidAgain(getBuyerPaidNewRequest());
        }
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    /**
     * Offer-mode confirmation sends only the user and payment ids.
     */
    private Map<String, Object> getBuyerPaidNewRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        return map;
    }

    /**
     * Fixed-mode confirmation, which sends the reference id from getBuyerPaySuccess as askID,
     * along with the same optional voucher and the address id.
     */
    private Map<String, Object> getSellPaidRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("askID", mReferenceID);
        map.put("paymentMethod", paymentMethod);
        if (!TextUtils.isEmpty(mVoucherID))
            map.put("voucherID", mVoucherID);
        map.put("euciID", euciID);
        return map;
    }

    @Override
    public void getBuyerPaidSuccess() {
        // When the stored "blog_task_dialog" flag is set, it clears the flag before showing the
        // task dialog, so that dialog appears only once and the stored message is cleared on
        // dismiss. Otherwise it shows a success dialog where both buttons set result 102. Cancel
        // finishes the screen; confirm opens the order list in fixed mode or the deal list with
        // type "buy" in offer mode.
        if (XAUtil.getBoolean("blog_task_dialog", false)) {
            XAUtil.setData4INIT("blog_task_dialog", false);
            EventBus.getDefault().post(new NotifyRefreshMy());
            CommDialogUtil.showCommDialog(this, R.layout.dialog_task,
                    (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
                dialog.setCancelable(false);
                TextView tv_message = view.findViewById(R.id.tv_message);
                tv_message.setText(XAUtil.getString("blog_zan_point_task_dialog", ""));

                TextView tv_sure = view.findViewById(R.id.tv_sure);
                tv_sure.setText("商品交易成功");
                view.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    XAUtil.setData4INIT("blog_zan_point_task_dialog", "");
                });
            }).show();
        } else {
            CommDialogUtil.showCommDialog(this, R.layout.dialog_two,
                    (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
                dialog.setCancelable(false);
                TextView title = view.findViewById(R.id.tv_title);
                title.setText("提示");
                TextView tv_message = view.findViewById(R.id.tv_message);
                tv_message.setText("支付成功");

                TextView tv_sure = view.findViewById(R.id.tv_sure);
                if (fixed) {
                    tv_sure.setText("查看订单");
                } else {
                    tv_sure.setText("确认");
                }
                view.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                    setResult(102);
                    dialog.dismiss();
                    finish();
                });
                view.findViewById(R.id.tv_sure).setOnClickListener(v1 -> {
                    setResult(102);
                    dialog.dismiss();
                    if (fixed) {
                        toActivity(this, OrderActivity.class, null, true);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "buy");
                        toActivity(this, OrderDealActivity.class, bundle, true);
                    }
                });
            }).show();
        }
    }

    @Override
    public void getPaymentSuccess(String response) {
        // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on a new thread and
        // hands its result map to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderBuyActivity.this);
            Map<String, String> result = alipay.payV2(response, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = wxPaymentResonse.getPartnerid();
        request.prepayId = wxPaymentResonse.getPrepay_id();
        request.packageValue = wxPaymentResonse.getPackageStr();
        request.nonceStr = wxPaymentResonse.getNonce_str();
        request.timeStamp = wxPaymentResonse.getTimestamp();
        request.sign = wxPaymentResonse.getSign();
        wxapi.sendReq(request);
    }

    @Subscribe
    public void Event(NotifyWxPaySuccess event) {
        // A code of 0 confirms the payment for the current mode. Any other code reports failure
        // and dismisses loading.
        if (event.getCode() == 0) {
            if (fixed) {
                mPresenter.confirmBuyerPaid(getSellPaidRequest());
            } else {
                mPresenter.confirmBuyerPaidAgain(getBuyerPaidNewRequest());
            }
            ToastUtil.showMyToast("支付成功", OrderBuyActivity.this);
        } else {
            ToastUtil.showMyToast("支付失败", OrderBuyActivity.this);
            dismissLoading();
        }
    }

    public void getShareSuccess(ShareResponse body) {

    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse response) {
        Bundle bundle = new Bundle();
        bundle.putString("url", response.getUrl());
        bundle.putString("title", "");
        toActivity(this, BaseWebActivity.class, bundle, false);
    }

    /**
     * An empty amount is sent as "0", with type fixed at "1".
     */
    private Map<String, Object> getDiscountsRequest(String amount) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        if (TextUtils.isEmpty(amount)) {
            map.put("amount", "0");
        } else {
            map.put("amount", amount);
        }
        map.put("type", "1");
        return map;
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("userID", mUserID);
        return map;
    }

    /**
     * @param type 类型（1:收藏）
     */
    public Map<String, Object> getRequestCollect(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("modelID", mNowModelID);
        map.put("type", type);
        map.put("userID", mUserID);
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadReceivingInfo();
        } else if (requestCode == 101 && resultCode == 103) {
            assert data != null;
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            ReceivingInfoResponse response = (ReceivingInfoResponse) data.getSerializableExtra("data");
            mTvName.setText("收货人：" + response.getReceiverName());
            mTvPhone.setText(response.getContactNo());
            mTvAddress.setText(response.getAddr().replaceAll("\\s*", ""));
            euciID = response.getEuciID();
        } else if (requestCode == 101 && resultCode == 104) {
            if (data != null) {
                //选择优惠券支付
                if (fixed) {
                    mPresenter.loadOrderPrice(getPriceRequest(currentPrice, "3",
                            data.getStringExtra("voucherID")));
                } else {
                    mPresenter.loadOrderPrice(getPriceRequest(getText(mEtMoney), "2",
                            data.getStringExtra("voucherID")));
                }
            } else {
                //不选择优惠券支付
                if (fixed) {
                    mPresenter.loadOrderPrice(getPriceRequest(currentPrice, "3", ""));
                } else {

                    mPresenter.loadOrderPrice(getPriceRequest(getText(mEtMoney), "2", ""));
                }
            }
        }
    }

    /**
     * Fixed-mode payment creation. The amount is the payment label with "¥" removed, so "¥128.0"
     * is sent as "128.0". The voucher is sent only if the last price request set one.
     */
    public Map<String, Object> getSellPayRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("modelID", mNowModelID);
        map.put("amount", getText(mTvPayment).replaceAll("¥", ""));
        map.put("paymentMethod", paymentMethod);
        if (!TextUtils.isEmpty(mVoucherID))
            map.put("voucherID", mVoucherID);
        map.put("euciID", euciID);

        return map;
    }

    /**
     * Offer-mode payment creation sends the raw bid text and, as the deposit, the payment label,
     * which shows the deposit in this mode.
     */
    public Map<String, Object> getBuyerPayNewRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("modelID", mNowModelID);
        map.put("bidPrice", getText(mEtMoney));
        map.put("depositAmount", getText(mTvPayment).replaceAll("¥", ""));
        map.put("paymentMethod", paymentMethod);
        if (!TextUtils.isEmpty(mVoucherID))
            map.put("voucherID", mVoucherID);
        map.put("euciID", euciID);

        return map;
    }


    /**
     * Empty text, any value equal to zero such as "0.0", and text that is not a number all return
     * false; "15" returns true.
     */
    private boolean isValidPrice(String price) {
        try {
            return !TextUtils.isEmpty(price) && Float.valueOf(price) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
