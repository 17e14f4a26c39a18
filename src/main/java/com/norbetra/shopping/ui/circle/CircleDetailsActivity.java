/*
 * Shows one circle post with its author, images, like avatars, linked goods item and a paged
 * comment list, and lets the user comment, reply, like, follow, share, delete or report. initView
 * builds the presenter, the comment adapter with its header and footer views, and fires the first
 * details and comments requests. The presenter reports back through the CircleDetailsView
 * callbacks, which fill the header, replace or append comments, or refetch after a change. The
 * fields sinceID, startIndex and isFirst form the paging cursor that refresh, load-more and most
 * success callbacks reset. After any change it returns result 102 to its caller and posts a
 * NotifyCircle event so other screens can reload.
 */
package com.norbetra.shopping.ui.circle;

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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CommentReplyAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyCircle;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.CircleDetailsResponse;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.presenter.ActionPresenter;
import com.norbetra.shopping.presenter.impl.ArticlePresenterImpl;
import com.norbetra.shopping.ui.market.MarketGoodsActivity;
import com.norbetra.shopping.ui.my.ReportActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.ImageFitLoader;
import com.norbetra.shopping.util.ImageUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.ViewUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.CircleDetailsView;
import com.norbetra.shopping.widget.AvatarView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.popup.InformPopupWindow;
import com.norbetra.shopping.widget.popup.SharePopup;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen and the CircleDetailsView the presenter calls back into, so every success callback
 * below runs against the views built in initView and addHeadView.
 */
