/*
 * Shows a store item's reviews: a store header (logo, name, star rating) above a paged,
 * pull-to-refresh list of buyer comments with photos. The presenter built in initView fetches the
 * store info and the comment pages, and the results come back through getStoreInfoSuccess and
 * getGoodsCommentSuccess. Paging state lives in startIndex and endIndex: getGoodsData reads them
 * and the success callback advances them, so each new request asks for the next block of six.
 */
package com.norbetra.shopping.ui.store;

import android.os.Handler;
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
import com.norbetra.shopping.adapter.CommentImageAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.presenter.DataPresenter;
import com.norbetra.shopping.presenter.impl.StorePresenterImpl;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.view.GoodsCommentView;
import com.norbetra.shopping.widget.LittleStarBar;
import com.norbetra.shopping.widget.NoScrollGridView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评价类
 */
public class CategoryCommentActivity extends BaseActivity implements GoodsCommentView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;//评论列表
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;//刷新控件
    @BindView(R.id.iv_store_icon)
    ImageView mIvStoreIcon;//商家icon
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;//店铺名
    @BindView(R.id.rating_bar)
    LittleStarBar mStarBar;//评分
    @BindView(R.id.tv_rating)
    TextView mTvRating;//评分文字
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so it must not be swapped for a new list.
     */
    private List<StoreEstimateResponse> mStoreEstimateResponses;
    private CategoryCommentAdapter mCommentAdapter;

    private String mStoreItemID;
    private String mStoreID;

    private DataPresenter mPresenter;

    /**
     * Start of the next comment window; while it is 0 the next result replaces the list instead of
     * being appended.
     */
    private int startIndex = 0;

    /**
     * Kept six above startIndex by the reset on refresh and by the matching += 6 in
     * getGoodsCommentSuccess.
     */
    private int endIndex = 6;//这个是固定的加载个数

    @Override
    public BasePresenter createPresenter() {
        // Hands back the instance that initView builds.
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_category_comment;
    }

    @Override
    public void initView() {
        // The presenter must exist before the refresh and load-more listeners below can fire,
        // since both call into it.
        mPresenter = new StorePresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("商品评价");
        mStoreItemID = getIntent().getStringExtra("storeItemID");
        mStoreID = getIntent().getStringExtra("storeID");
        // Refresh resets the window to 0..6 so that getGoodsCommentSuccess clears the list; the
        // delayed call hides the spinner after two seconds even if no response arrives.
        mSwipeRefresh.setOnRefreshListener(() -> {//下拉刷新
            startIndex = 0;
            endIndex = 6;
            initData(false);
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStoreEstimateResponses = new ArrayList<>();
        mCommentAdapter = new CategoryCommentAdapter(mStoreEstimateResponses);
        mCommentAdapter.setNotDoAnimationCount(2);
        // Each load-more request reuses the current window, which the success callback has already
        // moved forward by six.
        mCommentAdapter.setOnLoadMoreListener(() -> getGoodsData(), mRecyclerView);
        mCommentAdapter.setEmptyView(R.layout.recyclerview_empty_view, mRecyclerView);
        mRecyclerView.setAdapter(mCommentAdapter);
        // Custom footer that maps the library's loading, failed and end states to views in
        // load_end_view.
        mCommentAdapter.setLoadMoreView(new LoadMoreView() {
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
        // true marks the first load to the presenter; refresh passes false instead.
        initData(true);
    }

    /**
     * 获取数据
     */
    private void initData(boolean isFirst) {
        // Store info and the comment page are requested separately, and each answer arrives
        // through its own callback.
        mPresenter.loadData(getRequest(), isFirst);//获取店铺信息
        getGoodsData();
    }

    /**
     * Only the store ID is sent for the header request.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("storeID", mStoreID);
        return request;
    }

    /**
     * Sends the current window, e.g. startIndex 6 and endIndex 12 for the second page.
     */
    private void getGoodsData() {//获取商品评价
        Map<String, Object> request = new HashMap<>();
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        request.put("storeItemID", mStoreItemID);
        mPresenter.loadData(request);
    }

    @Override
    public void getGoodsCommentSuccess(List<StoreEstimateResponse> result) {
        mSwipeRefresh.setRefreshing(false);
        // A window start of 0 means first load or refresh, so old rows are dropped before the new
        // page is added.
        if (startIndex == 0) {
            mStoreEstimateResponses.clear();
        }
        // A null or empty page ends paging and shows the end footer; otherwise the rows are
        // appended and load-more is re-enabled.
        if (result != null) {
            if (result.isEmpty()) {
                mCommentAdapter.loadMoreEnd();
            } else {
                mStoreEstimateResponses.addAll(result);
                mCommentAdapter.loadMoreComplete();
            }
        } else {
            mCommentAdapter.loadMoreEnd();
        }
        mCommentAdapter.notifyDataSetChanged();
        // The window advances after every response, even an empty one: 0..6 becomes 6..12.
        startIndex += 6;
        endIndex += 6;
    }

    @Override
    public void getStoreInfoSuccess(StoreInfoResponse result) {
        Glide.with(this)
                .load(result.getLogoUrl())
                .apply(ImageUtil.options())
                .into(mIvStoreIcon);
        mTvStoreName.setText(result.getStoreName());
        try {
            // The credit rate string is divided by 20 to get stars, e.g. "90" gives 4.5; a missing
            // or non-numeric rate throws, the exception is printed, and the bar and text keep
            // their previous values.
            mStarBar.setStarMark(Float.valueOf(result.getCreditRate()) / 20);
            mTvRating.setText(StringUtil.getFormatFloatWithOne(String.valueOf(Float.valueOf(result.getCreditRate()) / 20)));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Binds one review row: buyer avatar and name, date, star rate, comment text, item name,
     * colour and size, and a grid of comment photos.
     */
    class CategoryCommentAdapter extends BaseQuickAdapter<StoreEstimateResponse, BaseViewHolder> {

        CategoryCommentAdapter(List<StoreEstimateResponse> list) {
            super(R.layout.item_recyclerview_store_comment, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreEstimateResponse item) {
            Glide.with(CategoryCommentActivity.this)
                    .load(item.getBuyerPicUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) holder.getView(R.id.iv_user_icon));
            holder.setText(R.id.tv_user_name, item.getBuyerNickName());
            holder.setText(R.id.tv_date, TimeUtil.getFormatYearDate(item.getTime()));
            LittleStarBar littleStarBar = holder.getView(R.id.rating_bar);
            try {
                //评分除以20换算为星级
                littleStarBar.setStarMark(Float.valueOf(item.getRate()) / 20);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            holder.setText(R.id.tv_date, TimeUtil.getFormatYearDate(item.getTime()));
            holder.setText(R.id.tv_comment, item.getComment());
            holder.setText(R.id.tv_store_name, "商品：" + item.getItemName());
            holder.setText(R.id.tv_store_colour, "颜色：" + item.getColorName());
            holder.setText(R.id.tv_store_size, "尺码：" + item.getSizeName());
            NoScrollGridView gridView = holder.getView(R.id.grid_view);//添加图片集合
            // A fresh list per bind, so a null URL list becomes an empty grid and the click
            // listener below captures this row's own photos.
            List<String> commentList = new ArrayList<>();
            if (item.getCommentUrl() != null) {
                commentList.addAll(item.getCommentUrl());
            }
            CommentImageAdapter commentImageAdapter =
                    new CommentImageAdapter(CategoryCommentActivity.this, commentList, R.layout.item_gridview_comment);
            gridView.setAdapter(commentImageAdapter);
            // Tapping a photo opens the viewer on this row's photo list at the tapped position.
            gridView.setOnItemClickListener(
                    (parent, view, position, id) -> ThumbViewUtil.toThumbView(CategoryCommentActivity.this, commentList,
                            position));
            // The divider is hidden only on the last row of the list.
            holder.setVisible(R.id.view_line, holder.getPosition() != mStoreEstimateResponses.size() - 1);
        }
    }
}
