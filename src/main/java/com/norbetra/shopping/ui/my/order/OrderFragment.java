/*
 * Shows one tab of the user's order list, filtered by the "index" argument, and runs the actions
 * and payments started from each row's buttons. A button tap saves the tapped position (and, for
 * right buttons, the order type) in fields, then opens a confirmation dialog whose dialog type
 * picks one presenter call, or opens the pay-mode popup. On the non-type-1 path,
 * getStoreOrderSuccess takes the returned payment ID and starts balance, Alipay or WeChat payment
 * according to mPaymentMethod. Presenter callbacks and two event-bus subscribers reload the list
 * or continue after payment. The request builders read the shared fields mPosition, mOrderType,
 * mPaymentMethod, mPaymentID and mPayPsd when they are called, so those fields must be set first.
 */
package com.norbetra.shopping.ui.my.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.OrderListAdapter;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyOrder;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.event.NotifyWxPaySuccess;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.PayResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.OrderContract;
import com.norbetra.shopping.presenter.impl.OrderPresenter;
import com.norbetra.shopping.view.OrderView;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.popup.PayModePopupWindow;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;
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
 * Serves as the view the presenter reports results to and as the password popup's listener, so an
 * entered password comes back through onPopWindowClickListener.
 */
public class OrderFragment extends BaseFragment implements OrderView,PasswordPopupWindow.PasswordListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private OrderContract mPresenter;
    /**
     * Tab index taken from the arguments in setArguments; 0 to 3 pick the status filter and the
     * empty-list text, and any other value sends no orderStatus.
     */
    private int mIndex;
    private OrderListAdapter mRecyclerViewAdapter;
    private List<OrderResponse> orderResponses;
    private PayModePopupWindow mPop;
    private String mUserID;
    private String mPayPsd;
    /**
     * Dialog type of the last dialog opened; getOperationOrderSuccess reads it to choose the
     * toast.
     */
    private int mType;
    private String mPaymentID;
    private String mPaymentMethod;
    /**
     * Copied from the tapped order on a right-button click; 1 selects storePayNow, storePaidCheck
     * and paymentType "1", and any other value selects the store path.
     */
    private int mOrderType;
    /**
     * Index into orderResponses; the request builders read the order at this index when they run,
     * not when the row was tapped.
     */
    private int mPosition;
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the result map that payV2 returned.
                    PayResponse payResponse = new PayResponse((Map<String, String>) msg.obj);
                    String resultInfo = payResponse.getResult();
                    String resultStatus = payResponse.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, order type 1 asks the server to check the payment by payment
                        // ID; other types show the success dialog without any further request.
                        if (mOrderType == 1) {
                            mPresenter.storePaidCheck(getBuyPaidRequest());
                        } else {
                            getStorePaidSuccess();
                        }
                    } else {
                        ToastUtil.showMyToast("支付失败",getActivity());
                        com.socks.library.KLog.e("支付失败：", payResponse.getMemo());
                        // Clears the loading dialog opened by showDialog in goPay or
                        // onPopWindowClickListener.
                        dismissLoading();
                    }
                    break;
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
    public int getContentViewRes(){
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // The presenter is created here, so it exists before the first getOrders below and before
        // any click listener can fire.
        mPresenter = new OrderPresenter(this);
        mPresenter.onAttach(getActivity());
        // Read once; if nothing is stored, the empty default is sent as the user ID.
        mUserID = XAUtil.getString("user_id","");
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.getOrders(getRequest(),false);
            // The spinner stops after a fixed 2000 ms whether or not the request has finished.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false),2000);
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderResponses = new ArrayList<>();
        mRecyclerViewAdapter = new OrderListAdapter(getActivity(), orderResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        TextView tvEmpty = (TextView) mRecyclerViewAdapter.getEmptyView().findViewById(R.id.tv_empty);
        // An index outside 0 to 3 leaves the text from the empty layout unchanged.
        if (mIndex==0){
            tvEmpty.setText("还没有进行中的订单～");
        }else if (mIndex==1){
            tvEmpty.setText("还没有待付款的订单～");
        }else if (mIndex==2){
            tvEmpty.setText("还没有待发货的订单～");
        }else if (mIndex==3){
            tvEmpty.setText("还没有待收货的订单～");
        }
        mPresenter.getOrders(getRequest(),true);
        mRecyclerViewAdapter.setRightClickListener((position, text) -> {
            // Saved before branching, because goPay, the dialogs and the request builders read
            // these fields later.
            mOrderType = orderResponses.get(position).getOrderType();
            mPosition = position;
            if ("去付款".equals(text)){
                // goPay builds a new mPop for this order, so it must run before showAtLocation.
                goPay();
                mPop.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }else if ("确认收货".equals(text)){
                // Status 0 or 1 only shows the type 8 notice; an order of type 1 with status 2
                // also gets the notice, other type 1 orders get type 1 and all remaining orders
                // get type 2.
                if (orderResponses.get(position).getOrderStatus()==0||orderResponses.get(position).getOrderStatus()==1){
                    toDialog(8,"好的");
                }else if (orderResponses.get(position).getOrderType()==1){
                    if (orderResponses.get(position).getOrderStatus()==2){
                        toDialog(8,"好的");
                    }else {
                        toDialog(1,text);
                    }
                }else {
                    toDialog(2,text);
                }

            }else if ("同意接收".equals(text)){
                toDialog(3,text);
            }else if ("立刻评价".equals(text)){
                // Request code 101; onActivityResult reloads the list only when the result code is
                // 102.
                Intent intent = new Intent(getActivity(),CommentOrderActivity.class);
                intent.putExtra("orderID",orderResponses.get(position).getOrderId());
                startActivityForResult(intent,101);
            }else if ("立即发货".equals(text)){
                Intent intent = new Intent(getActivity(),SendOrderActivity.class);
                intent.putExtra("orderID",orderResponses.get(position).getOrderId());
                startActivityForResult(intent,101);
            }
        });
        // Only the position is updated here; mOrderType keeps its value from the last right-button
        // click.
        mRecyclerViewAdapter.setLeftClickListener((position, text) -> {
            mPosition = position;
            if ("删除订单".equals(text)){
                toDialog(4,text);
            }else if ("取消订单".equals(text)){
                // Type 1 orders pick dialog 5 or 6 by market order type; other orders can only be
                // cancelled at status 0, and any other status does nothing.
                if (orderResponses.get(position).getOrderType()==1){
                    if (orderResponses.get(position).getMarketOrderType()==1){
                        toDialog(5,text);
                    }else {
                        toDialog(6,text);
                    }
                }else {
                    if (orderResponses.get(position).getOrderStatus()==0){
                        toDialog(7,text);
                    }
                }
            }else if ("不接受".equals(text)){
                // Passing the cancel text makes toDialog take its cancel-message branch, where
                // type 9 has its own message.
                toDialog(9,"取消订单");
            }
        });
    }

    /**
     * Saves the type in mType for the result toast and shows a non-cancelable two-button dialog;
     * text is the confirm label and, outside the cancel and type 8 cases, part of the question.
     */
    private void toDialog(int type,String text) {
        mType = type;
        CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_two, (view, dialog) -> {
            dialog.setCancelable(false);
            if ("取消订单".equals(text)){
                if (type==5){
                    ((TextView)view.findViewById(R.id.tv_message)).setText("是否确认取消订单，保证金将用于赔偿卖家");
                }else if (type==6){
                    ((TextView)view.findViewById(R.id.tv_message)).setText("是否确认取消订单，保证金将用于赔偿买家");
                }else if (type==7){
                    ((TextView)view.findViewById(R.id.tv_message)).setText("是否确认取消订单");
                }else if (type==9){
                    ((TextView)view.findViewById(R.id.tv_message)).setText("取消订单后，保证金和货款将原路退回买家余额账户");
                }
            }else {
                if (type == 8){
                    ((TextView)view.findViewById(R.id.tv_message)).setText("请等待卖家发货");
                }else {
                    ((TextView)view.findViewById(R.id.tv_message)).setText("是否"+text);
                }
            }
            ((TextView)view.findViewById(R.id.tv_title)).setText("提示");
            ((TextView)view.findViewById(R.id.tv_sure)).setText(text);
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
            // The confirm handler passes the current mPosition into the request, so the matching
            // presenter call targets the order last tapped.
            view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                dialog.dismiss();
                switch (type){
                    case 1:
                        mPresenter.refundOrder(getChangeOrderRequest());
                        break;
                    case 2:
                        mPresenter.evaluateOrder(getChangeOrderRequest());
                        break;
                    case 3:
                        mPresenter.applyRefund(getChangeOrderRequest());
                        break;
                    case 4:
                        mPresenter.confirmOrder(getDeleteOrderRequest());
                        break;
                    case 5:
                    // Types 5 and 9 send the same cancel request and differ only in the message
                    // shown.
                    case 9:
                        mPresenter.cancelOrder(getCancelOrderRequest());
                        break;
                    case 6:
                        mPresenter.deleteOrder(getCancelOrderRequest());
                        break;
                    case 7:
                        mPresenter.receiveOrder(getCancelOrderRequest());
                        break;
                    case 8:
                        // Type 8 is only a notice, so confirming just closes the dialog.
                        dialog.dismiss();
                        break;
                }
            });
        }).show();
    }

    /**
     * Passes the cached balance and this order's amount to the popup; methods "1" and "2" create
     * the payment at once, and any other method first asks for the payment password.
     */
    private void goPay() {
        String account_money = XAUtil.getString("account_money", "");
        mPop = new PayModePopupWindow(getActivity(), account_money, orderResponses.get(mPosition).getAmount(), s -> {
            mPaymentMethod = s;
            if ("1".equals(s)||"2".equals(s)){
                showDialog();
                // Order type 1 sends getBuyOrderRequest, which includes the chosen method; other
                // types send only user and order IDs.
                if(mOrderType == 1){
                    mPresenter.storePayNow(getBuyOrderRequest());
                }else{
                    mPresenter.storePay(getStoreOrderRequest());
                }
            }else {
                toPayPwdPop();
            }
        });
    }

    /**
     * Carries mPaymentMethod, so goPay's listener must have set it before this is built.
     */
    public Map<String, Object> getBuyOrderRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID", orderResponses.get(mPosition).getOrderId());
        map.put("amount",orderResponses.get(mPosition).getAmount());
        map.put("paymentMethod", mPaymentMethod);
        return map;
    }

    @Override
    public void getPaymentSuccess(final String orderInfo) {
        // payV2 blocks until the user finishes, so it runs on its own thread and hands the result
        // map back through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(getActivity());
            Map<String,String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse data) {
        // Fills a WeChat PayReq from the prepay fields the server returned; the outcome arrives
        // later as a NotifyWxPaySuccess event.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepay_id();
        req.packageValue = data.getPackageStr();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    @Subscribe
    public void Event(NotifyWxPaySuccess success) {
        // Code 0 is treated as success and continues like the Alipay success branch.
        if (success.getCode()==0){
            if (mOrderType==1){
                mPresenter.storePaidCheck(getBuyPaidRequest());
            }else {
                getStorePaidSuccess();
            }
            ToastUtil.showMyToast("支付成功",getActivity());
        }else{
            ToastUtil.showMyToast("支付失败",getActivity());
            dismissLoading();
        }
    }

    public void toPayPwdPop(){
        PasswordPopupWindow messagePopup = new PasswordPopupWindow(getActivity(), this);
        Rect rect = new Rect();
        // The visible frame's bottom edge excludes whatever covers the window bottom; for example,
        // a decor height of 1920 and rect.bottom of 1800 give an offset of 120, which lifts the
        // popup above it.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int contentViewHeight = getActivity().getWindow().getDecorView().getHeight();
        int popupWindowHeight = contentViewHeight - rect.bottom;
        messagePopup.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM,0, popupWindowHeight);
    }

    @Override
    public void onPopWindowClickListener(String password) {
        showDialog();
        mPayPsd = password;
        if (mOrderType==1){
            mPresenter.storePayNow(getBuyOrderRequest());
        }else {
            mPresenter.storePay(getStoreOrderRequest());
        }
    }

    @Override
    public void getStoreOrderSuccess(StorePayResponse data) {
        mPaymentID = data.getPaymentID();
        // An empty payment ID ends the chain with a failure toast; otherwise method "0" pays from
        // balance, "1" requests Alipay order info and "2" requests WeChat prepay data.
        if (!TextUtils.isEmpty(mPaymentID)){
            if ("0".equals(mPaymentMethod)){
                mPresenter.balancePay(getBalancePayRequest());
            }else if ("1".equals(mPaymentMethod)){
                mPresenter.getPayment(getPaymentRequest());
            }else if ("2".equals(mPaymentMethod)){
                mPresenter.getWxPayment(getPaymentRequest());
            }
        }else {
            ToastUtil.showMyToast("支付失败",getActivity());
        }
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse data) {
        // Type 1 checks the payment by ID only, while other types confirm it with storePaid, which
        // also sends the order amount.
        if (mOrderType==1){
            mPresenter.storePaidCheck(getBuyPaidRequest());
        }else {
            mPresenter.storePaid(getStorePaidRequest());
        }
        //刷新我的页面
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    public Map<String, Object> getBuyPaidRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID",mPaymentID);
        return map;
    }

    @Override
    public void getStorePaidSuccess() {
        // The dialog cannot be cancelled, so its only button closes it and reloads the list.
        CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_one, (view, dialog) -> {
            dialog.setCancelable(false);
            ((TextView)view.findViewById(R.id.tv_title)).setText("提示");
            ((TextView)view.findViewById(R.id.tv_message)).setText("支付成功");
            ((TextView)view.findViewById(R.id.tv_sure)).setText("查看订单");
            view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                dialog.dismiss();
                mPresenter.getOrders(getRequest(),true);
            });
        }).show();
    }

    /**
     * Sends the order's current status with its ID; getCancelOrderRequest adds an empty reason to
     * the same fields.
     */
    private Map<String, Object> getChangeOrderRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID",orderResponses.get(mPosition).getOrderId());
        map.put("orderStatusID",orderResponses.get(mPosition).getOrderStatus());
        return map;
    }

    private Map<String, Object> getCancelOrderRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID",orderResponses.get(mPosition).getOrderId());
        map.put("orderStatusID",orderResponses.get(mPosition).getOrderStatus());
        map.put("reason","");
        return map;
    }

    /**
     * Sends the order type and market order type in place of the status.
     */
    private Map<String, Object> getDeleteOrderRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID",orderResponses.get(mPosition).getOrderId());
        map.put("orderType", orderResponses.get(mPosition).getOrderType());
        map.put("marketOrderType", orderResponses.get(mPosition).getMarketOrderType());
        return map;
    }

    /**
     * Maps the tab to a server status: 0 to 5, 1 to 0, 2 to 1 and 3 to 2; for example, tab 2 sends
     * orderStatus 1.
     */
    public Map<String, Object> getRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        if (mIndex==0){
            map.put("orderStatus",5);
        }else if (mIndex==1){
            map.put("orderStatus",0);
        }else if (mIndex==2){
            map.put("orderStatus",1);
        }else if (mIndex==3){
            map.put("orderStatus",2);
        }
        return map;
    }

    private Map<String, Object> getStorePaidRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID",mPaymentID);
        map.put("amount",orderResponses.get(mPosition).getAmount());
        return map;
    }

    /**
     * paymentType is "1" for order type 1 and "2" otherwise; the password is whatever
     * onPopWindowClickListener last stored.
     */
    public Map<String, Object> getBalancePayRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID",mPaymentID);
        if (mOrderType==1){
            map.put("paymentType","1");
        }else {
            map.put("paymentType","2");
        }
        map.put("paymentPwd", mPayPsd);
        return map;
    }

    public Map<String, Object> getStoreOrderRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("orderID",orderResponses.get(mPosition).getOrderId());
        return map;
    }

    public Map<String, Object> getPaymentRequest(){
        Map<String,Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("paymentID",mPaymentID);
        if (mOrderType==1){
            map.put("paymentType","1");
        }else {
            map.put("paymentType","2");
        }
        return map;
    }

    @Override
    public void getOrderSuccess(List<OrderResponse> data) {
        // Refills the same list instead of replacing it, because the adapter was built around this
        // instance; null data leaves it empty, so the empty view shows.
        if (orderResponses.size() != 0){
            orderResponses.clear();
        }
        if (data != null){
            orderResponses.addAll(data);
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOperationOrderSuccess() {
        // Only delete and cancel types show a toast; the other types just reload the list.
        if (mType==4){
            ToastUtil.showMyToast("删除成功",getActivity());
        }else if (mType==5||mType==6||mType==7||mType==9){
            ToastUtil.showMyToast("取消成功",getActivity());
        }
        mPresenter.getOrders(getRequest(),false);
        //刷新我的页面
        EventBus.getDefault().post(new NotifyRefreshMy());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when an activity started with request code 101 returns result 102.
        if (requestCode==101&&resultCode==102){
            mPresenter.getOrders(getRequest(),true);
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mIndex = args.getInt("index", 0);
    }

    @Subscribe
    public void Event(NotifyOrder notify){
        mPresenter.getOrders(getRequest(),false);
    }
}
