/*
 * Runs a sell screen for one marketplace item: it loads the item's images, sizes and price, the
 * user's shipping addresses and usable vouchers through the OrderPresenterContract presenter,
 * which answers through the OrderPaymentView callbacks below. The fixed flag picks between selling
 * a size at its current price and an asking-price mode where the seller types a price into
 * mEtMoney, and each mode switch or edit asks the presenter again for the fee breakdown and the
 * voucher list. Submitting checks the address and price, opens a pay-mode popup and calls buyerPay
 * or buyerPayRetry; the payment ID that comes back is passed to requestPayment, wxPay or
 * balancePay according to the chosen method. The Alipay result returns through mHandler, the
 * WeChat result through the NotifyWxPaySuccess event and the balance result through
 * getBalancePaySuccess, and each success calls confirmBuyerPaid in fixed mode or checkBuyerPaid
 * otherwise, while each failure hides the loading dialog and reloads the goods.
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
import com.norbetra.shopping.presenter.OrderPresenterContract;
import com.norbetra.shopping.presenter.impl.OrderPresenter2;
import com.norbetra.shopping.view.OrderPaymentView;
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
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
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
 * Acts both as the presenter's view, receiving every load and payment result, and as the password
 * popup's listener, so the balance-payment password comes back through onPopWindowClickListener.
 */
