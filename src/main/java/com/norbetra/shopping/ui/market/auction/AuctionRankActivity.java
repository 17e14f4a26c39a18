/*
 * Paged bidding-rank list for one auction item, whose id comes from the intent. The screen
 * requests ten-row windows through an AuctionPresenter and shows them in a quick adapter.
 * Pull-to-refresh resets the window to the first page, load-more asks for the next one, and
 * getAuctionRankSuccess merges each answer into the shared list. After each non-null answer it
 * moves the window on by ten. startIndex and endIndex are the paging state shared by the refresh
 * listener, the load-more listener and the success callback.
 */
package com.norbetra.shopping.ui.market.auction;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.AuctionDetailResponse;
import com.norbetra.shopping.bean.response.AuctionRankResponse;
import com.norbetra.shopping.bean.response.AuctionResponse;
import com.norbetra.shopping.bean.response.BalancePayResponse;
import com.norbetra.shopping.bean.response.BuyerPayResponse;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.WxPaymentResonse;
import com.norbetra.shopping.presenter.AuctionPresenter;
import com.norbetra.shopping.presenter.impl.AuctionPresenterImpl;
import com.norbetra.shopping.view.AuctionView;
import com.norbetra.shopping.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionRankActivity extends BaseActivity implements AuctionView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Half-open window sent to the server. It starts at 0–10 and moves on by ten after each
     * non-null response.
     */
    private int startIndex = 0;
    private int endIndex = 10;

    private AuctionPresenter mPresenter;
    private List<AuctionRankResponse> mAuctionRankResponseList;
    private RecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_auction_rank;
    }

    @Override
    public void initView() {
        mPresenter = new AuctionPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("竞拍排名");
        mSwipeRefresh.setOnRefreshListener(() -> {
            // A refresh is refused while a load-more is pending. This keeps the two requests from
            // racing over startIndex and the shared list.
            if (mRecyclerViewAdapter.isLoading()) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            // Resetting to the first window makes the next success callback clear the list before
            // adding rows.
            startIndex = 0;
            endIndex = 10;
            mPresenter.loadAuctionRank(getRequest(), false);
            // The spinner is hidden after a fixed two seconds, whether or not the response has
            // arrived by then.
            new Handler().postDelayed(() -> {
                mSwipeRefresh.setRefreshing(false);
            }, 2 * 1000);
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAuctionRankResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mAuctionRankResponseList);
        // The first two items skip the adapter's item animation.
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // Load-more sends whatever window is current, which the last success already moved
        // forward.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> mPresenter.loadAuctionRank(getRequest(), false), mRecyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.recyclerview_empty_view, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The first load is the only call that passes true. Refresh and load-more pass false.
        mPresenter.loadAuctionRank(getRequest(), true);
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("auctionItemID", getIntent().getStringExtra("auctionItemID"));
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        return request;
    }

    @Override
    public void getAuctionRankSuccess(List<AuctionRankResponse> response) {
        if (response != null) {
            // Example: a refresh sets startIndex to 0, so the old rows are dropped before the new
            // page is added.
            if (startIndex == 0) {
                mAuctionRankResponseList.clear();
            }
            // An empty page tells the adapter that no more data exists. The window still moves on
            // by ten below.
            if (response.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                mAuctionRankResponseList.addAll(response);
                mRecyclerViewAdapter.loadMoreComplete();
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
            // Example: after the first page the window goes from 0–10 to 10–20.
            startIndex += 10;
            endIndex += 10;
        } else {
            // A null response stops further load-more without moving the window.
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getDepositPaySuccess(BuyerPayResponse response) {
    }

    @Override
    public void getDepositOver() {
    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse response) {
    }

    @Override
    public void getPaymentSuccess(String response) {
    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse response) {
    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse response) {
    }

    @Override
    public void getAuctionSuccess(List<AuctionResponse> response) {
    }

    @Override
    public void getAuctionDetailSuccess(AuctionDetailResponse response) {
    }

    @Override
    public void getSubAuctionSuccess() {
    }

    @Override
    public void getUnsubAuctionSuccess() {
    }

    @Override
    public void getAuctionMoneySuccess() {
    }

    // A failed answer ends the pending load-more, so a later refresh is not refused.
    @Override
    public void showTipMessage(int progress, String message) {
        super.showTipMessage(progress, message);
        mRecyclerViewAdapter.loadMoreComplete();
    }

    /**
     * Each row shows the user name, the bid price with a currency sign, the increase and the bid
     * time formatted by TimeUtil.getTimeHourM.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<AuctionRankResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List<AuctionRankResponse> data) {
            super(R.layout.item_recyclerview_auction_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuctionRankResponse item) {
            helper.setText(R.id.tv_userName, item.getUserName());
            helper.setText(R.id.tv_bidPrice, "¥" + item.getBidPrice());
            helper.setText(R.id.tv_increasePrice, item.getIncreasePrice());
            helper.setText(R.id.tv_bidTime, TimeUtil.getTimeHourM(item.getBidTime()));
        }
    }
}
