/*
 * Lists auctions page by page and counts each one down to its end or its start. initView wires
 * pull-to-refresh, load-more and item clicks to presenter requests built by getRequest.
 * getAuctionSuccess merges each returned page into the shared list and moves the sinceID cursor to
 * the last item received. The inner adapter works out remaining seconds from a deadline fixed the
 * first time an item is bound, and runs one CountDownTimer per view holder to tick the day, hour,
 * minute and second labels. Timers are tracked so that onDestroy can stop them all; the remaining
 * view callbacks are empty here.
 */
package com.norbetra.shopping.ui.market.auction;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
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
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.AuctionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AuctionActivity extends BaseActivity implements AuctionView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AuctionPresenter mPresenter;
    /**
     * Count of successful responses since the last reset; 0 marks a fresh load whose page replaces
     * the list instead of extending it.
     */
    private int startIndex = 0;
    /**
     * Paging cursor sent with each request; a refresh sets it back to the first-page value.
     */
    private String sinceID = "0";

    private RecyclerViewAdapter     mRecyclerViewAdapter;
    private List<AuctionResponse> mAuctionResponseList;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_auction;
    }

    @Override
    public void initView() {

        mPresenter = new AuctionPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("商品拍卖");

        // Refresh resets both paging fields before requesting, so the reply clears the list. The
        // spinner is hidden after a fixed two seconds, not when the reply arrives.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            sinceID = "0";
            mPresenter.loadAuctions(getRequest());
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000L);
        });

        mAuctionResponseList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new RecyclerViewAdapter(mAuctionResponseList);
        mRecyclerViewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the current sinceID, so each request continues from the last
                // item already shown.
                mPresenter.loadAuctions(getRequest());
            }
        }, mRecyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Custom footer layout; the three ids name the loading, failure and end states inside
        // load_end_view.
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

        // Initial load, sent with startIndex 0 and the first-page cursor.
        mPresenter.loadAuctions(getRequest());

        // The empty view is read back after setEmptyView has installed it, then given an auction
        // icon and a message.
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.auction_icon_default));
        tvEmpty.setText("还没有拍卖的内容～");

        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The task-dialog flag and the point extra are passed on only when this screen was
                // itself opened with the flag set.
                if(getIntent().getBooleanExtra("showTaskDialog", false)){
                    bundle.putBoolean("showTaskDialog", true);
                    bundle.putString("point", getIntent().getStringExtra("point"));
                }
                // position is used directly as an index into mAuctionResponseList to pick the
                // auction to open.
                bundle.putString("auctionItemID", mAuctionResponseList.get(position).getAuctionItemID());
                toActivity(AuctionActivity.this, AuctionDetailsActivity.class, bundle, false);
            }
        });
    }

    public Map<String, Object> getRequest(){
        Map<String, Object> map = new HashMap<>();
        // User id is read through XAUtil under the user_id key; the page size is sent as the
        // string "10".
        map.put("userID", XAUtil.getString("user_id", ""));
        // id of the last loaded item, "0" for the first page
        map.put("sinceID", sinceID);
        map.put("limited", "10");
        return map;
    }

    @Override
    public void getAuctionSuccess(List<AuctionResponse> auctionResponseList) {
        // A null page only ends loading; the list and startIndex stay untouched.
        if (auctionResponseList != null) {
            if (startIndex == 0)
                mAuctionResponseList.clear();

            // An empty page marks the end of the data; on a refresh the list has already been
            // cleared, so the empty view shows.
            if (auctionResponseList.isEmpty())
                mRecyclerViewAdapter.loadMoreEnd();
            else {
                // The cursor moves to the last item's id. Example: a first page of ten items
                // ending at id A10 sets sinceID to A10 and startIndex to 1, so the next load sends
                // A10 and its page is appended.
                sinceID = auctionResponseList.get(auctionResponseList.size()-1).getAuctionItemID();
                mAuctionResponseList.addAll(auctionResponseList);
                mRecyclerViewAdapter.loadMoreComplete();
            }

            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex++;
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }

    }

    @Override
    public void getAuctionDetailSuccess(AuctionDetailResponse auctionDetailResponses) {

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

    @Override
    public void getAuctionRankSuccess(List<AuctionRankResponse> auctionRankResponses) {

    }

    @Override
    public void getDepositPaySuccess(BuyerPayResponse buyerPayResponse) {

    }

    @Override
    public void getDepositOver() {

    }

    @Override
    public void getBalancePaySuccess(BalancePayResponse balancePayResponse) {

    }

    @Override
    public void getPaymentSuccess(String invoiceID) {

    }

    @Override
    public void getWxPaymentSuccess(WxPaymentResonse wxPaymentResonse) {

    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse documentUrlResponse) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every tracked timer so that none keeps updating views after the activity is
        // destroyed.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.cancelAllTimers();
        }
    }

    class RecyclerViewAdapter extends BaseQuickAdapter<AuctionResponse, ProductViewHolder> {
        /**
         * Holds the timers started by this adapter that are still bound to a holder, keyed by the
         * timer's hashCode.
         */
        private SparseArray<CountDownTimer> timerArray = new SparseArray<>();
        /**
         * Deadline for each auction object in elapsedRealtime milliseconds. Keys compare by
         * identity, so rebinding the same object reuses its first deadline, while a reloaded page
         * made of new objects gets fresh deadlines.
         */
        private final Map<AuctionResponse, Long> endTimes = new IdentityHashMap<>();

        /**
         * Cancels every timer still registered and forgets them; holders keep their own
         * references, which the next bind cancels again.
         */
        private void cancelAllTimers() {
            for (int i = 0; i < timerArray.size(); i++) {
                timerArray.valueAt(i).cancel();
            }
            timerArray.clear();
        }

        /**
         * Returns whole seconds left as a string, floored and never below 0. On the first call for
         * an item, its countDown seconds become milliseconds by appending three zeros, and the
         * current elapsed time is added. Example: countDown 90 bound at 1,000,000 ms gives a
         * deadline of 1,090,000; rebinding at 1,030,500 returns 59,500 / 1000 = 59. A non-numeric
         * countDown makes Long.valueOf throw NumberFormatException.
         */
        private String remainingSeconds(AuctionResponse item) {
            Long end = endTimes.get(item);
            if (end == null) {
                end = SystemClock.elapsedRealtime() + Long.valueOf(item.getCountDown() + "000");
                endTimes.put(item, end);
            }
            return String.valueOf(Math.max(0L, (end - SystemClock.elapsedRealtime()) / 1000));
        }

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_auction_goods, data);
        }

        @Override
        protected void convert(ProductViewHolder helper, final AuctionResponse item) {
            Glide.with(AuctionActivity.this).load(item.getItemImgUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_itemName, item.getItemName());
            helper.setText(R.id.tv_itemColor, item.getItemType() +"  " + item.getItemColor());
            helper.setText(R.id.tv_itemSize, "尺码："+item.getItemSize());
            helper.setText(R.id.tv_currentPrice, StringUtil.getNotEndZero(item.getCurrentPrice()));

            TextView mTvCountD = (TextView) helper.getView(R.id.tv_count_d);
            TextView mTvCountH = (TextView) helper.getView(R.id.tv_count_h);
            TextView mTvCountM = (TextView) helper.getView(R.id.tv_count_m);
            TextView mTvCountS = (TextView) helper.getView(R.id.tv_count_s);
            TextView tvUserAuctionStatus = (TextView) helper.getView(R.id.tv_userAuctionStatus);
            TextView tvUserAuctionStatusEnd = (TextView) helper.getView(R.id.tv_userAuctionStatus_end);

            // Statuses "0" to "3" each set the label, icon and closing word, and each restarts the
            // countdown from the item's deadline; "3" uses the start wording, the others the end
            // wording. Any other status leaves these views and the holder's timer as they were.
            if("0".equals(item.getUserAuctionStatus())){
                tvUserAuctionStatus.setText("未参与"+"      "+"剩余");
                Drawable drawable= getResources().getDrawable(R.mipmap.weicanyu);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size first.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvUserAuctionStatus.setCompoundDrawables(drawable,null,null,null);
                tvUserAuctionStatusEnd.setText("结束");
                getCountDownTime(remainingSeconds(item), mTvCountD, mTvCountH, mTvCountM, mTvCountS, helper);
            } else if("1".equals(item.getUserAuctionStatus())){
                tvUserAuctionStatus.setText("已支付保证金"+"      "+"剩余");
                Drawable drawable= getResources().getDrawable(R.mipmap.tab_deposit);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvUserAuctionStatus.setCompoundDrawables(drawable,null,null,null);
                tvUserAuctionStatusEnd.setText("结束");
                getCountDownTime(remainingSeconds(item), mTvCountD, mTvCountH, mTvCountM, mTvCountS, helper);
            } else if("2".equals(item.getUserAuctionStatus())){
                tvUserAuctionStatus.setText("已出价"+"      "+"剩余");
                Drawable drawable= getResources().getDrawable(R.mipmap.tab_bid);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvUserAuctionStatus.setCompoundDrawables(drawable,null,null,null);
                tvUserAuctionStatusEnd.setText("结束");
                getCountDownTime(remainingSeconds(item), mTvCountD, mTvCountH, mTvCountM, mTvCountS, helper);
            } else if("3".equals(item.getUserAuctionStatus())){
                tvUserAuctionStatus.setText("即将开始"+"      "+"还有");
                Drawable drawable= getResources().getDrawable(R.mipmap.jijiangkaishi);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvUserAuctionStatus.setCompoundDrawables(drawable,null,null,null);
                tvUserAuctionStatusEnd.setText("开始");
                getCountDownTime(remainingSeconds(item), mTvCountD, mTvCountH, mTvCountM, mTvCountS, helper);
            }
        }

        /**
         * Binds one countdown to a holder. Holders are recycled, so any timer left from the row
         * the holder showed before is cancelled and removed from timerArray first; otherwise two
         * timers would write to the same labels.
         */
        void getCountDownTime(String countDown, TextView mTvCountD, TextView mTvCountH, TextView mTvCountM, TextView mTvCountS, ProductViewHolder holder) {
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                timerArray.remove(holder.countDownTimer.hashCode());
            }

            // countDown is given in seconds
            final long countTimeL = Long.valueOf(countDown+"000");

            // A timer starts only when more than one second is left; for example "1" gives 1000 ms
            // and falls through to the zero display below, as does "0".
            if (countTimeL > 1*1000) {
                // Ticks once per second over the whole remaining span.
                holder.countDownTimer = new CountDownTimer(countTimeL, 1 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits whole seconds into labels. Example: 90061 s gives 90061 % 60 = 1
                        // s, 1501 % 60 = 1 min, 25 % 24 = 1 h and 25 / 24 = 1 day.
                        int countTime = (int) (millisUntilFinished / 1000);
                        int secondsPer = 60;
                        int minutePer = 60 * 60;
                        int seconds = countTime % secondsPer;
                        int minute = (countTime / secondsPer) % secondsPer;
                        int hour = (countTime / minutePer) % 24;
                        int day = (countTime / minutePer) / 24;
                        mTvCountS.setText(seconds + "秒");
                        mTvCountM.setText(minute + "分");
                        mTvCountH.setText(hour + "时");
                        mTvCountD.setText(day + "天");
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                holder.countDownTimer.start();
                // Registered under its hashCode so that cancelAllTimers can reach it and a later
                // rebind can remove it by the same key.
                timerArray.put(holder.countDownTimer.hashCode(), holder.countDownTimer);
            } else {
                // Shown when no timer runs; any old timer on this holder was already cancelled
                // above.
                mTvCountD.setText("00天");
                mTvCountH.setText("00时");
                mTvCountM.setText("00分");
                mTvCountS.setText("00秒");
            }
        }
    }

    /**
     * Holder type used by the adapter, extended with the timer currently driving its countdown
     * labels; null until the first bind with more than one second left.
     */
    public static class ProductViewHolder extends BaseViewHolder {
        public CountDownTimer countDownTimer;
        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }
}
