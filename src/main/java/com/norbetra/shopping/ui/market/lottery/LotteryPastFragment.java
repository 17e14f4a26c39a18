/*
 * Lists past lottery draws page by page. Each row shows a release date and a nested list of that
 * draw's items, with image, name, winning number and struck-through original price. Requests pass
 * the startIndex and endIndex window to the presenter. getLotteryPastSuccess clears the list on
 * the first page, appends results and moves the window forward by 10. Pull-to-refresh resets the
 * window to the first page, and reaching the end of the list asks for the next page through the
 * adapter's load-more hook.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.DocumentUrlResponse;
import com.norbetra.shopping.bean.response.LotteryPastResponse;
import com.norbetra.shopping.bean.response.LotteryResponse;
import com.norbetra.shopping.presenter.LotteryPresenter;
import com.norbetra.shopping.presenter.impl.LotteryPresenterImpl;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.view.LotteryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryPastFragment extends BaseFragment implements LotteryView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private LotteryPresenter mPresenter;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * The window starts at 0 to 10. After each non-null response both bounds move by 10, so the
     * second request covers 10 to 20, and a refresh sets them back.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    /**
     * Backing list shared with the adapter, so it is changed in place and each change is followed
     * by a notify call.
     */
    private List<LotteryPastResponse> mPastResponseList;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_lottery_past;
    }

    @Override
    public void initView() {
        mPresenter = new LotteryPresenterImpl(this);
        mPresenter.onAttach(getActivity());
        mSwipeRefresh.setOnRefreshListener(() -> {
            // Resetting to 0 makes the response handler clear the old rows before it adds the
            // first page.
            startIndex = 0;
            endIndex = 10;
            mPresenter.getPastLotteries(getRequest());
            Handler handler = new Handler();
            // The spinner is hidden after a fixed 2000 ms, whether or not the response has
            // arrived.
            handler.postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mPastResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mPastResponseList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // Load-more reads the current window, which the previous response has already moved
        // forward.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> mPresenter.getPastLotteries(getRequest()), mRecyclerView);
        // Shown while the backing list is empty.
        mRecyclerViewAdapter.setEmptyView(R.layout.recyclerview_empty_view, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Custom footer layout for the loading, failed and ended states; the IDs returned below
        // must exist in load_end_view.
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
        // Item taps do nothing.
        mRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        mPresenter.getPastLotteries(getRequest());
    }

    /**
     * Reads the fields at call time, so any reset must happen before this is called.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        return request;
    }

    @Override
    public void getLotterySuccess(List<LotteryResponse> response) {

    }


    @Override
    public void getLotteryPastSuccess(List<LotteryPastResponse> response) {
        // A null response ends loading and leaves both the list and the window unchanged.
        if (response != null) {
            if (startIndex == 0) {
                mPastResponseList.clear();
            }
            // An empty page stops further load-more, but the window still moves forward.
            if (response.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                mPastResponseList.addAll(response);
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
    public void getSubLotterySuccess() {

    }

    @Override
    public void getUnsubLotterySuccess() {

    }

    @Override
    public void getUserLotterySuccess() {

    }

    @Override
    public void getDocumentUrlSuccess(DocumentUrlResponse response) {

    }


    class RecyclerViewAdapter extends BaseQuickAdapter<LotteryPastResponse, BaseViewHolder> {
        public RecyclerViewAdapter(List<LotteryPastResponse> dataList) {
            super(R.layout.item_recyclerview_calendar_goods, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, LotteryPastResponse item) {
            helper.setText(R.id.tv_releaseDate, item.getDate());
            // Hides the row header when the draw has no items.
            if (item.getLotteryItems().size() == 0) {
                helper.setVisible(R.id.ll_head, false);
            } else {
                helper.setVisible(R.id.ll_head, true);
            }
            // Each bound row gets a fresh inner adapter over a copy of its items, so a recycled
            // row never shows a previous draw's items.
            List<LotteryPastResponse.LotteryItemsBean> dataList = new ArrayList<>(item.getLotteryItems());
            RecyclerView mRecyclerViewItem = helper.getView(R.id.recyclerView_item);
            mRecyclerViewItem.setHasFixedSize(true);
            mRecyclerViewItem.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecyclerViewItemAdapter adapter = new RecyclerViewItemAdapter(dataList);
            mRecyclerViewItem.setAdapter(adapter);
        }
    }

    class RecyclerViewItemAdapter extends BaseQuickAdapter<LotteryPastResponse.LotteryItemsBean, BaseViewHolder> {
        RecyclerViewItemAdapter(List<LotteryPastResponse.LotteryItemsBean> dataList) {
            super(R.layout.item_recyclerview_lottery_past_item, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, LotteryPastResponse.LotteryItemsBean item) {
            Glide.with(getActivity()).load(item.getImgUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_itemName, item.getItemName());
            // The amount field is always set to "0".
            helper.setText(R.id.tv_auction_money, "0");
            helper.setText(R.id.tv_lotteryNumber, "中奖号码:" + item.getLotteryNumber());
            helper.setText(R.id.tv_originPrice, item.getOriginPrice());
            Paint originPricePaint = ((TextView) helper.getView(R.id.tv_originPrice)).getPaint();
            // ORs the strike-through flag in, keeping the paint's other flags.
            originPricePaint.setFlags(originPricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
