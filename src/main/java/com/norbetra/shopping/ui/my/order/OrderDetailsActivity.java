/*
 * Shows the details of one order and runs the actions a buyer or seller can take on it. initView
 * reads the order passed in the intent and asks the presenter for its details.
 * getOrderDetailsSuccess then fills a header view (status steps, prices, addresses, goods, action
 * buttons) that sits above a list of tracking entries. Each action button is routed by its current
 * label text, either to a confirmation dialog built in toDialog or to payment. Payment moves
 * through several callbacks that share mPaymentMethod, mPayPsd and mPaymentID: pay-mode popup,
 * optional password popup, order-pay request, then balance, Alipay or WeChat payment, then a paid
 * check or a success dialog.
 */
package com.norbetra.shopping.ui.my.order;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CommentImageAdapter;
import com.norbetra.shopping.adapter.OrderListAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCloseOrder;
import com.norbetra.shopping.bean.event.NotifyOrder;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderDetailsResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.OrderPaymentContract;
import com.norbetra.shopping.presenter.impl.OrderPaymentPresenter;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.store.GoodsDetailsActivity;
import com.norbetra.shopping.ui.store.StoreDetailsActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.OrderDetailView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.NoScrollGridView;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PasswordPopupWindow.PasswordListener so the password popup opened in toPayPwdPop can
 * return the entered password through onPopWindowClickListener.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderDetailView, PasswordPopupWindow.PasswordListener {

    /**
     * Value of Message.what for Alipay results; mHandler acts only on messages carrying it and
     * lets any other value fall to the empty default branch.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Outer list: the header from addHeadView takes adapter position 0, and each tracking entry
     * follows from position 1 on.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    /**
     * mLlStatus holds the four step labels, and the current step is highlighted with a red
     * background and white text; mTvStatus is a single text shown in its place once the order has
     * ended or failed.
     */
    @BindView(R.id.ll_status) LinearLayout mLlStatus;
    @BindView(R.id.tv_status) TextView mTvStatus;
    @BindView(R.id.tv_status1) TextView mTvStatus1;
    @BindView(R.id.tv_status2) TextView mTvStatus2;
    @BindView(R.id.tv_status3) TextView mTvStatus3;
    @BindView(R.id.tv_status4) TextView mTvStatus4;
    /**
     * head
     */
    private LinearLayout mLlCount;
    /**
     * Hour, minute and second fields of the countdown; all three are passed to TimeUtil, and
     * mTvCountS is the view passed again in onDestroy to cancel it.
     */
    private TextView mTvCountH;
    private TextView mTvCountM;
    private TextView mTvCountS;
    /**
     * Ship button, made visible only in the sell branch of getOrderDetailsSuccess (market order
     * type other than 1).
     */
    private Button mBtn_push;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView tv_address;
    private ImageView mIv_store;
    private TextView mTv_store;
    private TextView mTv_order_type;
    private TextView mTv_deposit;
    private TextView mTv_purchase_title;
    private TextView mTv_purchase;
    private TextView mTv_freight_title;
    private TextView mTv_freight;
    private TextView mTv_discounts;
    /**
     * The two action buttons carry no separate state: both click handlers in initView decide what
     * to do purely from the label that getOrderDetailsSuccess wrote on them.
     */
    private TextView mTv_order_gray;
    private TextView mTv_order_red;
    private TextView mTv_money_title;
    private TextView mTv_money;
    private TextView mTv_order_id;
    private TextView mTv_order_time;
    private LinearLayout mLlShip;
    private TextView mTvShipId;
    private RelativeLayout mRl_deposit;

    /**
     * Wraps trackingInfoBeanList directly, so refilling that list in place and notifying is enough
     * to redraw the timeline.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Filled from the tracking info of each details response; cleared first, so a repeat response
     * replaces the entries and does not append to them.
     */
    private List<OrderDetailsResponse.TrackingInfoBean> trackingInfoBeanList;
    /**
     * head item
     */
    private OrderListAdapter.OrderGoodsAdapter mRecyclerViewItemAdapter;
    /**
     * Goods rows for the nested list in the header, rebuilt as OrderResponse.GoodsBean copies from
     * each details response.
     */
    private List<OrderResponse.GoodsBean> mGoodsBeans;

    /**
     * Null until the first details response arrives; the pay popup, the ship button and every
     * request builder that reads it need the details loaded first.
     */
    private OrderDetailsResponse mResponse;
    /**
     * Order summary passed in through the "data" intent extra; it supplies the order id for the
     * details request and the isComment flag.
     */
    private OrderResponse mData;
    /**
     * Created in initView; every network action on this screen goes through it.
     */
    private OrderPaymentContract mPresenter;
    /**
     * Rebuilt by each goPay call, so it must be assigned before the click handler shows it.
     */
    private PayModePopupWindow mPop;
    private String mUserID;
    /**
     * mOrderType and mMarketOrderType come from the intent order, while mOrderStatus is refreshed
     * from each details response and drives the dialogs and buttons.
     */
    private int mOrderType, mOrderStatus, mMarketOrderType;
    /**
     * mPaymentMethod is set by the pay-mode popup ("0" balance, "1" Alipay, "2" WeChat), mPayPsd
     * by the password popup, and mPaymentID by getStoreOrderSuccess; later payment steps read them
     * back in that order.
     */
    private String mPaymentID, mPaymentMethod, mPayPsd;
    /**
     * Dialog type last opened by toDialog; getOperationOrderSuccess reads it to choose the toast
     * (4 means delete, 5, 6, 7 or 9 mean cancel).
     */
    private int mType;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the time left to ship stops with the screen
        TimeUtil.cancelCountDown(mTvCountS);
    }

    @Override
    public void initView() {
        // The presenter is created and attached first because the toolbar click set up just below
        // calls it.
        mPresenter = new OrderPaymentPresenter(this);
        mPresenter.onAttach(this);

        /**
         * toolbar
         */
        setTitle("订单详情");
        setToolbarRightTitle("客服");
        // Tapping the customer service title only requests an account; the chat is opened later in
        // getKefuAcoontSuccess.
        setToolbarRightTitleClick(view -> mPresenter.getServiceAccount());

        /**
         * recycler view
         */
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        trackingInfoBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(trackingInfoBeanList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // Must run before the button listeners below, since it is what assigns mTv_order_gray and
        // mTv_order_red from the inflated header.
        addHeadView();
        recyclerView.setAdapter(mRecyclerViewAdapter);

        /**
         * data
         */
        mUserID = XAUtil.getString("user_id", "");
        // The "data" extra is required: getRequest and the mOrderType reads below dereference
        // mData right away.
        mData = (OrderResponse) getIntent().getSerializableExtra("data");
        mPresenter.getOrderDetails(getRequest());
        mOrderType = mData.getOrderType();
        mMarketOrderType = mData.getMarketOrderType();



        /**
         * 取消订单
         * 删除订单
         * 不接受
         */
        mTv_order_gray.setOnClickListener(view -> {
            // Gray button routing. "删除订单" opens dialog 4. "取消订单" opens 5 or 6 for order type 1
            // (market type 1 or not) and 7 for other types only while status is 0, otherwise
            // nothing happens. "不接受" opens dialog 9, passing "取消订单" as the text so the dialog
            // picks its cancel message.
            String btnText = getText(mTv_order_gray);
            if ("删除订单".equals(btnText)) toDialog(4, btnText);
            else if ("取消订单".equals(btnText)) {
                if (mOrderType == 1) {
                    if (mMarketOrderType == 1) toDialog(5, btnText);
                    else toDialog(6, btnText);
                } else if (mOrderStatus == 0) toDialog(7, btnText);
            }
            else if ("不接受".equals(btnText)) toDialog(9, "取消订单");
        });

        /**
         * 去付款
         * 确认收货
         * 同意接收
         * 立即发货
         * 立刻评价
         */
        mTv_order_red.setOnClickListener(view -> {
            String btnText = getText(mTv_order_red);
            // goPay builds mPop from the loaded details, and only after that can the popup be
            // shown at the bottom of the screen.
            if ("去付款".equals(btnText)) {
                goPay();
                mPop.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            else if ("确认收货".equals(btnText)) {
                // Example: order type 2 with status 1 matches the first test and shows the
                // wait-for-shipping dialog 8, while type 2 with status 2 fails every test and
                // opens dialog 2, which calls confirmOrder; order type 1 opens dialog 1, which
                // calls receiveOrder.
                if (mOrderStatus == 0 || mOrderStatus == 1 || (mOrderType == 1 && mOrderStatus == 2))  toDialog(8, "好的");
                else {
                    if (mOrderType == 1) toDialog(1, btnText);
                    else toDialog(2, btnText);
                }

            }
            else if ("同意接收".equals(btnText)) toDialog(3, btnText);
            else if ("立刻评价".equals(btnText)) {
                // Opens the comment screen for this order with request code 101, the same code the
                // ship screen uses.
                Intent intent = new Intent(this, CommentOrderActivity.class);
                intent.putExtra("orderID", mData.getOrderId());
                startActivityForResult(intent, 101);
            }
            else if ("立即发货".equals(btnText)) {
                Intent intent2 = new Intent(this, SendOrderActivity.class);
                intent2.putExtra("orderID", mData.getOrderId());
                startActivityForResult(intent2, 101);
            }
        });

    }


    /**
     * Reads the amount from mResponse, so it requires the details response first; the stored
     * account money is passed to the popup along with it.
     */
    private void goPay() {
        String accountMonty = XAUtil.getString("account_money", "");
        mPop = new PayModePopupWindow(this, accountMonty,
                String.valueOf(mResponse.getAmount()),
                mPaymentMethod -> {
                    this.mPaymentMethod = mPaymentMethod;
                    //支付宝，微信支付
                    if ("1".equals(mPaymentMethod) || "2".equals(mPaymentMethod)) {
                        // Alipay and WeChat need no password, so the order-pay request goes out at
                        // once: storePayNow with the buy request for order type 1, storePay with
                        // the store request otherwise.
                        if (mOrderType == 1) {
                            mPresenter.storePayNow(getBuyOrderRequest());
                        } else {
                            mPresenter.storePay(getStoreOrderRequest());
                        }
                        // Loading dialog; the failure paths of WeChat, Alipay and the payment-ID
                        // check end it with dismissLoading or a toast.
                        showDialog();
                    }
                    //其他方式先输入支付密码
                    else {
                        // Balance and any other method need the pay password first; the same
                        // requests are then sent from onPopWindowClickListener.
                        toPayPwdPop();
                    }
                });
    }

    /**
     * 调起支付宝支付
     */
    @Override
    public void getPaymentSuccess(final String orderInfo) {
        // payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread and
        // hands its result map back through mHandler as an SDK_PAY_FLAG message.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起微信支付
     */
    @Override
    public void getWxPaymentSuccess(WxPaymentResonse bean) {
        // Copies the server-signed fields into a PayReq and sends it; the result comes back later
        // as a NotifyWxPaySuccess event, not from sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId= bean.getPrepay_id();
        request.packageValue = bean.getPackageStr();
        request.nonceStr= bean.getNonce_str();
        request.timeStamp= bean.getTimestamp();
        request.sign= bean.getSign();
        api.sendReq(request);
    }

    @Subscribe
    public void Event(NotifyWxPaySuccess event) {
        if (event.getCode() == 0) {
            if (mOrderType == 1) {
                mPresenter.storePaidCheck(getBuyPaidRequest());
            } else {
                getStorePaidSuccess();
            }
            ToastUtil.showMyToast("支付成功", this);
        } else {
            ToastUtil.showMyToast("支付失败", this);
            dismissLoading();
        }
    }

    /**
     * 支付宝返回支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The Handler is built while the activity object is constructed, so handleMessage runs on
        // that thread's looper and can update views and show toasts.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map so the status and memo can be read by name.
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Same follow-up as the WeChat event: a paid check for order type 1, the
                        // success dialog directly for other types.
                        if (mOrderType == 1) {
                            mPresenter.storePaidCheck(getBuyPaidRequest());
                        } else {
                            getStorePaidSuccess();
                        }
                        ToastUtil.showMyToast("支付成功", OrderDetailsActivity.this);
                    } else {
                        ToastUtil.showMyToast("支付失败", OrderDetailsActivity.this);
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

    /**
     * 获取客服账号，登录环信
     */
    @Override
    public void getKefuAcoontSuccess(ServiceAccontResponse bean) {
        // Logs into the chat client with the account and password returned for customer service.
        ChatClient.getInstance().login(bean.getAccount(), bean.getPassword(), new Callback() {//回调
            @Override
            public void onSuccess() {
                // The chat screen opens only when the client reports a login; otherwise the
                // account is requested again, which leads back into this method.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new IntentBuilder(OrderDetailsActivity.this)
                            .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                            .setTitleName("示例商城客服")
                            .setUserPic(XAUtil.getString("portrait_url", ""))
                            .build();
                    startActivity(intent);
                } else {
                    mPresenter.getServiceAccount();
                }
            }

            @Override
            public void onError(int code, String error) {
                // On login error the client is logged out, leaving it free for the next attempt.
                hxLogout();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void hxLogout() {
        // Each callback is empty, so the logout result is ignored.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 支付密码
     */
    public void toPayPwdPop() {
        // Shows the password popup with this activity both as its context and as its listener.
        PasswordPopupWindow popupWindow = new PasswordPopupWindow(this, this);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);// 获取到activity 窗口的可见区域
        // The y offset lifts the popup above anything covering the bottom of the window; for
        // example, a decor height of 1920 and a visible bottom of 1200 give an offset of 720.
        int visibleHeight = getWindow().getDecorView().getHeight();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,
                visibleHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String psd) {
        // The password is stored before the request because getBalancePayRequest reads mPayPsd
        // once the order-pay reply arrives.
        showDialog();
        this.mPayPsd = psd;
        if (mOrderType == 1) {
            mPresenter.storePayNow(getBuyOrderRequest());
        } else {
            mPresenter.storePay(getStoreOrderRequest());
        }
    }

    /**
     * 订单操作成功
     */
    @Override
    public void getOperationOrderSuccess() {
        // Tells order lists and the "my" page to refresh, shows a toast chosen by mType (dialog
        // types 1, 2, 3 get none), then closes the screen.
        EventBus.getDefault().post(new NotifyOrder());
        //刷新我的
        EventBus.getDefault().post(new NotifyRefreshMy());
        if (mType == 4) ToastUtil.showMyToast("删除成功", this);
        else if (mType == 5 || mType == 6 || mType == 7 || mType == 9) ToastUtil.showMyToast("取消成功", this);
        finish();
    }

    /**
     * 订单生成
     */
    @Override
    public void getStoreOrderSuccess(StorePayResponse response) {
        // Payment goes on only when the reply carries a payment ID, and the method picked in the
        // pay-mode popup chooses the next request.
        mPaymentID = response.getPaymentID();
        if (!TextUtils.isEmpty(mPaymentID)) {
            //余额
            if ("0".equals(mPaymentMethod)) {
                mPresenter.balancePay(getBalancePayRequest());
            }
            //支付宝
            else if ("1".equals(mPaymentMethod)) {
                mPresenter.getPayment(getPaymentRequest());
            }
            //微信
            else if ("2".equals(mPaymentMethod)) {
                mPresenter.getWxPayment(getPaymentRequest());
            }
        } else {
            // An empty payment ID stops the flow with a failure toast.
            ToastUtil.showMyToast("支付失败", this);
        }
    }

    /**
     * 余额支付成功
     */
    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {
        // After balance payment, order type 1 requests a paid check, while other types report the
        // payment with storePaid and the order amount.
        if (mOrderType == 1) {
            mPresenter.storePaidCheck(getBuyPaidRequest());
        } else {
            mPresenter.storePaid(getStorePaidRequest());
        }
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    /**
     * 支付成功
     */
    @Override
    public void getStorePaidSuccess() {

        // The dialog cannot be cancelled, so its only button is the way out; it refreshes the
        // order lists and closes this screen.
        CommDialogUtil.showCommDialog(this, R.layout.dialog_one,
                (view, dia) -> {
                    dia.setCancelable(false);
                    ((TextView)view.findViewById(R.id.tv_title)).setText("提示");
                    ((TextView)view.findViewById(R.id.tv_message)).setText("支付成功");
                    ((TextView)view.findViewById(R.id.tv_sure)).setText("查看订单");
                    view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                        dia.dismiss();
                        //刷新我的订单
                        EventBus.getDefault().post(new NotifyOrder());
                        finish();
                    });
                }).show();

    }

    /**
     * 包含dialog中的操作
     */
    private void toDialog(int type, String btnText) {
        // Stored before the dialog opens so the success callback can tell which action finished.
        mType = type;
        CommDialogUtil.showCommDialog(this, R.layout.dialog_two,
                (view, dia) -> {
                    dia.setCancelable(false);
                    // Cancel messages differ by type: 5 and 6 warn about the deposit going to the
                    // seller or the buyer, 7 asks plainly, 9 says deposit and payment go back to
                    // the buyer's balance. Type 8 says to wait for shipping, and any other type
                    // asks "是否" followed by the button text.
                    if ("取消订单".equals(btnText)) {
                        if (type == 5) ((TextView)view.findViewById(R.id.tv_message)).setText("是否确认取消订单，保证金将用于赔偿卖家");
                        else if (type == 6) ((TextView)view.findViewById(R.id.tv_message)).setText("是否确认取消订单，保证金将用于赔偿买家");
                        else if (type == 7) ((TextView)view.findViewById(R.id.tv_message)).setText("是否确认取消订单");
                        else if (type == 9) ((TextView)view.findViewById(R.id.tv_message)).setText("取消订单后，保证金和货款将原路退回买家余额账户");
                    } else if (type == 8) ((TextView)view.findViewById(R.id.tv_message)).setText("请等待卖家发货");
                    else ((TextView)view.findViewById(R.id.tv_message)).setText("是否" + btnText);
                    ((TextView)view.findViewById(R.id.tv_title)).setText("提示");
                    ((TextView)view.findViewById(R.id.tv_sure)).setText(btnText);
                    view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dia.dismiss());
                    // The dialog is dismissed first, then the type picks one presenter call; types
                    // 5 and 9 both call cancelOrder.
                    view.findViewById(R.id.tv_sure).setOnClickListener(view12 -> {
                        dia.dismiss();
                        switch (type) {
                            //确认收货
                            case 1:
                                mPresenter.receiveOrder(getChangeOrderRequest());
                                break;
                            case 2:
                                mPresenter.confirmOrder(getChangeOrderRequest());
                                break;
                            case 3:
                                mPresenter.evaluateOrder(getChangeOrderRequest());
                                break;
                            case 4:
                                mPresenter.deleteOrder(getDeleteOrderRequest());
                                break;
                            case 5:
                                mPresenter.cancelOrder(getCancelOrderRequest());
                                break;
                            case 6:
                                mPresenter.refundOrder(getCancelOrderRequest());
                                break;
                            case 7:
                                mPresenter.applyRefund(getCancelOrderRequest());
                                break;
                            case 8:
                                // Type 8 is informational only, so confirming just closes the
                                // dialog.
                                dia.dismiss();
                                break;
                            case 9:
                                mPresenter.cancelOrder(getCancelOrderRequest());
                                break;
                        }
                    });

                }).show();
    }

    private void addHeadView() {
        // Inflated with the list as parent for layout params but not attached; addHeaderView at
        // the end of this method inserts it.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_recyclerview_order_details_head, recyclerView, false);
        mLlCount = headView.findViewById(R.id.ll_count);
        mTvCountH = headView.findViewById(R.id.tv_count_h);
        mTvCountM = headView.findViewById(R.id.tv_count_m);
        mTvCountS = headView.findViewById(R.id.tv_count_s);
        mBtn_push = headView.findViewById(R.id.btn_push);
        mTvName = headView.findViewById(R.id.tv_name);
        mTvPhone = headView.findViewById(R.id.tv_phone);
        tv_address = headView.findViewById(R.id.tv_address);
        mIv_store = headView.findViewById(R.id.iv_store);
        mTv_store = headView.findViewById(R.id.tv_store);
        mTv_order_type = headView.findViewById(R.id.tv_order_type);
        mTv_deposit = headView.findViewById(R.id.tv_deposit);
        mTv_purchase_title = headView.findViewById(R.id.tv_purchase_title);
        mTv_purchase = headView.findViewById(R.id.tv_purchase);
        mTv_freight_title = headView.findViewById(R.id.tv_freight_title);
        mTv_freight = headView.findViewById(R.id.tv_freight);
        mTv_discounts = headView.findViewById(R.id.tv_discounts);
        mTv_order_gray = headView.findViewById(R.id.tv_order_gray);
        mTv_order_red = headView.findViewById(R.id.tv_order_red);
        mTv_money = headView.findViewById(R.id.tv_money);
        mTv_order_id = headView.findViewById(R.id.tv_order_id);
        mTv_order_time = headView.findViewById(R.id.tv_order_time);
        mLlShip = headView.findViewById(R.id.ll_ship);
        mTv_money_title = headView.findViewById(R.id.tv_money_title);
        mTvShipId = headView.findViewById(R.id.tv_shipId);
        TextView mTvShipIdCopy = headView.findViewById(R.id.tv_shipId_copy);
        RelativeLayout mRlStore = headView.findViewById(R.id.rl_store);
        RecyclerView itemRecyclerView = headView.findViewById(R.id.recycler_view_item);
        itemRecyclerView.setHasFixedSize(true);
        // The goods list sits inside the outer list's header, and FullyLinearLayoutManager is used
        // as its layout manager there.
        itemRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mGoodsBeans = new ArrayList<>();
        mRecyclerViewItemAdapter = new OrderListAdapter.OrderGoodsAdapter(this, mGoodsBeans);
        mRecyclerViewItemAdapter.setNotDoAnimationCount(2);
        itemRecyclerView.setAdapter(mRecyclerViewItemAdapter);

        mRecyclerViewItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Goods of order type 2 open the store goods page with a storeItemID; other types
                // open the market goods page with an itemID, both passing the model ID.
                if (mOrderType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeItemID", mGoodsBeans.get(position).getGoodsId());
                    bundle.putString("modelID", mGoodsBeans.get(position).getGoodsModelID());
                    toActivity(OrderDetailsActivity.this, GoodsDetailsActivity.class, bundle, false);
                } else {
                    //商城
                    Bundle bundle = new Bundle();
                    bundle.putString("itemID", mGoodsBeans.get(position).getGoodsId());
                    bundle.putString("modelID", mGoodsBeans.get(position).getGoodsModelID());
                    toActivity(OrderDetailsActivity.this, MarketGoodsActivity.class, bundle, false);
                }
            }
        });

        //立即发货
        mBtn_push.setOnClickListener(v -> {
            Intent intent1 = new Intent(OrderDetailsActivity.this, SendOrderActivity.class);
            // Uses the order id from mResponse, so it needs the details response; the red "立即发货"
            // button uses mData for the same purpose.
            intent1.putExtra("orderID", mResponse.getOrderId());
            startActivityForResult(intent1, 101);
        });

        mRlStore.setOnClickListener(v -> {
            // Only order type 2 has a store page to open; tapping the store row does nothing for
            // other types.
            if (mOrderType == 2) {
                Intent intent1 = new Intent(this, StoreDetailsActivity.class);
                intent1.putExtra("storeID", mResponse.getStoreID());
                startActivity(intent1);
            }
        });

        mTvShipIdCopy.setOnClickListener(v -> {
            // Copies the full text of the shipping number view to the clipboard and confirms with
            // a toast.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(getText(mTvShipId));
            ToastUtil.showMyToast("复制成功", this);
        });

        // Adding the header shifts every tracking row one position down, which the adapter's
        // position checks rely on.
        mRecyclerViewAdapter.addHeaderView(headView);
    }

    /**
     * 请求
     */
    public Map<String, Object> getStoreOrderRequest() {
        // Body for storePay: user and order id only.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID", mResponse.getOrderId());
        return map;
    }

    /**
     * Sends the status the server last reported, along with the user and order id.
     */
    private Map<String, Object> getChangeOrderRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID", mResponse.getOrderId());
        map.put("orderStatusID", mResponse.getOrderStatus());
        return map;
    }

    /**
     * Shared by cancelOrder, refundOrder and applyRefund, and also carries the current status and
     * a reason field.
     */
    private Map<String, Object> getCancelOrderRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID", mResponse.getOrderId());
        map.put("orderStatusID", mResponse.getOrderStatus());
        map.put("reason", "");
        return map;
    }

    /**
     * Includes the order type and market order type from the details response.
     */
    private Map<String, Object> getDeleteOrderRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID", mResponse.getOrderId());
        map.put("orderType", mResponse.getOrderType());
        map.put("marketOrderType", mResponse.getMarketOrderType());
        return map;
    }

    /**
     * Reports a store payment with the payment ID from getStoreOrderSuccess and the order amount.
     */
    private Map<String, Object> getStorePaidRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        map.put("amount", mResponse.getAmount());
        return map;
    }

    /**
     * 余额支付请求
     */
    public Map<String, Object> getBalancePayRequest() {
        // paymentType is "1" for order type 1 and "2" for every other type; the password saved in
        // onPopWindowClickListener goes along.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        //支付类型
        if (mOrderType == 1) map.put("paymentType", "1");
        else map.put("paymentType", "2");
        map.put("paymentPwd", mPayPsd);
        return map;
    }

    /**
     * 第三方支付请求
     */
    public Map<String, Object> getPaymentRequest() {
        // Same as the balance request without the password; used for both Alipay and WeChat.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        //支付类型
        if (mOrderType == 1) map.put("paymentType", "1");
        else map.put("paymentType", "2");
        return map;
    }

    /**
     * 订单详情
     */
    @Override
    public void getOrderDetailsSuccess(OrderDetailsResponse response) {
        // A null response is ignored and the screen keeps its previous content.
        if (response != null) {
            this.mResponse = response;

            /**
             * 订单状态
             */
            int type = mResponse.getOrderRemark();
            // Stored in a field because the button click handlers and dialogs read it later.
            mOrderStatus = mResponse.getOrderStatus();
            // The order remark picks the status display: 0 and 1 show the step bar, 2 hides it and
            // shows cancelled or failed text, and any other value leaves the layout unchanged.
            switch (type) {
                case 0:
                case 1:
                    mTvStatus.setVisibility(View.GONE);
                    // Order type 1 highlights one of four steps by status, shows the countdown at
                    // status 2, and shows single-line text for status 8 (success) and 13
                    // (appraisal failed).
                    if (mOrderType == 1) {
                        mIv_store.setImageDrawable(getResources().getDrawable(R.mipmap.bag));
                        switch (mOrderStatus) {
                            case 1:
                                mTvStatus1.setBackground(getResources().getDrawable(R.mipmap.shape_red1));
                                mTvStatus1.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 2:
                                mTvStatus2.setBackground(getResources().getDrawable(R.mipmap.shape_red2));
                                mTvStatus2.setTextColor(getResources().getColor(R.color.white));
                                mLlCount.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                mTvStatus2.setBackground(getResources().getDrawable(R.mipmap.shape_red2));
                                mTvStatus2.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 7:
                                mTvStatus4.setBackground(getResources().getDrawable(R.mipmap.shape_red3));
                                mTvStatus4.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 12:
                                mTvStatus3.setBackground(getResources().getDrawable(R.mipmap.shape_red2));
                                mTvStatus3.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 8:
                                mTvStatus.setVisibility(View.VISIBLE);
                                mLlStatus.setVisibility(View.GONE);
                                mTvStatus.setText("交易成功");
                                break;
                            case 13:
                                mLlStatus.setVisibility(View.GONE);
                                mTvStatus.setVisibility(View.VISIBLE);
                                mTvStatus.setText("鉴定失败");
                                break;
                        }
                    } else if (mOrderType == 2){
                        // Order type 2 uses three steps, relabels the last one, and starts the
                        // countdown at status 1; statuses 3 and 10 end in the success text.
                        mIv_store.setImageDrawable(getResources().getDrawable(R.mipmap.house));
                        mTvStatus3.setVisibility(View.GONE);
                        mTvStatus4.setText("买家收货");
                        switch (mOrderStatus) {
                            case 0:
                                mTvStatus1.setBackground(getResources().getDrawable(R.mipmap.shape_red1));
                                mTvStatus1.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 1:
                                mTvStatus2.setBackground(getResources().getDrawable(R.mipmap.shape_red2));
                                mTvStatus2.setTextColor(getResources().getColor(R.color.white));
                                mLlCount.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mTvStatus2.setBackground(getResources().getDrawable(R.mipmap.shape_red2));
                                mTvStatus2.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 3:
                            case 10:
                                mTvStatus4.setBackground(getResources().getDrawable(R.mipmap.shape_red3));
                                mTvStatus4.setTextColor(getResources().getColor(R.color.white));
                                mTvStatus.setVisibility(View.VISIBLE);
                                mLlStatus.setVisibility(View.GONE);
                                mTvStatus.setText("交易成功");
                                break;
                        }
                    } else {
                        // Any other order type has the same three-step layout but its own status
                        // numbers; 1 and 2 light the first step.
                        mIv_store.setImageDrawable(getResources().getDrawable(R.mipmap.house));
                        mTvStatus3.setVisibility(View.GONE);
                        mTvStatus4.setText("买家收货");
                        switch (mOrderStatus) {
                            case 1:
                            case 2:
                                mTvStatus1.setBackground(getResources().getDrawable(R.mipmap.shape_red1));
                                mTvStatus1.setTextColor(getResources().getColor(R.color.white));
                                break;
                            case 3:
                                mTvStatus2.setBackground(getResources().getDrawable(R.mipmap.shape_red2));
                                mTvStatus2.setTextColor(getResources().getColor(R.color.white));
                                // 继续执行下面的交易成功显示
                            case 4:
                            case 5:
                                mTvStatus4.setBackground(getResources().getDrawable(R.mipmap.shape_red3));
                                mTvStatus4.setTextColor(getResources().getColor(R.color.white));
                                mTvStatus.setVisibility(View.VISIBLE);
                                mLlStatus.setVisibility(View.GONE);
                                mTvStatus.setText("交易成功");
                                break;
                        }
                    }
                    break;
                case 2:
                    mLlStatus.setVisibility(View.GONE);
                    // Statuses 8 to 11 read as cancelled; any other status under remark 2 reads as
                    // failed.
                    if (mOrderStatus == 8 || mOrderStatus == 9 || mOrderStatus == 10 || mOrderStatus == 11) mTvStatus.setText("交易取消");
                    else mTvStatus.setText("交易失败");
                    break;
            }


            /**
             * 订单操作按钮
             */
            if (mOrderType == 1) {
                // Order type 1 buttons depend on status and market order type. Example: status 1
                // with market type 1 shows cancel and pay, while status 2 with another market type
                // shows cancel and ship.
                switch (mOrderStatus) {
                    case 1:
                        if (mMarketOrderType == 1) {
                            mTv_order_gray.setVisibility(View.VISIBLE);
                            mTv_order_gray.setText("取消订单");
                            mTv_order_red.setVisibility(View.VISIBLE);
                            mTv_order_red.setText("去付款");
                        }
                        else {
                            mTv_order_gray.setVisibility(View.VISIBLE);
                            mTv_order_gray.setText("取消订单");
                        }
                        break;
                    case 2:
                        if (mMarketOrderType == 1) {
                            mTv_order_gray.setVisibility(View.VISIBLE);
                            mTv_order_gray.setText("取消订单");
                        } else {
                            mTv_order_gray.setVisibility(View.VISIBLE);
                            mTv_order_gray.setText("取消订单");
                            mTv_order_red.setVisibility(View.VISIBLE);
                            mTv_order_red.setText("立即发货");
                        }
                        break;
                    case 3:
                    case 4:
                        if (mMarketOrderType == 1) {
                            mTv_order_gray.setVisibility(View.VISIBLE);
                            mTv_order_gray.setText("取消订单");
                        }
                        break;
                    case 5:
                    case 6:
                        if (mMarketOrderType == 1) {
                            mTv_order_gray.setVisibility(View.VISIBLE);
                            mTv_order_gray.setText("取消订单");
                        }
                        break;
                    case 7:
                        if (mMarketOrderType == 1) {
                            mTv_order_red.setVisibility(View.VISIBLE);
                            mTv_order_red.setText("确认收货");
                        }
                        break;
                    case 12:
                        if (mMarketOrderType == 1) {
                            mTv_order_gray.setVisibility(View.VISIBLE);
                            mTv_order_gray.setText("不接受");
                            mTv_order_red.setVisibility(View.VISIBLE);
                            mTv_order_red.setText("同意接收");
                        }
                        break;
                    case 13:
                        mTv_order_gray.setVisibility(View.VISIBLE);
                        mTv_order_gray.setText("删除订单");
                        break;
                }
            } else if (mOrderType == 2){
                // Order type 2: status 0 offers cancel and pay, statuses 1 and 2 offer confirm
                // receipt.
                switch (mOrderStatus) {
                    case 0:
                        mTv_order_gray.setVisibility(View.VISIBLE);
                        mTv_order_gray.setText("取消订单");
                        mTv_order_red.setVisibility(View.VISIBLE);
                        mTv_order_red.setText("去付款");
                        break;
                    case 1:
                    case 2:
                        mTv_order_red.setVisibility(View.VISIBLE);
                        mTv_order_red.setText("确认收货");
                        break;
                }
            }

            // An order type 2 at status 3 that has no comment yet gets the comment button instead.
            int isComment = mData.getIsComment();
            if ((mOrderType == 2) && (isComment == 0) && mOrderStatus == 3) {
                mTv_order_red.setVisibility(View.VISIBLE);
                mTv_order_red.setText("立刻评价");
            }


            // Runs after the button switches, so for remark 1 or 2 the gray button always ends up
            // as delete, whatever label was set above.
            if (type == 1 || type == 2 ) {
                mTv_order_gray.setVisibility(View.VISIBLE);
                mTv_order_gray.setText("删除订单");
            }

            /**
             * 倒计时
             */
            if (!TextUtils.isEmpty(mResponse.getCountdown())) {
                // Started only when the response carries a countdown value.
                TimeUtil.getCountDownTime(mResponse.getCountdown(), mTvCountH, mTvCountM, mTvCountS);
            }

            /**
             * 头部
             */
            mTv_store.setText(mResponse.getOrderTypeName());
            mTv_order_type.setText(mResponse.getOrderStatusName());
            mTv_deposit.setText("已支付保证金¥" + mResponse.getDepositFee());
            // Sum of goods amounts, shown as points beside the cash total only when mOrderType is
            // 4.
            double integration = 0.0;
            for (int i = 0; i < mResponse.getGoods().size(); i++) {
                integration += mResponse.getGoods().get(i).getAmount();
            }
            // Market order type 1 shows a purchase layout with the buyer's address; any other
            // value shows a selling layout with platform fee, fixed receiving details and a return
            // address in a footer.
            if (mResponse.getMarketOrderType() == 1) {
                double purchase = 0.0;
                for (int i = 0; i < mResponse.getGoods().size(); i++) {
                    purchase += mResponse.getGoods().get(i).getAmount();
                }
                // Example: goods amounts 12.5 and 7.5 sum to 20.0, which is formatted by
                // StringUtil.getFormatFloatWithTwo and shown after "¥".
                mTv_purchase.setText("¥" + StringUtil.getFormatFloatWithTwo(purchase));
                mTv_freight.setText("¥" + StringUtil.getFormatFloatWithTwo(mResponse.getShipFee()));
                mTvName.setText("收货人：" + mResponse.getReceiveInfo().getReceiverName());
                tv_address.setText(mResponse.getReceiveInfo().getAddr());
                mTvPhone.setText(mResponse.getReceiveInfo().getContactNo());
                //总计金额
                mTv_money_title.setText("总计：");
                // Order type 4 shows cash plus points, for example the amount followed by "+20积分"
                // when the goods sum is 20.
                if (mOrderType == 4) mTv_money.setText("¥" + StringUtil.getFormatFloatWithTwo(mResponse.getAmount()) + "+" + StringUtil.getNotEndZero(String.valueOf(integration)) + "积分");
                else mTv_money.setText("¥" + StringUtil.getFormatFloatWithTwo(mResponse.getAmount()));
            } else {
                //出售商品
                double sell = 0.0;
                // Selling layout: the goods sum is shown as a plus and the platform fee as a
                // minus, with the platform info in the fee title.
                for (int i = 0; i < mResponse.getGoods().size(); i++) {
                    sell += mResponse.getGoods().get(i).getAmount();
                }
                mTv_purchase.setText("+ ¥" + StringUtil.getFormatFloatWithTwo(sell));
                mBtn_push.setVisibility(View.VISIBLE);
                mTv_purchase_title.setText("出售价");
                mTv_freight_title.setText("手续费" + "(" + mResponse.getPlatformInfo() + ")");
                mTv_freight.setText("- ¥" + StringUtil.getFormatFloatWithTwo(mResponse.getPlatformFee()));
                mTvName.setText("收货人：示例商城APP");
                tv_address.setText("示例省示例市示例区示例路1号");
                mTvPhone.setText("400-000-0000");
                //预计收入
                mTv_money_title.setText("预计收入：");
                mTv_money.setText("¥" + StringUtil.getFormatFloatWithTwo(mResponse.getAmount()));

                // The return address goes into a footer below the tracking rows, so it never
                // changes the header's or the tracking rows' positions.
                View footView = LayoutInflater.from(this).inflate(R.layout.item_recyclerview_order_details_footer, recyclerView, false);
                TextView mTvNameFoot = footView.findViewById(R.id.tv_name);
                TextView mTvPhoneFoot = footView.findViewById(R.id.tv_phone);
                TextView mTvAddressFoot = footView.findViewById(R.id.tv_address);
                //收货人
                mTvNameFoot.setText("收货人：" + mResponse.getBackReceiveInfo().getReceiverName());
                mTvPhoneFoot.setText(mResponse.getBackReceiveInfo().getContactNo());
                mTvAddressFoot.setText(mResponse.getBackReceiveInfo().getAddr());
                mRecyclerViewAdapter.addFooterView(footView);
            }
            // The discount is shown as a minus in both layouts.
            mTv_discounts.setText("- ¥" + StringUtil.getFormatFloatWithTwo(mResponse.getDiscountFee()));


            /**
             * 子订单
             */
            if (mGoodsBeans.size() != 0) mGoodsBeans.clear();
            // Copies only the fields the goods rows display and the two IDs the item click needs
            // into new GoodsBean objects.
            for (int i = 0; i < mResponse.getGoods().size(); i++) {
                OrderResponse.GoodsBean bean = new OrderResponse.GoodsBean();
                bean.setGoodsImgUrl(mResponse.getGoods().get(i).getGoodsImgUrl());
                bean.setGoodsName(mResponse.getGoods().get(i).getGoodsName());
                bean.setNum(mResponse.getGoods().get(i).getNum());
                bean.setColor(mResponse.getGoods().get(i).getColor());
                bean.setSize(mResponse.getGoods().get(i).getSize());
                bean.setGoodsId(mResponse.getGoods().get(i).getGoodsId());
                bean.setGoodsModelID(mResponse.getGoods().get(i).getGoodsModelID());
                mGoodsBeans.add(bean);
            }
            mRecyclerViewItemAdapter.notifyDataSetChanged();

            /**
             * 底部
             */
            mTv_order_id.setText("订单编号：" + mResponse.getOrderId());
            // Order creation time is formatted with the same helper the tracking rows use.
            mTv_order_time.setText(TimeUtil.getFormatHourDate(mResponse.getOrderCreateTime()));

            // Without a shipping number the whole shipping row is hidden.
            if (TextUtils.isEmpty(mResponse.getShipId())) mLlShip.setVisibility(View.GONE);
            else mTvShipId.setText("快递单号：" + mResponse.getShipId());

            /**
             * 物流系信息
             */
            if (trackingInfoBeanList.size() != 0)  trackingInfoBeanList.clear();
            // Refilled in place so the adapter, which holds this same list, sees the new entries
            // on notify.
            trackingInfoBeanList.addAll(mResponse.getTrackingInfo());
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws one tracking entry as a timeline row: a dot, a line above and below, the description,
     * the time and a grid of images.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<OrderDetailsResponse.TrackingInfoBean, BaseViewHolder> {

        RecyclerViewAdapter(List<OrderDetailsResponse.TrackingInfoBean> list) {
            super(R.layout.item_recyclerview_order_details, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailsResponse.TrackingInfoBean item) {
            /**
             * 顶部鲜红色圆点，长条
             */
            if (helper.getAdapterPosition() == 1) {
                // The first entry, at adapter position 1 because of the header, gets the red dot
                // and hides its upper line unless it is the only entry.
                if (trackingInfoBeanList.size() == 1) {
                    helper.setVisible(R.id.view_line1, true);
                } else {
                    helper.setVisible(R.id.view_line1, false);
                }
                helper.getView(R.id.view_point).setBackground(getResources().getDrawable(R.drawable.shape_order_red));
            }
            else {
                helper.setVisible(R.id.view_line1, true);
                helper.getView(R.id.view_point).setBackground(getResources().getDrawable(R.drawable.shape_order_gray));
            }
            //底部长条
            if (helper.getAdapterPosition() == trackingInfoBeanList.size()) {
                // The last entry sits at position equal to the list size and hides its lower line;
                // with 3 entries at positions 1 to 3, only position 3 does.
                helper.setVisible(R.id.view_line2, false);
            } else {
                helper.setVisible(R.id.view_line2, true);
            }
            helper.setText(R.id.tv_description, item.getDescription());
            helper.setText(R.id.tv_date, TimeUtil.getFormatHourDate(item.getTime()));
            NoScrollGridView gridView = helper.getView(R.id.grid_view);
            List<String> imgList = new ArrayList<>();
            // A null image list leaves the grid empty; the copy also serves as the list that the
            // image viewer opens.
            if (item.getUrl() != null) imgList.addAll(item.getUrl());
            CommentImageAdapter adapter = new CommentImageAdapter(OrderDetailsActivity.this, imgList, R.layout.item_gridview_order);
            gridView.setAdapter(adapter);
            // Tapping an image opens the viewer on the whole list at that index.
            gridView.setOnItemClickListener((parent, view, position, id) -> {ThumbViewUtil.toThumbView(OrderDetailsActivity.this, imgList, position); });
        }
    }

    /**
     * Body for the details request. Order type 1 sends its own market order type; other types send
     * the string "1", for example orderType 2 gives marketOrderType "1".
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderID", mData.getOrderId());
        map.put("orderType", mData.getOrderType());
        // Only order type 1 uses its stored market type; every other type gets "1" as a string.
        if (mData.getOrderType() == 1) map.put("marketOrderType", mData.getMarketOrderType());
        else map.put("marketOrderType", "1");
        return map;
    }

    /**
     * 请求
     */
    public Map<String, Object> getBuyOrderRequest() {
        // Body for storePayNow: the order id from mData with the amount from mResponse, plus the
        // method chosen in the pay-mode popup.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID", mData.getOrderId());
        map.put("amount", mResponse.getAmount());
        map.put("paymentMethod", mPaymentMethod);
        return map;
    }

    /**
     * Body for the paid check, using the payment ID stored by getStoreOrderSuccess.
     */
    public Map<String, Object> getBuyPaidRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID", mPaymentID);
        return map;
    }

    @Subscribe
    public void Event(NotifyCloseOrder event) {
        finish();
    }
}
