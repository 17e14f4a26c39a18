/*
 * Shows a paged feed of circle posts in a pull-to-refresh list: type "1" loads through loadDetail
 * and needs login, and any other type loads through loadForm. Paging sends sinceID, the blogID of
 * the last post received, and startIndex decides whether a page replaces or extends
 * commonBlogsBeanList. NewAdapter rows send follow, like, comment, comment-like, reply and delete
 * requests to the presenter with an adapter position. The CircleArticleView callbacks then edit
 * the post at that position and notify the adapter. initView must run first, since it creates the
 * presenter, list and adapter that the callbacks and NotifyCircle events use.
 */
package com.norbetra.shopping.ui.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseFragment;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCircle;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.CircleNewResponse;
import com.norbetra.shopping.bean.response.CircleResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.presenter.FormPresenter;
import com.norbetra.shopping.presenter.impl.CirclePresenterImpl2;
import com.norbetra.shopping.view.CircleArticleView;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.my.ReportActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.ViewUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.AvatarView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.popup.InformPopupWindow;
import com.norbetra.shopping.widget.popup.SharePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The success callbacks below edit commonBlogsBeanList by the adapter position that NewAdapter
 * passed along with the request. The list order must therefore match the adapter rows for that
 * position to name the right post.
 */
public class CircleNewsFragment extends BaseFragment implements CircleArticleView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Feed selector read from the arguments and sent as the request "type". "1" loads through
     * loadDetail, needs login and hides the follow button on every row; any other value loads
     * through loadForm.
     */
    private String type;
    private FormPresenter mPresenter;
    /**
     * Paging cursor sent as sinceID. "0" asks for the first page, and each non-empty page moves it
     * to the blogID of its last post, so the next request continues after it.
     */
    private String sinceID = "0";
    /**
     * Number of non-empty pages received since the last reset. When it is 0, the next non-empty
     * page replaces the list instead of being appended.
     */
    private int startIndex = 0;
    private NewAdapter newAdapter;
    /**
     * Posts shown in the feed. The list is handed to NewAdapter at construction and then edited in
     * place by the callbacks, each edit followed by a notify call on the adapter.
     */
    private List<CircleNewResponse> commonBlogsBeanList;
    /**
     * Popup last opened by toArticlePop. Its click listener dismisses it through this field, so
     * each new popup overwrites it.
     */
    private InformPopupWindow mPop;
    /**
     * Input of the latest reply sheet from showReplyDialog, which getCommentSuccess clears. It
     * stays null until a reply sheet has been opened.
     */
    private EditText mCommentText;
    /**
     * True until the first NotifyCircle event, which always reloads. Later events reload only when
     * isNotify() is true.
     */
    private boolean isFirst = true;
    /**
     * Entry of the current user found in a post's like list when an unlike succeeds; it is then
     * removed from that list.
     */
    private CircleNewResponse.LikeUsersBean likeBean;

    /**
     * Creates the fragment with the feed type in its arguments under "type", which initView reads
     * back. Arguments are kept when the system recreates the fragment.
     */
    public static CircleNewsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CircleNewsFragment fragment = new CircleNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the presenter field, which initView assigns.
     */
    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.fragment_circle_news;
    }

    @Override
    public void initView() {
        // The presenter is created and attached to the activity first, because the refresh,
        // load-more and first-load calls below all go through it.
        mPresenter = new CirclePresenterImpl2(this);
        mPresenter.onAttach(getActivity());
        type = getArguments().getString("type");
        // Pull to refresh resets the cursor and page count so that the response replaces the list.
        // On the type "1" feed, when needLogin(false) returns false, the list is emptied locally
        // and no request is sent.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            sinceID = "0";
            if ("1".equals(type)) {
                if (needLogin(false)) {
                    mPresenter.loadDetail(getRequest());
                } else {
                    commonBlogsBeanList.clear();
                    newAdapter.notifyDataSetChanged();
                }
            } else {
                mPresenter.loadForm(getRequest());
            }
            // The spinner is stopped after a fixed 2000 ms, whatever the request does; no callback
            // in this class stops it.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000L);
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The feed scrolls vertically; each row later builds its own horizontal list for like
        // avatars.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonBlogsBeanList = new ArrayList<>();
        newAdapter = new NewAdapter(commonBlogsBeanList);
        // The first two items are not animated when they appear.
        newAdapter.setNotDoAnimationCount(2);
        // Load more keeps startIndex and sinceID, so the request asks for posts after the last one
        // shown and getCircleSuccess appends the result.
        newAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if ("1".equals(type)) {
                    mPresenter.loadDetail(getRequest());
                } else {
                    mPresenter.loadForm(getRequest());
                }
            }
        }, mRecyclerView);
        // The empty view must be set before getEmptyView is called below, where its image and text
        // are chosen by feed type.
        newAdapter.setEmptyView(R.layout.layout_empty_list, mRecyclerView);
        mRecyclerView.setAdapter(newAdapter);
        // Replaces the library footer with load_end_view. That layout must contain the loading,
        // fail and end views with the three ids returned here, which the adapter toggles by load
        // state.
        newAdapter.setLoadMoreView(new LoadMoreView() {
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
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Opening a post's detail screen requires login; the blogID is read from the list
                // at the tapped position.
                if (needLogin(true)) {
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    intent.putExtra("blogID", commonBlogsBeanList.get(pos).getBlogID());
                    startActivity(intent);
                }
            }
        });
        // Customizes the empty view for the feed type, then requests the first page with sinceID
        // still "0".
        View emptyView = newAdapter.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        if ("1".equals(type)) {
            iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.guanzhu_icon_default));
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有关注的内容～");
            mPresenter.loadDetail(getRequest());
        } else {
            iv_empty.setImageDrawable(getResources().getDrawable(R.mipmap.zuixin_icon_default));
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有最新的内容～");
            mPresenter.loadForm(getRequest());
        }
    }

    /**
     * Builds the paging request from the stored user_id (empty when none is stored), the current
     * cursor, a page size of "10" and the feed type. For example, after a page ending with blogID
     * "57", the next call sends sinceID "57".
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("sinceID", sinceID);
        map.put("limited", "10");//请求返回最大条数
        map.put("type", type);
        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with result code 102 triggers a full reload from the first page, using
        // the same reset as pull to refresh.
        if (requestCode == 101 && resultCode == 102) {
            startIndex = 0;
            sinceID = "0";

            if ("1".equals(type)) {
                mPresenter.loadDetail(getRequest());
            } else {
                mPresenter.loadForm(getRequest());
            }

        }
    }

    /**
     * The CircleResponse overload has no effect here; this feed is filled by the list overload
     * below.
     */
    @Override
    public void getCircleSuccess(CircleResponse data) {

    }

    /**
     * Merges one page into the feed. Example: with startIndex 0 and ten posts ending in blogID
     * "90", sinceID becomes "90", the old list is cleared, the ten posts are added and startIndex
     * becomes 1. The next page of ten is appended, giving twenty. A null or empty page only ends
     * load more, leaving the list, cursor and startIndex unchanged.
     */
    @Override
    public void getCircleSuccess(List<CircleNewResponse> data) {
        if (data != null && data.size() > 0) {
            // The cursor is taken from the new page before the list is cleared, so it points at
            // the last post received.
            sinceID = data.get(data.size() - 1).getBlogID();
            if (startIndex == 0) {
                commonBlogsBeanList.clear();
            }
            // Both feed types add the page and mark the current load-more round as finished, so
            // the adapter can ask for the next page when the end is reached.
            if ("1".equals(type)) {
                if (data.isEmpty()) {
                    newAdapter.loadMoreEnd();
                } else {
                    commonBlogsBeanList.addAll(data);
                    newAdapter.loadMoreComplete();
                }
            } else {
                if (data.isEmpty()) {
                    newAdapter.loadMoreEnd();
                } else {
                    commonBlogsBeanList.addAll(data);
                    newAdapter.loadMoreComplete();
                }
            }
            newAdapter.notifyDataSetChanged();
            // Counted only after a non-empty page, so a reset stays in replace mode until data
            // arrives.
            startIndex++;
        } else {
            newAdapter.loadMoreEnd();
        }
    }

    /**
     * Here type is the follow action, not the feed field: "0" unfollows and any other value
     * follows.
     */
    @Override
    public void getAttentionUserSuccess(int pos, String type, String userID) {
        if ("0".equals(type)) {
            ToastUtil.showMyToast("取消关注成功", getActivity());
            commonBlogsBeanList.get(pos).setBlogerFocus("0");
        } else {
            ToastUtil.showMyToast("关注成功", getActivity());
            commonBlogsBeanList.get(pos).setBlogerFocus("1");
        }

        // Applies the same state to every post whose blogger is userID, so all rows of one blogger
        // agree once the whole list is redrawn.
        for (int i = 0; i < commonBlogsBeanList.size(); i++) {
            if (userID.equals(commonBlogsBeanList.get(i).getBlogerUserID())) {
                if ("0".equals(type)) {
                    commonBlogsBeanList.get(i).setBlogerFocus("0");
                } else {
                    commonBlogsBeanList.get(i).setBlogerFocus("1");
                }
            }
        }

        newAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after a comment from a row's inline box is stored. When list holds comments, the post's
     * count goes up by one (for example "3" becomes "4"), the first comment of list becomes the
     * post's preview comment, and only that row is rebound.
     */
    @Override
    public void getCircleCommentSuccess(EditText commentText, int pos, List<CommentsBeanResponse> list) {
        if (list.size() > 0) {
            commonBlogsBeanList.get(pos).setCommentQty(Integer.parseInt(commonBlogsBeanList.get(pos).getCommentQty()) + 1 + "");

            commonBlogsBeanList.get(pos).setCommentUserImgUrl(list.get(0).getUserImgUrl());
            commonBlogsBeanList.get(pos).setCommentUserID(list.get(0).getUserID());
            commonBlogsBeanList.get(pos).setCommentAuthor(list.get(0).getAuthor());
            commonBlogsBeanList.get(pos).setCommentUserName(list.get(0).getUserName());
            commonBlogsBeanList.get(pos).setCommentPublishTime(list.get(0).getPublishTime());
            commonBlogsBeanList.get(pos).setCommentContent(list.get(0).getContent());
            commonBlogsBeanList.get(pos).setCommentID(list.get(0).getCommentID());
            commonBlogsBeanList.get(pos).setCommentLikeCount(String.valueOf(list.get(0).getLikeCount()));
            commonBlogsBeanList.get(pos).setCommentLikeStatus(list.get(0).getLikeStatus());

            newAdapter.notifyItemChanged(pos);
        }

        // The task dialog shows at most once per stored flag. The flag is set to false before the
        // dialog opens, NotifyRefreshMy is posted, and the message comes from a stored string that
        // is emptied on confirm. Without the flag, a toast is shown instead.
        if (XAUtil.getBoolean("blog_comment_task_dialog", false)) {
            XAUtil.setData4INIT("blog_comment_task_dialog", false);
            EventBus.getDefault().post(new NotifyRefreshMy());

            Dialog dialog = CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_task, new CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>() {
                @Override
                public void loadView(final View view, final CommDialogUtil.CommDialog dialog) {
                    // Not cancelable, so the only way out is the confirm button, which also
                    // empties the stored message.
                    dialog.setCancelable(false);
                    TextView tv_message = view.findViewById(R.id.tv_message);
                    TextView tv_sure = view.findViewById(R.id.tv_sure);

                    tv_message.setText(XAUtil.getString("blog_comment_point_task_dialog", ""));
                    tv_sure.setText("圈子评论成功");
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            XAUtil.setData4INIT("blog_comment_point_task_dialog", "");
                        }
                    });
                }
            });
            dialog.show();
        } else {
            ToastUtil.showMyToast("发表评论成功", getActivity());
        }

        // The EditText passed back here is the row's inline box, so its text is cleared even when
        // list was empty.
        commentText.setText("");


    }


    /**
     * Applies a like (status "1") or an unlike (any other status) of a post to the model and
     * redraws its row. A like appends an entry for the current user, built from the stored
     * portrait, user id and author flag, creating the list when null, and adds one to the count.
     * For example, 5 likers become 6, so the strip shows five avatars and the count becomes
     * visible.
     */
    @Override
    public void getArticleCircleSuccess(String status, int pos, ImageView view, TextView textView) {
        if ("1".equals(status)) {
            commonBlogsBeanList.get(pos).setLikeStatus("1");

            CircleNewResponse.LikeUsersBean bean = new CircleNewResponse.LikeUsersBean();
            bean.setUserImgUrl(XAUtil.getString("portrait_url", ""));
            bean.setUserID(XAUtil.getString("user_id", ""));
            bean.setAuthor(XAUtil.getString("author_status", ""));
            if (commonBlogsBeanList.get(pos).getLikeUsers() == null) {
                commonBlogsBeanList.get(pos).setLikeUsers(new ArrayList<CircleNewResponse.LikeUsersBean>());
            }
            commonBlogsBeanList.get(pos).getLikeUsers().add(bean);

            commonBlogsBeanList.get(pos).setLikeUsersCount(commonBlogsBeanList.get(pos).getLikeUsersCount() + 1);
            if (XAUtil.getBoolean("blog_task_dialog", false)) {//判断是否显示点赞圈子任务信息
                // Cleared before the dialog is shown, so the like task dialog appears once; later
                // likes only show a toast.
                XAUtil.setData4INIT("blog_task_dialog", false);
                EventBus.getDefault().post(new NotifyRefreshMy());
                Dialog dialog = CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_task, new CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>() {
                    @Override
                    public void loadView(final View view, final CommDialogUtil.CommDialog dialog) {
                        dialog.setCancelable(false);
                        TextView tv_message = view.findViewById(R.id.tv_message);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);

                        tv_message.setText(XAUtil.getString("blog_zan_point_task_dialog", ""));
                        tv_sure.setText("圈子点赞成功");
                        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                XAUtil.setData4INIT("blog_zan_point_task_dialog", "");
                            }
                        });
                    }
                });
                dialog.show();
            } else {
                ToastUtil.showMyToast("点赞成功", getActivity());
            }
        } else {
            ToastUtil.showMyToast("取消点赞成功", getActivity());
            commonBlogsBeanList.get(pos).setLikeStatus("0");
            // On unlike, the loop keeps the last entry whose userID equals the stored user_id and
            // removes it. The count drops by one even when the like list is null.
            if (commonBlogsBeanList.get(pos).getLikeUsers() != null) {
                for (CircleNewResponse.LikeUsersBean la : commonBlogsBeanList.get(pos).getLikeUsers()) {
                    if (XAUtil.getString("user_id", "").equals(la.getUserID())) {
                        likeBean = la;
                    }
                }
                commonBlogsBeanList.get(pos).getLikeUsers().remove(likeBean);
            }
            commonBlogsBeanList.get(pos).setLikeUsersCount(commonBlogsBeanList.get(pos).getLikeUsersCount() - 1);
        }
        // notifyItemChanged reruns convert for this row, which redraws the heart icon, the avatar
        // strip and the count from the edited post.
        newAdapter.notifyItemChanged(pos);
    }

    /**
     * Applies a like ("1") or unlike on the post's preview comment. It sets the passed icon and
     * count views directly and also writes status and count to the post, so a later rebind shows
     * the same. For example, a count of "2" becomes "3" on like and "1" on unlike. No notify is
     * sent.
     */
    @Override
    public void getCommentArticleSuccess(String status, int pos, ImageView view, TextView textView) {
        if ("1".equals(status)) {
            ToastUtil.showMyToast("点赞成功", getActivity());
            view.setImageResource(R.mipmap.zan_selected_s);
            commonBlogsBeanList.get(pos).setCommentLikeStatus("1");
            commonBlogsBeanList.get(pos).setCommentLikeCount(Integer.valueOf(commonBlogsBeanList.get(pos).getCommentLikeCount()) + 1 + "");
            textView.setText(commonBlogsBeanList.get(pos).getCommentLikeCount());
        } else {
            ToastUtil.showMyToast("取消点赞成功", getActivity());
            view.setImageResource(R.mipmap.zan_normal_s);
            commonBlogsBeanList.get(pos).setCommentLikeStatus("0");
            commonBlogsBeanList.get(pos).setCommentLikeCount(Integer.valueOf(commonBlogsBeanList.get(pos).getCommentLikeCount()) - 1 + "");
            textView.setText(commonBlogsBeanList.get(pos).getCommentLikeCount());
        }
    }

    /**
     * 举报PopupWindow
     */
    private void toArticlePop(String actionName, final String userName, final String content, final String articleID, String reportType) {
        //actionName：举报或删除
        mPop = new InformPopupWindow(getContext(), actionName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item view and the report arguments go to handPopItemClick before the
                // popup closes.
                handPopItemClick(v, userName, content, articleID, reportType);
                mPop.dismiss();
            }
        });
        // Anchored to the feed list and shown at the bottom centre of the window.
        mPop.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Runs after a reply sent from showReplyDialog succeeds. The feed reloads from the first page,
     * the keyboard helper runs and the reply sheet's input is emptied.
     */
    @Override
    public void getCommentSuccess() {
        ToastUtil.showMyToast("回复成功", getActivity());
        startIndex = 0;
        sinceID = "0";
        if ("1".equals(type)) {
            mPresenter.loadDetail(getRequest());
        } else {
            mPresenter.loadForm(getRequest());
        }
        hintKeyBoard();
        mCommentText.setText("");

    }

    /**
     * After a delete confirmed in handPopItemClick, the feed is reloaded from the first page so
     * the list is rebuilt from fresh data.
     */
    @Override
    public void getDeleteSuccess() {
        ToastUtil.showMyToast("删除成功", getActivity());
        startIndex = 0;
        sinceID = "0";
        if ("1".equals(type)) {
            mPresenter.loadDetail(getRequest());
        } else {
            mPresenter.loadForm(getRequest());
        }
    }

    /**
     * Handles a popup item; only tv_inform is handled. A non-empty userName means report:
     * ReportActivity gets the name, the content, the id (under both articleID and circleCommentID)
     * and reportType. An empty userName, which toArticlePop receives for the user's own comment,
     * means delete and opens a confirm dialog.
     */
    public void handPopItemClick(View view, String userName, String content, String id, String reportType) {
        switch (view.getId()) {
            case R.id.tv_inform:
                if (!TextUtils.isEmpty(userName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("content", content);
                    bundle.putString("articleID", id);
                    bundle.putString("circleCommentID", id);
                    bundle.putString("reportType", reportType);
                    toActivity(getActivity(), ReportActivity.class, bundle, false);
                } else {
                    Dialog dialog = CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_attention, new CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>() {
                        @Override
                        public void loadView(final View view, final CommDialogUtil.CommDialog dialog) {
                            dialog.setCancelable(false);
                            // The title is set only for reportType "1", "2" or "3"; any other type
                            // keeps the layout's own title.
                            if ("1".equals(reportType)) {
                                ((TextView) view.findViewById(R.id.tv_title)).setText("确定删除此动态？");
                            } else if ("2".equals(reportType)) {
                                ((TextView) view.findViewById(R.id.tv_title)).setText("确定删除此评论？");
                            } else if ("3".equals(reportType)) {
                                ((TextView) view.findViewById(R.id.tv_title)).setText("确定删除此回复？");
                            }
                            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The delete call depends on reportType: "1" blog →
                                    // resetForm, "2" comment → clearForm, "3" reply →
                                    // submitForm. Any other type only closes the dialog.
                                    if ("1".equals(reportType)) {
                                        mPresenter.resetForm(getDeleteRequest(id, reportType));
                                    } else if ("2".equals(reportType)) {
                                        mPresenter.clearForm(getDeleteRequest(id, reportType));
                                    } else if ("3".equals(reportType)) {
                                        mPresenter.submitForm(getDeleteRequest(id, reportType));
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                    dialog.show();
                }

                break;

        }
    }


    /**
     * Builds a delete request whose id key follows reportType: "1" sends blogID, "2" sends
     * commentID and "3" sends replyID. Any other type sends only userID. For example, deleting
     * comment "12" gives userID plus commentID "12".
     */
    private Map<String, Object> getDeleteRequest(String id, String reportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        if ("1".equals(reportType)) {
            map.put("blogID", id);
        } else if ("2".equals(reportType)) {
            map.put("commentID", id);
        } else if ("3".equals(reportType)) {
            map.put("replyID", id);
        }
        return map;
    }

    /**
     * Opens a bottom sheet for replying to a comment. Its input is kept in mCommentText so
     * getCommentSuccess can clear it after a reply. Send requires login and text that is non-blank
     * after trimming, and it dismisses the sheet before the request goes out.
     */
    private void showReplyDialog(String commentName, String commentID, String replyID) {
        final Dialog dialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog_layout, null);
        mCommentText = view.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        mCommentText.setHint("回复 " + commentName + " 的评论:");
        dialog.setContentView(view);
        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needLogin(true)) {
                    if (!TextUtils.isEmpty(mCommentText.getText().toString().trim())) {
                        dialog.dismiss();
                        mPresenter.checkForm(getCommentReplyRequest(commentID, replyID, getText(mCommentText)));
                    } else {
                        Toast.makeText(getActivity(), "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button turns orange as soon as there is any character and grey when the
                // text is empty. A text of only spaces still turns it orange, but send then
                // rejects it with a toast.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }

    /**
     * Builds a reply request with userID, commentID and content. replyID is added only when
     * non-empty, and every call in this class passes "", so a reply always targets the comment
     * itself.
     */
    private Map<String, Object> getCommentReplyRequest(String commentID, String replyID, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("commentID", commentID);
        if (!TextUtils.isEmpty(replyID)) {
            map.put("replyID", replyID);
        }

        map.put("content", content);
        return map;
    }

    /**
     * Builds a comment-like request; likeStatus is sent as type, "1" to like and "0" to unlike.
     */
    private Map<String, Object> getCommentArticleRequest(String likeStatus, String commentID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("commentID", commentID);
        map.put("type", likeStatus);
        return map;
    }

    /**
     * Binds one post row. convert runs on each bind, including after notifyItemChanged, so every
     * listener is set again and captures the row's current item. Listeners that act on shared
     * state read the list at holder.getAdapterPosition() instead.
     */
    class NewAdapter extends BaseQuickAdapter<CircleNewResponse, BaseViewHolder> {

        public NewAdapter(List<CircleNewResponse> data) {
            super(R.layout.item_recyclerview_circle_new, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final CircleNewResponse item) {

            // The follow button is hidden on the type "1" feed and on the current user's own
            // posts.
            if ("1".equals(type) || XAUtil.getString("user_id", "").equals(item.getBlogerUserID())) {
                holder.setVisible(R.id.tv_attention, false);

            } else {
                holder.setVisible(R.id.tv_attention, true);
            }

            // Avatar and name both open the blogger's personal page with browseUserID.
            holder.setOnClickListener(R.id.iv_author, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("browseUserID", item.getBlogerUserID());
                    toActivity(getActivity(), PersonalActivity.class, bundle, false);
                }
            });
            holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("browseUserID", item.getBlogerUserID());
                    toActivity(getActivity(), PersonalActivity.class, bundle, false);
                }
            });


            ((AvatarView) holder.getView(R.id.iv_author)).setAvatar(item.getBlogerImgUrl());
            // Author flag "1" marks the avatar. Post avatars pass 11 to setAuthor, while comment
            // and like avatars pass 9.
            if ("1".equals(item.getBlogerAuthor())) {
                ((AvatarView) holder.getView(R.id.iv_author)).setAuthor(true, 11);
            } else {
                ((AvatarView) holder.getView(R.id.iv_author)).setAuthor(false, 11);
            }

            holder.setText(R.id.tv_name, item.getBlogerName());

            // publishTime is treated as seconds in a string and multiplied into milliseconds for
            // friendly_time; for example, "60" becomes 60000.
            holder.setText(R.id.tv_date, TimeUtil.friendly_time(Long.parseLong(item.getPublishTime()) * 1000));
            holder.setText(R.id.tv_content, item.getContent());
            // The comment count label and its divider show only when commentQty is non-empty and
            // not "0".
            if (!TextUtils.isEmpty(item.getCommentQty()) && !"0".equals(item.getCommentQty())) {
                holder.setVisible(R.id.tv_commentQty, true);
                holder.setVisible(R.id.view_line, true);
                holder.setText(R.id.tv_commentQty, "评论（" + item.getCommentQty() + "）");
            } else {
                holder.setVisible(R.id.tv_commentQty, false);
                holder.setVisible(R.id.view_line, false);
            }

            final ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
            if (!TextUtils.isEmpty(item.getMainImageUrl())) {
                ivImg.setVisibility(View.VISIBLE);
                // The view is tagged with the bound post so the async image callback can tell
                // whether the view has been rebound to another post in the meantime.
                ivImg.setTag(R.id.iv_img, item);

                final int width = ViewUtil.getWindowWidth(getActivity());
                Glide.with(getActivity())
                        .load(item.getMainImageUrl())
                        .apply(ImageUtil.options())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                                // A recycled view now bound to another post, or tagged null
                                // because that post has no image, ignores this result and so never
                                // shows the wrong image.
                                if (ivImg.getTag(R.id.iv_img) != item) {
                                    return;
                                }
                                // 这里可以获取到bitmap，进而获取宽与高
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                // The bitmap's pixel size gives the aspect ratio used to size the
                                // view.
                                Bitmap bitmap = bitmapDrawable.getBitmap();
                                int bw = bitmap.getWidth();
                                int bh = bitmap.getHeight();
                                // ImageView宽度设为屏幕宽度，高度按比例换算为：bh*width/bw，高度不能太长，最多设置1.25倍
                                ViewGroup.LayoutParams params = ivImg.getLayoutParams();
                                // Height is the width scaled by the image ratio, capped at 1.25
                                // times the width. For width 1080, an 800x1200 image would need
                                // 1620, which is above 1350, so the view becomes 1080x1350 and
                                // crops. An 800x600 image gives 1080x810 and is stretched to fit
                                // exactly.
                                if ((double) bh / (double) bw * width > (double) width * 1.25) {
                                    params.width = width;
                                    params.height = (int) ((float) width * 1.25f);
                                    ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else {
                                    params.width = width;
                                    // Multiplies before dividing in int arithmetic so the ratio is
                                    // not truncated to zero; 600*1080/800 gives 810.
                                    params.height = bh * width / bw;
                                    ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                                ivImg.setLayoutParams(params);
                                ivImg.setImageDrawable(resource);
                            }
                        });
            } else {
                // Clearing the tag makes any pending load for the previous post ignore its result.
                ivImg.setTag(R.id.iv_img, null);
                ivImg.setVisibility(View.GONE);
            }

            // The image viewer gets a one-entry list holding the main image and opens at index 0.
            final List<String> bannersList = new ArrayList<>();
            bannersList.add(item.getMainImageUrl());
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThumbViewUtil.toThumbView(getActivity(), bannersList, 0);
                }
            });

            // The goods block shows only for posts with an item name, filled with the item's
            // image, name and code.
            if (TextUtils.isEmpty(item.getItemName())) {
                holder.setVisible(R.id.rl_goods, false);
            } else {
                Glide.with(getActivity())
                        .load(item.getItemImgUrl())
                        .apply(ImageUtil.options())
                        .into((ImageView) holder.getView(R.id.iv_goods));
                holder.setText(R.id.tv_goods_name, item.getItemName());
                holder.setText(R.id.tv_goods_number, item.getItemCode());
                holder.setVisible(R.id.rl_goods, true);
            }

            // Label and background follow blogerFocus: "1" means followed, and anything else means
            // not followed.
            final TextView tvAttention = (TextView) holder.getView(R.id.tv_attention);
            if ("1".equals(item.getBlogerFocus())) {
                tvAttention.setText("已关注");
                tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_gray_radius13));
            } else {
                tvAttention.setText("关注");
                tvAttention.setBackground(getResources().getDrawable(R.drawable.btn_red_radius13));
            }


            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needLogin(true)) {
                        // Focus is read from the list at the current position rather than from the
                        // captured item. Exactly "0" follows at once; any other value, including
                        // null, asks for confirmation before unfollowing. Both calls pass the
                        // action, the position and the blogger id along with the request.
                        if ("0".equals(commonBlogsBeanList.get(holder.getAdapterPosition()).getBlogerFocus())) {
                            mPresenter.saveField(getAttentionRequest("1"), "1", holder.getAdapterPosition(), item.getBlogerUserID());
                        } else {

                            Dialog dialog = CommDialogUtil.showCommDialog(getActivity(), R.layout.dialog_attention, new CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>() {
                                @Override
                                public void loadView(final View view, final CommDialogUtil.CommDialog dialog) {
                                    // Not cancelable: cancel only closes the dialog, and confirm
                                    // sends the unfollow and closes it.
                                    dialog.setCancelable(false);
                                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mPresenter.saveField(getAttentionRequest("0"), "0", holder.getAdapterPosition(), item.getBlogerUserID());
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });

                            dialog.show();
                        }
                    }
                }

                // Builds the follow request; type "1" follows focusUserID and "0" unfollows it.
                private Map<String, Object> getAttentionRequest(String type) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userID", XAUtil.getString("user_id", ""));
                    map.put("focusUserID", item.getBlogerUserID());
                    map.put("type", type);
                    return map;
                }
            });
            final ImageView ivShare = (ImageView) holder.getView(R.id.iv_share);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the post with type "2", an empty shareID, the post's blogID as
                    // reference and reference type "1". The popup's click callback does nothing
                    // here.
                    ShareRequest shareRequest = new ShareRequest();
                    shareRequest.setType("2");
                    shareRequest.setShareID("");
                    shareRequest.setReferenceID(item.getBlogID());
                    shareRequest.setReferenceType("1");

                    SharePopup sharePopup = new SharePopup(getActivity(), shareRequest, "", new SharePopup.OnSharePopClickListener() {
                        @Override
                        public void onPopWindowClickListener() {

                        }
                    });
                    sharePopup.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });

            final ImageView ivZan = (ImageView) holder.getView(R.id.iv_zan);
            // The heart icon follows likeStatus: "1" shows it filled, and anything else shows it
            // empty.
            if ("1".equals(item.getLikeStatus())) {
                holder.setImageResource(R.id.iv_zan, R.mipmap.zan_selected_m);
            } else {
                holder.setImageResource(R.id.iv_zan, R.mipmap.zan_normal_m);
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needLogin(true)) {
                        // This reads likeStatus from the captured item rather than the list.
                        // Exactly "0" sends a like; any other value, including null, sends an
                        // unlike.
                        if ("0".equals(item.getLikeStatus())) {
                            mPresenter.showItem(getArticalRequest("1"), "1", holder.getAdapterPosition(), ivZan, tvAttention);
                        } else {
                            mPresenter.showItem(getArticalRequest("0"), "0", holder.getAdapterPosition(), ivZan, tvAttention);
                        }
                    }
                }

                // Builds the post-like request with blogID and the action as type.
                private Map<String, Object> getArticalRequest(String type) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userID", XAUtil.getString("user_id", ""));
                    map.put("blogID", item.getBlogID());
                    map.put("type", type);
                    return map;
                }
            };

            holder.getView(R.id.iv_zan).setOnClickListener(listener);

            TextView tvLikeNum = (TextView) holder.getView(R.id.tv_like_num);
            RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recycler_view_like);
            final List<String> imgLists = new ArrayList<>();
            // The count appears only when more than five users liked the post, and the strip shows
            // at most the first five avatars. For example, 7 likers give five avatars and a
            // visible count of "7"; 3 likers give three avatars and no count.
            if (item.getLikeUsersCount() > 5) {
                tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                tvLikeNum.setVisibility(View.GONE);
            }
            if (item.getLikeUsers() != null) {
                for (int i = 0; i < item.getLikeUsers().size(); i++) {
                    if (i < 5) {
                        imgLists.add(item.getLikeUsers().get(i).getUserImgUrl());
                    }

                }
            }
            tvLikeNum.setText(item.getLikeUsersCount() + "");
            mRecyclerView.setHasFixedSize(true);
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // A new LikeAdapter is built on every bind with the first five avatar URLs and the
            // full like list. Its rows line up with the first five like entries because both keep
            // list order.
            LikeAdapter adapter = new LikeAdapter(imgLists, item.getLikeUsers());
            adapter.setNotDoAnimationCount(2);
            mRecyclerView.setAdapter(adapter);
            // Tapping any avatar, or the count below, opens the full list of likers for this
            // post's blogID.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    Bundle bundle = new Bundle();
                    bundle.putString("blogID", commonBlogsBeanList.get(holder.getAdapterPosition()).getBlogID());
                    toActivity(getActivity(), LikeUserActivity.class, bundle, false);
                }
            });

            tvLikeNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("blogID", commonBlogsBeanList.get(holder.getAdapterPosition()).getBlogID());
                    toActivity(getActivity(), LikeUserActivity.class, bundle, false);
                }
            });

            final RelativeLayout mCommentLayout = (RelativeLayout) holder.getView(R.id.rl_comment);
            TextView tvCommentContent = (TextView) holder.getView(R.id.tv_comment_content);
            // The preview of one comment, taken from the post's comment fields, shows only when
            // the parsed commentQty is above zero.
            if (Integer.valueOf(item.getCommentQty()) > 0) {

                mCommentLayout.setVisibility(View.VISIBLE);
                tvCommentContent.setVisibility(View.VISIBLE);


                TextView tv_author = (TextView) holder.getView(R.id.tv_author);
                AvatarView ivAvatarView = ((AvatarView) holder.getView(R.id.iv_comment_author));
                ivAvatarView.setAvatar(item.getCommentUserImgUrl());
                if ("1".equals(item.getCommentAuthor())) {
                    ivAvatarView.setAuthor(true, 9);
                } else {
                    ivAvatarView.setAuthor(false, 9);
                }
                // Commenter avatar and name open the commenter's personal page.
                ivAvatarView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    intent.putExtra("browseUserID", item.getCommentUserID());
                    startActivity(intent);
                });
                tv_author.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    intent.putExtra("browseUserID", item.getCommentUserID());
                    startActivity(intent);
                });


                holder.setText(R.id.tv_author, item.getCommentUserName());
                holder.setText(R.id.tv_comment_zan_num, item.getCommentLikeCount());
                holder.setText(R.id.tv_comment_content, item.getCommentContent());
                // Comment time uses the same seconds-to-milliseconds conversion as the post time.
                holder.setText(R.id.tv_comment_date, TimeUtil.friendly_time(Long.parseLong(item.getCommentPublishTime()) * 1000));
                final ImageView ivCommentZan = (ImageView) holder.getView(R.id.iv_comment_zan);
                final TextView tvCommentZansNum = (TextView) holder.getView(R.id.tv_comment_zan_num);
                // Comment heart: exactly "0" shows the empty icon; anything else, including null,
                // shows the filled one.
                if ("0".equals(item.getCommentLikeStatus())) {
                    ivCommentZan.setImageResource(R.mipmap.zan_normal_s);
                } else {
                    ivCommentZan.setImageResource(R.mipmap.zan_selected_s);
                }

                ivCommentZan.setOnClickListener(v -> {
                    if (needLogin(true)) {
                        // Status is read from the list at the current position, because
                        // getCommentArticleSuccess writes it there without rebinding the row. The
                        // icon and count views are passed along with the request.
                        if ("0".equals(commonBlogsBeanList.get(holder.getAdapterPosition()).getCommentLikeStatus())) {
                            mPresenter.showItemDetail(getCommentArticleRequest("1", item.getCommentID()), "1", holder.getAdapterPosition(), ivCommentZan, tvCommentZansNum);

                        } else {
                            mPresenter.showItemDetail(getCommentArticleRequest("0", item.getCommentID()), "0", holder.getAdapterPosition(), ivCommentZan, tvCommentZansNum);
                        }
                    }
                });


                mCommentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // Long press on the comment opens a popup. For the user's own comment, it
                        // is a delete popup with empty name and content and type "2", which
                        // handPopItemClick treats as delete. For anyone else's comment, it is a
                        // report popup with type "4".
                        if (XAUtil.getString("user_id", "").equals(item.getCommentUserID())) {
                            toArticlePop("删除", "", "", item.getCommentID(), "2");
                        } else {
                            toArticlePop("举报", item.getCommentUserName(), item.getCommentContent(), item.getCommentID(), "4");
                        }

                        return true;
                    }
                });

                // The comment text has the same long-press menu as its container.
                tvCommentContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        if (XAUtil.getString("user_id", "").equals(item.getCommentUserID())) {
                            toArticlePop("删除", "", "", item.getCommentID(), "2");
                        } else {
                            toArticlePop("举报", item.getCommentUserName(), item.getCommentContent(), item.getCommentID(), "4");
                        }
                        return true;
                    }
                });

                // Tapping the preview opens the reply sheet for that comment with an empty
                // replyID.
                mCommentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showReplyDialog(item.getCommentUserName(), item.getCommentID(), "");
                    }
                });

                tvCommentContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showReplyDialog(item.getCommentUserName(), item.getCommentID(), "");
                    }
                });

            } else {
                mCommentLayout.setVisibility(View.GONE);
                tvCommentContent.setVisibility(View.GONE);
            }

            final EditText mEtComment = (EditText) holder.getView(R.id.et_comment);
            final TextView mTvPush = (TextView) holder.getView(R.id.tv_push);
            // convert runs on every rebind of a recycled row, so the tag makes sure the layout
            // listener is added once per EditText view instead of stacking another listener on
            // each bind.
            if (mEtComment.getTag(R.id.et_comment) == null) {
            mEtComment.setTag(R.id.et_comment, Boolean.TRUE);
            mEtComment.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

                //判断窗口可见区域大小
                Rect r = new Rect();
                // Keyboard height is the root view height minus the bottom of the visible frame.
                // For a 2000 px screen with the frame ending at 1200, the height is 800, which is
                // above 666, so the send button shows. Anything under a third of the screen hides
                // it.
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                //计算键盘高度
                int keyboardHeight = screenHeight - r.bottom;
                //判断键盘是否显示
                boolean isKeyboardShow = keyboardHeight > screenHeight / 3;
                if (isKeyboardShow) {
                    mTvPush.setVisibility(View.VISIBLE);
                } else {
                    mTvPush.setVisibility(View.GONE);
                }
            });
            }

            mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus hides the soft keyboard for this input's window.
                    if (!hasFocus) {
                        hideKeyboard();
                    }
                }

                private void hideKeyboard() {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), 0); // 隐藏键盘
                }
            });


            mTvPush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (needLogin(true)) {
                        // Only empty text is refused here; whitespace is not trimmed and is sent
                        // as typed.
                        if (TextUtils.isEmpty(mEtComment.getText().toString())) {
                            ToastUtil.showMyToast("内容不能为空", getActivity());
                        } else {
                            // The row's EditText and its current position are passed along with
                            // the comment request.
                            mPresenter.fillField(getCommentRequest(), mEtComment, holder.getAdapterPosition());
                        }
                    }
                }

                // The comment text is read when send is pressed and goes out with the post's
                // blogID.
                private Map<String, Object> getCommentRequest() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userID", XAUtil.getString("user_id", ""));
                    map.put("blogID", item.getBlogID());
                    map.put("comment", mEtComment.getText().toString());
                    return map;
                }
            });

            // Tapping the goods block opens the goods screen for the post's itemID.
            holder.setOnClickListener(R.id.rl_goods, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("itemID", item.getItemID());
                    toActivity(getActivity(), MarketGoodsActivity.class, bundle, false);
                }
            });
        }
    }

    /**
     * Binds like avatars. data is the URL list, and likeUsersBeanList is the post's full like
     * list, read by position for the author flag, so positions 0 to 4 must match the first five
     * URLs.
     */
    class LikeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private List<CircleNewResponse.LikeUsersBean> likeUsersBeanList;

        public LikeAdapter(List<String> data, List<CircleNewResponse.LikeUsersBean> likeUsersBeanList) {
            super(R.layout.item_gridview_user, data);
            this.likeUsersBeanList = likeUsersBeanList;
        }


        @Override
        protected void convert(BaseViewHolder holder, String item) {

            ((AvatarView) holder.getView(R.id.iv_user)).setAvatar(item);
            // Author flag "1" marks the avatar, passing 9 as for comment avatars.
            if ("1".equals(likeUsersBeanList.get(holder.getAdapterPosition()).getAuthor())) {
                ((AvatarView) holder.getView(R.id.iv_user)).setAuthor(true, 9);
            } else {
                ((AvatarView) holder.getView(R.id.iv_user)).setAuthor(false, 9);
            }
        }

    }

    /**
     * 收到圈子刷新通知：首次或需要刷新时重新加载列表
     */
    @Subscribe
    public void Event(NotifyCircle circle) {
        // The first event reloads from the first page whatever isNotify() says, then clears
        // isFirst. Both branches reset the cursor, and on the type "1" feed without login they
        // only empty the list.
        if (isFirst) {
            startIndex = 0;
            sinceID = "0";
            if ("1".equals(type)) {
                if (needLogin(false)) {
                    mPresenter.loadDetail(getRequest());
                } else {
                    commonBlogsBeanList.clear();
                    newAdapter.notifyDataSetChanged();
                }
            } else {
                mPresenter.loadForm(getRequest());
            }
            isFirst = false;
        } else if (circle.isNotify()) {
            startIndex = 0;
            sinceID = "0";
            if ("1".equals(type)) {
                if (needLogin(false)) {
                    mPresenter.loadDetail(getRequest());
                } else {
                    commonBlogsBeanList.clear();
                    newAdapter.notifyDataSetChanged();
                }
            } else {
                mPresenter.loadForm(getRequest());
            }
        }
    }


}
