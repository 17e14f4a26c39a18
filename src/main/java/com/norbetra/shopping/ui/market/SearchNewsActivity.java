/*
 * Searches articles and goods for the text in the search box and shows the results as a paged
 * list. While the box is empty it shows saved history and suggested keyword chips instead. Every
 * edit, the keyboard search action and a return from an article page call toSearch. toSearch
 * queues the page start in mPendingStarts and asks the presenter for results. getSearchListSuccess
 * takes starts off that queue in the same order, so each reply knows whether it replaces the list
 * or extends it. History lives in SPUtil and initHistory redraws it after each change; keywords
 * arrive through getSearchContentSuccess.
 */
package com.norbetra.shopping.ui.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.norbetra.shopping.bean.response.SearchStoreListResponse;
import com.norbetra.shopping.presenter.SearchNewsPresenter;
import com.norbetra.shopping.presenter.impl.SearchPresenter;
import com.norbetra.shopping.util.ImageUtil;
import com.norbetra.shopping.util.SPUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.SearchView;
import com.norbetra.shopping.widget.ClearEditText;
import com.norbetra.shopping.widget.ZFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchNewsActivity  extends BaseActivity implements SearchView {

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
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Page window sent with each request; a clean search resets it to 0..10, and each reply moves
     * it to the window that starts 10 after the page the reply answered.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    /** startIndex of each sent search, in send order, so each reply knows which page it answers. */
    private final LinkedList<Integer> mPendingStarts = new LinkedList<>();
    /**
     * Whether an empty result should show a toast; each request that is sent overwrites it, so the
     * latest request decides.
     */
    private boolean mToast;
    private String storeID;
    /**
     * Backing list shared with mRecyclerViewAdapter; after initView creates it, it is only cleared
     * and appended to, so the adapter keeps seeing the same list.
     */
    private List<SearchListResponse> searchResponseList;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_search_news;
    }

    @Override
    public void initView() {
        // The presenter must exist before loadSearchKeywords and before any toSearch call, which
        // the text and editor listeners below can trigger.
        mPresenter = new SearchPresenter(this);
        mPresenter.onAttach(this);
        // When a storeID extra is present, getRequest adds it to every search request.
        storeID = getIntent().getStringExtra("storeID");
        hideToolbar();
        initHistory();
        // Dropdown suggestions come from the saved history as read when the screen opens.
        String[] mHistoryList = SPUtil.getInstance(this).getHistoryList();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(SearchNewsActivity.this,
                R.layout.view_mw_textview, mHistoryList);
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
                clearEditText.setSelection(getText(clearEditText).length());
                // Non-empty text swaps the history and keyword panel for the result list; clearing
                // the text swaps them back.
                if (temp.length() > 0) {
                    nestedScrollView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    nestedScrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                // Every edit starts a clean search from index 0 with no progress and no toast;
                // toSearch sends nothing for empty text, so clearing the box leaves the old
                // results in the hidden list.
                toSearch(true, false, false);
                recyclerView.smoothScrollToPosition(0);
            }
        });
        clearEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean handled = false;
            // Only the keyboard search action is consumed; other actions return false and keep
            // their default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String key = getText(clearEditText);
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showMyToast("搜索内容不能为空", this);
                } else {
                    // Saves the query to history and redraws the chips first, then searches with
                    // progress and the empty-result toast turned on.
                    SPUtil.getInstance(SearchNewsActivity.this).save(key);
                    initHistory();
                    toSearch(true, true, true);
                    recyclerView.smoothScrollToPosition(0);
                }
                handled = true;
            }
            return handled;
        });
        mPresenter.loadSearchKeywords();
        searchResponseList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new RecyclerViewAdapter(searchResponseList);
        // Load-more keeps the current window, which the last reply already advanced, so it fetches
        // the next page and appends it.
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> toSearch(false, false, false), recyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.recyclerview_empty_view);
        recyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows with an article ID open the article page for a result, so a return with code
            // 102 can rerun the search; rows without one open the goods page with their item ID.
            if (!TextUtils.isEmpty(searchResponseList.get(position).getArticalID())) {
                Intent intent = new Intent(SearchNewsActivity.this, NewsDetailsActivity.class);
                intent.putExtra("articleID", searchResponseList.get(position).getArticalID());
                startActivityForResult(intent, 101);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("itemID", searchResponseList.get(position).getItemID());
                toActivity(this, MarketGoodsActivity.class, bundle, false);
            }
        });
    }

    /**
     * clean resets the window to the first page, progress is passed on to the presenter, and toast
     * turns on the empty-result message. The start is queued before the request goes out so the
     * reply can be matched to it; for example, a clean search queues 0, and a load-more after its
     * reply queues 10.
     */
    private void toSearch(boolean clean, boolean progress, boolean toast) {
        String key = getText(clearEditText);
        if (!TextUtils.isEmpty(key)) {
            mToast = toast;
            if (clean) {
                startIndex = 0;
                endIndex = 10;
            }
            mPendingStarts.add(startIndex);
            // getRequest gets an empty type, so the query is sent under the text key.
            mPresenter.searchGoods(getRequest(""), progress);
        }
    }

    /**
     * Rebuilds the history chips from storage; the loop stops at the first empty entry, so nothing
     * after a blank slot is shown. Tapping a chip only sets the text, and the text watcher then
     * runs the search.
     */
    private void initHistory() {
        String[] mHistoryList = SPUtil.getInstance(this).getHistoryList();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ZFlowLayout.LayoutParams.WRAP_CONTENT,
                ZFlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(12, 12, 12, 12);
        historyFl.removeAllViews();
        for (int i = 0; i < mHistoryList.length; i++) {
            if (TextUtils.isEmpty(mHistoryList[i])) {
                break;
            }
            //获取布局
            View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(mHistoryList[i]);
            textView.setBackgroundResource(R.drawable.whitebg_strokegrey_radius3);

            historyFl.addView(view, params);
            int finalI = i;
            textView.setOnClickListener(view1 -> clearEditText.setText(mHistoryList[finalI]));
        }
    }

    /**
     * Rebuilds the suggested keyword chips. Tapping one sets the text, which starts a search
     * through the text watcher; it also saves the keyword to history and redraws the history
     * chips.
     */
    private void initKeyword(List<String> mList) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ZFlowLayout.LayoutParams.WRAP_CONTENT,
                ZFlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 40, 0);
        keywordFl.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            //获取布局
            View view = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(mList.get(i));
            textView.setBackgroundResource(R.drawable.whitebg_strokegrey_radius3);

            keywordFl.addView(view, params);
            int finalI = i;
            textView.setOnClickListener(view1 -> {
                clearEditText.setText(mList.get(finalI));
                SPUtil.getInstance(SearchNewsActivity.this).save(mList.get(finalI));
                initHistory();
            });
        }
    }

    @OnClick({R.id.tv_close, R.id.clear_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.clear_iv:
                SPUtil.getInstance(this).cleanHistory();
                showToastShort(SearchNewsActivity.this, "已清除历史记录！");
                initHistory();
                break;
        }
    }

    private void showToastShort(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void getSearchContentSuccess(List<String> response) {
        initKeyword(response);
    }

    /**
     * Uses the queued start to tell which page this reply answers, and falls back to the current
     * startIndex if the queue is empty. Example: a clean search queued 0, so its reply clears the
     * list, appends the results and sets the window to 10..20. A load-more then queues 10, and its
     * reply appends and moves the window to 20..30. A null or empty response ends load-more.
     */
    @Override
    public void getSearchListSuccess(List<SearchListResponse> response, int count, boolean success) {

        // Uses the page this reply was sent for. Only the first page after a reset replaces the
        // list; later pages append.
        Integer requestStart = mPendingStarts.poll();
        int replyStart = requestStart != null ? requestStart : startIndex;
        if (replyStart == 0) {
            searchResponseList.clear();
        }
        if (null != response) {
            if (response.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                searchResponseList.addAll(response);
                mRecyclerViewAdapter.loadMoreComplete();
            }
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
        mRecyclerViewAdapter.notifyDataSetChanged();

        // The empty-result toast needs three things: the toast flag from the request, an empty
        // list, and a count of exactly 2 from the presenter.
        if (mToast && searchResponseList.size() == 0 && count == 2) {
            ToastUtil.showMyToast("搜索结果为空", this);
        }
        // Advances past this reply's page after every reply, including empty ones.
        startIndex = replyStart + 10;
        endIndex = startIndex + 10;
    }

    @Override
    public void getSearchStoreListSuccess(List<SearchStoreListResponse> response) {

    }

    /**
     * Builds the request from the current page window, the store ID when one was passed in, and
     * the query text. A type of news sends the user ID and puts the text under context; any other
     * type puts the text under text.
     */
    public Map<String, Object> getRequest(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        if (!TextUtils.isEmpty(storeID)) {
            map.put("storeID", storeID);
        }

        if ("news".equals(type)) {
            map.put("userID", XAUtil.getString("user_id", ""));
            map.put("context", getText(clearEditText));
        } else {
            map.put("text", getText(clearEditText));
        }

        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reruns a clean search only when the article page opened from a result row returns code
        // 102.
        if (requestCode == 101) {
            if (resultCode == 102) {
                toSearch(true, true, true);
            }
        }
    }

    /**
     * Draws one result row; whether the row has an article ID decides between the article fields
     * and the goods fields.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<SearchListResponse, BaseViewHolder> {

        public RecyclerViewAdapter(@Nullable List<SearchListResponse> data) {
            super(R.layout.item_recyclerview_search_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchListResponse item) {
            helper.setVisible(R.id.tv_category_color, true);
            if (!TextUtils.isEmpty(item.getArticalID())) {
                helper.setText(R.id.tv_category_name, item.getTitle());
                // postTime must be a decimal string that fits in a long, or Long.parseLong throws
                // NumberFormatException.
                helper.setText(R.id.tv_category_color, TimeUtil.friendly_time(Long.parseLong(item.getPostTime())));
                Glide.with(SearchNewsActivity.this).load(item.getPictureUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_category));
            } else {
                helper.setText(R.id.tv_category_name, item.getName());
                helper.setText(R.id.tv_category_color, item.getColorName());
                Glide.with(SearchNewsActivity.this).load(item.getUrl()).apply(ImageUtil.options()).into((ImageView) helper.getView(R.id.iv_category));
            }
        }
    }
}
