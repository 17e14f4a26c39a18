/*
 * Lists the orders of one status tab in pages of ten and runs the cancel, confirm-receipt and
 * payment actions that each row offers. The tab index from setArguments goes into every list
 * request that getRequest builds. getConserveOrderSuccess appends each page and moves the
 * startIndex/endIndex window; refresh, setSuccess and setClinicOrderPaidSuccess reset it to 0–10
 * and reload. Paying is a chain of view callbacks that share the fields orderID, amount,
 * paymentMethod, mPayPsd and mPaymentID. It runs from the row click through payByPoints and
 * setClinicOrderPaySuccess, and Alipay, WeChat or balance success ends in payByStore.
 */
package com.norbetra.shopping.ui.market.conserve;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.ConserveOrderDetailResponse;
import com.norbetra.shopping.bean.response.ConserveOrderResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.ServiceAccontResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.PaymentPresenter;
import com.norbetra.shopping.presenter.impl.ConserveOrderPresenter;
import com.norbetra.shopping.view.ConserveOrderView;
import com.norbetra.shopping.ui.market.conserve.details.DeliveredOrderActivity;
import com.norbetra.shopping.ui.market.conserve.details.PaymentOrderActivity;
import com.norbetra.shopping.ui.market.conserve.details.ReceivingOrderActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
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
 * Serves as the presenter's ConserveOrderView and as the password popup's listener, so replies
 * from both arrive as calls on this fragment.
 */
