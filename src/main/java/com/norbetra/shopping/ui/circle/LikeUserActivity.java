/*
 * Shows a paged list of users who liked a post and lets the viewer follow or unfollow each one. It
 * calls loadRecommends when an article ID came in the intent, and loadFollows otherwise. Every
 * load path builds its request through getRequest from the shared startIndex/endIndex window:
 * first open, pull-to-refresh, scroll-to-end, and return from a profile with result 102. The
 * presenter answers in getAttentionSuccess, which replaces or appends rows and moves the window.
 * Follow toggles go through followUser and come back in getAttentionUserSuccess, which patches one
 * row in place.
 */
package com.norbetra.shopping.ui.circle;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.AttentionResponse;
import com.norbetra.shopping.presenter.AttentionPresenter;
import com.norbetra.shopping.presenter.impl.AttentionPresenterImpl;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.AttentionView2;
import com.norbetra.shopping.widget.AvatarView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：点赞的人
 */
public class LikeUserActivity extends BaseActivity implements AttentionView2 {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerViewAdapter mRecyclerViewAdapter;
    private List<AttentionResponse> mAttentionResponseList;
    private AttentionPresenter mPresenter;
    /**
     * The current user's ID is read from local storage and falls back to an empty string. It is
     * sent as userID in both the list and follow requests.
     */
    private String mUserID;
    private String mBlogID;
    /**
     * When non-empty, lists come from loadRecommends and avatars from getPcitureUrl; otherwise
     * loadFollows and getUserImgUrl are used.
     */
    private String mArticleID;
    /**
     * The paging window goes with every list request. It starts at 0..10, each non-null reply
     * moves both ends up by 10 (0..10 becomes 10..20), and every refresh path resets it to 0..10.
     */
    private int startIndex = 0;
    private int endIndex = 10;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_like_user;
    }

    @Override
    public void initView() {
        // The presenter is created here because each load path below calls it.
        mPresenter = new AttentionPresenterImpl(this);
        mPresenter.onAttach(this);

        // Resetting the window makes getAttentionSuccess treat the reply as page one and clear the
        // old rows.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            endIndex = 10;
            if (TextUtils.isEmpty(mArticleID)) {
                mPresenter.loadFollows(getRequest());
            } else {
                mPresenter.loadRecommends(getRequest());
            }
            // The spinner is hidden after a fixed 2000 ms, not when the reply arrives.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        // The IDs are read before the first getRequest call below, so that request includes them.
        mUserID = XAUtil.getString("user_id", "");
        mBlogID = getIntent().getStringExtra("blogID");
        mArticleID = getIntent().getStringExtra("articleID");

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAttentionResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mAttentionResponseList);
        // The first two items are shown without the adapter's load animation.
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // Scrolling to the end asks for the current window, which only moves after a reply, so a
        // second trigger before then requests the same page.
        mRecyclerViewAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (TextUtils.isEmpty(mArticleID)) {
                    mPresenter.loadFollows(getRequest());
                } else {
                    mPresenter.loadRecommends(getRequest());
                }
            }
        }, mRecyclerView);

        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The footer layout must contain these three IDs for its loading, failed and finished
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

        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LikeUserActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", mAttentionResponseList.get(position).getUserID());
                // Request code 101 is matched in onActivityResult, where a 102 result from the
                // profile reloads the list.
                startActivityForResult(intent, 101);
            }
        });

        // This only works because setEmptyView was called above.
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);

        setTitle("赞过的人");
        ivEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.fans_icon_default));
        tvEmpty.setText("还没有点赞用户～");

        // The first load uses the 0..10 window.
        if (TextUtils.isEmpty(mArticleID)) {
            mPresenter.loadFollows(getRequest());
        } else {
            mPresenter.loadRecommends(getRequest());
        }
    }

    /**
     * blogID and articleID are added only when non-empty. For example, with only a blogID the map
     * holds userID, startIndex 0, endIndex 10 and blogID.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("userID", mUserID);
        request.put("startIndex", startIndex);
        request.put("endIndex", endIndex);

        if (!TextUtils.isEmpty(mBlogID)) {
            request.put("blogID", mBlogID);
        }
        if (!TextUtils.isEmpty(mArticleID)) {
            request.put("articleID", mArticleID);
        }
        return request;
    }

    /**
     * A reply with startIndex 0 replaces the list, an empty reply marks loading as finished, and a
     * non-empty reply is appended. A null reply stops loading without moving the window, while any
     * non-null reply moves it by 10, even an empty one.
     */
    @Override
    public void getAttentionSuccess(List<AttentionResponse> responses) {
        if (responses != null) {

            if (startIndex == 0) {
                mAttentionResponseList.clear();
            }

            if (responses.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                mAttentionResponseList.addAll(responses);
                mRecyclerViewAdapter.loadMoreComplete();
            }

            // A full refresh is needed because clearing on page one can remove rows as well as add
            // them.
            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex += 10;
            endIndex += 10;
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    /**
     * Runs after a follow toggle succeeds. position is the adapter position read when the action
     * ran, and type "0" marks the row unfollowed while any other value marks it followed.
     */
    @Override
    public void getAttentionUserSuccess(int position, String type) {
        // 更新我的tab显示
        EventBus.getDefault().post(new NotifyRefreshMy());

        if ("0".equals(type)) {
            ToastUtil.showMyToast("取消关注成功", this);
            mAttentionResponseList.get(position).setFocusStatus("0");
        } else {
            ToastUtil.showMyToast("关注成功", this);
            mAttentionResponseList.get(position).setFocusStatus("1");
        }
        // Only this row rebinds, which redraws its button from the new status.
        mRecyclerViewAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload from page one happens only for a profile opened from this list (101) that
        // returned 102.
        if (requestCode == 101 && resultCode == 102) {
            startIndex = 0;
            endIndex = 10;

            if (TextUtils.isEmpty(mArticleID)) {
                mPresenter.loadFollows(getRequest());
            } else {
                mPresenter.loadRecommends(getRequest());
            }
        }
    }

    /**
     * Binds each row's name, signature, follow button and avatar. The button handler checks the
     * item's status when tapped, not when bound.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<AttentionResponse, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_attention, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AttentionResponse item) {
            holder.setText(R.id.tv_user_name, item.getUserName());
            holder.setText(R.id.tv_sign, item.getSignature());

            TextView tvAttention = holder.getView(R.id.tv_attention);
            // Status "0" shows the red follow button; any other value, including null, shows the
            // gray followed style.
            if ("0".equals(item.getFocusStatus())) {
                tvAttention.setText("关注");
                tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_red_radius13));
            } else {
                tvAttention.setText("已关注");
                tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray_shape));
            }

            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A follow is sent at once, but an unfollow first needs confirmation in a
                    // dialog that cannot be dismissed by cancelling.
                    if ("0".equals(item.getFocusStatus())) {
                        // getAdapterPosition is read when the request is sent, so the index stays
                        // right if rows shifted after binding.
                        mPresenter.followUser(getAttentionRequest("1"),
                                "1", holder.getAdapterPosition());
                    } else {
                        CommDialogUtil.showCommDialog(LikeUserActivity.this, R.layout.dialog_attention,
                                (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>) (contentView, dialog) -> {
                            dialog.setCancelable(false);
                            contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
                            contentView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
                                mPresenter.followUser(getAttentionRequest("0"),
                                        "0", holder.getAdapterPosition());
                                dialog.dismiss();
                            });
                        }).show();
                    }

                }

                // Builds the follow request for this row's user, with type as the action to
                // perform.
                private Map<String, Object> getAttentionRequest(String type) {
                    Map<String, Object> request = new HashMap<>();
                    request.put("userID", mUserID);
                    request.put("focusUserID", item.getUserID());
                    request.put("type", type); // 0 取消关注 1 关注
                    return request;
                }
            });

            // The avatar URL source matches the list source: getPcitureUrl for article lists,
            // getUserImgUrl otherwise.
            if (TextUtils.isEmpty(mArticleID)) {
                ((AvatarView) holder.getView(R.id.iv_icon)).setAvatar(item.getUserImgUrl());
            } else {
                ((AvatarView) holder.getView(R.id.iv_icon)).setAvatar(item.getPcitureUrl());
            }

            // Both branches set the author style explicitly because row holders are reused.
            if ("1".equals(item.getAuthor())) {
                ((AvatarView) holder.getView(R.id.iv_icon)).setAuthorStyle(true, 16);
            } else {
                ((AvatarView) holder.getView(R.id.iv_icon)).setAuthorStyle(false, 16);
            }
        }
    }
}
