/*
 * Shows the user's purchase history. initView builds a pull-to-refresh list backed by
 * orderResponses and asks the OrderPresenter for orders with orderStatus 3. The presenter answers
 * through getOrderSuccess, which refills that same list so the adapter shows it. A left-button tap
 * titled "删除订单" opens a confirm dialog whose confirm button sends a delete request;
 * getOperationOrderSuccess then reloads. A right-button tap titled "立刻评价" opens
 * CommentOrderActivity with the order id. The list also reloads on a NotifyOrder event or on a
 * matching activity result.
 */
package com.norbetra.shopping.ui.my.order;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.OrderListAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyOrder;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.StorePayResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.OrderContract;
import com.norbetra.shopping.presenter.impl.OrderPresenter;
import com.norbetra.shopping.view.OrderView;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BuyHistoryActivity extends BaseActivity implements OrderView {


    /**
     * Filled by BuyHistoryActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView             mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout       mSwipeRefresh;

    private OrderListAdapter mRecyclerViewAdapter;
    private OrderContract    mPresenter;
    /**
     * One list instance shared with the adapter; it is cleared and refilled, never replaced, so
     * the adapter keeps showing current data, and click positions index straight into it.
     */
    private List<OrderResponse>    orderResponses;

    /**
     * Returns the field that initView assigns; before that assignment the field is null.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_buy_history;
    }

    @Override
    public void initView() {
        // Created and attached first because the refresh listener, the first load and both click
        // listeners all go through mPresenter.
        mPresenter = new OrderPresenter(this);
        mPresenter.onAttach(this);
        setTitle("购买历史");
        // A pull reloads with false as the second argument, unlike the true of the first load. The
        // spinner is forced off after 2 * 1000 ms even if no response has come, and
        // getOrderSuccess also stops it when data arrives.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.getOrders(getRequest(), false);
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2 * 1000); //延迟两秒关闭刷新动画
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderResponses = new ArrayList<>();
        mRecyclerViewAdapter = new OrderListAdapter(this, orderResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // The empty view is registered before the adapter is attached. It is then fetched back so
        // its icon and message can be set to the order-history image and text.
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.order_history));
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        textView.setText("还没有购买过的商品～");
        // First load; results arrive in getOrderSuccess.
        mPresenter.getOrders(getRequest(), true);
        // Only the "删除订单" title is acted on; type 1 selects the delete branch of toDialog, and any
        // other left-button title is ignored.
        mRecyclerViewAdapter.setLeftClickListener((position, title) -> {
            if ("删除订单".equals(title)) {
                toDialog(1, title, position);
            }
        });
        // Only "立刻评价" is handled. position indexes orderResponses, and the order id goes out under
        // the "orderID" extra that CommentOrderActivity reads.
        mRecyclerViewAdapter.setRightClickListener((position, title) -> {
            if ("立刻评价".equals(title)) {
                Intent intent = new Intent(this, CommentOrderActivity.class);
                intent.putExtra("orderID", orderResponses.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }


    /**
     * Shows a dialog that the back key can't dismiss, with the message "是否" plus the action title
     * and a confirm button labelled with the same title. Cancel only dismisses. Confirm dismisses,
     * then runs the action for type; only type 1 does anything, sending the delete request through
     * confirmOrder.
     */
    private void toDialog(int type, String title, int position) {
        CommDialogUtil.showCommDialog(this, R.layout.dialog_two, (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
            dialog.setCancelable(false);
            TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
            tvTitle.setText("提示");
            TextView tvMessage = (TextView)view.findViewById(R.id.tv_message);
            tvMessage.setText("是否" + title);
            TextView tvSure = (TextView)view.findViewById(R.id.tv_sure);
            tvSure.setText(title);

            view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());
            view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                dialog.dismiss();
                switch (type) {
                    case 1:
                        mPresenter.confirmOrder(getDeleteOrderRequest(position));
                        break;
                }
            });
        }).show();
    }


    /**
     * 删除订单
     */
    private Map<String, Object> getDeleteOrderRequest(int position){
        // Built when confirm is tapped, so position must still be valid in orderResponses then. It
        // carries the saved user id and that order's id, orderType and marketOrderType.
        Map<String, Object> params = new HashMap<>();
        params.put("userID", XAUtil.getString("user_id", ""));
        params.put("orderID", orderResponses.get(position).getOrderId());
        params.put("orderType", orderResponses.get(position).getOrderType());
        params.put("marketOrderType", orderResponses.get(position).getMarketOrderType());
        return params;
    }


    /**
     * Query used by every reload in this class: the current user id plus orderStatus 3.
     */
    public Map<String, Object> getRequest(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userID", XAUtil.getString("user_id", ""));
        paramsMap.put("orderStatus", 3);
        return paramsMap;
    }

    @Override
    public void getOrderSuccess(List<OrderResponse> orderResponseList) {
        // Stops the spinner in case the response beats the 2-second timer.
        mSwipeRefresh.setRefreshing(false);
        // Refills the shared list in place because the adapter holds a reference to it; a null
        // result leaves the list empty.
        if (orderResponses.size() != 0) {
            orderResponses.clear();
        }
        if (orderResponseList != null) {
            orderResponses.addAll(orderResponseList);
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The payment callbacks of OrderView are not used on this screen and do nothing.
     */
    @Override
    public void getStoreOrderSuccess(StorePayResponse storePayResponse) {

    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse balancePayResponse) {

    }

    @Override
    public void getStorePaidSuccess() {

    }

    @Override
    public void getPaymentSuccess(String resonse) {

    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse) {

    }

    /**
     * Runs after the delete request succeeds: shows a toast, then reloads so the deleted order
     * drops out of the list.
     */
    @Override
    public void getOperationOrderSuccess() {
        ToastUtil.showMyToast("删除成功", this);
        mPresenter.getOrders(getRequest(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for request code 101 together with result code 102; every other result is
        // ignored.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.getOrders(getRequest(), true);
        }
    }

    /**
     * Receives NotifyOrder, which CommentOrderActivity posts after a successful comment, and
     * reloads the list.
     */
    @Subscribe
    public void Event(NotifyOrder register) {
        mPresenter.getOrders(getRequest(), true);
    }

}