public class CircleDetailsActivity extends BaseActivity implements CircleDetailsView {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_push)
    TextView tvPush;

    /**
     * Null until getCircleDetailsSuccess first runs; the header click handlers and
     * getAttentionRequest read the post's ids, like status and linked goods item from it.
     */
    private CircleDetailsResponse circleDetailsResponse;
    private CircleDetailsResponse.LikeUsersBean likeBean;
    /**
     * Backs mLikeAdapter; it is cleared and refilled in place on each details response so the
     * adapter keeps the same list object.
     */
    private List<CircleDetailsResponse.LikeUsersBean> mLikeUsersBeanList;
    /**
     * Backs mRecyclerViewCommentAdapter and is mutated in place. Adapter positions are one higher
     * than indexes here because of the header view.
     */
    private List<CommentsBeanResponse> commentList;
    /**
     * Paging cursor: while isFirst is true a first response of more than three comments is cut to
     * three. sinceID is the commentID of the last comment appended ("0" starts over), and
     * startIndex 0 means the next response replaces the list rather than appending.
     */
    private boolean isFirst = true;
    //评论ID用于接口调用
    private String sinceID = "0";
    //分页下标
    private int startIndex = 0;

    //适配器评论
    private RecyclerViewCommentAdapter mRecyclerViewCommentAdapter;
    private LikeAdapter mLikeAdapter;

    private String blogID;
    private String mUserID;
    /**
     * The post author's follow state from getBlogerFocus; "0" makes the follow button send a
     * follow request directly, anything else asks for confirmation before unfollowing.
     */
    private String attentionStatus;

    /**
     * Kept in a field so the popup's own click listener can dismiss it after handling the tap.
     */
    private InformPopupWindow mPop;
    private ActionPresenter mPresenter;
    //评论数量
    private TextView tvComment;
    //评论更多
    private TextView tvMore;
    private TextView tvDate;
    private TextView tvAttention;
    private TextView tvContent;
    private TextView mTvLikeNum;
    private AvatarView mIvAuthor;
    private TextView mTvAuthor;
    private RelativeLayout mRlGoods;
    private ImageView mIvGoods;
    private TextView mTvGoodsName;
    private TextView mTvGoodsNumber;
    private ImageView mIvBanner;
    private Banner mBanner;
    private List<String> bannersList;
    private ImageView ivZan;//点赞
    /**
     * Input of the most recently opened reply dialog, kept so getCommentSuccess can clear it; each
     * showReplyDialog call replaces it.
     */
    private EditText mCommentText;


    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {

        return R.layout.activity_circle_details;
    }

    @Override
    public void initView() {
        // The presenter must exist and be attached before any request below is sent, since every
        // click handler and refresh calls through it.
        mPresenter = new ArticlePresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("详情");
        // blogID identifies the post and goes into every request; mUserID falls back to "" when no
        // user is stored, which matches no author or commenter id.
        blogID = getIntent().getStringExtra("blogID");
        mUserID = XAUtil.getString("user_id", "");
        setToolbarRightIcon(R.mipmap.icon_jubao);
        setToolbarRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the details have loaded, since circleDetailsResponse is null
                // before the first response. The post's own author may delete it ("1"); anyone else
                // reports it ("3").
                if (circleDetailsResponse == null) {
                    return;
                }
                if (mUserID.equals(circleDetailsResponse.getBlogerUserID())) {
                    toArticlePop("删除", "", "", circleDetailsResponse.getBlogID(), "1");
                } else {
                    toArticlePop("举报", circleDetailsResponse.getBlogerName(), circleDetailsResponse.getContent(), circleDetailsResponse.getBlogID(), "3");
                }
            }
        });
        // Pull-to-refresh resets the cursor so the next comments response clears the list, then
        // reloads both the post and its first comment page.
        mSwipeRefresh.setOnRefreshListener(() -> {
            sinceID = "0";
            startIndex = 0;
            mPresenter.submit(getRequest(), false);
            mPresenter.update(getBlogCommentRequest(), false);
            // Stops the spinner after a fixed 2000 ms whether or not the responses have arrived.
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });
        commentList = new ArrayList<>();
        mRecyclerViewCommentAdapter = new RecyclerViewCommentAdapter(commentList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Per the adapter library, the first two items skip the item animation.
        mRecyclerViewCommentAdapter.setNotDoAnimationCount(2);
        recyclerView.setAdapter(mRecyclerViewCommentAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        // Supplies this screen's own layout and view ids for the adapter's loading, failed and end
        // states shown while paging comments.
        mRecyclerViewCommentAdapter.setLoadMoreView(new LoadMoreView() {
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

        // The header must be added before the requests go out, because getCircleDetailsSuccess
        // writes into the views addHeadView looks up; the footer holds tvMore, which it also sets.
        addHeadView();
        addFooterView();

        // First load of the post and of the comments from sinceID "0".
        mPresenter.submit(getRequest(), true);
        mPresenter.update(getBlogCommentRequest(), true);
        // Shows the send button only while the soft keyboard is judged open, by comparing the
        // visible window frame with the full root view height on every layout pass.
        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //如果屏幕高度和Window可见区域高度差大于整个屏幕高度的1/3，则表示软键盘显示中，否则软键盘为隐藏状态。
                int heightDifference = screenHeight - (r.bottom);
                // Example: with a root height of 1920 and a visible bottom of 1000 the difference
                // is 920, above 1920 / 3 = 640, so the keyboard counts as shown.
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                if (isKeyboardShowing) {
                    tvPush.setVisibility(View.VISIBLE);
                } else {
                    tvPush.setVisibility(View.GONE);
                }
            }
        });

        // Long-pressing a comment indexes commentList directly by position. The user's own comment
        // gets the delete popup with type "2"; anyone else's gets the report popup with type "4".
        mRecyclerViewCommentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mUserID.equals(commentList.get(position).getUserID())) {
                    //删除
                    toArticlePop("删除", "", "", commentList.get(position).getCommentID(), "2");
                } else {
                    toArticlePop("举报", commentList.get(position).getUserName(), commentList.get(position).getContent(), commentList.get(position).getCommentID(), "4");
                }
                return true;
            }
        });
        mRecyclerViewCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment opens a reply to the comment itself, so the replyID is empty
                // and left out of the request.
                showReplyDialog(commentList.get(position).getUserName(), commentList.get(position).getCommentID(), "");
            }
        });
    }

    //评论回复
    private void showReplyDialog(String userName, String commentID, String replyID) {
        // Builds a fresh bottom-sheet dialog per call; the reply is sent through the presenter's
        // cancel method with the comment id and, for a reply to a reply, the reply id.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        mCommentText = dialogView.findViewById(R.id.dialog_comment_et);
        final Button commentButton = dialogView.findViewById(R.id.dialog_comment_bt);
        mCommentText.setHint("回复 " + userName + " 的评论:");
        bottomSheetDialog.setContentView(dialogView);
        commentButton.setOnClickListener(v -> {
            // Text is trimmed here, so a reply of only spaces is refused, while the main comment
            // box in onViewClicked checks untrimmed text.
            if (!TextUtils.isEmpty(mCommentText.getText().toString().trim())) {
                // The dialog closes before the request is sent; the typed text is cleared later in
                // getCommentSuccess through mCommentText.
                bottomSheetDialog.dismiss();
                mPresenter.cancel(getCommentReplyRequest(commentID, replyID, getText(mCommentText)), false);
            } else {
                Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
            }
        });

        mCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button turns orange while any text is present and grey when empty; this
                // is only visual, since the click handler does its own check.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    commentButton.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    commentButton.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Reply request: replyID is added only when non-empty, so a reply to a top-level comment
     * carries just userID, commentID and content.
     */
    private Map<String, Object> getCommentReplyRequest(String commentID, String replyID, String text) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", commentID);
        if (!TextUtils.isEmpty(replyID)) {
            map.put("replyID", replyID);
        }
        map.put("content", text);
        return map;
    }

    /**
     * Opens the delete-or-report popup. The reportType string serves both paths: "1", "2" and "3"
     * pick the delete target in getDeleteRequest, while the report screen receives it unchanged.
     */
    private void toArticlePop(String inform, String userName, String content, String id, String reportType) {
        mPop = new InformPopupWindow(getContext(), inform,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View V) {
                        handPopItemClick(V, userName, content, id, reportType);
                        mPop.dismiss();
                    }
                });
        // Anchored to the comment list only to get a window; it appears at the bottom centre of
        // the screen.
        mPop.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick({R.id.tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_push: {
                // Only an empty box is refused; whitespace-only text is sent as is.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtil.showMyToast("内容不能为空", this);
                } else {
                    mPresenter.delete(getCommentRequest(), true);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Body for posting a new top-level comment, taking the text straight from etComment.
     */
    public Map<String, Object> getCommentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("blogID", blogID);
        map.put("comment", etComment.getText().toString());
        return map;
    }

    /**
     * Binds each top-level comment together with a nested list of at most two replies; tapping a
     * reply opens the reply dialog and long-pressing one offers delete or report.
     */
    class RecyclerViewCommentAdapter extends BaseQuickAdapter<CommentsBeanResponse, BaseViewHolder> {

        public RecyclerViewCommentAdapter(List<CommentsBeanResponse> data) {
            super(R.layout.item_recyclerview_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final CommentsBeanResponse item) {
            TextView mUserName = holder.getView(R.id.tv_author);
            AvatarView mUserHead = holder.getView(R.id.iv_author);
            mUserHead.setAvatar(item.getUserImgUrl());
            if ("1".equals(item.getAuthor())) {
                mUserHead.setAuthorMark(true, 9);
            } else {
                mUserHead.setAuthorMark(false, 9);
            }
            holder.setText(R.id.tv_author, item.getUserName());
            if (!TextUtils.isEmpty(item.getPublishTime())) {
                // publishTime is in seconds and is multiplied by 1000 for milliseconds; the date
                // is left as bound before when the field is empty.
                holder.setText(R.id.tv_date, TimeUtil.friendly_time(Long.parseLong(item.getPublishTime()) * 1000L));
            }
            holder.setText(R.id.tv_zan_num, "" + item.getLikeCount());
            holder.setText(R.id.tv_content, item.getContent());
            // Hides the divider above the first comment: adapter position minus the header count
            // is the comment's index in the data.
            if (holder.getAdapterPosition() - getHeaderLayoutCount() == 0) {
                holder.setVisible(R.id.view_line, false);
            } else {
                holder.setVisible(R.id.view_line, true);
            }
            ImageView ivZan = holder.getView(R.id.iv_zan);
            // Only "0" counts as not liked; any other value shows the selected icon and sends an
            // unlike.
            if ("0".equals(item.getLikeStatus())) {
                ivZan.setImageResource(R.mipmap.zan_normal_s);
            } else {
                ivZan.setImageResource(R.mipmap.zan_selected_s);
            }
            ivZan.setOnClickListener(v -> {
                if ("0".equals(item.getLikeStatus())) {
                    // Position minus one removes the single header view, giving the commentList
                    // index that getCommentArticleSuccess updates and then adds one back to
                    // notify.
                    mPresenter.submit(getCommentArticleRequest("1", item.getCommentID()), "1", holder.getAdapterPosition() - 1);
                } else {
                    mPresenter.submit(getCommentArticleRequest("0", item.getCommentID()), "0", holder.getAdapterPosition() - 1);
                }
            });
            mUserHead.setOnClickListener(v -> {
                Intent intent = new Intent(CircleDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", item.getUserID());
                startActivityForResult(intent, 101);
            });
            mUserName.setOnClickListener(v -> {
                Intent intent = new Intent(CircleDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", item.getUserID());
                startActivityForResult(intent, 101);
            });
            // A new reply list and adapter are built on every bind, so the nested list always
            // mirrors the current item's replies.
            List<CommentsBeanResponse.RepliesBean> replies = new ArrayList<>();
            RecyclerView recyclerViewTwo = holder.getView(R.id.recyclerView_item);
            CommentReplyAdapter mAdapter = new CommentReplyAdapter(replies);
            recyclerViewTwo.setHasFixedSize(true);
            recyclerViewTwo.setLayoutManager(new LinearLayoutManager(CircleDetailsActivity.this));
            mAdapter.setNotDoAnimationCount(2);
            recyclerViewTwo.setAdapter(mAdapter);
            CheckBox cbMore = holder.getView(R.id.cb_more);
            // With more than two replies only the first two are shown and the checkbox offers the
            // full thread, labelled with getReplyCount; otherwise all replies are shown and it is
            // hidden.
            if (item.getReplies().size() > 2) {
                cbMore.setVisibility(View.VISIBLE);
                cbMore.setText("查看" + item.getReplyCount() + "条回复");
                replies.add(item.getReplies().get(0));
                replies.add(item.getReplies().get(1));
            } else {
                cbMore.setVisibility(View.GONE);
                replies.addAll(item.getReplies());
            }
            cbMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CircleDetailsActivity.this, CommentDetailsActivity.class);
                    intent.putExtra("commentID", item.getCommentID());
                    startActivityForResult(intent, 101);
                }
            });

            mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The shown replies are always a prefix of item.getReplies(), so the nested
                    // position indexes the full list correctly. Own replies can be deleted with
                    // type "3"; others are reported with type "4", the same report type as
                    // comments.
                    if (mUserID.equals(item.getReplies().get(position).getUserID())) {
                        //删除
                        toArticlePop("删除", "", "", item.getReplies().get(position).getReplyID(), "3");
                    } else {
                        toArticlePop("举报", item.getReplies().get(position).getUserName(), item.getReplies().get(position).getContent(), item.getReplies().get(position).getReplyID(), "4");
                    }
                    return true;
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A reply to a reply carries both the parent commentID and the replyID of the
                    // reply being answered.
                    showReplyDialog(item.getReplies().get(position).getUserName(), item.getCommentID(), item.getReplies().get(position).getReplyID());
                }
            });
        }
    }

    /**
     * One page request: up to 10 comments after the comment whose id is in sinceID, with "0"
     * asking for the start.
     */
    private Map<String, Object> getBlogCommentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("blogID", blogID);
        map.put("sinceID", sinceID);
        map.put("limited", "10");//条目条数
        return map;
    }

    /**
     * Only taps on the popup's inform item are handled. A non-empty userName means the popup was
     * opened to report, so the report screen gets the target's text and id; delete popups pass an
     * empty userName and go to a confirmation dialog instead.
     */
    public void handPopItemClick(View view, String userName, String content, String id, String reportType) {
        switch (view.getId()) {
            case R.id.tv_inform: {
                if (!TextUtils.isEmpty(userName)) {
                    //举报
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("content", content);
                    bundle.putString("circleCommentID", id);
                    bundle.putString("blogID", blogID);
                    bundle.putString("reportType", reportType);
                    toActivity(this, ReportActivity.class, bundle, false);
                } else {
                    //(type = 1 文章，2评论，3回复的删除)
                    CommDialogUtil.showCommDialog(this, R.layout.dialog_attention, (view1, dialog) -> {
                        dialog.setCancelable(false);
                        // The dialog title matches the delete type: "1" post, "2" comment, "3"
                        // reply.
                        if ("1".equals(reportType)) {
                            ((TextView) view1.findViewById(R.id.tv_title)).setText("确定删除此动态？");
                        } else if ("2".equals(reportType)) {
                            ((TextView) view1.findViewById(R.id.tv_title)).setText("确定删除此评论？");
                        } else if ("3".equals(reportType)) {
                            ((TextView) view1.findViewById(R.id.tv_title)).setText("确定删除此回复？");
                        }
                        view1.findViewById(R.id.tv_cancel).setOnClickListener(view13 -> dialog.dismiss());
                        view1.findViewById(R.id.tv_sure).setOnClickListener(view12 -> {
                            // Each delete type uses a different presenter method; getDeleteSuccess
                            // later receives the type and only "1" closes the screen.
                            if ("1".equals(reportType)) {
                                mPresenter.delete(getDeleteRequest(id, reportType), reportType);
                            } else if ("2".equals(reportType)) {
                                mPresenter.cancel(getDeleteRequest(id, reportType), reportType);
                            } else if ("3".equals(reportType)) {
                                mPresenter.confirm(getDeleteRequest(id, reportType), reportType);
                            }
                            dialog.dismiss();
                        });
                    }).show();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The delete type picks which id key is sent; any other type yields a map holding only userID.
     */
    private Map<String, Object> getDeleteRequest(String id, String reportType) {
        Map<String, Object> map = new HashMap<>();
        // Reads the user id from storage again rather than using mUserID; both come from the same
        // key.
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
     * Request for the post details, used both on first load and every time the header needs a
     * refresh.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("blogID", blogID);
        return map;
    }

    /**
     * Like or unlike the post itself: type "1" likes, "0" unlikes, matching the checks on
     * getLikeStatus.
     */
    private Map<String, Object> getArticalRequest(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("blogID", blogID);
        map.put("type", type);
        return map;
    }

    //头部
    private void addHeadView() {
        // Inflates the post header and caches its views in fields, since getCircleDetailsSuccess
        // fills them on each details response; all click handlers here read circleDetailsResponse
        // when tapped.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_circle_details, recyclerView, false);
        mIvAuthor = headerView.findViewById(R.id.iv_author);
        mTvAuthor = headerView.findViewById(R.id.tv_author);
        mIvBanner = headerView.findViewById(R.id.iv_banner);
        mTvLikeNum = headerView.findViewById(R.id.tv_like_num);
        tvDate = headerView.findViewById(R.id.tv_date);
        tvAttention = headerView.findViewById(R.id.tv_attention);
        mRlGoods = headerView.findViewById(R.id.rl_goods);
        mIvGoods = headerView.findViewById(R.id.iv_goods);
        mTvGoodsName = headerView.findViewById(R.id.tv_goods_name);
        mTvGoodsNumber = headerView.findViewById(R.id.tv_goods_number);
        mBanner = headerView.findViewById(R.id.banner);
        bannersList = new ArrayList<>();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new ImageFitLoader());
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // Tapping a banner page opens the image viewer at that page, over the same bannersList the
        // banner shows.
        mBanner.setOnBannerListener(position -> {
            ThumbViewUtil.toThumbView(this, bannersList, position);
        });
        mIvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single image is shown in mIvBanner instead of the banner, so it always opens
                // the viewer at index 0.
                ThumbViewUtil.toThumbView(CircleDetailsActivity.this, bannersList, 0);
            }
        });
        // This local recyclerView is the header's horizontal list of like avatars and shadows the
        // comment list field within this method.
        RecyclerView recyclerView = headerView.findViewById(R.id.recycler_view_like);
        mLikeUsersBeanList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mLikeAdapter = new LikeAdapter(mLikeUsersBeanList);
        mLikeAdapter.setNotDoAnimationCount(2);
        recyclerView.setAdapter(mLikeAdapter);

        tvContent = headerView.findViewById(R.id.tv_content);
        ImageView ivShare = headerView.findViewById(R.id.iv_share);
        ivZan = headerView.findViewById(R.id.iv_zan);
        tvComment = headerView.findViewById(R.id.tv_comment);
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not followed ("0") sends a follow at once; otherwise a confirmation dialog must
                // be accepted before the unfollow ("0") request goes out.
                if ("0".equals(attentionStatus)) {
                    mPresenter.update(getAttentionRequest("1"), "1");
                } else {
                    CommDialogUtil.showCommDialog(CircleDetailsActivity.this, R.layout.dialog_attention, (view, dialog) -> {
                        dialog.setCancelable(false);
                        view.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.dismiss());
                        view.findViewById(R.id.tv_sure).setOnClickListener(v12 -> {
                            mPresenter.update(getAttentionRequest("0"), "0");
                            dialog.dismiss();
                        });
                    }).show();
                }
            }
        });
        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current like state; the state and icon update only
                // after getArticleSuccess reloads the details.
                if ("0".equals(circleDetailsResponse.getLikeStatus())) {
                    mPresenter.submit(getArticalRequest("1"), "1");
                } else {
                    mPresenter.submit(getArticalRequest("0"), "0");
                }
            }
        });
        //分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares this post by its blog id with a fresh share request; the share id is left
                // empty.
                ShareRequest request = new ShareRequest();
                request.setType("2");
                request.setShareID("");
                request.setReferenceID(circleDetailsResponse.getBlogID());
                request.setReferenceType("1");
                SharePopup pop = new SharePopup(CircleDetailsActivity.this, request, "", new SharePopup.OnSharePopClickListener() {
                    @Override
                    public void onPopWindowClickListener() {

                    }
                });
                pop.showAtLocation(mIvGoods, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mRlGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the linked goods item by the item and model ids carried in the post's
                // referItem.
                bundle.putString("itemID", circleDetailsResponse.getReferItem().getItemID());
                bundle.putString("modelID", circleDetailsResponse.getReferItem().getModelID());
                toActivity(CircleDetailsActivity.this, MarketGoodsActivity.class, bundle, false);
            }
        });
        // Any tap on a like avatar, or on the count, opens the full list of users who liked the
        // post; request code 101 lets onActivityResult reload on result 102.
        mLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CircleDetailsActivity.this, LikeUserActivity.class);
                intent.putExtra("blogID", circleDetailsResponse.getBlogID());
                startActivityForResult(intent, 101);
            }
        });
        mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleDetailsActivity.this, LikeUserActivity.class);
                intent.putExtra("blogID", circleDetailsResponse.getBlogID());
                startActivityForResult(intent, 101);
            }
        });
        mIvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleDetailsActivity.this, PersonalActivity.class);
                // Both the avatar and the name open the author's profile with request code 101.
                intent.putExtra("browseUserID", circleDetailsResponse.getBlogerUserID());
                startActivityForResult(intent, 101);
            }
        });
        mTvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", circleDetailsResponse.getBlogerUserID());
                startActivityForResult(intent, 101);
            }
        });
        // As a header it sits at adapter position 0, which is why comment adapter positions are
        // one higher than commentList indexes.
        mRecyclerViewCommentAdapter.addHeaderView(headerView);
    }

    /**
     * The footer's text doubles as state: getCircleDetailsSuccess sets the load-more prompt when
     * the post has more than three comments and an end message otherwise, and only the prompt
     * reacts to taps.
     */
    private void addFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_comment, recyclerView, false);
        tvMore = footerView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("点击加载更多评论".equals(getText(tvMore))) {
                    // Resets the cursor so the next response replaces the three-comment preview
                    // with a full first page.
                    startIndex = 0;
                    sinceID = "0";
                    mPresenter.update(getBlogCommentRequest(), true);
                    // Infinite scrolling is enabled only from this tap on; each further page is
                    // requested with the sinceID left by the previous response.
                    mRecyclerViewCommentAdapter.setOnLoadMoreListener(() -> {
                        mPresenter.update(getBlogCommentRequest(), true);
                    }, recyclerView);
                    // From now on responses are no longer cut to three, startIndex advances and
                    // the footer is hidden.
                    isFirst = false;
                }
            }
        });
        mRecyclerViewCommentAdapter.addFooterView(footerView);
    }

    /**
     * Binds like avatars; only adapter positions below 5 get their avatar and author mark set.
     */
    class LikeAdapter extends BaseQuickAdapter<CircleDetailsResponse.LikeUsersBean, BaseViewHolder> {

        LikeAdapter(List<CircleDetailsResponse.LikeUsersBean> data) {
            super(R.layout.item_gridview_user, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CircleDetailsResponse.LikeUsersBean item) {
            if (holder.getAdapterPosition() < 5) {
                holder.<AvatarView>getView(R.id.iv_user).setAvatar(item.getUserImgUrl());
                if ("1".equals(item.getAuthor())) {
                    holder.<AvatarView>getView(R.id.iv_user).setAuthorMark(true, 9);
                } else {
                    holder.<AvatarView>getView(R.id.iv_user).setAuthorMark(false, 9);
                }
            }
        }
    }

    /**
     * Follow (type "1") or unfollow (type "0") the post's author, whose id comes from the loaded
     * details.
     */
    private Map<String, Object> getAttentionRequest(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("focusUserID", circleDetailsResponse.getBlogerUserID());
        map.put("type", type);
        return map;
    }

    /**
     * Runs after a comment or reply is posted. With isFooTwo true it scrolls to position 1, the
     * first comment under the header, and may show the one-time task dialog; otherwise it shows a
     * plain toast.
     */
    @Override
    public void getCommentSuccess(boolean isFooTwo) {
        if (isFooTwo) {
            recyclerView.scrollToPosition(1);
            // The flag is cleared before the dialog is shown, so it appears once; its message text
            // is cleared when the dialog is dismissed.
            if (XAUtil.getBoolean("blog_comment_task_dialog", false)) {
                XAUtil.setData4INIT("blog_comment_task_dialog", false);
                EventBus.getDefault().post(new NotifyRefreshMy());
                CommDialogUtil.showCommDialog(this, R.layout.dialog_task, (view, dialog) -> {
                    dialog.setCancelable(false);
                    ((TextView) view.findViewById(R.id.tv_message)).setText(XAUtil.getString("blog_comment_point_task_dialog", ""));
                    ((TextView) view.findViewById(R.id.tv_sure)).setText("圈子评论成功");
                    view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                        dialog.dismiss();
                        XAUtil.setData4INIT("blog_comment_point_task_dialog", "");
                    });
                }).show();
            } else {
                ToastUtil.showMyToast("回复成功", this);
            }
        } else {
            ToastUtil.showMyToast("回复成功", this);
        }
        // Clears both the main box and the last reply dialog's box, which may never have been
        // opened.
        hintKeyBoard();
        etComment.setText("");
        if (mCommentText != null) {
            mCommentText.setText("");
        }

        // Resets the cursor and reloads the header for the new comment count and the comments from
        // the start.
        startIndex = 0;
        sinceID = "0";
        mPresenter.submit(getRequest(), false);
        mPresenter.update(getBlogCommentRequest(), true);
    }

    /**
     * Runs after a post like ("1") or unlike; a like may show the one-time task dialog under its
     * own flag, as in getCommentSuccess.
     */
    @Override
    public void getArticleSuccess(String confirmType) {
        if ("1".equals(confirmType)) {
            if (XAUtil.getBoolean("blog_task_dialog", false)) {
                XAUtil.setData4INIT("blog_task_dialog", false);
                EventBus.getDefault().post(new NotifyRefreshMy());
                CommDialogUtil.showCommDialog(this, R.layout.dialog_task, (view, dialog) -> {
                    dialog.setCancelable(false);
                    ((TextView) view.findViewById(R.id.tv_message)).setText(XAUtil.getString("blog_zan_point_task_dialog", ""));
                    ((TextView) view.findViewById(R.id.tv_sure)).setText("圈子点赞成功");
                    view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
                        dialog.dismiss();
                        XAUtil.setData4INIT("blog_zan_point_task_dialog", "");
                    });
                }).show();
            } else {
                ToastUtil.showMyToast("点赞成功", this);
            }
        } else {
            ToastUtil.showMyToast("取消点赞成功", this);
        }
        // Reloads the details so the like icon, count and avatars reflect the change, then reports
        // result 102 and posts NotifyCircle for other screens.
        mPresenter.submit(getRequest(), false);
        setResult(102);
        NotifyCircle notify = new NotifyCircle();
        notify.setNotify(true);
        EventBus.getDefault().post(notify);
    }

    /**
     * Updates the comment locally instead of refetching: position is the commentList index, count
     * moves by one and the status flips. Example: position 0 with 4 likes becomes 5 likes and
     * notifies adapter item 1.
     */
    @Override
    public void getCommentArticleSuccess(String confirmType, int position) {
        if ("1".equals(confirmType)) {
            ToastUtil.showMyToast("点赞成功", this);
            commentList.get(position).setLikeCount(commentList.get(position).getLikeCount() + 1);
            commentList.get(position).setLikeStatus("1");
            mRecyclerViewCommentAdapter.notifyItemChanged(position + 1);
        } else {
            ToastUtil.showMyToast("取消点赞成功", this);
            commentList.get(position).setLikeCount(commentList.get(position).getLikeCount() - 1);
            commentList.get(position).setLikeStatus("0");
            mRecyclerViewCommentAdapter.notifyItemChanged(position + 1);
        }
    }

    /**
     * Reloading the details refreshes attentionStatus and the follow button text and background.
     */
    @Override
    public void getAttentionUserSuccess(String type) {
        if ("0".equals(type)) {
            ToastUtil.showMyToast("取消关注成功", this);
        } else {
            ToastUtil.showMyToast("关注成功", this);
        }
        mPresenter.submit(getRequest(), true);
        setResult(102);
        NotifyCircle notify = new NotifyCircle();
        notify.setNotify(true);
        EventBus.getDefault().post(notify);
    }

    /**
     * Deleting the post ("1") closes the screen; deleting a comment or reply reloads the comments
     * from the start instead.
     */
    @Override
    public void getDeleteSuccess(String type) {
        ToastUtil.showMyToast("删除成功", this);
        setResult(102);
        NotifyCircle notify = new NotifyCircle();
        notify.setNotify(true);
        EventBus.getDefault().post(notify);
        if ("1".equals(type)) {
            finish();
        } else {
            startIndex = 0;
            sinceID = "0";
            mPresenter.update(getBlogCommentRequest(), true);
        }
    }

    /**
     * Like or unlike one comment: type "1" likes, "0" unlikes.
     */
    private Map<String, Object> getCommentArticleRequest(String type, String commentID) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", commentID);
        map.put("type", type);
        return map;
    }

    @Override
    public void getCircleDetailsSuccess(List<CircleDetailsResponse> circleDetailsResponses) {
        // Only the first element of the response is used as the post.
        circleDetailsResponse = circleDetailsResponses.get(0);

        if (circleDetailsResponse != null) {
            // The follow button is hidden on the user's own post.
            if (mUserID.equals(circleDetailsResponse.getBlogerUserID())) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
            }
            mTvAuthor.setText(circleDetailsResponse.getBlogerName());
            mIvAuthor.setAvatar(circleDetailsResponse.getBlogerUrl());
            if ("1".equals(circleDetailsResponse.getAuthor())) {
                mIvAuthor.setAuthorMark(true, 11);
            } else {
                mIvAuthor.setAuthorMark(false, 11);
            }

            if ("0".equals(circleDetailsResponse.getLikeStatus())) {
                ivZan.setImageResource(R.mipmap.zan_normal_m);
            } else {
                ivZan.setImageResource(R.mipmap.zan_selected_m);
            }
            // The count arrives as a string and is parsed as a double; above 3 it matches the
            // three-comment preview in setBlogCommentsSuccess, so the footer offers to load more.
            if (Double.parseDouble(circleDetailsResponse.getCommentQty()) > 3) {
                tvMore.setText("点击加载更多评论");
            } else {
                tvMore.setText("我是有底线的～");
            }
            // publishTime is in seconds; multiplying by 1000 gives milliseconds.
            tvDate.setText(TimeUtil.friendly_time(Long.parseLong(circleDetailsResponse.getPublishTime()) * 1000));
            tvContent.setText(circleDetailsResponse.getContent());
            tvComment.setText("评论(" + circleDetailsResponse.getCommentQty() + ")");
            attentionStatus = circleDetailsResponse.getBlogerFocus();
            if ("0".equals(attentionStatus)) {
                tvAttention.setText("关注");
                tvAttention.setBackgroundResource(R.drawable.btn_red_radius13);
            } else {
                tvAttention.setText("已关注");
                tvAttention.setBackgroundResource(R.drawable.btn_gray_radius13);
            }

            // bannersList is refilled in place because the banner click listeners hold this same
            // list.
            if (bannersList.size() != 0) {
                bannersList.clear();
            }
            for (int i = 0; i < circleDetailsResponse.getImages().size(); i++) {
                bannersList.add(circleDetailsResponse.getImages().get(i).getImageUrl());
            }
            // One image uses the plain ImageView sized to the screen width, none hides both views,
            // and two or more start the auto-playing banner.
            if (bannersList.size() == 1) {
                mIvBanner.setVisibility(View.VISIBLE);
                mBanner.setVisibility(View.GONE);
                //根据屏幕宽度动态设置图片大小
                int screenWidth = ViewUtil.getWindowWidth(this);
                Glide.with(this).load(bannersList.get(0)).apply(ImageUtil.options()).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        //获取图片
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        int mBitmapWidth = bitmap.getWidth();
                        int mBitmapHeight = bitmap.getHeight();
                        //按屏幕宽度缩放后高度超过宽度的1.25倍则裁剪显示，否则按原比例显示
                        ViewGroup.LayoutParams layoutParams = mIvBanner.getLayoutParams();
                        // Example: screen width 1080 and an 800 x 1200 bitmap give 1200 / 800 x
                        // 1080 = 1620, above 1080 x 1.25 = 1350, so the view is 1350 high and
                        // centre-cropped.
                        double setHeight = ((double) mBitmapHeight) / mBitmapWidth * screenWidth;
                        if (setHeight > screenWidth * 1.25) {
                            layoutParams.width = screenWidth;
                            layoutParams.height = (int) (screenWidth * 1.25f);
                            mIvBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            layoutParams.width = screenWidth;
                            // Multiplies before dividing so integer division doesn't lose the
                            // ratio. Example: a 1000 x 800 bitmap at width 1080 gives 1080 x 800 /
                            // 1000 = 864, shown with FIT_XY.
                            layoutParams.height = screenWidth * mBitmapHeight / mBitmapWidth;
                            mIvBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        mIvBanner.setLayoutParams(layoutParams);
                        mIvBanner.setImageDrawable(resource);
                    }
                });
            } else if (bannersList.size() == 0) {
                mIvBanner.setVisibility(View.GONE);
                mBanner.setVisibility(View.GONE);
            } else {
                mIvBanner.setVisibility(View.GONE);
                mBanner.setVisibility(View.VISIBLE);
                mBanner.setImages(bannersList);
                mBanner.start();
            }
            if (mLikeUsersBeanList.size() != 0) {
                mLikeUsersBeanList.clear();
            }
            // The numeric count shows only when more than five users liked the post, matching the
            // five avatars LikeAdapter binds.
            if (circleDetailsResponse.getLikeUsersCount() > 5) {
                mTvLikeNum.setVisibility(View.VISIBLE);
            } else {
                mTvLikeNum.setVisibility(View.GONE);
            }
            mLikeUsersBeanList.addAll(circleDetailsResponse.getLikeUsers());
            mTvLikeNum.setText("" + circleDetailsResponse.getLikeUsersCount());
            mLikeAdapter.notifyDataSetChanged();
            // An empty itemID hides the goods row; otherwise its image, name and code are filled
            // from referItem.
            if (TextUtils.isEmpty(circleDetailsResponse.getReferItem().getItemID())) {
                mRlGoods.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(circleDetailsResponse.getReferItem().getItemImgUrl()).apply(ImageUtil.options()).into(mIvGoods);
                mTvGoodsName.setText(circleDetailsResponse.getReferItem().getItemName());
                mTvGoodsNumber.setText(circleDetailsResponse.getReferItem().getItemCode());
            }
        }
    }

    /**
     * Applies a comments page using the cursor fields. Example: with isFirst false and startIndex
     * 0, a page of 10 replaces the list, sinceID becomes the tenth comment's id, startIndex
     * becomes 1 and the footer hides; the next page appends.
     */
    @Override
    public void setBlogCommentsSuccess(List<CommentsBeanResponse> commentsBeanResponses) {
        if (null != commentsBeanResponses) {
            // startIndex 0 means refresh, a post-change reload or the first load, so the old
            // comments are dropped before the new ones go in.
            if (startIndex == 0) {
                commentList.clear();
            }
            //判断是否是第一页，并且是否显示更多内容
            if (isFirst && commentsBeanResponses.size() > 3) {
                // First-page preview: keeps three comments and leaves sinceID and the load-more
                // state untouched, since paging starts only after the footer is tapped.
                commentList.add(commentsBeanResponses.get(0));
                commentList.add(commentsBeanResponses.get(1));
                commentList.add(commentsBeanResponses.get(2));
            } else {
                // An empty page ends loading; otherwise sinceID moves to the last comment received
                // so the next request continues after it.
                if (commentsBeanResponses.isEmpty()) {
                    mRecyclerViewCommentAdapter.loadMoreEnd();
                } else {
                    sinceID = commentsBeanResponses.get(commentsBeanResponses.size() - 1).getCommentID();
                    commentList.addAll(commentsBeanResponses);
                    mRecyclerViewCommentAdapter.loadMoreComplete();
                }
            }
            mRecyclerViewCommentAdapter.notifyDataSetChanged();
            // Skipped while isFirst is true, so the preview never advances startIndex and each
            // reload replaces the list again.
            if (!isFirst) {
                startIndex++;
                tvMore.setVisibility(View.GONE);
            }

        } else {
            // A null response is treated like an empty page and ends loading.
            mRecyclerViewCommentAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 covers the profile, comment thread and like user screens; result 102
        // means something changed there, so comments reload from the start and the change is
        // passed on to this screen's caller and to NotifyCircle listeners.
        if (requestCode == 101 && resultCode == 102) {
            startIndex = 0;
            sinceID = "0";
            mPresenter.update(getBlogCommentRequest(), true);
            setResult(102);
            NotifyCircle notify = new NotifyCircle();
            notify.setNotify(true);
            EventBus.getDefault().post(notify);
        }
    }
}
