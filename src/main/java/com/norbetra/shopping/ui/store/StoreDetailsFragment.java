/*
 * Shows one page of a store: for index 0 to 2 a two-column grid of goods, and for index 3 a list
 * of buyer reviews under a store header. The index and store ID arrive through setArguments before
 * initView, which picks the layout and adapter and then requests the first window through the
 * presenter. Results come back through getStoreAllSuccess or getStoreEstimateSuccess, which fill
 * the adapter's list and move the startIndex/endIndex window forward by 6 for the next load-more.
 * On the review page the presenter also returns the store info that fills the header.
 */
package com.norbetra.shopping.ui.store;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CommentImageAdapter;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.base.MyApplication;
import com.norbetra.shopping.bean.response.StoreDetailsResponse;
import com.norbetra.shopping.bean.response.StoreEstimateResponse;
import com.norbetra.shopping.bean.response.StoreInfoResponse;
import com.norbetra.shopping.presenter.StoreDetailContract;
import com.norbetra.shopping.presenter.impl.StoreDetailPresenter;
import com.norbetra.shopping.view.StoreDetailView;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.widget.LittleStarBar;
import com.norbetra.shopping.widget.NoScrollGridView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.norbetra.shopping.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺详情 Fragment
 */
public class StoreDetailsFragment extends BaseFragment implements StoreDetailView {

