/*
 * Runs the market news tab: a pull-to-refresh list with a header and up to eight news rows. The
 * header shows an auction card, a lottery card with a live countdown, and shortcut areas. initView
 * creates the presenter with this fragment as its MarketNewView, builds the header, attaches the
 * adapter and requests data. getMarketSuccess fills the header and replaces the contents of
 * mNewsBeanList, the list the adapter displays. One static CountDownTimer, shared by every
 * instance, drives the countdown; getCountDownTime replaces it and onDestroyView cancels it.
 * Returning from a news detail with the expected result code reloads the data.
 */
package com.norbetra.shopping.ui.market;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.ApplyStatusResponse;
import com.norbetra.shopping.bean.response.MarketNewResponse;
import com.norbetra.shopping.presenter.MarketNewPresenter;
import com.norbetra.shopping.presenter.impl.MarketStatusPresenterImpl;
import com.norbetra.shopping.view.MarketNewView;
import com.norbetra.shopping.ui.market.auction.AuctionActivity;
import com.norbetra.shopping.ui.market.conserve.ConserveOrderedActivity;
import com.norbetra.shopping.ui.market.lottery.LotteryActivity;
import com.norbetra.shopping.util.GlideRoundTransform;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.widget.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketNewFragment extends BaseFragment implements MarketNewView {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh; //下拉刷新
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initView, so code that runs before initView sees null here.
     */
    private MarketNewPresenter mPresenter;
    private ImageView mIvLottery, mIvAuction;
    private TextView mTvAuctionMoney, mTvBid,mTvLotteryOldMoney,mTvAuctionTitle,mTvAuctionMoneyTitletle,mTvBidTitle,mTvLotteryMoneyTitle,mTvLotteryMoney,mTvCountH,mTvCountM,mTvCountS;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * The adapter is built over this same list object, so it must be changed in place (clear and
     * add), never reassigned, for notifyDataSetChanged to show the new rows.
     */
    private List<AllInformationResponse> mNewsBeanList;
    /**
     * Set when the response held more than eight news items; convert reads it to show the view-all
     * icon on the eighth row.
     */
    private boolean isMore=false;
    /**
     * Static, so at most one countdown runs across all instances of this fragment;
     * getCountDownTime cancels any previous one before starting another.
     */
    private static CountDownTimer timer;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_market_new;
    }

    @Override
    public void initView() {
        // The presenter must exist before the refresh listener or getMarketData can call it.
        mPresenter = new MarketStatusPresenterImpl(this);
        mPresenter.onAttach(getActivity());
        mSwipeRefresh.setOnRefreshListener(() -> {
            getMarketData();
            // The spinner stops after a fixed two seconds whatever the request does, since nothing
            // here ties it to the response.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewsBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mNewsBeanList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // The header is added before the adapter is attached, so it occupies adapter position 0
        // and every news row is shifted by one.
        addHeadView();
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        getMarketData();
    }

    private void addHeadView() {
        // Inflating with the RecyclerView as parent but not attached gives the header the list's
        // layout params; the adapter adds it itself below.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_fragment_market_new, mRecyclerView, false);

        mTvAuctionMoney =(TextView) headerView.findViewById(R.id.tv_auction_money);
        mTvBid = (TextView)headerView.findViewById(R.id.tv_bid);
        mTvLotteryOldMoney =(TextView)headerView.findViewById(R.id.tv_lottery_old_money);

        mTvAuctionTitle= (TextView)headerView.findViewById(R.id.tv_auction_title);
        mTvAuctionMoneyTitletle = (TextView)headerView.findViewById(R.id.tv_auction_money_title);
        mTvBidTitle= (TextView)headerView.findViewById(R.id.tv_bid_title);
        mTvLotteryMoneyTitle =(TextView)headerView.findViewById(R.id.tv_lottery_money_title);

        mTvLotteryMoney = (TextView)headerView.findViewById(R.id.tv_lottery_money);
        mTvCountH =  (TextView)headerView.findViewById(R.id.tv_count_h);
        mTvCountM =   (TextView)headerView.findViewById(R.id.tv_count_m);
        mTvCountS = (TextView)headerView.findViewById(R.id.tv_count_s);
        mIvLottery= (ImageView)headerView.findViewById(R.id.iv_lottery);
        mIvAuction= (ImageView)headerView.findViewById(R.id.iv_auction);
        LinearLayout mLlCalendar = (LinearLayout)headerView.findViewById(R.id.ll_calendar);
        RelativeLayout mRlAuction =  (RelativeLayout)headerView.findViewById(R.id.rl_auction);
        RelativeLayout mRlLottery = (RelativeLayout)headerView.findViewById(R.id.rl_lottery);
        LinearLayout mLlHot = (LinearLayout)headerView.findViewById(R.id.ll_hot);
        ImageView mIvConserve = (ImageView)headerView.findViewById(R.id.iv_conserve);

        mLlCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar, auction and lottery cards check login first; when needLogin(true)
                // returns false the navigation is skipped.
                if (needLogin(true)) {
                    toActivity(getActivity(), CalendarSellActivity.class, null, false);
                }
            }
        });

        mRlAuction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (needLogin(true)){
                    toActivity(getActivity(), AuctionActivity.class, null, false);
                }

            }
        });

        mRlLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (needLogin(true)) {
                    toActivity(getActivity(), LotteryActivity.class, null, false);
                }

            }
        });

        // Unlike the three cards above, the hot-market and conserve shortcuts open without a login
        // check.
        mLlHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(getActivity(), MarketHotActivity.class, null, false);
            }
        });

        mIvConserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(getActivity(), ConserveOrderedActivity.class, null, false);
            }
        });

        mRecyclerViewAdapter.addHeaderView(headerView);
    }

    /**
     * 市场资讯
     */
    public void getMarketData() {
        // Asks the presenter for news by start index 0 and end index 9; getMarketSuccess shows at
        // most eight of whatever comes back.
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", 0);
        map.put("endIndex", 9);
        mPresenter.loadMarketNew(map);
    }

    @Override
    public void getMarketSuccess(MarketNewResponse marketCalendarResponse) {
        if (marketCalendarResponse!=null) {

            // A missing auction resets the card to zero values and the app logo, so data from an
            // earlier load does not stay on screen.
            if (marketCalendarResponse.getAuction() != null) {
                mTvAuctionMoney.setText(StringUtil.getNotEndZero(marketCalendarResponse.getAuction().getPrice()));
                mTvBid.setText(marketCalendarResponse.getAuction().getBidCount());
                Glide.with(getActivity()).load(marketCalendarResponse.getAuction().getImgUrl()).apply(ImageUtil.options()).into(mIvAuction);
            } else {
                mTvAuctionMoney.setText("0");
                mTvBid.setText("0");
                Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.logo_icon)).apply(ImageUtil.options()).into(mIvAuction);
            }

            if (marketCalendarResponse.getLottery() != null) {
                // Appending three zero characters turns the end time, taken as seconds, into
                // milliseconds: 3600 becomes 3600000, one hour. CountDownTimer treats that value
                // as a duration from now, not as a clock time.
                getCountDownTime(marketCalendarResponse.getLottery().getEndTime() + "000",mTvCountH, mTvCountM, mTvCountS);
                mTvLotteryOldMoney.setText("¥"+marketCalendarResponse.getLottery().getOriginPrice());
                Glide.with(getActivity()).load(marketCalendarResponse.getLottery().getImgUrl()).apply(ImageUtil.options()).into(mIvLottery);
                // The original price is shown struck through, with anti-aliasing in the same flag
                // set.
                mTvLotteryOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                mTvLotteryOldMoney.setText("¥0");
                Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.logo_icon)).apply(ImageUtil.options()).into(mIvLottery);
                mTvLotteryOldMoney.getPaint().setAntiAlias(true);
                mTvLotteryOldMoney.getPaint().setFlags(0);
            }

           // Old rows are kept when the response has no news; otherwise the list is cleared and
           // refilled.
           if (marketCalendarResponse.getNews()!=null&&!marketCalendarResponse.getNews().isEmpty()) {
               if (mNewsBeanList.size() != 0) {
                   mNewsBeanList.clear();
               }
               // With more than eight items only the first eight are kept: ten items give eight
               // rows and isMore true, while eight or fewer are all shown with isMore false.
               if (marketCalendarResponse.getNews().size()>8){
                   isMore=true;
                   for (int i = 0; i < 8; i++) {
                       mNewsBeanList.add(marketCalendarResponse.getNews().get(i));
                   }
               }else {
                   isMore=false;
                   mNewsBeanList.addAll(marketCalendarResponse.getNews());
               }

             // Load-more state is reported as complete when news arrived, and as ended when the
             // news or the whole response was null or empty.
             mRecyclerViewAdapter.loadMoreComplete();
           }else {
               mRecyclerViewAdapter.loadMoreEnd();
           }
        }else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
        // Redraws the rows from mNewsBeanList on every path, including the ones that left it
        // unchanged.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }



    /**
     * 申请审核成功回调
     */
    @Override
    public void getApplyStatusSuccess(ApplyStatusResponse applyStatusResponse) {
        if (applyStatusResponse != null) {
            // Only an availability of exactly "1" opens NewInformationActivity; any other value,
            // null included, shows a toast saying the user is not an author, and a null response
            // does nothing.
            if ("1".equals(applyStatusResponse.getAvailability())) {
                toActivity(getActivity(), NewInformationActivity.class, null,false);
            }else {
                ToastUtil.showMyToast("您还不是作者",getActivity());
            }
        }
    }


    /**
     * Bound by MarketNewFragment_ViewBinding. Search opens without login, while publishing first
     * checks login and then asks the presenter for the author application status, whose result
     * getApplyStatusSuccess handles.
     */
    @OnClick({R.id.rl_search, R.id.tv_push_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                toActivity(getActivity(), SearchNewsActivity.class, null,false);
                break;
            case R.id.tv_push_article:
                if (needLogin(true)) {
                        mPresenter.loadApplyStatus();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when a news row opens NewsDetailsActivity; only a result
        // code of 102 from there reloads the list.
        if (requestCode == 101 && resultCode == 102) {
            getMarketData();
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown writes to this view's header, so it ends with the view.
        if (timer != null) {
            timer.cancel();
            // Nulling the shared field as well as cancelling it leaves getCountDownTime nothing
            // stale to cancel.
            timer = null;
        }
        super.onDestroyView();
    }



    class RecyclerViewAdapter extends BaseQuickAdapter<AllInformationResponse, BaseViewHolder> {
        public RecyclerViewAdapter(List<AllInformationResponse> data) {
            super(R.layout.item_recyclerview_market_news, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AllInformationResponse bean) {
            // Adapter positions count the header at 0, so news item i sits at position i + 1; with
            // eight items shown, the last one is at position 8.
            int position = holder.getAdapterPosition();
            // The view-all icon appears only on position 8, and only when more news arrived than
            // is shown.
            if (isMore){
                if (position==8){
                    holder.setVisible(R.id.iv_all, true);
                }else {
                    holder.setVisible(R.id.iv_all, false);
                }
            }else {
                holder.setVisible(R.id.iv_all, false);
            }
            holder.setText(R.id.tv_title, bean.getTitle());
            TextView mTvAuthor= (TextView)holder.getView(R.id.tv_author);
            mTvAuthor.setText(bean.getAuthorName());
            holder.setText(R.id.tv_view_count, bean.getViewCount());
            holder.setText(R.id.tv_like_count, bean.getLikeCount());

            ((AvatarView) holder.getView(R.id.iv_author)).setAvatar(bean.getAuthorUrl());
            ((AvatarView) holder.getView(R.id.iv_author)).setStyle(true, 7);

            // A new rounded-corner transform and options object are built on each bind, with a 4
            // dp radius and icon_goods_loading as the error image.
            GlideRoundTransform roundTransform = new GlideRoundTransform(getActivity(),UiUtil.dip2px(4));
            roundTransform.setExceptCorner(false,false,false,false);
            RequestOptions options = new RequestOptions().error( R.mipmap.icon_goods_loading);
            options.transform(roundTransform);
            Glide.with(getActivity()).load(bean.getImgUrl()).apply(options).into((ImageView) holder.getView(R.id.iv_img));

            // The listener captures this row's bean, so a click opens the article the row was
            // bound with; request code 101 lets onActivityResult reload on return.
            holder.setOnClickListener(R.id.rl_root, view -> {
                if (needLogin(true)){
                    Intent intent1 = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent1.putExtra("articleID", bean.getNewsID());
                    startActivityForResult(intent1,101);
                }
            });

            // Hides the divider on the last news row: with five items the last is at position 5,
            // equal to the list size, because of the header offset.
            if (position==mNewsBeanList.size()){
                holder.setVisible(R.id.view_line, false);
            }else {
                holder.setVisible(R.id.view_line, true);
            }

            // Set on every row, though the icon is visible only on position 8.
            holder.setOnClickListener(R.id.iv_all, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toActivity(getActivity(), AllInformationActivity.class,null,false);
                }
            });
        }

    }

/**
 * 计算倒计时剩余时间
 * @param endTime 单位  毫秒
 */
public static void getCountDownTime(String endTime, final TextView mTvCountH, final TextView mTvCountM, final TextView mTvCountS) {
    // Cancelling the shared timer first keeps two countdowns from writing to the header at once.
    if (timer != null) {
        timer.cancel();
        timer = null;
    }

        // Long.valueOf throws NumberFormatException for a non-numeric string; the timer then ticks
        // every 1000 ms until the duration runs out.
        timer = new CountDownTimer(Long.valueOf(endTime), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725000 ms left gives total 3725 s, second 5, minute 62 % 60 = 2 and
                // hour 1, shown as 01:02:05. Hours do not wrap at 24, so 90000 s shows 25.
                int total = (int) (millisUntilFinished / 1000);
                int second = total % 60;
                int minute = total / 60 % 60;
                int hour = total / 3600;
                // Values below 10 get a leading zero, so each field shows at least two digits.
                if (second<10) {
                    mTvCountS.setText("0" + second);
                }else {
                    mTvCountS.setText(""+second);
                }
                if (minute<10) {
                    mTvCountM.setText("0" + minute);
                }else {
                    mTvCountM.setText(""+minute);
                }
                if (hour<10) {
                    mTvCountH.setText("0" + hour);
                }else {
                    mTvCountH.setText(""+hour);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        timer.start();

}

}