public class ConserveOrderFragment extends BaseFragment implements ConserveOrderView, PasswordPopupWindow.PasswordListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Status tab read from the arguments' "index" key: values 0 to 4 pick the empty-list text, and
     * the value is sent as the request's "type".
     */
    private int mIndex;
    private PaymentPresenter mPresenter;
    /**
     * Paging window sent with every list request. It starts at 0–10 and moves by 10 after each
     * non-null page, e.g. 0–10, then 10–20, then 20–30.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    private List<ConserveOrderResponse> orderResponses;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private String mUserID;
    /**
     * Tags the Alipay result message so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Payment ID stored by setClinicOrderPaySuccess. getPaymentRequest, getBalancePayRequest and
     * getPaidRequest all send it, so it must be set before they run.
     */
    private String mPaymentID;
    /**
     * Order fields captured when a row's pay button is clicked and read by getPayRequest. They
     * hold the last clicked order until the next click.
     */
    private String amount;
    private String orderID;
    private String consigneeID;
    /**
     * Password from the password popup, sent only by getBalancePayRequest.
     */
    private String mPayPsd;
    /**
     * Mode chosen in PayModePopupWindow. "1" and "2" have their own branches in
     * setClinicOrderPaySuccess, and any other value takes the balance branch.
     */
    private String paymentMethod;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_conserve_order;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, before the first pay (order list) call below
        // needs it.
        mPresenter = new ConserveOrderPresenter(this);
        mPresenter.onAttach(getActivity() );
        // Cached user ID used for list and order-action requests; the payment maps read "user_id"
        // again at call time instead.
        mUserID = XAUtil.getString("user_id", "");
        //  初始化刷新器
        mSwipeRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts paging at 0–10, so getConserveOrderSuccess clears the old
            // rows before adding the first page.
            startIndex = 0;
            endIndex = 10;
            mPresenter.pay(getRequest(), false);
            // The spinner stops after a fixed 2000 ms whether or not the reply has arrived.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity() ));
        orderResponses = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(orderResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        // Load-more asks for the current window, which the previous successful page has already
        // advanced.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> {
            mPresenter.pay(getRequest(), false);
        }, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Replaces the footer layout; load_end_view must contain the three IDs for the loading,
        // failed and end states.
        mRecyclerViewAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.load_end_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

        // Empty-view text is chosen from mIndex; an index outside 0–4 keeps the layout's own text.
        TextView tv = mRecyclerViewAdapter.getEmptyView().findViewById(R.id.tv_empty);
        if (mIndex == 0) {
            tv.setText("还没有养护的订单～");
        } else if (mIndex == 1) {
            tv.setText("还没有待接单的订单～");
        } else if (mIndex == 2) {
            tv.setText("还没有待发货的订单～");
        } else if (mIndex == 3) {
            tv.setText("还没有待付款的订单～");
        } else if (mIndex == 4) {
            tv.setText("还没有待收货的订单～");
        }
        // The first load passes true, while refresh and load-more pass false.
        mPresenter.pay(getRequest(), true);
    }

    private Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("userID", mUserID);
        request.put("type", mIndex);
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        return request;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reads the tab index when arguments arrive. This expects a non-null bundle, and arguments
        // must be set before initView so the text and the requests use the right tab.
        mIndex = bundle.getInt("index", 0);
    }

    @Override
    public void getConserveOrderSuccess(List<ConserveOrderResponse> responses) {
        // A null reply ends paging without moving the window. A non-null reply always advances the
        // window by 10, even when the page is empty.
        if (responses != null) {
            // A start of 0 means a first page or a reset, so the old rows are dropped before the
            // new ones are added.
            if (startIndex == 0) {
                orderResponses.clear();
            }
            // An empty page marks the list as fully loaded and shows the end footer.
            if (responses.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                orderResponses.addAll(responses);
                mRecyclerViewAdapter.loadMoreComplete();
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex += 10;
            endIndex += 10;
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setSuccess(String message) {
        ToastUtil.showMyToast(message, getActivity() );
        // After a successful order action, the list reloads from the first page so the changed
        // statuses show.
        startIndex = 0;
        endIndex = 10;
        mPresenter.pay(getRequest(), true);
    }

    /**
     * Request for payByCoupon and checkPayment; paymentType is the fixed string "6".
     */
    public Map<String, Object> getPaymentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "6");
        return map;
    }

    /**
     * Same as getPaymentRequest, plus the password collected by onPopWindowClickListener.
     */
    public Map<String, Object> getBalancePayRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("paymentID", mPaymentID);
        map.put("paymentType", "6");
        map.put("paymentPwd", mPayPsd);
        return map;
    }

    @Override
    public void setClinicOrderPaySuccess(StorePayResponse response) {
        // Keeps the new payment ID for every later step of this payment, then branches on the mode
        // picked earlier.
        mPaymentID = response.getPaymentID();
        if ("1".equals(paymentMethod)) {
            mPresenter.payByCoupon(getPaymentRequest());
        } else if ("2".equals(paymentMethod)) {
            mPresenter.checkPayment(getPaymentRequest());
        } else if (!TextUtils.isEmpty(mPaymentID) && !TextUtils.isEmpty(amount)) {
            // 余额支付
            mPresenter.payByWx(getBalancePayRequest());
        } else {
            // Reached when the mode is not "1" or "2" and the payment ID or amount is empty. It
            // closes the loading dialog that was opened before payByPoints.
            ToastUtil.showMyToast("支付失败", getActivity() );
            dismissLoading();
        }
    }

    @Override
    public void setClinicOrderPaidSuccess() {
        ToastUtil.showMyToast("支付完成", getActivity() );
        // Reloads from the first page so the paid order shows its new status.
        startIndex = 0;
        endIndex = 10;
        mPresenter.pay(getRequest(), true);
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {
        // Balance payment ends with payByStore for the same payment ID, and NotifyRefreshMy is
        // posted so other subscribers can refresh.
        mPresenter.payByStore(getPaidRequest());
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    @Override
    public void getPaymentSuccess(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
        // its result map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(getActivity() );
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
        // Sends the prepaid order fields from the response to the WeChat app. The outcome comes
        // back later as a NotifyWxPaySuccess event, not from this call.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = response.getPartnerid();
        request.prepayId = response.getPrepay_id();
        request.packageValue = response.getPackageStr();
        request.nonceStr = response.getNonce_str();
        request.timeStamp = response.getTimestamp();
        request.sign = response.getSign();
        api.sendReq(request);
    }

    @Override
    public void getImAcoontSuccess(ServiceAccontResponse response, String accountID) {

    }

    @Override
    public void getOrderDetailSuccess(ConserveOrderDetailResponse detailResponse) {
    }

    /**
     * WeChat result: code 0 continues to payByStore, as the Alipay path does. Any other code
     * reports failure and closes the loading dialog.
     */
    @Subscribe
    public void Event(NotifyWxPaySuccess event) {
        if (event.getCode() == 0) {
            mPresenter.payByStore(getPaidRequest());
            ToastUtil.showMyToast("支付成功", getActivity() );
        } else {
            ToastUtil.showMyToast("支付失败", getActivity() );
            dismissLoading();
        }
    }

    /**
     * Final confirmation request with only the user and payment IDs; setClinicOrderPaySuccess must
     * already have set mPaymentID.
     */
    private Map<String, Object> getPaidRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("userID", XAUtil.getString("user_id", ""));
        request.put("paymentID", mPaymentID);
        return request;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResponse payResponse = new PayResponse((Map<String, String>) msg.obj);
                    String resultInfo = payResponse.getResult();
                    String resultStatus = payResponse.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mPresenter.payByStore(getPaidRequest());
                        ToastUtil.showMyToast("支付成功", getActivity() );
                    } else {
                        ToastUtil.showMyToast("支付失败", getActivity() );
                        com.socks.library.KLog.e("支付失败：", payResponse.getMemo());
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
    public void onPopWindowClickListener(String mPayPsd) {
        showDialog();
        // The password is stored before payByPoints so the balance branch of
        // setClinicOrderPaySuccess can send it later.
        this.mPayPsd = mPayPsd;
        mPresenter.payByPoints(getPayRequest());
    }

    /**
     * Order payment request built from the fields stored by the row's pay click; amount stays the
     * string shown on the row.
     */
    private Map<String, Object> getPayRequest() {
        Map<String,Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("orderID", orderID);
        map.put("consigneeID", consigneeID);
        map.put("amount", amount);
        return map;
    }

    /**
     * 支付密码
     */
    public void toPayPwdPop() {
        PasswordPopupWindow passwordPopupWindow = new PasswordPopupWindow(getActivity(), this);
        Rect rect = new Rect();
        // The visible frame's bottom sits above anything that covers the window's bottom edge.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //显示在底端
        int h = getActivity().getWindow().getDecorView().getHeight();
        // The offset lifts the popup by the covered height, e.g. a 1920 px window whose visible
        // frame ends at 1800 gets y = 120.
        passwordPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, h - rect.bottom);
    }

    /**
     * 显示弹框
     */
    private void showOrderDialog(final String title, final String orderID) {
        // The dialog cannot be cancelled, so only its two buttons close it.
        CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_attention, (view, dialog) -> {
            dialog.setCancelable(false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            view.findViewById(R.id.tv_cancel).setOnClickListener(view12 -> dialog.dismiss());
            view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                // The title string is the action key, so titles passed from the adapter must match
                // these literals exactly. Cancel goes to the one-argument pay, and confirm goes to
                // payByBalance.
                if ("取消后商家将回寄您的球鞋".equals(title)) {
                    // 取消订单
                    mPresenter.pay(getOrderRequest(orderID));
                } else if ("确认收货？".equals(title)) {
                    // 确认收货
                    mPresenter.payByBalance(getOrderRequest(orderID));
                } else if ("删除订单？".equals(title)) {

                }
                dialog.dismiss();
            });
        }).show();
    }

    /**
     * Order-action request made of the cached user ID and the row's order ID.
     */
    private Map<String, Object> getOrderRequest(String orderID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID", orderID);
        return map;
    }

    /**
     * Binds each order row and picks its buttons and click targets from the status ID string.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<ConserveOrderResponse, BaseViewHolder> {
        RecyclerViewAdapter(List<ConserveOrderResponse> list) {
            super(R.layout.item_recyclerview_conserve_order, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConserveOrderResponse item) {
            helper.setText(R.id.tv_store, item.getStoreName());
            helper.setText(R.id.tv_status, item.getOrderType());
            helper.setText(R.id.tv_order_status, item.getStatus());
            // The price shows as ¥ followed by the amount string, with 14 sp applied to the amount
            // part.
            helper.setText(R.id.tv_order_price, new SpanUtils().append("¥")
                    .append(item.getAmount()).setFontSize(ConvertUtils.sp2px(14)).create());
            Glide.with(getActivity()).load(item.getPictureUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_goods));
            TextView tvLeft = helper.getView(R.id.tv_left_btn);
            TextView tvRight = helper.getView(R.id.tv_right_btn);
            // The status picks the two button labels, e.g. "3" shows 取消订单 and 付款. A status not
            // listed here changes neither button, so a recycled row keeps the previous item's
            // buttons.
            switch (item.getStatusID()) {
                case "1":
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    tvLeft.setText("取消订单");
                    break;
                case "2":
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvLeft.setText("取消订单");
                    tvRight.setText("去发货");
                    break;
                case "3":
                case "4":
                case "5":
                case "9":
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvLeft.setText("取消订单");
                    tvRight.setText("付款");
                    break;
                case "6":
                case "7":
                case "10":
                case "11":
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvLeft.setText("查看物流");
                    tvRight.setText("确认收货");
                    break;
                case "8":
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvLeft.setText("查看物流");
                    tvRight.setText("删除订单");
                    break;
                case "12":
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Row taps use their own status grouping: "9" shows the pay buttons above but opens
            // ReceivingOrderActivity, and an unlisted status opens nothing.
            helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderID", item.getOrderID());
                    switch (item.getStatusID()) {
                        case "1":
                        case "9":
                            toActivity(getActivity(), ReceivingOrderActivity.class, bundle, false);
                            break;
                        case "2":
                        case "6":
                        case "7":
                        case "10":
                        case "11":
                        case "8":
                        case "12":
                            toActivity(getActivity(), DeliveredOrderActivity.class, bundle, false);
                            break;
                        case "3":
                        case "4":
                        case "5":
                            toActivity(getActivity(), PaymentOrderActivity.class, bundle, false);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Both buttons act on their current label text, so a label changed in the status
            // switch must be changed here too.
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("取消订单".equals(getText(tvLeft))) {
                        showOrderDialog("取消后商家将回寄您的球鞋", item.getOrderID());
                    } else if ("查看物流".equals(getText(tvLeft))) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderID", item.getOrderID());
                        toActivity(getActivity(), DeliveredOrderActivity.class, bundle, false);
                    }
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("确认收货".equals(getText(tvRight))) {
                        showOrderDialog("确认收货？", item.getOrderID());
                    } else if ("付款".equals(getText(tvRight))) {
                        // Stores the order for getPayRequest; the next pay click overwrites these
                        // fields.
                        orderID = item.getOrderID();
                        consigneeID = item.getOrderID();
                        amount = item.getAmount();
                        // The popup shows the stored account balance and the order amount and
                        // returns the chosen mode.
                        PayModePopupWindow payModePopupWindow = new PayModePopupWindow(getActivity(), XAUtil.getString("account_money", ""),
                                amount, payMode -> {
                            paymentMethod = payMode;
                            // Modes "1" and "2" call payByPoints at once behind a loading dialog.
                            // Other modes first collect a password, and the popup's listener then
                            // calls payByPoints.
                            if ("1".equals(payMode) || "2".equals(payMode)) {
                                showDialog();
                                mPresenter.payByPoints(getPayRequest());
                            } else {
                                // 余额支付
                                toPayPwdPop();
                            }
                        });
                        payModePopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else if ("去发货".equals(getText(tvRight))) {
                        // 去发货 and 查看物流 both open DeliveredOrderActivity with the row's order ID.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderID", item.getOrderID());
                        toActivity(getActivity(), DeliveredOrderActivity.class, bundle, false);
                    } else if ("删除订单".equals(getText(tvRight))) {
                        showOrderDialog("删除订单？", item.getOrderID());
                    }
                }
            });
        }
    }
}
