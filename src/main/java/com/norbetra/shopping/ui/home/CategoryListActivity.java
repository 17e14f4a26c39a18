package com.norbetra.shopping.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CategoryAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CategoryResponse;
import com.norbetra.shopping.presenter.ToggleDataPresenter;
import com.norbetra.shopping.presenter.impl.CategoryPresenterImpl;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.view.CategoryNewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类别商品列表
 */
public class CategoryListActivity extends BaseActivity implements CategoryNewView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private CategoryAdapter mRecyclerViewAdapter;
    private List<CategoryResponse> categoryResponses;
    private int startIndex = 0;
    private int endIndex = 6;
    // 类别
    private String mCategoryID;

    // Presenter
    private ToggleDataPresenter mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_category_list;
    }

    @Override
    public void initView() {
        // create Presenter
        mPresenter = new CategoryPresenterImpl(this);
        mPresenter.onAttach(this);
        String title = getIntent().getStringExtra("title");
        mCategoryID = getIntent().getStringExtra("categoryID");
        setTitle(title);

        //刷新
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            endIndex = 6;
            if (TextUtils.isEmpty(mCategoryID)) {
                mPresenter.loadData(getRequest(), false);
            } else {
                mPresenter.refreshData(getRequest(), false);
            }
            // 停止刷新
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        // RecyclerView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        categoryResponses = new ArrayList<>();
        // RecyclerView Adapter
        mRecyclerViewAdapter = new CategoryAdapter(this, categoryResponses, 1);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> {
            if (TextUtils.isEmpty(mCategoryID)) {
                mPresenter.loadData(getRequest(), false);
            } else {
                mPresenter.refreshData(getRequest(), false);
            }
        }, mRecyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // custom load more view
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

        // item click
        mRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("itemID", categoryResponses.get(position).getItemID());
            toActivity(CategoryListActivity.this, MarketGoodsActivity.class, bundle, false);
        });

        // 进入
        if (TextUtils.isEmpty(mCategoryID)) {
            mPresenter.loadData(getRequest(), true);
        } else {
            mPresenter.refreshData(getRequest(), true);
        }
    }

    public Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        if (!TextUtils.isEmpty(mCategoryID)) {
            request.put("categoryID", Integer.valueOf(mCategoryID));
        }
        return request;
    }

    @Override
    public void getCategoryNewSuccess(List<CategoryResponse> list) {
        // 刷新
        if (startIndex == 0) {
            categoryResponses.clear();
        }
        if (list != null) {
            if (list.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                categoryResponses.addAll(list);
                mRecyclerViewAdapter.loadMoreComplete();
            }
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
        startIndex += 6;
        endIndex += 6;
    }
}
