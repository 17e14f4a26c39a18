/*
 * Runs a live search over circle content, listing blog posts and users in a paged RecyclerView.
 * Each text edit, a tap on the search button, or a 102 result from the details screen resets
 * paging and asks the presenter for the first window of ten results. Scrolling to the end asks for
 * the next window. Responses come back through getSearchSuccess, which uses the mPendingFirstPages
 * counter to decide whether to replace the list or append to it, and then moves the window on by
 * ten. Tapping a row opens the blog details screen or the user's personal page.
 */
package com.norbetra.shopping.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CircleSearchResponse;
import com.norbetra.shopping.bean.response.ReferenceGoodsResponse;
import com.norbetra.shopping.presenter.RefreshPresenter;
import com.norbetra.shopping.presenter.impl.SearchPresenter2;
import com.norbetra.shopping.view.ReferenceGoodsView;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.widget.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleSearchActivity extends BaseActivity implements ReferenceGoodsView {

    @BindView(R.id.auto_search)
    EditText mAutoSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Assigned in initView; createPresenter returns whatever this field holds when it is called.
     */
    private RefreshPresenter mPresenter;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private List<CircleSearchResponse> mCircleSearchResponses;

    /**
     * Result window sent to the server, moved by ten after each non-null response; for example,
     * 0–10, then 10–20.
     */
    private int startIndex = 0;
    private int endIndex = 10;

    /** First-page requests sent whose responses have not arrived yet. */
    private int mPendingFirstPages = 0;

    /**
     * Returns null if it is called before initView has assigned mPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_circle_search;
    }

    @Override
    public void initView() {
        mPresenter = new SearchPresenter2(this);
        mPresenter.onAttach(this);
        hideToolbar();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCircleSearchResponses = new ArrayList<CircleSearchResponse>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mCircleSearchResponses);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // Load-more passes clear=false, so the current window is requested, and it only counts as
        // a first page while startIndex is still 0.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> initData(false, false), mRecyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.recyclerview_empty_view, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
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

        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // A non-empty blog ID marks a blog result; anything else is treated as a user
                // result and keyed by user ID.
                if (!TextUtils.isEmpty(mCircleSearchResponses.get(position).getBlogID())) {
                    Intent mIntent = new Intent(CircleSearchActivity.this, CircleDetailsActivity.class);
                    mIntent.putExtra("blogID", mCircleSearchResponses.get(position).getBlogID());
                    // Request code 101 is matched in onActivityResult so that a 102 result from
                    // the details screen reruns the search.
                    startActivityForResult(mIntent, 101);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("browseUserID", mCircleSearchResponses.get(position).getUserID());
                    toActivity(CircleSearchActivity.this, PersonalActivity.class, bundle,false);
                }
            }
        });
        mAutoSearch.addTextChangedListener(new TextWatcher() {
            // Holds the latest text from onTextChanged so that afterTextChanged can check whether
            // the field is now empty.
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
                // Keeps the cursor at the end of the text after each edit.
                mAutoSearch.setSelection(getText(mAutoSearch).length());
                if (temp.length() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                // When the field is empty, initData sends nothing, so the hidden list keeps its
                // old rows until the next search.
                initData(true, false);
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Does nothing for empty text. With clear set, it rewinds the window to 0–10. Any request
     * whose startIndex is 0 raises the pending first-page count, which getSearchSuccess later
     * lowers; typing three letters quickly leaves a count of 3, and three replacing responses
     * follow.
     */
    private void initData(boolean clear, boolean showProgress) {
        if (!TextUtils.isEmpty(getText(mAutoSearch))) {
            if (clear) {
                startIndex = 0;
                endIndex = 10;
            }
            if (startIndex == 0) {
                mPendingFirstPages++;
            }
            mPresenter.reload(getRequest(), showProgress);
        }

    }
    class RecyclerViewAdapter extends BaseQuickAdapter<CircleSearchResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_circle_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleSearchResponse item) {
            if (!TextUtils.isEmpty(item.getBlogID())) {
                helper.setVisible(R.id.rl_user, false);
                helper.setVisible(R.id.ll_blog, true);
                // Blog rows show the blogger name with the title in full-width parentheses.
                helper.setText(R.id.tv_blog, item.getBlogerName() + "（" + item.getTitle() + "）");
            } else {
                helper.setVisible(R.id.rl_user, true);
                helper.setVisible(R.id.ll_blog, false);
                ((AvatarView) helper.getView(R.id.iv_user)).setAvatar(item.getUserImgUrl());
                // Only the string "1" marks an author; null or any other value gives the plain
                // avatar.
                if ("1".equals(item.getAuthor())) {
                    ((AvatarView) helper.getView(R.id.iv_user)).setAuthor(true, 16);
                } else {
                    ((AvatarView) helper.getView(R.id.iv_user)).setAuthor(false, 16);
                }
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_sign, item.getSignature());
            }
        }
    }

    private Map<String, Object> getRequest() {
        Map<String, Object> params = new HashMap<>();
        // The typed text goes under the key "context", next to the current window bounds.
        params.put("context", getText(mAutoSearch));
        params.put("startIndex", startIndex);
        params.put("endIndex", endIndex);
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 102) {
            initData(true, false);
        }
    }
    @Override
    public void getReferenceGoodsSuccess(List<ReferenceGoodsResponse> response) {
    }

    @Override
    public void getSearchSuccess(List<CircleSearchResponse> response) {
        // Any outstanding first-page request makes this response a first page, whichever request
        // it answers. The count drops even when the response is null.
        boolean firstPage = mPendingFirstPages > 0;
        if (firstPage) {
            mPendingFirstPages--;
        }
        if (response != null) {
            // A response to a first-page request replaces the old results instead of appending
            // to them.
            if (firstPage) {
                mCircleSearchResponses.clear();
                // Resets to 0–10 so that the increment below leaves 10–20 for the next load-more.
                startIndex = 0;
                endIndex = 10;
            }
            if (response.isEmpty()) {
                // An empty page tells the adapter there is nothing more to load. The window still
                // advances below.
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                mCircleSearchResponses.addAll(response);
                mRecyclerViewAdapter.loadMoreComplete();
            }

            // Hides the list when nothing is left after a replacing response that came back empty.
            if (mCircleSearchResponses.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex += 10;
            endIndex += 10;
        } else {
            // A null response ends load-more without touching the list or the window.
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
                // An empty query shows a toast instead of searching. A non-empty one searches from
                // the start with a progress indicator.
                if (TextUtils.isEmpty(mAutoSearch.getText().toString())) {
                    ToastUtil.showMyToast("搜索内容不能为空", this);
                } else {
                    initData(true, true);
                }
                break;
        }
    }
}