public class OrderSellActivity extends BaseActivity implements OrderPaymentView, PasswordPopupWindow.PasswordListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_goods_presentation)
    TextView mTvGoodsPresentation;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;  //添加地址
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;     //地址存在
    @BindView(R.id.rl_money)
    RelativeLayout mRlOffer;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_discounts)
    TextView mTvDiscounts;
    @BindView(R.id.tv_min_money)
    TextView mTvMinMoney;
    @BindView(R.id.tv_max_money)
    TextView mTvMaxMoney;
    @BindView(R.id.tv_goods_money)
    TextView mTvGoodsMoney;
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.cb_collect)
    CheckBox mCbCollect;
    @BindView(R.id.tv_ship)
    TextView mTvShip;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_fixed)
    TextView mTvFixed;
    @BindView(R.id.tv_offer)
    TextView mTvOffer;
    private OrderPresenterContract mPresenter;
    /**
     * Recomputed on every address load; it stays true only if some entry in the list is marked as
     * the default.
     */
    private boolean isDefault = false;
    private String mItemID;
    private String buyMax;
    private String mNowModelID;
    private String mUserID;
    private List<String> bannersList;
    private List<MarketResponse.SizesBean> mSizesBeans;
    private List<String> collectList;
    private List<DiscountResponse> mDiscountResponseList;
    /**
     * Sent in getBuyerPayRequest, getSellPayNewRequest and getBuyerPaidRequest, so whichever
     * address was shown last is the one the order uses.
     */
    private String euciID;  //收货地址
    /**
     * Filled only by getBuyerPaySuccess; every payment and confirmation request built afterwards
     * reads it, so those calls must follow the buyerPay or buyerPayRetry answer.
     */
    private String mPaymentID;
    private String paymentMethod; //支付方式
    private String mPayAmount; //合计
    /**
     * Set only from the password popup and read only by getBalancePayRequest; the Alipay and
     * WeChat paths never open the popup and leave it unset.
     */
    private String mPayPsd;
    /**
     * True for the fixed-price mode, false for the asking-price mode. It is read again when each
     * asynchronous payment result arrives, so the branch taken on confirmation follows the mode at
     * that moment.
     */
    private boolean fixed = true;
    /**
     * Starts at "0", so a fixed-price submit is refused until getMarketGoodsSuccess has found the
     * price of the current size.
     */
    private String currentPrice = "0";
    /**
     * Overwritten by every getPriceRequest call, so any price reload made without a voucher clears
     * the one chosen earlier.
     */
    private String mVoucherID; //优惠券ID

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The worker thread puts the raw map returned by payV2 into msg.obj, so this
                    // cast matches the only sender shown, which uses SDK_PAY_FLAG.
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Fixed-price sales confirm with the voucher and address through
                        // confirmBuyerPaid; asking-price sales only send user and payment ID
                        // through checkBuyerPaid.
                        if (fixed) {
                            mPresenter.confirmBuyerPaid(getBuyerPaidRequest());
                        } else {
                            mPresenter.checkBuyerPaid(getSellPaidNewRequest());
                        }
                        ToastUtil.showMyToast("支付成功", OrderSellActivity.this);
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.showMyToast("支付失败", OrderSellActivity.this);
                        com.socks.library.KLog.e("支付失败：", payResult.getMemo());
                        // Any status other than "9000" is treated as a failure: the loading dialog
                        // is closed and the goods are reloaded so prices and collect state are
                        // shown fresh.
                        dismissLoading();
                        mPresenter.loadMarketGoods(getRequest());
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
        return this.mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_order_sell;
    }

    @Override
    public void initView() {
        mPresenter = new OrderPresenter2(this);
        mPresenter.onAttach(this);
        hideToolbar();
        // The item ID and optional model ID come from the launching Intent; when modelID is
        // absent, getMarketGoodsSuccess picks the first size instead.
        mItemID = getIntent().getStringExtra("itemID");
        mNowModelID = getIntent().getStringExtra("modelID");
        buyMax = getIntent().getStringExtra("buyMax");
        String sellMin = getIntent().getStringExtra("sellMin");
        // buyMax and sellMin are only displayed; an empty extra shows the placeholder "¥-.-"
        // instead of a price.
        if (TextUtils.isEmpty(buyMax)) {
            mTvMaxMoney.setText("¥-.-");
        } else {
            mTvMaxMoney.setText("¥ " + buyMax);
        }
        if (TextUtils.isEmpty(sellMin)) {
            mTvMinMoney.setText("¥-.-");
        } else {
            mTvMinMoney.setText("¥ " + sellMin);
        }
        mUserID = XAUtil.getString("user_id", "");
        // A pull reloads both goods and addresses; the spinner is stopped after a fixed 2000 ms
        // whether or not the responses have arrived.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.loadMarketGoods(getRequest());
            mPresenter.loadReceivingInfo();
            new Handler().postDelayed(() -> {
                mSwipeRefresh.setRefreshing(false);
            }, 2000);
        });
        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3 * 1000);
        mBanner.setIndicatorGravity(6);
        // Tapping a banner image opens the image viewer on the same list at the tapped position,
        // so bannersList must stay the list given to the banner.
        mBanner.setOnBannerListener((position) -> ThumbViewUtil.toThumbView(OrderSellActivity.this, bannersList, position));
        mSizesBeans = new ArrayList<>();
        collectList = new ArrayList<>();
        // The click has already toggled the box when this runs. If needLogin(true) returns false
        // the toggle is undone; otherwise the new state decides between addCollect and
        // deleteCollect, and the presenter callbacks set the final checked state.
        mCbCollect.setOnClickListener(v -> {
            if (!needLogin(true)) {
                if (mCbCollect.isChecked()) {
                    mCbCollect.setChecked(false);
                } else {
                    mCbCollect.setChecked(true);
                }
            } else {
                if (mCbCollect.isChecked()) {
                    mPresenter.addCollect(getRequestCollect("2"));
                } else {
                    mPresenter.deleteCollect(getRequestCollect("2"));
                }
            }
        });
        mDiscountResponseList = new ArrayList<>();
        // Goods and addresses are requested once here; later reloads come from pull-to-refresh,
        // payment failures and onActivityResult.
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
                // Keeps the cursor at the end of the typed price, so further typing appends.
                mEtMoney.setSelection(getText(mEtMoney).length());
                // Every edit reloads the fee breakdown with type "1" and the voucher list for the
                // typed amount; going through getPriceRequest with an empty voucher also clears
                // mVoucherID.
                mPresenter.loadOrderPrice(getPriceRequest(getText(mEtMoney), "1", ""));
                mPresenter.loadDiscounts(getDiscountsRequest(getText(mEtMoney)));
            }
        });
    }

    /**
     * Opens the password popup above the navigation bar, whose height is the decor view's height
     * minus the bottom of the visible frame; a decor height of 2340 with a visible bottom of 2214
     * gives an offset of 126 pixels.
     */
    public void toPayPwdPop() {
        PasswordPopupWindow passwordPopupWindow = new PasswordPopupWindow(this, this);
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int navigationBarH = this.getWindow().getDecorView().getHeight() - rect.bottom;
        passwordPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, navigationBarH);
    }

    @Override
    public void onPopWindowClickListener(String payPsd) {
        showDialog();
        mPayPsd = payPsd;
        if (fixed) {
            mPresenter.buyerPay(getBuyerPayRequest());
        } else {
            mPresenter.buyerPayRetry(getSellPayNewRequest());
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_address, R.id.tv_fixed, R.id.tv_offer, R.id.rl_add_address, R.id.rl_discount,
            R.id.iv_share, R.id.tv_protocol, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ShareRequest request = new ShareRequest();
                request.setType("0");
                request.setShareID("");
                request.setReferenceID(mItemID);
                request.setReferenceType("1");
                // The share popup gets a ShareRequest pointing at this item with an empty share
                // ID; its close callback does nothing.
                SharePopup sharePopup = new SharePopup(this, request, "", () -> {
                });
                sharePopup.showAtLocation(mBanner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_add_address:
            // Both address rows open the address screen with request code 101; onActivityResult
            // tells it apart from the voucher screen only by result code.
            case R.id.rl_address:
                Intent intent = new Intent(this, ReceivingInfoActivity.class);
                intent.putExtra("type", "order");
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_discount:
                Intent intent1 = new Intent(this, DiscountActivity.class);
                // The current voucher list is handed over as a Serializable extra, so it must hold
                // the latest loadDiscounts answer.
                intent1.putExtra("data", (Serializable) mDiscountResponseList);
                startActivityForResult(intent1, 101);
                break;
            case R.id.tv_fixed:
                // initPrice is called before fixed is flipped, and its !fixed branch draws the
                // fixed-price layout; tapping tv_fixed while fixed is false therefore draws that
                // layout and reloads prices, then sets fixed to true. Tapping the mode already
                // shown does nothing but set the same value.
                if (!fixed) {
                    initPrice();
                }
                fixed = true;
                break;
            case R.id.tv_offer:
                // Same order as above: with fixed still true, initPrice draws the asking-price
                // layout and reloads with the typed amount, then fixed becomes false.
                if (fixed) {
                    initPrice();
                }
                fixed = false;
                break;
            case R.id.tv_protocol:
                mPresenter.loadDocumentUrl(getProtocolRequest("sellerNotice"));
                break;
            case R.id.tv_submit:
                // A visible address row is the only sign that an address was loaded or picked, so
                // submission is refused while only the add-address row is shown.
                if (mRlAddress.getVisibility() != View.VISIBLE) {
                    ToastUtil.showMyToast("请先添加收货地址", this);
                    return;
                }
                if (!fixed) {
                    // Asking-price mode needs a parseable, non-zero typed price; fixed mode needs
                    // a non-zero currentPrice, which is "0" when the chosen size has no listing.
                    if (!isValidPrice(getText(mEtMoney))) {
                        ToastUtil.showMyToast("请输入出价", this);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(currentPrice) || Double.parseDouble(currentPrice) == 0) {
                        ToastUtil.showMyToast("没有该尺码商品，请要价出售", this);
                        return;
                    }
                }
                // The popup gets the stored account balance and the last pay amount. Methods "1"
                // and "2" create the payment at once; any other method first asks for the password
                // through toPayPwdPop.
                PayModePopupWindow payModePopupWindow = new PayModePopupWindow(this, XAUtil.getString("account_money", ""), mPayAmount, paymentMethod -> {
                    this.paymentMethod = paymentMethod;
                    if ("1".equals(paymentMethod) || "2".equals(paymentMethod)) {
                        showDialog();
                        if (fixed) {
                            mPresenter.buyerPay(getBuyerPayRequest());
                        } else {
                            mPresenter.buyerPayRetry(getSellPayNewRequest());
                        }
                    } else {
                        toPayPwdPop();
                    }
                });
                payModePopupWindow.showAtLocation(mRlAddress, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
        map.put("shareID", ""); //传空
        map.put("referenceType", "1");
        return map;
    }

    /**
     * Draws the mode opposite to the current fixed value, because callers flip fixed only after
     * this returns; the fixed-price layout prices currentPrice with type "4", the asking-price
     * layout prices the typed amount with type "1".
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
            mPresenter.loadOrderPrice(getPriceRequest(currentPrice, "4", ""));
            mPresenter.loadDiscounts(getDiscountsRequest(currentPrice));
        } else {
            mTvFixed.setBackground(getResources().getDrawable(R.drawable.shape_stroke_left_red));
            mTvOffer.setBackground(getResources().getDrawable(R.drawable.btn_red_right_shape));
            mTvFixed.setTextColor(Color.parseColor("#e12b43"));
            mTvOffer.setTextColor(Color.parseColor("#ffffff"));
            mTvGoodsMoney.setVisibility(View.GONE);
            mRlOffer.setVisibility(View.VISIBLE);
            mTvTitle.setText("支付保证金");
            mPresenter.loadOrderPrice(getPriceRequest(getText(mEtMoney), "1", ""));
            mPresenter.loadDiscounts(getDiscountsRequest(getText(mEtMoney)));
        }
    }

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
            // When no model ID was passed in, the first size becomes the current one; with an
            // empty size list no price is loaded and currentPrice keeps its old value.
            if (TextUtils.isEmpty(mNowModelID) && mSizesBeans.size() > 0) {
                mNowModelID = mSizesBeans.get(0).getModelID();
            }
            for (MarketResponse.SizesBean bean : mSizesBeans) {
                if (bean.isSellerCollect()) {
                    collectList.add(bean.getModelID());
                }
                if (bean.getModelID().equals(mNowModelID)) {
                    currentPrice = bean.getPrice();
                    // A size priced 0 shows placeholders and skips the voucher request, but its
                    // fee breakdown is still requested with type "4".
                    if (Double.parseDouble(currentPrice) == 0) {
                        mTvGoodsMoney.setText("¥-.-");
                        mTvDiscounts.setText("无");
                    } else {
                        mTvGoodsMoney.setText("¥" + currentPrice);
                        mPresenter.loadDiscounts(getDiscountsRequest(currentPrice));
                    }
                    mPresenter.loadOrderPrice(getPriceRequest(currentPrice, "4", ""));
                }
            }
            // The collect box reflects whether the current size is among the sizes this seller has
            // collected, not the item as a whole.
            if (collectList.contains(mNowModelID)) {
                mCbCollect.setChecked(true);
            } else {
                mCbCollect.setChecked(false);
            }
            mTvGoodsPresentation.setText(response.getName());
        }
    }

    /**
     * Builds the fee-breakdown request; an empty price is sent as "0". It also sets mVoucherID to
     * the voucher passed in, or to "" when none is, so the pay requests built later carry exactly
     * the voucher used for the last price shown.
     */
    private Map<String, Object> getPriceRequest(String price, String type, String vouchetID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        if (TextUtils.isEmpty(price)) {
            map.put("price", "0");
        } else {
            map.put("price", price);
        }
        map.put("type", type);
        if (!TextUtils.isEmpty(vouchetID)) {
            mVoucherID = vouchetID;
            map.put("voucherID", vouchetID);
        } else {
            mVoucherID = "";
        }
        return map;
    }

    @Override
    public void getAddCollectSuccess() {
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("收藏成功", this);
    }

    @Override
    public void getAddCollectError() {
        // A failed add reverts the box that the click had already checked.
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
        // A failed delete reverts the box that the click had already unchecked.
        mCbCollect.setChecked(true);
        ToastUtil.showMyToast("取消失败", this);
    }

    @Override
    public void getReceivingInfoSuccess(List<ReceivingInfoResponse> list) {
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
            mTvShip.setText("- ¥" + StringUtil.getFormatFloatWithTwo(response.getPlatformFee()) + "(" + response.getPlatformFeeInfo() + ")");
            mTvTotal.setText("+ ¥" + StringUtil.getFormatFloatWithTwo(response.getAmount()));
            mTvDeposit.setText("+ ¥" + StringUtil.getFormatFloatWithOne(response.getDeposit()));
            mPayAmount = response.getPayAmount();
            if (fixed) {
                mTvPayment.setText("¥" + StringUtil.getFormatFloatWithOne(mPayAmount));
            } else {
                mTvPayment.setText("¥" + StringUtil.getFormatFloatWithOne(response.getDeposit()));
            }
            // A positive discount fee takes priority over the voucher count; with neither, the
            // label reads "无".
            if (Float.valueOf(response.getDiscountFee()) > 0f) {
                mTvDiscounts.setText("手续费- ¥" + StringUtil.getFormatFloatWithOne(response.getDiscountFee()));
            } else if (mDiscountResponseList.size() > 0) {
                mTvDiscounts.setText("可用优惠券（" + mDiscountResponseList.size() + "）");
            } else {
                mTvDiscounts.setText("无");
            }
        }
    }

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
        if ("1".equals(paymentMethod)) {
            mPresenter.requestPayment(getPaymentRequest());
        } else if ("2".equals(paymentMethod)) {
            mPresenter.wxPay(getPaymentRequest());
        } else {
            if (!TextUtils.isEmpty(mPaymentID) && !TextUtils.isEmpty(getText(mTvPayment).replaceAll("¥", ""))) {
                mPresenter.balancePay(getBalancePayRequest());
            } else {
                ToastUtil.showMyToast("支付失败", this);
                dismissLoading();
                mPresenter.loadMarketGoods(getRequest());
            }
        }
    }

    public Map<String, Object> getPaymentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "4");
        return map;
    }

    public Map<String, Object> getBalancePayRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "4");
        map.put("paymentPwd", mPayPsd);
        return map;
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {
        if (fixed) {
            mPresenter.confirmBuyerPaid(getBuyerPaidRequest());
        } else {
            mPresenter.checkBuyerPaid(getSellPaidNewRequest());
        }
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    /**
     * Used only in fixed mode; the voucher is added only when one is set, and the address ID goes
     * in unconditionally.
     */
    private Map<String, Object> getBuyerPaidRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        if (!TextUtils.isEmpty(mVoucherID))
            map.put("voucherID", mVoucherID);
        map.put("euciID", euciID);
        return map;
    }

    private Map<String, Object> getSellPaidNewRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        return map;
    }

    @Override
    public void getBuyerPaidSuccess() {
        CommDialogUtil.showCommDialog(this, R.layout.dialog_two, (view, dialog) -> {
            dialog.setCancelable(false);
            ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
            ((TextView) view.findViewById(R.id.tv_message)).setText("支付成功");
            if (fixed) {
                ((TextView) view.findViewById(R.id.tv_sure)).setText("查看订单");
            } else {
                ((TextView) view.findViewById(R.id.tv_sure)).setText("确认");
            }
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                setResult(102);
                dialog.dismiss();
                finish();
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                setResult(102);
                dialog.dismiss();
                if (fixed) {
                    toActivity(OrderSellActivity.this, OrderActivity.class, null, true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "sell");
                    toActivity(OrderSellActivity.this, OrderDealActivity.class, bundle, true);
                }

            });
        }).show();
    }

    @Override
    public void getPaymentSuccess(String orderInfo) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(OrderSellActivity.this);
            // 调用支付接口，获取支付结果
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
    public void getWxPaymentSuccess(WxPaymentResonse resonse) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        api.registerApp(APP_ID);
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = resonse.getPartnerid();
        request.prepayId = resonse.getPrepay_id();
        request.packageValue = resonse.getPackageStr();
        request.nonceStr = resonse.getNonce_str();
        request.timeStamp = resonse.getTimestamp();
        request.sign = resonse.getSign();
        api.sendReq(request);
    }

    @Subscribe
    public void Event(NotifyWxPaySuccess notify) {
        if (notify.getCode() == 0) {
            if (fixed) {
                mPresenter.confirmBuyerPaid(getBuyerPaidRequest());
            } else {
                mPresenter.checkBuyerPaid(getSellPaidNewRequest());
            }
            ToastUtil.showMyToast("支付成功", this);
        } else {
            ToastUtil.showMyToast("支付失败", this);
            dismissLoading();
            mPresenter.loadMarketGoods(getRequest());
        }
    }

    public void getShareSuccess(ShareResponse response) {

    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse response) {
        Bundle bundle = new Bundle();
        bundle.putString("url", response.getUrl());
        bundle.putString("title", "");
        toActivity(this, BaseWebActivity.class, bundle, false);
    }

    /**
     * The voucher request uses the amount as given, or "0" when empty, always with type "2".
     */
    private Map<String, Object> getDiscountsRequest(String money) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        if (TextUtils.isEmpty(money)) {
            map.put("amount", "0");
        } else {
            map.put("amount", money);
        }
        map.put("type", "2");
        return map;
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", mItemID);
        map.put("userID", mUserID);
        return map;
    }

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
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddAddress.setVisibility(View.GONE);
            assert data != null;
            ReceivingInfoResponse info = (ReceivingInfoResponse) data.getSerializableExtra("data");
            mTvName.setText("收货人：" + info.getReceiverName());
            mTvPhone.setText(info.getContactNo());
            mTvAddress.setText(info.getAddr().replaceAll("\\s*", ""));
            euciID = info.getEuciID();
        } else if (requestCode == 101 && resultCode == 104) {
            assert data != null;
            if (fixed) {
                // The voucher is priced against currentPrice with type "4" in fixed mode, or the
                // typed amount with type "1" otherwise, matching initPrice; getPriceRequest stores
                // it in mVoucherID for the pay requests.
                mPresenter.loadOrderPrice(getPriceRequest(currentPrice, "4", data.getStringExtra("voucherID")));
            } else {
                mPresenter.loadOrderPrice(getPriceRequest(getText(mEtMoney), "1", data.getStringExtra("voucherID")));
            }
        }
    }

    /**
     * Fixed-price payment request: depositAmount is the displayed pay amount with "¥" removed, so
     * it always follows the last getOrderPriceSuccess.
     */
    public Map<String, Object> getBuyerPayRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("modelID", mNowModelID);
        map.put("depositAmount", getText(mTvPayment).replaceAll("¥", ""));
        map.put("paymentMethod", paymentMethod);
        if (!TextUtils.isEmpty(mVoucherID))
            map.put("voucherID", mVoucherID);
        map.put("euciID", euciID);
        return map;
    }

    /**
     * Asking-price payment request: also sends the typed askPrice, with depositAmount taken from
     * the displayed deposit.
     */
    public Map<String, Object> getSellPayNewRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("modelID", mNowModelID);
        map.put("askPrice", getText(mEtMoney));
        map.put("depositAmount", getText(mTvPayment).replaceAll("¥", ""));
        map.put("paymentMethod", paymentMethod);
        if (!TextUtils.isEmpty(mVoucherID))
            map.put("voucherID", mVoucherID);
        map.put("euciID", euciID);
        return map;
    }

    /**
     * Empty text gives false, text that is not a number such as "abc" throws NumberFormatException
     * and gives false, "0" or "0.0" gives false, and "12.5" gives true.
     */
    private boolean isValidPrice(String price) {
        try {
            return !TextUtils.isEmpty(price) && Float.valueOf(price) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
