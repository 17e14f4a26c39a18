/*
 * Lists all stores in a two-column grid, fetched from the presenter in pages of six through a
 * start and an end index. initView sets up pull-to-refresh, load-more and item clicks, then asks
 * for the first page with a loading indicator; later requests show none. getStoreAllSuccess
 * appends each page, clearing the list first when the page starts at zero, and then moves both
 * indexes on by six. Tapping a store opens its details screen with its ID, name and image URLs.
 */
package com.norbetra.shopping.ui.store;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.StoreResponse;
import com.norbetra.shopping.presenter.StoreAllPresenter;
import com.norbetra.shopping.presenter.impl.StoreListPresenter;
import com.norbetra.shopping.view.StoreListView;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreAllActivity extends BaseActivity implements StoreListView{
    private StoreAllPresenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    private StoreAdapter mStoreAdapter;
    /**
     * Request window: the first page asks for 0 and 6, the next for 6 and 12, and so on; a refresh
     * resets both.
     */
    private int startIndex = 0, endIndex = 6;
    /**
     * The same list the adapter holds, so click positions index it directly.
     */
    private List<StoreResponse> mStoreResponses;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_store_all;
    }

    @Override
    public void initView() {
        mPresenter = new StoreListPresenter(this);
        mPresenter.onAttach(this);

        setTitle("店铺一览");

        mSwipeRefresh.setOnRefreshListener(()->{
            // A pending load-more must finish first, so its page is not taken for page one.
            if (mStoreAdapter.isLoading()) {
                mSwipeRefresh.setRefreshing(false);
                return;
            }
            // Resetting to 0 makes the success callback clear the old rows before it adds page
            // one.
            startIndex = 0;
            endIndex = 6;
            getStoreData(false);
            // Hides the spinner after 2000 ms even if no answer arrives; a success hides it
            // sooner.
            new Handler().postDelayed(()-> mSwipeRefresh.setRefreshing(false), 2000);
        });


        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8, 16));

        mStoreResponses = new ArrayList<>();
        mStoreAdapter = new StoreAdapter(mStoreResponses);
        mStoreAdapter.setNotDoAnimationCount(2);//前2项不做加载动画
        // Load-more requests use the current indexes, which the previous success has already
        // advanced.
        mStoreAdapter.setOnLoadMoreListener(()-> getStoreData(false), mRecyclerView);
        mStoreAdapter.setEmptyView(R.layout.recyclerview_empty_view);
        mRecyclerView.setAdapter(mStoreAdapter);

        // Custom footer layout; load_end_view must contain the three IDs for the loading, failed
        // and end states.
        mStoreAdapter.setLoadMoreView(new LoadMoreView() {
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

        mStoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("storeID", mStoreResponses.get(position).getStoreID());
            bundle.putString("backgroundUrl", mStoreResponses.get(position).getBackgroundUrl());
            bundle.putString("logoUrl", mStoreResponses.get(position).getLogoUrl());
            bundle.putString("storeNam", mStoreResponses.get(position).getStoreName());
            toActivity(this, StoreDetailsActivity.class, bundle, false);
        });

        getStoreData(true);
    }

    /**
     * isShowLoading is true only for the first request, made from initView.
     */
    public void getStoreData(boolean isShowLoading){
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        mPresenter.loadStoreAll(map, isShowLoading);
    }

    @Override
    public void getStoreAllSuccess(List<StoreResponse> storeResponses) {
        mSwipeRefresh.setRefreshing(false);
        if(startIndex==0){
            mStoreResponses.clear();
        }
        // An empty or null page marks the end of the data, so the footer stops asking for more.
        if(storeResponses != null){
            if (storeResponses.isEmpty()){
                mStoreAdapter.loadMoreEnd();//标记下面已经没有更多数据
            }else {
                mStoreResponses.addAll(storeResponses);
                mStoreAdapter.loadMoreComplete();//标记加载完成
            }

        }else {
            mStoreAdapter.loadMoreEnd();//标记下面已经没有更多数据
        }

        mStoreAdapter.notifyDataSetChanged();
        // Both indexes advance even after an empty or null page.
        startIndex += 6;
        endIndex += 6;
    }

    // A failed answer ends the pending load-more, so a later refresh is not refused.
    @Override
    public void showTipMessage(int progress, String message) {
        super.showTipMessage(progress, message);
        mStoreAdapter.loadMoreComplete();
    }

    /**
     * Binds each store's name, and its logo loaded through Glide with ImageUtil's options.
     */
    class StoreAdapter extends BaseQuickAdapter<StoreResponse, BaseViewHolder> {

        StoreAdapter(List data) {
            super(R.layout.item_recyclerview_store_all, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreResponse item) {
            holder.setText(R.id.tv_store_name, item.getStoreName());
            Glide.with(StoreAllActivity.this).load(item.getLogoUrl()).apply(ImageUtil.options())
                    .into((ImageView) holder.getView(R.id.iv_store));
        }
    }
}
