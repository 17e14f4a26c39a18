/*
 * Shows a paged list of messages of one kind, chosen by the "type" intent extra, and lets the user
 * open, mark read or delete each one. initView wires the presenter, pull-to-refresh and load-more
 * to getData, which picks the presenter call for the type and sends the current
 * startIndex/endIndex window. getMessageSuccess fills the shared list and advances that window.
 * Row clicks and delete taps go back through the presenter with the row's position, and
 * getChangeMessageSuccess uses that position to update mOfficialMessageResponseList and the
 * adapter, so the position must still match the list when the callback arrives.
 */
package com.norbetra.shopping.ui.my.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.MessageListResponse;
import com.norbetra.shopping.bean.response.OfficialMessageResponse;
import com.norbetra.shopping.bean.response.OrderResponse;
import com.norbetra.shopping.bean.response.PersonalMessageResponse;
import com.norbetra.shopping.presenter.MessagePresenter2;
import com.norbetra.shopping.presenter.impl.MessagePresenter;
import com.norbetra.shopping.view.OfficialMessageView;
import com.norbetra.shopping.ui.circle.CircleDetailsActivity;
import com.norbetra.shopping.ui.circle.CommentDetailsActivity;
import com.norbetra.shopping.ui.market.CommentNewsDetailsActivity;
import com.norbetra.shopping.ui.market.NewsDetailsActivity;
import com.norbetra.shopping.ui.my.order.OrderDetailsActivity;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.SelfSwipeRefresh;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialMessageActivity extends BaseActivity implements OfficialMessageView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SelfSwipeRefresh mSwipeRefresh;
    /**
     * Paging window sent with each request; both bounds move by 10 after every non-null response,
     * so the first load asks for 0 to 10 and the next for 10 to 20.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    private MessagePresenter2 mPresenter;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private List<OfficialMessageResponse> mOfficialMessageResponseList;
    private Intent intent;
    /**
     * The "type" extra: "1", "2" or "3" select the title, the request and the click behaviour; any
     * other value sets no title and loads nothing.
     */
    private String mType;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_official_message;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, before the first getData call, because every
        // request and status change below goes through it.
        mPresenter = new MessagePresenter(this);
        mPresenter.onAttach(this);
        mType = getIntent().getStringExtra("type");
        if ("1".equals(mType)) {
            setTitle("示例小组");
        } else if ("2".equals(mType)) {
            setTitle("交易通知");
        } else if ("3".equals(mType)) {
            setTitle("互动消息");
        }
        // Refresh resets the window to the first page so getMessageSuccess clears the old rows;
        // the spinner is hidden after a fixed two seconds, not when the response arrives.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            endIndex = 10;
            getData();
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOfficialMessageResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mOfficialMessageResponseList);
        mRecyclerViewAdapter.openLoadAnimation(1);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        mRecyclerViewAdapter.setEnableLoadMore(true);
        mRecyclerViewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, mRecyclerView);
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list);
        mRecyclerViewAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Custom footer layout; the library uses these ids to show the loading, failed and end
        // states.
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
        // Loads the first page once the adapter is attached, so the response has somewhere to go.
        getData();
    }

    /**
     * Builds the body for a status change: type "0" (delete) sends the id under "messageID",
     * anything else (mark read passes "1") sends it under "messageIDs"; the user ID is read from
     * XAUtil under "user_id", defaulting to an empty string.
     */
    private Map<String, Object> getChangeRequest(String messageId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        if ("0".equals(type)) {
            map.put("messageID", messageId);
        } else {
            map.put("messageIDs", messageId);
        }
        return map;
    }

    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        return map;
    }

    /**
     * Sends whatever window getRequest reads at call time, so callers reset or keep
     * startIndex/endIndex before calling; an unknown type sends nothing.
     */
    private void getData() {
        if ("1".equals(mType)) {//官方团队
            mPresenter.loadMessages(getRequest());
        } else if ("2".equals(mType)) {//交易通知
            mPresenter.loadSystemMessages(getRequest());
        } else if ("3".equals(mType)) {//互动消息
            mPresenter.loadNotices(getRequest());
        }
    }

    public void getPersonalMessageSuccess(List<PersonalMessageResponse> response) {

    }

    @Override
    public void getMessageSuccess(List<OfficialMessageResponse> response) {
        // A null response ends paging without touching the list or the window.
        if (response != null) {
            // On the first page the old rows are dropped, so a refresh replaces the list instead
            // of appending to it.
            if (startIndex == 0) {
                mOfficialMessageResponseList.clear();
            }
            // An empty page shows the end footer and stops further load-more requests; the window
            // still advances below.
            if (response.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                mOfficialMessageResponseList.addAll(response);
                mRecyclerViewAdapter.loadMoreComplete();
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex += 10;
            endIndex += 10;
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getUnreadCountSuccess(List<MessageListResponse> response) {

    }

    @Override
    public void getChangeMessageSuccess(int index, int type) {
        // Result 102 is set on every successful change, whether read or delete.
        setResult(102);
        // type echoes the last argument given to the presenter: 1 from a row click marks that row
        // read and posts NotifyRefreshMy on EventBus, 2 from the delete button removes the row at
        // index.
        if (type == 1) {
            mOfficialMessageResponseList.get(index).setReadStatus("1");
            mRecyclerViewAdapter.notifyItemChanged(index);
            EventBus.getDefault().post(new NotifyRefreshMy());
        } else if (type == 2) {
            mOfficialMessageResponseList.remove(index);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each OfficialMessageResponse to a row, reading mType, mPresenter and the activity's
     * list to decide the row's look and what its clicks do.
     */
    public class RecyclerViewAdapter extends BaseQuickAdapter<OfficialMessageResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_official_message, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final OfficialMessageResponse item) {
            ImageView iv = holder.getView(R.id.iv_user_icon);
            Glide.with(OfficialMessageActivity.this).load(item.getPictureUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ph_iv_user_icon).error(R.mipmap.ph_iv_user_icon)).into(iv);
            // The unread dot shows only while readStatus is "0"; getChangeMessageSuccess sets it
            // to "1" after a successful read.
            if ("0".equals(item.getReadStatus())) {
                holder.setVisible(R.id.view_dot, true);
            } else {
                holder.setVisible(R.id.view_dot, false);
            }
            holder.setText(R.id.tv_content, item.getContent());
            holder.setText(R.id.tv_time, TimeUtil.getFormatMonthDate(item.getTime()));
            // Hides the divider on the last row: with 3 rows, position 2 gives 2 + 1 == 3 and the
            // line is hidden.
            if (holder.getAdapterPosition() + 1 == mOfficialMessageResponseList.size()) {
                holder.setVisible(R.id.view_line, false);
            } else {
                holder.setVisible(R.id.view_line, true);
            }
            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time, so it follows any moves
                    // since binding; 2 tells the callback to remove the row.
                    mPresenter.changeMessageStatus(getChangeRequest(item.getMessageID(), "0"), holder.getAdapterPosition(), 2);
                }
            });
            holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type "1" rows open nothing; types "2" and "3" navigate first, and every type
                    // then marks an unread row read.
                    if (!"1".equals(mType)) {// 不是官方团队
                        if ("2".equals(mType)) {//交易通知
                            // Order details receives an OrderResponse built from the message's
                            // reference ID, reference type and market type, under the "data" key.
                            OrderResponse orderResponse = new OrderResponse();
                            orderResponse.setOrderId(item.getReferenceID());
                            orderResponse.setOrderType(item.getReferenceType());
                            orderResponse.setMarketOrderType(item.getMarketType());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", orderResponse);
                            toActivity(OfficialMessageActivity.this, OrderDetailsActivity.class, bundle, false);
                        } else if ("3".equals(mType)) {//互动消息
                            toInteraction(item);
                        }
                    }
                    if ("0".equals(item.getReadStatus())) {
                        mPresenter.changeMessageRead(getChangeRequest(item.getMessageID(), "1"), holder.getAdapterPosition(), 1);
                    }
                }
            });
        }
    }

    /**
     * Opens the screen for the first reference type; a message with no reference types or no
     * reference IDs opens nothing, and unlisted types fall through to default.
     */
    private void toInteraction(OfficialMessageResponse item) {
        if ((item.getReferenceTypes().size() > 0) && (item.getReferenceIDs().size() > 0)) {
            Bundle bundle = new Bundle();
            switch (item.getReferenceTypes().get(0)) {
                // Type "7" opens the profile of the message's own user ID rather than a referenced
                // ID.
                case "7":
                    intent = new Intent(this, PersonalActivity.class);
                    intent.putExtra("browseUserID", item.getUserID());
                    startActivityForResult(intent, 101);
                    break;
                case "15":
                    intent = new Intent(this, CircleDetailsActivity.class);
                    intent.putExtra("blogID", item.getReferenceIDs().get(0));
                    startActivityForResult(intent, 101);
                    break;
                case "16":
                    // Comment types "16" and "18" pass the second reference ID as commentID.
                    bundle.putString("commentID", item.getReferenceIDs().get(1));
                    toActivity(this, CommentDetailsActivity.class, bundle, false);
                    break;
                case "17":
                    intent = new Intent(this, NewsDetailsActivity.class);
                    intent.putExtra("articleID", item.getReferenceIDs().get(0));
                    startActivityForResult(intent, 101);
                    break;
                case "18":
                    bundle.putString("commentID", item.getReferenceIDs().get(1));
                    toActivity(this, CommentNewsDetailsActivity.class, bundle, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the base handling runs, so results from the 101 requests leave this list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
