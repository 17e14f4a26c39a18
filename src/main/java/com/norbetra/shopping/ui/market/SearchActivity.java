/*
 * Screen for searching by typed text: while the field is empty it shows hot keywords and saved
 * history in two flow layouts, and once text is present it swaps to a paged result list. Text
 * changes, the keyboard search action and load-more requests go through toSearch, which builds the
 * request with getRequest and hands it to the presenter. The two success callbacks share
 * startIndex, endIndex and the pending-start queue with toSearch. From these they decide whether a
 * reply replaces or extends the list, and which window the next page asks for.
 */
package com.norbetra.shopping.ui.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.SearchListResponse;
import com.norbetra.shopping.bean.response.SearchResponse;
import com.norbetra.shopping.bean.response.SearchStoreListResponse;
import com.norbetra.shopping.presenter.SearchNewsPresenter;
import com.norbetra.shopping.presenter.impl.SearchPresenter;
import com.norbetra.shopping.ui.store.GoodsDetailsActivity;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.SPUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.view.SearchView;
import com.norbetra.shopping.widget.ClearEditText;
import com.norbetra.shopping.widget.ZFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements SearchView {
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.auto_search)
    ClearEditText clearEditText;
    @BindView(R.id.keyword_fl)
    ZFlowLayout keywordFl;
    @BindView(R.id.history_fl)
    ZFlowLayout historyFl;
    private SearchNewsPresenter mPresenter;
    private List<SearchResponse> searchResponseList;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private String storeID;
    /**
     * Set by each sent search; when true, the reply shows a toast if the list ends up empty. Only
     * the keyboard search action sets it to true.
     */
    private boolean mToast;
    /**
     * Start and end of the result window sent with the next request; a refresh resets them to 0
     * and 10, and each reply moves them to the reply's start plus 10 and plus 20.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    /** startIndex of each sent search, in send order, so each reply knows its page. */
    private final LinkedList<Integer> mPendingStarts = new LinkedList<>();

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // The presenter must exist before loadSearchKeywords runs and before the text watcher can
        // call toSearch, so it is created and attached first.
        mPresenter = new SearchPresenter(this);
        mPresenter.onAttach(this);
        // When storeID is empty, toSearch searches the market's goods and item clicks open
        // MarketGoodsActivity.
        storeID = getIntent().getStringExtra("storeID");
        hideToolbar();
        initHistory();
        // Saved history also feeds the field's drop-down suggestions; this adapter is built once,
        // from the history read at start.
        String[] content = SPUtil.getInstance(this).getHistoryList();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_mw_textview, content);
        clearEditText.setAdapter(adapter);

        clearEditText.addTextChangedListener(new TextWatcher() {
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
                // Keeps the cursor at the end, so text set from a keyword or history tag can be
                // typed onto.
                clearEditText.setSelection(getText(clearEditText).length());
                // temp holds the text passed to onTextChanged; a non-empty field shows the result
                // list, an empty one shows keywords and history.
                if (temp.length() > 0) {
                    nestedScrollView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    nestedScrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Every edit runs a fresh search from index 0 without the empty-result toast;
                // toSearch sends nothing for an empty field, so clearing it only swaps the views
                // back.
                toSearch(true, false, false);
                recyclerView.smoothScrollToPosition(0);
            }
        });
        clearEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = getText(clearEditText);
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showMyToast("搜索内容不能为空", SearchActivity.this);
                    return true;
                }
                // The text is saved to history and the tags redrawn before searching; this is the
                // only path that asks for the empty-result toast.
                SPUtil.getInstance(this).save(text);
                initHistory();
                toSearch(true, true, true);
                recyclerView.smoothScrollToPosition(0);
                return true;
            }
            return false;
        });

        mPresenter.loadSearchKeywords();

        searchResponseList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new RecyclerViewAdapter(searchResponseList);
        // Reaching the list end requests the next window with the current indices, not a refresh.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> toSearch(false, false, false), recyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.recyclerview_empty_view);
        recyclerView.setAdapter(mRecyclerViewAdapter);
        // In the store branch the id is the store item id set in getSearchStoreListSuccess;
        // otherwise it is the item id set in getSearchListSuccess.
        mRecyclerViewAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (!TextUtils.isEmpty(storeID)) {
                Bundle bundle = new Bundle();
                bundle.putString("storeItemID", searchResponseList.get(position).getId());
                toActivity(SearchActivity.this, GoodsDetailsActivity.class, bundle, false);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("itemID", searchResponseList.get(position).getId());
                toActivity(SearchActivity.this, MarketGoodsActivity.class, bundle, false);
            }
        });
    }

    /**
     * Sends one search for the current text, or nothing when the field is empty. refresh rewinds
     * the window to 0..10, isToast is kept in mToast for the reply, and isStore is passed to the
     * presenter unchanged. The start being sent is queued before the request, so replies can pop
     * their start in send order.
     */
    private void toSearch(boolean refresh, boolean isStore, boolean isToast) {
        if (!TextUtils.isEmpty(getText(clearEditText))) {
            mToast = isToast;
            if (refresh) {
                startIndex = 0;
                endIndex = 10;
            }
            mPendingStarts.add(startIndex);
            // A non-empty storeID picks the store search, and getRequest then adds storeID to the
            // request.
            if (!TextUtils.isEmpty(storeID)) {
                mPresenter.searchStores(getRequest(), isStore);
            } else {
                mPresenter.searchGoods(getRequest(), isStore);
            }
        }
    }

    /**
     * Rebuilds the history tags from saved entries, removing old tags first so repeated calls
     * don't duplicate them.
     */
    private void initHistory() {
        String[] content = SPUtil.getInstance(this).getHistoryList();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(12, 12, 12, 12);
        historyFl.removeAllViews();
        for (int i = 0; i < content.length; i++) {
            // The first empty entry ends the loop and the method, so entries after it are not
            // shown.
            if (TextUtils.isEmpty(content[i])) {
                return;
            }
            View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(content[i]);
            tvContent.setBackgroundResource(R.drawable.whitebg_strokegrey_radius3);
            historyFl.addView(view, params);
            final int index = i;
            // Tapping a tag only sets the field text; the text watcher then runs the search.
            tvContent.setOnClickListener(v -> clearEditText.setText(content[index]));
        }
    }

    /**
     * Fills the hot-keyword layout from the presenter's list, replacing any earlier tags.
     */
    private void initKeyword(List<String> list) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 40, 0);
        keywordFl.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(list.get(i));
            tvContent.setBackgroundResource(R.drawable.whitebg_strokegrey_radius3);
            keywordFl.addView(view, params);
            final int index = i;
            // Unlike a history tag, a keyword tap also saves the keyword to history and redraws
            // the history tags; setting the text triggers the search through the watcher.
            tvContent.setOnClickListener(v -> {
                clearEditText.setText(list.get(index));
                SPUtil.getInstance(this).save(list.get(index));
                initHistory();
            });
        }
    }

    @OnClick({R.id.tv_close, R.id.clear_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears saved history, then redraws so the history layout empties.
            case R.id.clear_iv:
                SPUtil.getInstance(this).cleanHistory();
                showToastShort(this, "已清除历史记录！");
                initHistory();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }

    /**
     * Shows a short toast centred on screen instead of at the default position.
     */
    private void showToastShort(Context context, String msg) {
        // 定义Toast信息提示
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // 显示位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void getSearchContentSuccess(List<String> list) {
        initKeyword(list);
    }

    /**
     * Turns goods results into SearchResponse rows, with the id taken from itemID, then updates
     * paging; size and isMore are not read here.
     */
    @Override
    public void getSearchListSuccess(List<SearchListResponse> list, int size, boolean isMore) {
        // A reply to a window starting at 0 is a fresh search, so earlier results are dropped
        // first.
        Integer requestStart = mPendingStarts.poll();
        // Falls back to startIndex when no start is queued. Example: a refresh sends start 0, so
        // its reply clears the list and sets the window to 10..20; load-more then sends 10, and
        // that reply appends and moves the window to 20..30.
        int replyStart = requestStart != null ? requestStart : startIndex;
        if (replyStart == 0) {
            searchResponseList.clear();
        }
        // A null or empty page tells the adapter there is nothing more to load; a non-empty page
        // only ends this load-more round.
        if (list == null) {
            mRecyclerViewAdapter.loadMoreEnd();
        } else {
            if (list.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    SearchResponse response = new SearchResponse();
                    response.setName(list.get(i).getName());
                    response.setColorName(list.get(i).getColorName());
                    response.setUrl(list.get(i).getUrl());
                    response.setId(list.get(i).getItemID());
                    searchResponseList.add(response);
                }
                mRecyclerViewAdapter.loadMoreComplete();
            }
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
        // Checked after appending, so the toast appears only when the whole list is empty, not
        // just this page.
        if (mToast) {
            if (searchResponseList.size() == 0) {
                ToastUtil.showMyToast("搜索结果为空", this);
            }
        }
        // The next window follows this reply's start and is 10 wide.
        startIndex = replyStart + 10;
        endIndex = startIndex + 10;
    }

    /**
     * Same flow as getSearchListSuccess for store results: ids come from storeItemID and the
     * colour is the first entry of the colour list.
     */
    @Override
    public void getSearchStoreListSuccess(List<SearchStoreListResponse> list) {
        // Uses the page this reply was sent for, so a reply for an earlier text is not taken as
        // a later page.
        Integer requestStart = mPendingStarts.poll();
        int replyStart = requestStart != null ? requestStart : startIndex;
        if (replyStart == 0) {
            searchResponseList.clear();
        }
        if (list == null) {
            mRecyclerViewAdapter.loadMoreEnd();
        } else {
            if (list.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    SearchResponse response = new SearchResponse();
                    response.setName(list.get(i).getName());
                    response.setColorName((String) list.get(i).getColorName().get(0));
                    response.setUrl(list.get(i).getUrl());
                    response.setId(list.get(i).getStoreItemID());
                    searchResponseList.add(response);
                }
                mRecyclerViewAdapter.loadMoreComplete();
            }
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
        if (mToast) {
            if (searchResponseList.size() == 0) {
                ToastUtil.showMyToast("搜索结果为空", this);
            }
        }
        startIndex = replyStart + 10;
        endIndex = startIndex + 10;
    }

    /**
     * Builds the request for both searches from the current window and field text; storeID is
     * added only when present.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);
        request.put("text", getText(clearEditText));
        if (!TextUtils.isEmpty(storeID)) {
            request.put("storeID", storeID);
        }
        return request;
    }

    /**
     * Binds each result row: the name, the image loaded with Glide, and the colour text.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<SearchResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_search_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResponse item) {
            helper.setText(R.id.tv_category_name, item.getName());
            Glide.with(SearchActivity.this)
                    .load(item.getUrl())
                    .apply(ImageUtil.options())
                    .into((ImageView) helper.getView(R.id.iv_category));
            // storeID is read at bind time; in a store search the colour view is hidden.
            if (!TextUtils.isEmpty(storeID)) {
                helper.setVisible(R.id.tv_category_color, false);
            } else {
                helper.setVisible(R.id.tv_category_color, true);
                helper.setText(R.id.tv_category_color, item.getColorName());
            }
        }
    }
}