    @BindView(R.id.iv_store_icon)
    ImageView mIvStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_rating)
    TextView mTvRating;
    @BindView(R.id.rating_bar)
    LittleStarBar mStarBar;
    @BindView(R.id.rl_store)
    RelativeLayout mRlStore;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;

    /**
     * Built in initView, and createPresenter returns null, so this field is the only presenter the
     * fragment uses.
     */
    private StoreDetailContract mPresenter;
    private StoreAdapter mStoreAdapter;
    private List<StoreDetailsResponse> mStoreResponses;
    private List<StoreEstimateResponse> mStoreEstimateResponses;
    private StoreEstimateAdapter mStoreEstimateAdapter;
    /**
     * Request window for the next load, six items wide: requests run 0–6, then 6–12, then 12–18,
     * and a refresh resets the window to 0 and 6.
     */
    private int startIndex = 0, endIndex = 6;
    /**
     * Page index taken from the arguments: values 0 to 2 set up the goods grid, 3 sets up the
     * reviews, and any other value sets up neither.
     */
    private int mIndex;
    private String mStoreID;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_store_details;
    }

    @Override
    public void initView() {
        mPresenter = new StoreDetailPresenter(this);
        mPresenter.onAttach(getActivity());
        // A refresh restarts from the first window, so the next response clears the list before
        // adding to it. The spinner is also hidden after 2 seconds even if no response arrives.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            endIndex = 6;
            getStoreData(false);
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        mRecyclerView.setHasFixedSize(true);
        switch (mIndex) {
            case 0:
            case 1:
            case 2:
                // Goods pages use a two-column grid with spacing decoration and hide the store
                // header.
                mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(8, 16));
                mStoreResponses = new ArrayList<>();
                mStoreAdapter = new StoreAdapter(mStoreResponses);
                // The load-more listener registered next requests the current window, which the
                // previous response has already moved forward by 6.
                mStoreAdapter.setNotDoAnimationCount(2);
                //设置加载更多监听
                mStoreAdapter.setOnLoadMoreListener(() -> getStoreData(false), mRecyclerView);
                mStoreAdapter.setEmptyView(R.layout.recyclerview_empty_view, mRecyclerView);
                mRecyclerView.setAdapter(mStoreAdapter);
                // Opens the goods details for the tapped item and passes its storeItemID.
                mStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeItemID", mStoreResponses.get(position).getStoreItemID());
                    toActivity(getActivity(), GoodsDetailsActivity.class, bundle, false);
                });
                // The store header is only for the review page.
                mRlStore.setVisibility(View.GONE);
                //设置自定义加载更多布局
                mStoreAdapter.setLoadMoreView(new com.chad.library.adapter.base.loadmore.LoadMoreView() {
                    @Override
                    public int getLayoutId() {
                        // Custom footer layout; the three ids below must exist in it so the
                        // adapter can switch between loading, failed and ended states.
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
                break;
            case 3:
                // The review page uses a single-column list and shows the store header that
                // getStoreInfoSuccess fills.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mStoreEstimateResponses = new ArrayList<>();
                mStoreEstimateAdapter = new StoreEstimateAdapter(mStoreEstimateResponses);
                mStoreEstimateAdapter.setNotDoAnimationCount(2);
                //设置加载更多监听
                mStoreEstimateAdapter.setOnLoadMoreListener(() -> getStoreData(false), mRecyclerView);
                mStoreEstimateAdapter.setEmptyView(R.layout.recyclerview_empty_view, mRecyclerView);
                mRecyclerView.setAdapter(mStoreEstimateAdapter);
                mRlStore.setVisibility(View.VISIBLE);
                //设置自定义加载更多布局
                mStoreEstimateAdapter.setLoadMoreView(new com.chad.library.adapter.base.loadmore.LoadMoreView() {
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
                break;
            default:
                break;
        }
        // Runs after the adapter setup above, because the responses it triggers write into the
        // adapter's list.
        initData();
    }

    private void initData() {
        getStoreData(false);
        if (mIndex == 3) {
            // Only the review page asks for store info, for its header. This request passes true
            // as its flag, while the first item request passes false.
            mPresenter.loadStoreInfo(getRequest(), true);
        }
    }

    /**
     * Sends the current window, the store ID and the page index to the presenter and passes
     * showLoading through unchanged.
     */
    public void getStoreData(boolean showLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        map.put("storeID", mStoreID);
        mPresenter.loadStoreDetails(map, mIndex, showLoading);
    }

    @Override
    public void getStoreInfoSuccess(StoreInfoResponse entity) {
        Glide.with(MyApplication.getInstance()).load(entity.getLogoUrl()).apply(ImageUtil.options()).into(mIvStoreIcon);
        mTvStoreName.setText(entity.getStoreName());
        try {
            // The rate is divided by 20 for the star bar, so a rate of 90 gives 4.5. A null or
            // non-numeric rate throws inside this try and leaves the stars and rating text
            // unchanged, while the logo and name above are already set.
            mStarBar.setStarMark(Float.valueOf(entity.getCreditRate()) / 20);
            mTvRating.setText(StringUtil.getFormatFloatWithOne(String.valueOf(Float.valueOf(entity.getCreditRate()) / 20)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getStoreAllSuccess(List<StoreDetailsResponse> entity) {
        mSwipeRefresh.setRefreshing(false);
        // A zero start means a first load or a refresh, so the old items are replaced rather than
        // added to.
        if (startIndex == 0) {
            mStoreResponses.clear();
        }
        // A null or empty result ends load-more, while a non-empty one is appended and lets
        // load-more fire again.
        if (entity != null) {
            if (entity.isEmpty()) {
                mStoreAdapter.loadMoreEnd();
            } else {
                mStoreResponses.addAll(entity);
                mStoreAdapter.loadMoreComplete();
            }
        } else {
            mStoreAdapter.loadMoreEnd();
        }
        mStoreAdapter.notifyDataSetChanged();
        // The window moves forward after every response, even an empty one, so after the first
        // response the next request asks for 6 to 12.
        startIndex += 6;
        endIndex += 6;
        // The list is hidden whenever no goods are held after this response.
        if (mStoreResponses.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getStoreEstimateSuccess(List<StoreEstimateResponse> entity) {
        mSwipeRefresh.setRefreshing(false);
        // Clears, pages and moves the window in the same way as the goods result, but the list is
        // not hidden when it is empty.
        if (startIndex == 0) {
            mStoreEstimateResponses.clear();
        }
        if (entity != null) {
            if (entity.isEmpty()) {
                mStoreEstimateAdapter.loadMoreEnd();
            } else {
                mStoreEstimateResponses.addAll(entity);
                mStoreEstimateAdapter.loadMoreComplete();
            }
        } else {
            mStoreEstimateAdapter.loadMoreEnd();
        }
        mStoreEstimateAdapter.notifyDataSetChanged();
        startIndex += 6;
        endIndex += 6;
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeID", mStoreID);
        return map;
    }

    /**
     * Overridden so that the index and store ID are copied into fields when the pager sets the
     * arguments, before initView reads them. Missing keys give index 0 and an empty store ID.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mIndex = args.getInt("index", 0);
        mStoreID = args.getString("storeID", "");
    }

    class StoreAdapter extends BaseQuickAdapter<StoreDetailsResponse, BaseViewHolder> {

        StoreAdapter(List<StoreDetailsResponse> list) {
            super(R.layout.item_recyclerview_store_list, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreDetailsResponse item) {
            ImageView imageView = holder.getView(R.id.iv_store);
            Glide.with(MyApplication.getInstance()).load(item.getUrl()).apply(ImageUtil.options()).into(imageView);
            holder.setText(R.id.tv_goods_name, item.getName());
            // Prices and sales counts are shown as received, with only the currency sign and a
            // suffix added.
            holder.setText(R.id.tv_money, "¥" + item.getMinPrice());
            holder.setText(R.id.tv_heat, item.getSalesVolume() + "人付款");
            TextView tagView = holder.getView(R.id.tv_tag);
            if (!TextUtils.isEmpty(item.getReason())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(item.getReason());
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag
                // keep the same layout.
                tagView.setVisibility(View.INVISIBLE);
            }
            TextView oldMoneyView = holder.getView(R.id.tv_old_money);
            if (!TextUtils.isEmpty(item.getOldPrice())) {
                oldMoneyView.setVisibility(View.VISIBLE);
                oldMoneyView.setText("¥" + item.getOldPrice());
                // OR-ing in the strike-through flag keeps the paint's other flags, and the flag is
                // added only when an old price is shown.
                oldMoneyView.getPaint().setFlags(oldMoneyView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                oldMoneyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    class StoreEstimateAdapter extends BaseQuickAdapter<StoreEstimateResponse, BaseViewHolder> {

        StoreEstimateAdapter(List<StoreEstimateResponse> list) {
            super(R.layout.item_recyclerview_store_comment, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreEstimateResponse item) {
            Glide.with(MyApplication.getInstance()).load(item.getBuyerPicUrl()).apply(ImageUtil.options()).into((ImageView) holder.getView(R.id.iv_user_icon));
            holder.setText(R.id.tv_user_name, item.getBuyerNickName());
            holder.setText(R.id.tv_date, TimeUtil.getFormatYearDate(item.getTime()));
            LittleStarBar starBar = holder.getView(R.id.rating_bar);
            try {
                // Uses the same divide-by-20 scale as the header. On a failure the recycled row
                // keeps its previous star mark.
                starBar.setStarMark(Float.valueOf(item.getRate()) / 20);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_date, TimeUtil.getFormatYearDate(item.getTime()));
            holder.setText(R.id.tv_comment, item.getComment());
            holder.setText(R.id.tv_store_name, "商品：" + item.getItemName());
            holder.setText(R.id.tv_store_colour, "颜色：" + item.getColorName());
            holder.setText(R.id.tv_store_size, "尺码：" + item.getSizeName());
            NoScrollGridView gridView = (NoScrollGridView) holder.getView(R.id.grid_view);

            // Copies the comment image URLs into a new list, which is empty when the item has
            // none. Both the grid adapter and the tap callback use this list.
            List<String> dataList = new ArrayList<>();
            if (item.getCommentUrl() != null) {
                dataList.addAll(item.getCommentUrl());
            }

            gridView.setAdapter(new CommentImageAdapter(getActivity(), dataList, R.layout.item_gridview_comment));
            // Tapping a thumbnail opens the viewer over the whole image list, starting at the
            // tapped position.
            gridView.setOnItemClickListener((parent, view, position, id) -> ThumbViewUtil.toThumbView(getActivity(), dataList, position));
            // The divider is hidden on the last review only; with 5 reviews, that is the one at
            // position 4.
            if (holder.getPosition() == (mStoreEstimateResponses.size() - 1)) {
                holder.setVisible(R.id.view_line, false);
            } else {
                holder.setVisible(R.id.view_line, true);
            }
        }
    }
}
