/*
 * Lists the signed-in user's orders that match orderStatus 4. The user can delete an order after
 * confirming it in a dialog, or open CommentOrderActivity for an order. initView builds the
 * presenter, adapter and empty view, then requests the orders. Results come back through the
 * OrderView callbacks: getOrderSuccess refills orderResponses, and getOperationOrderSuccess
 * reloads after a deletion. Pull-to-refresh, a matching activity result and a NotifyOrder event
 * all send the same getRequest query. The payment callbacks are left empty.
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

public class SellHistoryActivity extends BaseActivity implements OrderView {

    /**
     * Assigned in initView, and createPresenter returns this field, so anything that calls
     * createPresenter before initView runs gets null.
     */
    private OrderContract mPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Holds the loaded orders, and adapter positions index into it to find order IDs. Each
     * successful load clears and refills this same list object; it is never replaced.
     */
    private List<OrderResponse> orderResponses;
    private OrderListAdapter mRecyclerViewAdapter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_sell_history;
    }

    @Override
    public void initView() {
        mPresenter = new OrderPresenter(this);
        mPresenter.onAttach(this);
        setTitle("出售历史");
        // 设置下拉刷新
        mSwipeRefresh.setOnRefreshListener(() -> {
            // A refresh passes false as the second flag, while the initial load and the event and
            // activity-result reloads pass true.
            mPresenter.getOrders(getRequest(), false);
            // 2000毫秒结束下拉刷新的圆形进度条
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        // 配置 RecyclerView 控件
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the adapter so that getOrderSuccess always has a list to fill.
        orderResponses = new ArrayList<>();
        mRecyclerViewAdapter = new OrderListAdapter(this, orderResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The empty view exists only after the setEmptyView call above, so its image and text are
        // changed here.
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(getResources().getDrawable(R.mipmap.order_history));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有出售过的商品～");

        // First load, started as soon as the view is set up.
        mPresenter.getOrders(getRequest(), true);

        // Only the '删除订单' label reacts. It opens a type 1 confirmation dialog that uses the label
        // as its action text.
        mRecyclerViewAdapter.setLeftClickListener((OrderListAdapter.OnLeftClickListener) (position, text) -> {
            if ("删除订单".equals(text)) {
                toDialog(1, text, position);
            }
        });
        // Only '立刻评价' reacts. It passes the tapped order's ID to CommentOrderActivity under the
        // extra key orderID.
        mRecyclerViewAdapter.setRightClickListener((OrderListAdapter.OnRightClickListener) (position, text) -> {
                    if ("立刻评价".equals(text)) {
                        Intent intent = new Intent(this, CommentOrderActivity.class);
                        intent.putExtra("orderID", orderResponses.get(position).getOrderId());
                        startActivity(intent);
                    }
                }
        );
    }

    /**
     * Shows a two-button dialog that cannot be cancelled. The message is '是否' followed by the
     * label, and the confirm button shows the label. On confirm, type picks the action, and only
     * type 1 triggers a request.
     */
    private void toDialog(int type, String string, int position) {
        CommDialogUtil.showCommDialog(this, R.layout.dialog_two,
                (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
            dialog.setCancelable(false);
            ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
            ((TextView) view.findViewById(R.id.tv_message)).setText("是否" + string);
            ((TextView) view.findViewById(R.id.tv_sure)).setText(string);

            view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());
            view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                // The dialog is dismissed before the request is sent, whatever the presenter does
                // afterwards.
                dialog.dismiss();
                switch (type) {
                    case 1:
                        mPresenter.confirmOrder(getDeleteOrderRequest(position));
                        break;
                    default:
                        break;
                }
            });
        }).show();
    }

    /**
     * Reads the order at position from orderResponses, so position must still index the current
     * list. The request carries the order's ID, order type and market order type, plus the stored
     * user ID, read with "" as its default.
     */
    private Map<String, Object> getDeleteOrderRequest(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("orderID", orderResponses.get(position).getOrderId());
        map.put("orderType", orderResponses.get(position).getOrderType());
        map.put("marketOrderType", orderResponses.get(position).getMarketOrderType());
        return map;
    }

    /**
     * The query used by every reload: the stored user ID and a fixed orderStatus of 4.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("orderStatus", 4);
        return map;
    }

    @Override
    public void getOrderSuccess(List<OrderResponse> result) {
        // Stops the refresh spinner here too, so a fast response does not wait for the 2000 ms
        // timer.
        mSwipeRefresh.setRefreshing(false);
        if (orderResponses.size() != 0) {
            orderResponses.clear();
        }
        // A null result leaves the list empty, which lets the adapter's empty view show.
        if (result != null) {
            orderResponses.addAll(result);
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOperationOrderSuccess() {
        ToastUtil.showMyToast("删除成功", this);
        // Reloads so that the deleted order drops out of the list.
        mPresenter.getOrders(getRequest(), false);
    }

    @Override
    public void getStoreOrderSuccess(StorePayResponse storePayResponse) {

    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse result) {

    }

    @Override
    public void getStorePaidSuccess() {

    }

    @Override
    public void getPaymentSuccess(String result) {

    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 together with result code 102 triggers a reload; SendOrderActivity
        // finishes with 102.
        if (requestCode == 101 && resultCode == 102) {
            mPresenter.getOrders(getRequest(), true);
        }
    }

    /**
     * Every NotifyOrder event delivered here reloads the list; the event's contents are ignored.
     */
    @Subscribe
    public void Event(NotifyOrder notifyOrder) {
        mPresenter.getOrders(getRequest(), true);
    }
}
