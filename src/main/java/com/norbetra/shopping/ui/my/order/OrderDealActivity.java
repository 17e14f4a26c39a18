/*
 * Shows the current user's buy requests or sell listings and lets the user edit an entry's price
 * or cancel it. The "type" intent extra picks the mode: "buy" is the buy side, and any other
 * value, including a missing extra, is the sell side. initView creates and attaches the presenter,
 * starts the first load, and wires the refresh, toolbar, row and empty-state handlers. The view
 * callbacks getOrderDealSuccess and getOperateOrderSuccess update the list or reload it. Every
 * request built here carries userID, with bidID/bidPrice keys on the buy side and askID/askPrice
 * on the sell side.
 */
package com.norbetra.shopping.ui.my.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.OrderDealAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyChangeHome;
import com.norbetra.shopping.bean.response.OrderDealResponse;
import com.norbetra.shopping.presenter.OrderDealContract;
import com.norbetra.shopping.presenter.impl.OrderDealPresenter;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.OrderDealView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDealActivity extends BaseActivity implements OrderDealView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.btn_msg)
    Button mBtnMsg;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    private OrderDealAdapter mRecyclerViewAdapter;
    /**
     * List handed to the adapter's constructor in initView; it is cleared and refilled, never
     * reassigned, and row positions index into it.
     */
    private List<OrderDealResponse> mOrderDealResponses;
    /**
     * Assigned in initView; createPresenter returns this same field.
     */
    private OrderDealContract mPresenter;
    /**
     * Only the exact string "buy" selects buy mode; null or any other value selects sell mode
     * throughout the class.
     */
    private String mType;


    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_order_deal;
    }

    @Override
    public void initView() {
        mPresenter = new OrderDealPresenter(this);
        // Attached before the first load request below is issued.
        mPresenter.onAttach(this);
        mType = getIntent().getStringExtra("type");
        if ("buy".equals(mType)) {
            setTitle("我的求购");
            // The true flag is passed on the first load and on reloads after an operation, and
            // false on pull-to-refresh.
            mPresenter.loadOrderDeals(true);
            setToolbarRightTitle("购买历史");
        } else {
            setTitle("我的出售");
            mPresenter.loadOrderDealHistory(true);
            setToolbarRightTitle("出售历史");
        }

        mSwipeRefresh.setOnRefreshListener(() -> {
            if ("buy".equals(mType)) {
                mPresenter.loadOrderDeals(false);
            } else {
                mPresenter.loadOrderDealHistory(false);
            }
            // Stops the spinner after 2000 ms even if no result has arrived; getOrderDealSuccess
            // stops it sooner when the list comes back.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        setToolbarRightTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("buy".equals(mType)) {
                    toActivity(OrderDealActivity.this, BuyHistoryActivity.class, null, false);
                } else {
                    toActivity(OrderDealActivity.this, SellHistoryActivity.class, null, false);
                }
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderDealResponses = new ArrayList<>();
        mRecyclerViewAdapter = new OrderDealAdapter(this, mOrderDealResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.setOnItemClickListener((parent, view, position) -> {
            Bundle bundle = new Bundle();
            // The clicked position is used directly as an index into mOrderDealResponses, so it
            // must match the list's order; that row's itemID is passed to MarketGoodsActivity.
            bundle.putString("itemID", mOrderDealResponses.get(position).getItemID());
            toActivity(OrderDealActivity.this, MarketGoodsActivity.class, bundle, false);

        });

        // Row buttons pass the entry's id, plus its model id for edits, to the dialogs below.
        mRecyclerViewAdapter.setCancelListener((id) -> {
            showCancelDialog(id);
        });
        mRecyclerViewAdapter.setChangeListener((id, modelId) -> {
            showChangeDialog(id, modelId);
        });
        // Closes this screen and then posts NotifyChangeHome(0) to the default EventBus for its
        // subscribers.
        mBtnMsg.setOnClickListener(view -> {
            finish();
            EventBus.getDefault().post(new NotifyChangeHome(0));
        });
    }

    /**
     * 修改dialog
     *
     * @param id
     */
    private void showChangeDialog(String id, String modelId) {
        CommDialogUtil.showCommDialog(this, R.layout.dialog_edittext, (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
            // Back presses and outside touches won't close it, so only cancel or a confirmed valid
            // price dismisses it.
            dialog.setCancelable(false);
            view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());
            EditText text = (EditText) view.findViewById(R.id.et_message);
            view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                // On the buy side, a valid price goes to deleteOrder with bidID/bidPrice keys; on
                // the sell side it goes to receiveOrder with askID/askPrice keys.
                if (isValidPrice(getText(text))) {
                    if ("buy".equals(mType)) {
                        mPresenter.deleteOrder(getChangeRequest("bidID", "bidPrice", getText(text), id, modelId));
                    } else {
                        mPresenter.receiveOrder(getChangeRequest("askID", "askPrice", getText(text), id, modelId));
                    }
                    dialog.dismiss();
                } else {
                    // An invalid price shows a toast and leaves the dialog open so the user can
                    // retry.
                    ToastUtil.showMyToast("请输入有效的商品价格", this);
                }
            });
        }).show();
    }

    /**
     * The price is stored as the entered string, not the parsed number, so "12.50" is sent as
     * "12.50". userID comes from XAUtil, with an empty-string fallback.
     */
    private Map<String, Object> getChangeRequest(String idKey, String priceKey, String price, String id, String modelId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put(idKey, id);
        map.put(priceKey, price);
        map.put("modelID", modelId);
        return map;
    }

    private boolean isValidPrice(String price) {
        try {
            // Example: "12.5" and "-3" pass. "" fails as empty, and "0" and "0.00" fail because
            // they parse to zero. "abc" fails through the caught NumberFormatException.
            return !TextUtils.isEmpty(price) && Double.valueOf(price) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * 取消dialog
     *
     * @param id
     */
    private void showCancelDialog(String id) {
        // Same non-cancelable pattern as the edit dialog, but the title and message text follow
        // mType.
        CommDialogUtil.showCommDialog(this, R.layout.dialog_two, (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (view, dialog) -> {
            dialog.setCancelable(false);
            if ("buy".equals(mType)) {
                ((TextView) (view.findViewById(R.id.tv_title))).setText("取消求购");
                ((TextView) (view.findViewById(R.id.tv_message))).setText("是否确定取消求购？");
            } else {
                ((TextView) (view.findViewById(R.id.tv_title))).setText("取消出售");
                ((TextView) (view.findViewById(R.id.tv_message))).setText("是否确定取消出售？");
            }
            ((TextView) (view.findViewById(R.id.tv_sure))).setText("确定");
            view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());
            view.findViewById(R.id.tv_sure).setOnClickListener(view2 -> {
                if ("buy".equals(mType)) {
                    // Buy side sends a bidID request to confirmOrder; sell side sends an askID
                    // request to cancelOrder. The dialog closes either way.
                    mPresenter.confirmOrder(getDeleteRequest("bidID", id));
                } else {
                    mPresenter.cancelOrder(getDeleteRequest("askID", id));
                }
                dialog.dismiss();
            });
        }).show();

    }

    /**
     * 获取出售、求购列表成功
     *
     * @param responses
     */
    @Override
    public void getOrderDealSuccess(List<OrderDealResponse> responses) {
        // Stops the spinner for results that follow a pull-to-refresh.
        mSwipeRefresh.setRefreshing(false);
        if (mOrderDealResponses.size() != 0) {
            // Cleared and refilled in place, so the list object given to the adapter stays the one
            // being updated.
            mOrderDealResponses.clear();
        }
        // A null response is treated like an empty list and leads to the empty state below.
        if (responses != null) {
            mOrderDealResponses.addAll(responses);
        }
        // An empty list hides the header row and shows the placeholder image, text and button,
        // with wording that follows mType. A non-empty list shows the header and hides the
        // placeholder.
        if (mOrderDealResponses.size() == 0) {
            mRlTitle.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mBtnMsg.setVisibility(View.VISIBLE);
            mIvEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.folder));
            if ("buy".equals(mType)) {
                mTvEmpty.setText("还没有求购的商品～");
                mBtnMsg.setText("去求购");
            } else {
                mTvEmpty.setText("还没有出售的商品～");
                mBtnMsg.setText("去出售");
            }
        } else {
            mRlTitle.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        }
        mRecyclerViewAdapter.notifyDataSetChanged();

    }

    @Override
    public void getOperateOrderSuccess() {

        ToastUtil.showMyToast("修改成功", this);
        if ("buy".equals(mType)) {
            // After a successful operation the list reloads with the same flag used for the first
            // load.
            mPresenter.loadOrderDeals(true);
        } else {
            mPresenter.loadOrderDealHistory(true);
        }
    }

    /**
     * Builds a cancel request with only userID and one id, for example ("askID", "42") gives
     * userID plus askID=42.
     */
    public Map<String, Object> getDeleteRequest(String type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put(type, id);
        return map;
    }


}
