/*
 * Shows a list of users tied to a browsed profile: followed users, fans, or likes, chosen by the
 * "type" intent extra. Each row lets the viewer follow or unfollow that user. initView builds the
 * adapter over mAttentionResponseList, then picks the title, the empty-view content and the
 * presenter load call from mType. The presenter answers through getAttentionSuccess, which refills
 * that same list in place. A follow toggle calls followUser, and getAttentionUserSuccess then
 * reloads the list for the same mType and posts NotifyRefreshMy on the EventBus for any
 * subscribers.
 */
package com.norbetra.shopping.ui.my.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.response.AttentionResponse;
import com.norbetra.shopping.presenter.AttentionPresenter;
import com.norbetra.shopping.presenter.impl.AttentionPresenterImpl;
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

public class AttentionActivity extends BaseActivity implements AttentionView2 {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created and attached in initView before any load or follow request is issued.
     */
    private AttentionPresenter mPresenter;
    /**
     * ID of the viewer, read through XAUtil under key "user_id" with "" as the default argument;
     * sent as userID in every request map.
     */
    private String mUserID;
    // 0: followed users, 1: fans, 2: likes
    private int mType;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled in place
     * rather than replaced.
     */
    private List<AttentionResponse> mAttentionResponseList;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Whose list is shown, taken from the "browseUserID" extra; null if the extra is absent, and
     * put into the request map as is.
     */
    private String mBrowseUserID;

    /**
     * Returns the field as currently set; it is assigned in initView.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_attention;
    }

    @Override
    public void initView() {
        mPresenter = new AttentionPresenterImpl(this);
        mPresenter.onAttach(this);
        mUserID = XAUtil.getString("user_id", "");
        // A missing extra falls back to 0, the followed-users list.
        mType = getIntent().getIntExtra("type", 0);
        mBrowseUserID = getIntent().getStringExtra("browseUserID");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAttentionResponseList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(mAttentionResponseList);
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // The empty view must be installed here so that getEmptyView below returns this inflated
        // layout, whose icon and text are then set per type.
        mRecyclerViewAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // No header views are added, so the click position indexes mAttentionResponseList
                // directly.
                bundle.putString("browseUserID", mAttentionResponseList.get(position).getUserID());
                toActivity(AttentionActivity.this, PersonalActivity.class, bundle, false);
            }
        });
        View emptyView = mRecyclerViewAdapter.getEmptyView();
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        showDialog();
        // A type outside 0 to 2 sets no title, issues no load and leaves the empty view's default
        // content.
        switch (mType) {
            case 0:
                setTitle("关注");
                mPresenter.loadAttentions(getRequest());
                ivEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu_icon_default_48));
                tvEmpty.setText("还没有关注的人～");
                break;
            case 1:
                setTitle("粉丝");
                mPresenter.loadFans(getRequest());
                ivEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.fans_icon_default));
                tvEmpty.setText("还没有粉丝～");
                break;
            case 2:
                setTitle("点赞");
                // Type 2 issues the same loadAttentions request as type 0; only the title and the
                // empty-view content differ.
                mPresenter.loadAttentions(getRequest());
                ivEmpty.setImageDrawable(getResources().getDrawable(R.mipmap.fans_icon_default));
                tvEmpty.setText("还没有点赞用户～");
                break;
        }

    }

    /**
     * Builds a new map on each call, so later changes to one request cannot affect another.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("browseUserID", mBrowseUserID);
        return map;
    }

    /**
     * Replaces the list contents. A null or empty response leaves the list empty and calls
     * loadMoreEnd. A non-empty one is copied in and calls loadMoreComplete. notifyDataSetChanged
     * runs in every case, so stale rows disappear even when the response is null.
     */
    @Override
    public void getAttentionSuccess(List<AttentionResponse> attentionResponseList) {
        if (mAttentionResponseList.size() > 0) {
            mAttentionResponseList.clear();
        }
        if (attentionResponseList != null) {
            if (attentionResponseList.isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                mAttentionResponseList.addAll(attentionResponseList);
                mRecyclerViewAdapter.loadMoreComplete();
            }
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * focusStatus is the type string sent with the request: "0" for an unfollow, anything else for
     * a follow. The reload picks the same loader that initView used for this mType.
     */
    @Override
    public void getAttentionUserSuccess(int position, String focusStatus) {
        // reload the list so the follow states are refreshed
        switch (mType) {
            case 0:
            case 2:
                mPresenter.loadAttentions(getRequest());
                break;
            case 1:
                mPresenter.loadFans(getRequest());
                break;
        }
        // Posted after every successful follow change, whichever list type is shown.
        EventBus.getDefault().post(new NotifyRefreshMy());
        if ("0".equals(focusStatus)) {
            ToastUtil.showMyToast("取消关注成功", this);
        } else {
            ToastUtil.showMyToast("关注成功", this);
        }
    }

    /**
     * Binds each AttentionResponse to a row with name, signature, avatar with optional author
     * badge, and a follow toggle.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<AttentionResponse, BaseViewHolder> {
        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_attention, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final AttentionResponse item) {
            holder.setText(R.id.tv_user_name, item.getUserName());
            holder.setText(R.id.tv_sign, item.getSignature());
            TextView tvAttention = (TextView) holder.getView(R.id.tv_attention);
            // focus status "0" means the user is not followed yet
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
                    // The status is read at click time from the bound item. Following is sent at
                    // once with type "1"; unfollowing, type "0", first goes through a confirmation
                    // dialog.
                    if ("0".equals(item.getFocusStatus())) {
                        // getAdapterPosition is read at click time, so it reflects moves since
                        // binding; RecyclerView returns NO_POSITION (-1) if the row is no longer
                        // in the adapter.
                        mPresenter.followUser(getAttentionRequest("1"), "1", holder.getAdapterPosition());
                    } else {
                        // ask for confirmation before unfollowing
                        CommDialogUtil.showCommDialog(AttentionActivity.this, R.layout.dialog_attention, new CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>() {
                            @Override
                            public void loadView(View v, CommDialogUtil.CommDialog dialog) {
                                // Back press and outside touches cannot close the dialog, so only
                                // the two buttons dismiss it.
                                dialog.setCancelable(false);
                                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPresenter.followUser(getAttentionRequest("0"), "0", holder.getAdapterPosition());
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).show();
                    }
                }

                // Captures the row's item, so focusUserID is that row's user. The same type string
                // is also passed as the second argument to followUser.
                private Map<String, Object> getAttentionRequest(String type) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userID", mUserID);
                    map.put("focusUserID", item.getUserID());
                    map.put("type", type);
                    return map;
                }
            });

            ((AvatarView) holder.getView(R.id.iv_icon)).setAvatar(item.getUserPicture());
            // Only "1" shows the badge; any other value, null included, hides it. The explicit
            // false resets recycled rows that showed a badge before.
            if ("1".equals(item.getAuthor())) {
                ((AvatarView) holder.getView(R.id.iv_icon)).showAuthorBadge(true, 16);
            } else {
                ((AvatarView) holder.getView(R.id.iv_icon)).showAuthorBadge(false, 16);
            }

        }

    }

}
