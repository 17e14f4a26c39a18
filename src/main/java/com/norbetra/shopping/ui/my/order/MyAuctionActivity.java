/*
 * Shows the signed-in user's auction bids as a list with pull-to-refresh. initView sets up the
 * RecyclerView and asks the presenter to load, sending the saved user id. The presenter answers
 * through getMyAuctionSuccess, which replaces the contents of mAuctions and refreshes the adapter.
 * The adapter reads mAuctions directly, so that list is the data source the activity and the
 * adapter share. Tapping a row opens the auction detail screen for that item.
 */
package com.norbetra.shopping.ui.my.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.bean.response.MyAuctionResponse;
import com.norbetra.shopping.presenter.MyAuctionPresenter;
import com.norbetra.shopping.presenter.impl.MyAuctionPresenterImpl;
import com.norbetra.shopping.ui.market.auction.AuctionDetailsActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.MyAuctionView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的竞拍：用户出过价的拍品列表（图、名称、规格、我的出价、成交价、起止时间），点一条进拍品详情。下拉刷新。
 */
public class MyAuctionActivity extends BaseActivity<MyAuctionPresenter> implements MyAuctionView {

    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Cleared and refilled on each successful load; getItemCount and onBindViewHolder read it
     * directly by position.
     */
    private final List<MyAuctionResponse> mAuctions = new ArrayList<>();
    private AuctionAdapter mAdapter;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_my_auction;
    }

    @Override
    public MyAuctionPresenter createPresenter() {
        return new MyAuctionPresenterImpl(this);
    }

    @Override
    public void initView() {
        setTitle("我的竞拍");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AuctionAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh passes false and the first load passes true; both send the same request
        // built by getRequest.
        mSwipeRefresh.setOnRefreshListener(() -> mPresenter.loadMyAuctions(getRequest(), false));
        mPresenter.loadMyAuctions(getRequest(), true);
    }

    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        // Falls back to an empty id when no user_id is saved.
        map.put("userID", XAUtil.getString("user_id", ""));
        return map;
    }

    @Override
    public void getMyAuctionSuccess(List<MyAuctionResponse> bean) {
        // Stops the refresh spinner whether or not the result has any rows.
        mSwipeRefresh.setRefreshing(false);
        mAuctions.clear();
        // A null result is treated as an empty list, which then shows the empty text.
        if (bean != null) {
            mAuctions.addAll(bean);
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mAuctions.isEmpty() ? View.VISIBLE : View.GONE);
        // The list container is made visible on every successful load, including the first.
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    private static String price(String value) {
        // Null or empty gives "-"; any other value goes through StringUtil.getNotEndZero and gets
        // a ¥ prefix. Example: a null bid price renders as 我的出价：-.
        return TextUtils.isEmpty(value) ? "-" : "¥" + StringUtil.getNotEndZero(value);
    }

    class AuctionAdapter extends RecyclerView.Adapter<AuctionAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(MyAuctionActivity.this)
                    .inflate(R.layout.item_recyclerview_my_auction, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            MyAuctionResponse item = mAuctions.get(position);
            Glide.with(MyAuctionActivity.this).load(item.getItemImgUrl()).apply(ImageUtil.options()).into(holder.image);
            holder.name.setText(item.getItemName());
            holder.type.setText("颜色：" + item.getItemColor() + "；尺码：" + item.getItemSize());
            holder.bidPrice.setText("我的出价：" + price(item.getBidPrice()));
            // The 成交价 line stays blank when there is no winning price.
            holder.status.setText(TextUtils.isEmpty(item.getWinPrice()) ? "" : "成交价：" + price(item.getWinPrice()));
            holder.time.setText(TimeUtil.getFormatHourDate(item.getStartTime()) + " 至 " + TimeUtil.getFormatHourDate(item.getEndTime()));
            // The listener is set again on every bind, so a recycled holder always opens the item
            // it currently shows, because item is captured anew each time.
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("auctionItemID", item.getAuctionItemID());
                toActivity(MyAuctionActivity.this, AuctionDetailsActivity.class, bundle, false);
            });
        }

        @Override
        public int getItemCount() {
            return mAuctions.size();
        }

        /**
         * Caches the six row views, so findViewById runs once per created holder rather than once
         * per bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView name;
            final TextView type;
            final TextView bidPrice;
            final TextView status;
            final TextView time;

            Holder(View v) {
                super(v);
                image = v.findViewById(R.id.iv_goods);
                name = v.findViewById(R.id.tv_goods_name);
                type = v.findViewById(R.id.tv_goods_type);
                bidPrice = v.findViewById(R.id.tv_bid_price);
                status = v.findViewById(R.id.tv_status);
                time = v.findViewById(R.id.tv_time);
            }
        }
    }
}
