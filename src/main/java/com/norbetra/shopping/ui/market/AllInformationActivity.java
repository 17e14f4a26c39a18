/*
 * Shows a paged, pull-to-refresh list of articles: every article, or only one user's when the
 * launching intent carries a browseUserID. initView wires the presenter, swipe refresh, load-more
 * listener and empty view, then sends the first request. getRequest builds every request from the
 * shared sinceID cursor. Results come back through getAllInformationSuccess, which replaces the
 * list on the first page, appends on later pages and moves sinceID to the last article's ID.
 * Returning from a detail screen with result 102 resets the cursor and reloads from the start.
 */
package com.norbetra.shopping.ui.market;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.AllInformationResponse;
import com.norbetra.shopping.bean.response.ImgUrlResponse;
import com.norbetra.shopping.presenter.AllInformationPresenter;
import com.norbetra.shopping.presenter.impl.InformationPresenterImpl;
import com.norbetra.shopping.util.GlideRoundTransform;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.InformationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部文章
 */
public class AllInformationActivity extends BaseActivity implements InformationView {

    /**
     * Assigned by AllInformationActivity_ViewBinding from R.id.recycler_view and set back to null
     * by its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    private AllInformationPresenter mPresenter;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Backing list shared by reference with the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen; it is created once in initView and afterwards only
     * cleared or appended to.
     */
    private List<AllInformationResponse> mAllInformationResponseList;
    /**
     * Counts responses since the last reset; only its zero value is read, and it means the next
     * response replaces the list instead of appending.
     */
    private int startIndex = 0;
    /**
     * Paging cursor sent as sinceID: "0" requests the first page, and after each non-empty page it
     * holds the articleID of the last article received.
     */
    private String sinceID = "0";
    /**
     * Read from the intent. When empty, the screen lists all articles through loadAllInformation;
     * otherwise it lists that user's articles through loadInformationList, and the adapter reads
     * different time and image fields.
     */
    private String mBrowseUserID;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_all_information;
    }

    @Override
    public void initView() {
        // The presenter is created here, so it exists only once initView has run; every later
        // request goes through it.
        mPresenter = new InformationPresenterImpl(this);
        mPresenter.onAttach(this);

        setTitle("全部文章");

        mBrowseUserID = getIntent().getStringExtra("browseUserID");

        // Pull-to-refresh resets both the cursor and startIndex, so the next response clears the
        // list before adding the first page.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            sinceID = "0";

            if (TextUtils.isEmpty(mBrowseUserID)) {
                mPresenter.loadAllInformation(getRequest(), false);
            } else {
                mPresenter.loadInformationList(getRequest(), false);
            }

            // The spinner is hidden after a fixed two seconds whatever the request does, because
            // the success callback never stops it.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        //初始化RecyclerView！
        mRecyclerView.setHasFixedSize(true);//固定view大小
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAllInformationResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mAllInformationResponseList);
        //设置不被启动动画的子项布局数量
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        //设置加载更多监听器
        mRecyclerViewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (TextUtils.isEmpty(mBrowseUserID)) {
                    mPresenter.loadAllInformation(getRequest(), false);
                } else {
                    mPresenter.loadInformationList(getRequest(), false);
                }
            }
        }, mRecyclerView);

        //设置空布局视图
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        //设置加载更多的布局
        mRecyclerViewAdapter.setLoadMoreView(new LoadMoreView() {
            // Layout that holds the three state views whose IDs the methods below return; the
            // adapter switches between the loading, failed and end states inside it.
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

        //设置空布局视图
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        // The shared empty layout is given this screen's own icon and text after setEmptyView has
        // inflated it.
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.allarticles_icon_default));
        tv_empty.setText("还没有发表过文章～");

        if (TextUtils.isEmpty(mBrowseUserID)) {
            mPresenter.loadAllInformation(getRequest(), true);
        } else {
            mPresenter.loadInformationList(getRequest(), true);
        }
    }

    /**
     * Built fresh for each call from the current fields: the stored user_id (empty string if
     * unset), browseUserID only when present, the sinceID cursor, and a fixed page size of 10. For
     * example, after a page whose last articleID is "57", the next call sends sinceID "57".
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        if (!TextUtils.isEmpty(mBrowseUserID)) {
            map.put("browseUserID", mBrowseUserID);
        }
        map.put("sinceID", sinceID);
        map.put("limited", "10");
        return map;
    }

    @Override
    public void getAllInformationSuccess(List<AllInformationResponse> allInformationResponseList) {
        // A null list ends paging without touching the list, and startIndex is left unchanged.
        if (allInformationResponseList != null) {
            if (startIndex == 0) {
                mAllInformationResponseList.clear();
            }

            // An empty page tells the adapter there is no more data; if it came right after a
            // reset, the list is now empty and the empty view shows.
            if (allInformationResponseList.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                //更新sinceID
                sinceID = allInformationResponseList.get(allInformationResponseList.size() - 1).getArticleID();
                mAllInformationResponseList.addAll(allInformationResponseList);
                mRecyclerViewAdapter.loadMoreComplete();
            }
            // Runs for empty and non-empty pages alike, so a list cleared above is redrawn too.
            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex++;
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getMarketImgSuccess(ImgUrlResponse imgUrlResponse) {

    }

    @Override
    public void getAddArticleSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening NewsDetailsActivity; result 102 from it
        // triggers a full reload from the first page.
        if (requestCode == 101 && resultCode == 102) {
            startIndex = 0;
            sinceID = "0";

            if (TextUtils.isEmpty(mBrowseUserID)) {
                mPresenter.loadAllInformation(getRequest(), true);
            } else {
                mPresenter.loadInformationList(getRequest(), true);
            }
        }
    }

    /**
     * Inner class, so it reads mBrowseUserID and mAllInformationResponseList directly and renders
     * the same list the activity changes.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<AllInformationResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_information, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllInformationResponse item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_view_count, item.getViewCount());
            helper.setText(R.id.tv_like_count, item.getLikeCount());

            // All-articles mode shows postTime and per-user mode shows publishTime; the image
            // below follows the same split between pictureUrl and imgUrl.
            if (TextUtils.isEmpty(mBrowseUserID)) {
                helper.setText(R.id.tv_time, TimeUtil.getFormatDate(item.getPostTime()));
            } else {
                helper.setText(R.id.tv_time, TimeUtil.getFormatDate(item.getPublishTime()));
            }

            // Rounds the image by 4dp converted to pixels, with false passed to setExceptCorner
            // for all four corners; a failed load shows icon_goods_loading instead.
            GlideRoundTransform transform = new GlideRoundTransform(AllInformationActivity.this, UiUtil.dip2px(4));
            transform.setExceptCorner(false, false, false, false);
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().error(R.mipmap.icon_goods_loading);
            requestOptions.transform(transform);

            if (TextUtils.isEmpty(mBrowseUserID)) {
                Glide.with(AllInformationActivity.this)
                        .load(item.getPictureUrl())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.iv_img));
            } else {
                Glide.with(AllInformationActivity.this)
                        .load(item.getImgUrl())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.iv_img));
            }

            // A tap opens the article only when needLogin(true) returns true and the article has
            // an ID; the result returns to onActivityResult under code 101.
            helper.setOnClickListener(R.id.rl_root, v -> {
                if (needLogin(true)) {
                    if (!TextUtils.isEmpty(item.getArticleID())) {
                        Intent intent = new Intent(AllInformationActivity.this, NewsDetailsActivity.class);
                        intent.putExtra("articleID", item.getArticleID());
                        startActivityForResult(intent, 101);
                    }
                }
            });

            // Hides the divider on the last row only: with 10 items, the row at adapter position 9
            // gets no line.
            if (helper.getAdapterPosition() + 1 == mAllInformationResponseList.size()) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }
        }
    }
}
