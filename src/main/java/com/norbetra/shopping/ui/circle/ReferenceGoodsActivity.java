/*
 * Lets the user search for goods by typed text, shows paged results, and returns the chosen one to
 * the caller. The text watcher, the search button and the adapter's load-more callback all go
 * through initData. initData builds a map holding the search text and a startIndex/endIndex window
 * and passes it to the presenter. getReferenceGoodsSuccess appends results, or replaces them for a
 * first page, and moves the window forward by ten. The pending first-page counter is shared
 * between the request and response paths and decides whether a response replaces the list or
 * extends it.
 */
package com.norbetra.shopping.ui.circle;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CircleSearchResponse;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;
import com.norbetra.shopping.presenter.RefreshPresenter;
import com.norbetra.shopping.presenter.impl.SearchPresenter2;
import com.norbetra.shopping.view.ReferenceGoodsView;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferenceGoodsActivity extends BaseActivity implements ReferenceGoodsView {

    @BindView(R.id.auto_search)
    EditText mAutoSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private RefreshPresenter mPresenter;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private List<ReferenceGoodsResponse> mReferenceGoodsResponseList;

    /**
     * Paging window sent with each request. It starts at 0..10 and moves by 10 after each non-null
     * response, e.g. 0/10, then 10/20, then 20/30.
     */
    private int startIndex = 0;
    private int endIndex = 10;

    /** First-page requests sent whose responses have not arrived yet. */
    private int mPendingFirstPages = 0;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_reference_goods;
    }

    @Override
    public void initView() {
        // The presenter is built here rather than in the field declaration, and initData relies on
        // it being non-null.
        mPresenter = new SearchPresenter2(this);
        mPresenter.onAttach(this);
        hideToolbar();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReferenceGoodsResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mReferenceGoodsResponseList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // Load-more keeps the current window, so it asks for the next ten items, and it shows no
        // dialog.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> {
            ReferenceGoodsActivity.this.initData(false, false);
        }, mRecyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.recyclerview_empty_view, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.setLoadMoreView(new com.chad.library.adapter.base.loadmore.LoadMoreView() {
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

        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped item comes from the same list the adapter displays, so position
                // indexes it directly. It goes back as a Serializable extra named "data" with
                // result code 102.
                intent.putExtra("data", (Serializable)mReferenceGoodsResponseList.get(position));
                setResult(102, intent);
                finish();
            }
        });

        mAutoSearch.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text, then starts a fresh search on every
                // edit and scrolls back to the top.
                mAutoSearch.setSelection(getText(mAutoSearch).length());
                ReferenceGoodsActivity.this.initData(true, false);
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        // Initial load with empty or default text, shown with a dialog, at window 0..10.
        initData(false, true);
    }

    /**
     * isRefresh resets the window to the first page. Any request sent while startIndex is 0 counts
     * as a first page, including a load-more that comes before any non-null response. Example: two
     * quick edits send two requests, so the counter reaches 2, and each response then clears the
     * list before adding its own items.
     */
    private void initData(boolean isRefresh, boolean showDialog) {
        if (isRefresh) {
            startIndex = 0;
            endIndex = 10;
        }
        if (startIndex == 0) {
            mPendingFirstPages++;
        }
        mPresenter.reloadAll(getRequest(), showDialog);
    }

    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("context", getText(mAutoSearch));
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        return map;
    }


    /**
     * The shared view interface requires this callback, but this screen only handles
     * reference-goods results.
     */
    @Override
    public void getSearchSuccess(List<CircleSearchResponse> list) {
        // do nothing
    }

    @Override
    public void getReferenceGoodsSuccess(List<ReferenceGoodsResponse> list) {
        // The counter assumes responses arrive in the order they were sent: the first ones counted
        // are treated as first pages.
        boolean firstPage = mPendingFirstPages > 0;
        if (firstPage) {
            mPendingFirstPages--;
        }
        if (list != null) {
            // A response to a first-page request drops earlier results before this one is added.
            if (firstPage) {
                mReferenceGoodsResponseList.clear();
                // The window is reset here too, so after the += 10 below it reads 10/20 whatever
                // requests were sent in between.
                startIndex = 0;
                endIndex = 10;
            }
            // An empty page tells the adapter there is nothing more to load. The window still
            // moves forward by ten.
            if (list.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                mReferenceGoodsResponseList.addAll(list);
                mRecyclerViewAdapter.loadMoreComplete();
            }
            // An empty total list hides the recycler view and shows a toast. This can happen even
            // after a first page that replaced earlier results.
            if (mReferenceGoodsResponseList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                ToastUtil.showMyToast("搜索结果为空", this);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex += 10;
            endIndex += 10;
        } else {
            // A null list ends load-more without touching the window or the list.
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Unlike the text watcher, the search button refuses empty text and shows a toast
                // instead of sending a request.
                if (TextUtils.isEmpty(mAutoSearch.getText().toString())) {
                    ToastUtil.showMyToast("搜索内容不能为空", this);
                } else {
                    initData(true, true);
                }
                break;
        }
    }


    class RecyclerViewAdapter extends BaseQuickAdapter<ReferenceGoodsResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List<ReferenceGoodsResponse> data) {
            super(R.layout.item_recyclerview_circle_search_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReferenceGoodsResponse item) {
            Glide.with(ReferenceGoodsActivity.this).load(item.getItemImgUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_goods));
            helper.setText(R.id.tv_itemName, item.getItemName());
            helper.setText(R.id.tv_productNo, item.getProductNo());
        }
    }
}
