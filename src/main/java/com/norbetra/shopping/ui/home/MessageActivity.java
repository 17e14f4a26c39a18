/*
 * Runs a paged message list on top of a MessagePresenter. Each request is a HashMap holding the
 * stored user id plus either the paging window or a message id, and results return through the
 * MessageView callbacks getMessageSuccess and getChangeMessageSuccess. Those callbacks and the
 * scroll listener share startIndex, endIndex, loading and noMore. mMessages is the very list the
 * adapter draws, so it is changed only in place and followed by notifyDataSetChanged. initView
 * must run before any load, because it creates that list and the adapter.
 */
package com.norbetra.shopping.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.MessageAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.MessageResponse;
import com.norbetra.shopping.presenter.MessagePresenter;
import com.norbetra.shopping.presenter.impl.MessagePresenterImpl;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.my.personal.OfficialMessageActivity;
import com.norbetra.shopping.ui.store.GoodsDetailsActivity;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.MessageView;
import com.norbetra.shopping.widget.SelfSwipeRefresh;
import com.norbetra.shopping.widget.recycler.ItemTag;
import com.norbetra.shopping.widget.recycler.RecyclerItemAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心：用户的消息列表（下拉刷新，滑到底加载下一页）。点一条标为已读并打开它说的商品，左滑可删除。
 * 列表上方每类通知一个入口，打开OfficialMessageActivity。
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * This is the page length: the window moves by this much, and a reply shorter than this ends
     * paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Paging window sent as startIndex/endIndex; the first page is 0..10.
     */
    private int startIndex = 0;
    private int endIndex = PAGE_SIZE;
    /**
     * loading blocks scroll-triggered loads while a request is out. noMore stops them after a
     * short or null page, until refresh clears it.
     */
    private boolean loading;
    private boolean noMore;

    /**
     * The adapter is built on this same list, so rows must be added and cleared in place; the
     * field must never be replaced.
     */
    private List<MessageResponse> mMessages;
    private MessageAdapter mAdapter;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_message;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenterImpl(this);
    }

    @Override
    public void initView() {
        setTitle("消息");
        mSwipeRefresh.setOnRefreshListener(this::refresh);

        mMessages = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MessageAdapter(this, mMessages);
        mRecyclerView.setAdapter(mAdapter);
        new RecyclerItemAttacher(new ItemTag("itemView")).attach(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only when four things hold: the list is scrolling down (dy >
                // 0), no request is out, pages remain, and the last row is visible. For example,
                // with 10 rows loaded and row 9 on screen, this sends the 10..20 request.
                if (dy > 0 && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= mMessages.size() - 1) {
                    loadMessages(false);
                }
            }
        });

        mAdapter.setItemClickListener(position -> {
            MessageResponse message = mMessages.get(position);
            // Only unread messages (status 1) trigger a read-status request. The referenced item
            // opens in the same click either way.
            if (message.getUnReadStatus() == 1) {
                mPresenter.changeMessage(getChangeRequest(message));
            }
            openReference(message);
        });
        // Delete sends the same userID/messageID map as mark-as-read.
        mAdapter.setDeleteListener(position -> mPresenter.deleteMessage(getChangeRequest(mMessages.get(position))));
        // 通知：每类一个入口（type "1" 示例小组、"2" 交易通知、"3" 互动消息）
        int[] entries = {R.id.tv_official_message, R.id.tv_transaction_message, R.id.tv_interact_message};
        for (int i = 0; i < entries.length; i++) {
            // The string is created fresh inside the loop so that each click lambda captures its
            // own value. The first entry gets "1" and the third gets "3".
            String type = String.valueOf(i + 1);
            findViewById(entries[i]).setOnClickListener(v ->
                    startActivity(new Intent(this, OfficialMessageActivity.class).putExtra("type", type)));
        }

        // The first page loads with the dialog; later loads from refresh or scrolling pass false.
        loadMessages(true);
    }

    /**
     * Rewinds the window to 0..10 and clears noMore. The old rows stay on screen until the reply
     * arrives, because getMessageSuccess clears the list only when startIndex is 0.
     */
    private void refresh() {
        startIndex = 0;
        endIndex = PAGE_SIZE;
        noMore = false;
        loadMessages(false);
    }

    private void loadMessages(boolean showDialog) {
        // Set before the request goes out, so scrolling cannot send the same page twice.
        loading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        mPresenter.loadMessages(map, showDialog);
    }

    private Map<String, Object> getChangeRequest(MessageResponse message) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("messageID", message.getMessageID());
        return map;
    }

    /**
     * marketType 1 is a market item, 2 a store item (as in the collect list); others open nothing.
     */
    private void openReference(MessageResponse message) {
        Intent intent = null;
        if (message.getMarketType() == 1) {
            intent = new Intent(this, MarketGoodsActivity.class);
            intent.putExtra("itemID", message.getReferenceID());
        } else if (message.getMarketType() == 2) {
            intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("storeItemID", message.getReferenceID());
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void getMessageSuccess(List<MessageResponse> bean) {
        loading = false;
        mSwipeRefresh.setRefreshing(false);
        // A startIndex of 0 means this reply is the first page, from either the initial load or a
        // refresh, so it replaces the list instead of appending to it.
        if (startIndex == 0) {
            mMessages.clear();
        }
        // A short page marks the end. With PAGE_SIZE 10, a reply of 4 items sets noMore. A null
        // reply also sets it, and leaves the window where it was.
        if (bean == null || bean.size() < PAGE_SIZE) {
            noMore = true;
        }
        if (bean != null) {
            mMessages.addAll(bean);
            // The window advances only when data arrived; after a full first page, the next
            // request is 10..20.
            startIndex += PAGE_SIZE;
            endIndex += PAGE_SIZE;
        }
        mAdapter.notifyDataSetChanged();
        // The empty hint follows the whole accumulated list, not just this page.
        mTvEmpty.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Read and delete both end here without saying which; the list is reloaded from the first page
     * and the My tab's unread count refreshed.
     */
    @Override
    public void getChangeMessageSuccess() {
        EventBus.getDefault().post(new NotifyRefreshMy());
        refresh();
    }
}
