/*
 * Shows the items on sale at stores for one item ID, which comes from the launching intent, in a
 * pull-to-refresh list. initView creates and attaches the presenter, wires the refresh gesture,
 * sets up the list and its adapter, then requests data with the map from getRequest. The presenter
 * answers through getStoreItemSuccess, which refills the shared list and tells the adapter to
 * redraw. The other MarketDetailView callbacks are empty here. Each row's store button opens
 * StoreDetailsActivity for that row's store.
 */
package com.norbetra.shopping.ui.market;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.BuyPriceResponse;
import com.norbetra.shopping.bean.response.CorrelationGoodsResponse;
import com.norbetra.shopping.bean.response.MarketResponse;
import com.norbetra.shopping.bean.response.SellPriceResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.bean.response.StoreItemResponse;
import com.norbetra.shopping.bean.response.TransactionResponse;
import com.norbetra.shopping.presenter.MarketGoodsPresenter;
import com.norbetra.shopping.presenter.impl.MarketPresenterImpl;
import com.norbetra.shopping.view.MarketDetailView;
import com.norbetra.shopping.ui.store.StoreDetailsActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.XAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreRelatedActivity extends BaseActivity implements MarketDetailView {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;


    /**
     * Built on mStoreItemResponseList in initView; its convert also reads that list's size to
     * decide whether to show the divider.
     */
    private StoreItemAdapter mStoreItemAdapter;


    /**
     * Created once in initView and never reassigned; getStoreItemSuccess clears and refills it in
     * place before notifying the adapter.
     */
    private List<StoreItemResponse> mStoreItemResponseList;


    private MarketGoodsPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_store_related;
    }

    @Override
    public void initView() {

        // The presenter must exist and be attached before the refresh listener or the first
        // getStoreItems call at the end of this method can use it.
        mPresenter = new MarketPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("店铺有售");
        // A pull reloads with a freshly built request map. A Handler on the calling UI thread
        // stops the spinner after a fixed 2000 ms, whether or not the load has finished.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mPresenter.getStoreItems(getRequest());
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false),2000);
        });

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStoreItemResponseList = new ArrayList<>();

        mStoreItemAdapter = new StoreItemAdapter(mStoreItemResponseList);
        // Per the adapter library, the first two rows are not animated when they appear.
        mStoreItemAdapter.setNotDoAnimationCount(2);
        mRecyclerView.setAdapter(mStoreItemAdapter);

        // Initial load; results arrive through getStoreItemSuccess.
        mPresenter.getStoreItems(getRequest());

    }

    /**
     * Builds a new map on each call: itemID is the intent extra, null if the launcher did not set
     * it, and userID is read through XAUtil.getString with an empty-string default.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemID", getIntent().getStringExtra("itemID"));
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    @Override
    public void getMarketGoodsSuccess(MarketResponse mMarketResponse) {

    }

    @Override
    public void getTransactionSuccess(List<TransactionResponse> transactionResponseList) {

    }

    @Override
    public void getStoreItemSuccess(List<StoreItemResponse> storeItemResponseList) {
        // A null response is ignored, so the rows already shown stay on screen; an empty list
        // clears them.
        if (storeItemResponseList!=null)
        {
            if (mStoreItemResponseList.size()!=0)
                mStoreItemResponseList.clear();

            // Clear followed by addAll replaces the contents; notifyDataSetChanged redraws every
            // row because no finer-grained change is tracked.
            mStoreItemResponseList.addAll(storeItemResponseList);
            mStoreItemAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getPriceBuySuccess(List<BuyPriceResponse> buyPriceResponseList) {

    }

    @Override
    public void getPriceSellSuccess(List<SellPriceResponse> sellPriceResponseList) {

    }


    @Override
    public void getRelatedSuccess(List<CorrelationGoodsResponse> correlationGoodsResponseList) {

    }

    @Override
    public void getAddCollectSuccess() {

    }

    @Override
    public void getAddCollectError() {

    }

    @Override
    public void getDeleteCollectSuccess() {

    }

    @Override
    public void getDeleteCollectError() {

    }

    public void getShareSuccess(ShareResponse shareResponse) {

    }


    class StoreItemAdapter extends BaseQuickAdapter<StoreItemResponse, BaseViewHolder> {

        StoreItemAdapter(List<StoreItemResponse> data) {
            super(R.layout.item_recyclerview_store_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreItemResponse item) {


            helper.setText(R.id.tv_category_name, item.getName());
            helper.setText(R.id.tv_money, item.getPrice());
            helper.setText(R.id.tv_store, item.getStoreName());
            Glide.with(StoreRelatedActivity.this)
                    .load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into(((ImageView) helper.getView(R.id.iv_category)));
            // The listener captures this row's item, so tapping tv_go_store passes that item's
            // store ID under the "storeID" key.
            helper.setOnClickListener(R.id.tv_go_store, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeID", item.getStoreID());
                    toActivity(StoreRelatedActivity.this, StoreDetailsActivity.class, bundle,false);
                }
            });

            // the divider is hidden under the last item
            if ((helper.getAdapterPosition() + 1) == mStoreItemResponseList.size()) {
                // Example: with 3 rows, position 2 gives 2 + 1 == 3 and hides view_line, while
                // positions 0 and 1 keep it.
                helper.setVisible(R.id.view_line, false);
            } else {
                // Needed because row views are recycled: a view that was last before a refresh can
                // be reused at another position and must get its divider back.
                helper.setVisible(R.id.view_line, true);
            }
        }
    }


}
