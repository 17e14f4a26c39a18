/*
 * Shows one news article with its like list, follow button and a paged list of comments, and lets
 * the user like, follow, share, comment, reply, report or delete. The article header and the
 * footer are added as the single header and footer of the comment RecyclerView, so comment data
 * index i sits at adapter position i + 1. User actions go to the presenter, which calls back into
 * the NewsView methods here. Those callbacks refill the shared fields and lists, often by
 * reloading details and comments. Paging state (startIndex, endIndex, isFirst) is shared between
 * the footer, the refresh gesture and the comment callback.
 */
package com.norbetra.shopping.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.norbetra.shopping.R;
import com.norbetra.shopping.adapter.CommentReplyAdapter;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.request.ShareRequest;
import com.norbetra.shopping.bean.response.CommentsBeanResponse;
import com.norbetra.shopping.bean.response.NewsDetailsResponse;
import com.norbetra.shopping.bean.response.ShareResponse;
import com.norbetra.shopping.presenter.NewsDetailsPresenter;
import com.norbetra.shopping.presenter.impl.NewsPresenterImpl;
import com.norbetra.shopping.ui.circle.LikeUserActivity;
import com.norbetra.shopping.ui.my.ReportActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.StringUtil;
import com.hyphenate.easeui.thum.ThumbViewUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.NewsView;
import com.norbetra.shopping.widget.AvatarView;
import com.norbetra.shopping.widget.FullyLinearLayoutManager;
import com.norbetra.shopping.widget.RichTextView;
import com.norbetra.shopping.widget.popup.InformPopupWindow;
import com.norbetra.shopping.widget.popup.SharePopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that acts as the NewsView for the news presenter. Each change goes to the server and is
 * then shown by reloading, not by editing the screen locally, except for comment likes.
 */
public class NewsDetailsActivity extends BaseActivity implements NewsView {

    /**
     * Created in initView and used by every request. All request builders and callbacks assume
     * initView has already run.
     */
    private NewsDetailsPresenter mPresenter;

    private String articleID;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * True until the article body has been rendered once. Later detail reloads, such as those
     * after a like or follow, then leave the rich text alone instead of rebuilding it.
     */
    private boolean refreshHead = true;
    private RichTextView tvNoteContent;
    private AvatarView mIvAuthor;
    private TextView mTvAuthor;
    private TextView mTvLikeNum;
    private TextView tvTitle;
    private TextView tvDate;
    private ImageView ivZan;
    private TextView tvComment;
    private TextView tvAttention;
    private EditText mCommentText;
    /**
     * True while only a preview of at most three comments is shown. It is cleared when the footer
     * prompt is tapped, and from then on each comment response is shown in full and moves the
     * paging window.
     */
    private boolean isFirst = true;
    private TextView tvMore;

    private NewsDetailsResponse mNewsDetailsResponse;
    private RecyclerViewCommentAdapter mRecyclerViewCommentAdapter;
    private List<CommentsBeanResponse> commentList;
    private InformPopupWindow mPop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_push)
    TextView tvPush;
    private String mUserID;
    private List<NewsDetailsResponse.LikeUsersBean> mLikeUsersBeanList;
    private LikeAdapter mLikeAdapter;
    /**
     * Comment paging window sent as startIndex/endIndex. It starts at 0..10 and moves by 10 after
     * each response once isFirst is false. Refresh, a new comment, a delete or a return from the
     * reply screen reset it to 0..10.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    /**
     * Follow state from the last details response; "0" shows the follow prompt, and any other
     * value shows the followed state.
     */
    private String attentionStatus;
    /**
     * Subscription of the latest body-rendering stream, disposed in onStop.
     */
    private Disposable mDisposable;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView() {
        // The presenter must exist before addHeadView and the first loads, because the header
        // listeners and the load calls below use it.
        mPresenter = new NewsPresenterImpl(this);
        mPresenter.onAttach(this);
        setTitle("");

        mUserID = XAUtil.getString("user_id", "");
        articleID = getIntent().getStringExtra("articleID");

        setToolbarRightIcon(R.mipmap.icon_jubao);
        // The owner of the article gets a delete entry; anyone else gets a report entry. An empty
        // author name passed to toArticlePop is what later selects the delete path in
        // handPopItemClick.
        setToolbarRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNewsDetailsResponse == null) {
                    return;
                }
                if (mUserID.equals(mNewsDetailsResponse.getArticleUserID())) {
                    toArticlePop("删除", "", "", mNewsDetailsResponse.getArticleID(), "1");
                } else {
                    toArticlePop("举报", mNewsDetailsResponse.getArticleUserName(), mNewsDetailsResponse.getTitle(), mNewsDetailsResponse.getArticleID(), "1");
                }
            }
        });

        // Pull-to-refresh resets paging to the first window and reloads details and comments. The
        // spinner is hidden after a fixed 2000 ms, not when the responses arrive.
        mSwipeRefresh.setOnRefreshListener(() -> {
            startIndex = 0;
            endIndex = 10;
            mPresenter.loadNewsDetails(getRequest(), false);
            mPresenter.loadArticleComments(getArticalCommentRequest(), false);
            new Handler().postDelayed(() -> mSwipeRefresh.setRefreshing(false), 2000);
        });

        commentList = new ArrayList<>();
        mRecyclerViewCommentAdapter = new RecyclerViewCommentAdapter(commentList);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewCommentAdapter.setNotDoAnimationCount(2);
        recyclerView.setAdapter(mRecyclerViewCommentAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        // Custom load-more view whose end state uses the app's own end layout.
        mRecyclerViewCommentAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.load_end_view;
            }

            @Override protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

        // Header and footer must be inflated before the first loads, because getNewsDetailsSuccess
        // writes into their views (tvAttention, ivZan, tvMore and others).
        addHeadView();
        addFooterView();

        mPresenter.loadNewsDetails(getRequest(), true);
        mPresenter.loadArticleComments(getArticalCommentRequest(), true);

        // Shows the send button only while the soft keyboard is up, judged by how much of the
        // window is covered.
        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当键盘弹出隐藏的时候会 调用此方法。
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                final int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Example: root height 1920 and visible bottom 1100 give a difference of 820,
                // above 1920 / 3 = 640, so the keyboard counts as visible; a difference of 100
                // hides the button.
                final int heightDifference = screenHeight - r.bottom;
                boolean visible = heightDifference > screenHeight / 3;
                if (visible) {
                    tvPush.setVisibility(View.VISIBLE);

                }else{
                    tvPush.setVisibility(View.GONE);
                }

            }
        });

        // Long-pressing your own comment offers delete (type "2"); long-pressing another user's
        // comment offers report with that user's name and text.
        mRecyclerViewCommentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if(mUserID.equals(commentList.get(position).getUserID())){ //用户评论
                    toArticlePop("删除", "", "", commentList.get(position).getCommentID(), "2");
                } else {
                    toArticlePop("举报", commentList.get(position).getUserName(), commentList.get(position).getContent(), commentList.get(position).getCommentID(), "2");
                }
                return true;
            }
        });

        // Tapping a comment opens a reply to the comment itself, so the reply ID is empty and is
        // left out of the request.
        mRecyclerViewCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showReplyDialog(commentList.get(position).getUserName(), commentList.get(position).getCommentID(), "");
            }
        });
    }

    /**
     * Opens the bottom popup with the given label. Its item click forwards the captured author,
     * text, ID and type to handPopItemClick and then closes the popup.
     */
    private void toArticlePop(String inform, final String mAuthor, final String title, final String articleID, String type) {
        mPop = new InformPopupWindow(getContext(), inform, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handPopItemClick(view, mAuthor, title, articleID, type);
                mPop.dismiss();
            }
        });
        mPop.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Bottom-sheet reply editor. mCommentText is kept in a field so getCommentSuccess can clear it
     * after a successful reply.
     */
    private void showReplyDialog(String userName, String commentID, String replayID){
        final  Button commentButton;
        //初始化BottomSheetDialog
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        mCommentText = commentView.findViewById(R.id.dialog_comment_et);
        commentButton = commentView.findViewById(R.id.dialog_comment_bt);
        mCommentText.setHint("回复 "+userName+" 的评论:");
        bottomSheetDialog.setContentView(commentView);
        commentButton.setOnClickListener(v -> {
            // Whitespace-only input is rejected with a toast and the sheet stays open. Valid input
            // closes the sheet before the request is sent.
            if(!TextUtils.isEmpty(mCommentText.getText().toString().trim())){
                bottomSheetDialog.dismiss();
                mPresenter.updateComment(getCommentReplyRequest(commentID, replayID, getText(mCommentText)), false);
            }else {
                Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
            }
        });

        mCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button colour only signals whether text is present; the empty check on click
                // is what actually blocks sending.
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
     * Builds the reply body. replyID is added only when it is non-empty, so a reply to the top
     * comment carries just commentID, and a reply to a reply carries both.
     */
    private Map<String, Object> getCommentReplyRequest(String commentID, String replayID, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", commentID);
        if(!TextUtils.isEmpty(replayID))
            map.put("replyID", replayID);
        map.put("content", content);
        return map;
    }

    @OnClick({R.id.tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_push:
                // Blocks only an empty field; unlike the reply sheet, whitespace passes here.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtil.showMyToast("内容不能为空", this);
                    return;
                }
                mPresenter.loadComments(getCommentRequest(), true);
                break;
        }
    }

    /**
     * Reads the article ID from the loaded details, so it relies on getNewsDetailsSuccess having
     * run at least once.
     */
    public Map<String, Object> getCommentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("articalID", mNewsDetailsResponse.getArticleID());
        map.put("comment", etComment.getText().toString());
        return map;
    }

    /**
     * Handles the popup entry. A non-empty user name means report and opens ReportActivity with
     * the item's data; an empty name means delete and asks for confirmation first.
     */
    public void handPopItemClick(View v, String userName, String content, String id, String reportType) {
        switch (v.getId()) {
            case R.id.tv_inform:
                if (!TextUtils.isEmpty(userName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("content", content.replaceAll("", "").replaceAll("", ""));
                    bundle.putString("commentID", id);
                    bundle.putString("articleID", articleID);
                    bundle.putString("reportType", reportType);
                    toActivity(NewsDetailsActivity.this, ReportActivity.class, bundle, false);
                } else {
                    // The confirmation title and the presenter call are both chosen by reportType:
                    // "1" article, "2" comment, "3" reply. Any other value shows the default title
                    // and sends nothing on confirm.
                    CommDialogUtil.showCommDialog(this, R.layout.dialog_attention, (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>)
                            (v1, dialog) -> {
                                dialog.setCancelable(false);
                                if ("1".equals(reportType)){
                                    TextView tv_title = v1.findViewById(R.id.tv_title);
                                    tv_title.setText("确定删除此资讯？");
                                } else if ("2".equals(reportType)){
                                    TextView tv_title = v1.findViewById(R.id.tv_title);
                                    tv_title.setText("确定删除此评论？");
                                } else if ("3".equals(reportType)){
                                    TextView tv_title = v1.findViewById(R.id.tv_title);
                                    tv_title.setText("确定删除此回复？");
                                }
                                v1.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> {
                                    dialog.dismiss();
                                });
                                v1.findViewById(R.id.tv_sure).setOnClickListener(v3 -> {
                                    if ("1".equals(reportType)) {
                                        mPresenter.deleteNews(getDeleteRequest(id, reportType), reportType); //删资讯
                                    } else if ("2".equals(reportType)){
                                        mPresenter.removeNews(getDeleteRequest(id, reportType), reportType); //删评论
                                    } else if ("3".equals(reportType)){
                                        mPresenter.removeNewsItem(getDeleteRequest(id, reportType), reportType); // 删回复
                                    }
                                    dialog.dismiss();
                                });
                            }).show();
                }
                break;
        }
    }


    /**
     * Puts the ID under the key that matches the type. For a type other than "1" to "3", the map
     * carries only the user ID.
     */
    private Map<String, Object> getDeleteRequest(String id, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        if ("1".equals(type))
            map.put("articleID", id);
        else if("2".equals(type))
            map.put("commentID", id);
        else if ("3".equals(type))
            map.put("replyID", id);
        return map;
    }

    /**
     * Base request for the article details, using the ID from the launching intent rather than
     * from a loaded response.
     */
    public Map<String, Object> getRequest(){
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("articleID", articleID);
        return map;
    }

    /**
     * Like or unlike request for the article; type "1" likes and "0" unlikes. It needs the details
     * to be loaded.
     */
    private Map<String, Object> getArticalRequest(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("articalID", mNewsDetailsResponse.getArticleID());
        map.put("type", type);
        return map;
    }

    // 添加RecyclerViewHeader
    private void addHeadView() {
        // Inflated against recyclerView with attach false, so layout params come from the list
        // while the adapter owns the view.
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_news_details, recyclerView, false);
        mIvAuthor = mHeaderView.findViewById(R.id.iv_author);
        mIvAuthor.setAuthorMark(true, 11);
        mTvAuthor = mHeaderView.findViewById(R.id.tv_author);
        mTvLikeNum = mHeaderView.findViewById(R.id.tv_like_num);

        tvTitle = mHeaderView.findViewById(R.id.tv_title); //标题
        tvDate = mHeaderView.findViewById(R.id.tv_date); //时间
        tvAttention = mHeaderView.findViewById(R.id.tv_attention); //关注


        //赞
        RecyclerView mRecyclerViewLike = mHeaderView.findViewById(R.id.recycler_view_like);
        // The like-avatar list is owned here and refilled in place by getNewsDetailsSuccess, so
        // the adapter keeps the same list instance.
        mLikeUsersBeanList = new ArrayList<>();
        mRecyclerViewLike.setHasFixedSize(true);
        // Horizontal row of liker avatars built with the app's full-height layout manager.
        FullyLinearLayoutManager mFullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        mFullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewLike.setLayoutManager(mFullyLinearLayoutManager);
        mLikeAdapter = new LikeAdapter(mLikeUsersBeanList);
        mLikeAdapter.setNotDoAnimationCount(2);
        mRecyclerViewLike.setAdapter(mLikeAdapter);

        //其他
        tvNoteContent = mHeaderView.findViewById(R.id.tv_note_content);
        ImageView ivShare = mHeaderView.findViewById(R.id.iv_share);
        ivZan = mHeaderView.findViewById(R.id.iv_zan);
        tvComment = mHeaderView.findViewById(R.id.tv_comment);

        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "0" status follows at once with type "1". Any other status asks for
                // confirmation first and then sends type "0" to unfollow.
                if ("0".equals(attentionStatus)){
                    mPresenter.attentionUser(getAttentionRequest("1"), "1");
                } else {
                    CommDialogUtil.showCommDialog(NewsDetailsActivity.this, R.layout.dialog_attention, (CommDialogUtil.ViewLoadSurfListener<CommDialogUtil.CommDialog>)
                            (v1, dialog) -> {
                                dialog.setCancelable(false);
                                v1.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> {
                                    dialog.dismiss();
                                });
                                v1.findViewById(R.id.tv_sure).setOnClickListener(v3 -> {
                                    mPresenter.attentionUser(getAttentionRequest("0"), "0");
                                    dialog.dismiss();
                                });
                            }).show();
                }
            }
        });

        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the current like status in the last details response. The icon
                // itself updates only when getArticleSuccess reloads the details.
                if ("0".equals(mNewsDetailsResponse.getLikeStatus())) {
                    mPresenter.deleteArticle(getArticalRequest("1"), "1");
                } else {
                    mPresenter.deleteArticle(getArticalRequest("0"), "0");
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareResponse  response = new ShareResponse();
                response.setTitle(mNewsDetailsResponse.getTitle());
                response.setDescription(mNewsDetailsResponse.getContent());
                // The first image, if any, becomes the share thumbnail; with no images the share
                // has no image URL.
                if(mNewsDetailsResponse.getImages() != null && mNewsDetailsResponse.getImages().size() > 0){
                    response.setImgUrl(mNewsDetailsResponse.getImages().get(0).getImageUrl());
                }

                ShareRequest shareRequest  = new ShareRequest();
                // Shares reference the article by its ID with type and reference type "2"; the
                // share ID is left empty.
                shareRequest.setType("2");
                shareRequest.setShareID("");
                shareRequest.setReferenceID(mNewsDetailsResponse.getArticleID());
                shareRequest.setReferenceType("2");
                SharePopup popup = new SharePopup(NewsDetailsActivity.this, shareRequest,"", new SharePopup.OnSharePopClickListener() {
                    @Override
                    public void onPopWindowClickListener() {
                    }
                });
                popup.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Tapping any liker avatar or the like count opens the full liker list under request 101.
        // A result of 102 then reloads the details in onActivityResult.
        mLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewsDetailsActivity.this, LikeUserActivity.class);
                intent.putExtra("articleID", mNewsDetailsResponse.getArticleID());
                startActivityForResult(intent, 101);
            }
        });

        mTvLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailsActivity.this, LikeUserActivity.class);
                intent.putExtra("articleID", mNewsDetailsResponse.getArticleID());
                startActivityForResult(intent, 101);
            }
        });

        mIvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", mNewsDetailsResponse.getArticleUserID());
                startActivityForResult(intent, 101);
            }
        });

        mTvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", mNewsDetailsResponse.getArticleUserID());
                startActivityForResult(intent, 101);
            }
        });

        // Becoming the only header makes comment data index i appear at adapter position i + 1.
        // convert and getCommentArticleSuccess rely on that offset.
        mRecyclerViewCommentAdapter.addHeaderView(mHeaderView);
    }

    private void addFooterView() {
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_comment, recyclerView, false);
        tvMore = footer.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the footer shows the load-more prompt, so a footer showing the
                // end text ignores taps.
                if ("点击加载更多评论".equals(getText(tvMore))) {
                    mPresenter.loadArticleComments(getArticalCommentRequest(), true);
                    // Reloads from the current window with isFirst cleared, so the first full page
                    // replaces the preview. Load-more paging by scroll is enabled only from this
                    // point on.
                    mRecyclerViewCommentAdapter.setOnLoadMoreListener(() -> mPresenter.loadArticleComments(getArticalCommentRequest(), true), recyclerView);
                    isFirst = false;
                }
            }
        });
        mRecyclerViewCommentAdapter.addFooterView(footer);
    }

    /**
     * Comment page request for the current window, for example startIndex 10 and endIndex 20 for
     * the second page.
     */
    private Map<String, Object> getArticalCommentRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("articleID", articleID);
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        return map;
    }

    /**
     * Follow request for the article's author; type "1" follows and "0" unfollows.
     */
    private Map<String, Object> getAttentionRequest(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("focusUserID", mNewsDetailsResponse.getArticleUserID());
        map.put("type", type);
        return map;
    }

    /**
     * Copies a details response into the header. A null response is ignored and leaves the
     * previous state on screen.
     */
    @Override
    public void getNewsDetailsSuccess(NewsDetailsResponse response) {
        if(response != null) {
            mNewsDetailsResponse = response;

            // The author does not see a follow button on their own article.
            if (mUserID.equals(mNewsDetailsResponse.getArticleUserID())){
                tvAttention.setVisibility(View.GONE);
            }else{
                tvAttention.setVisibility(View.VISIBLE);
            }
            if ("0".equals(mNewsDetailsResponse.getLikeStatus())) {
                ivZan.setImageResource(R.mipmap.zan_normal_m);
            } else {
                ivZan.setImageResource(R.mipmap.zan_selected_m);
            }
            // The footer prompt is decided only during the preview phase. Example: commentQty "5"
            // parses to 5.0 > 3, so the load-more prompt shows; "3" shows the end text.
            if (isFirst) {
                if (Double.parseDouble(mNewsDetailsResponse.getCommentQty()) > 3) {
                    tvMore.setText("点击加载更多评论");
                } else {
                    tvMore.setText("我是有底线的～");
                }
            }

            mTvAuthor.setText(response.getArticleUserName());
            mIvAuthor.setAvatar(response.getArticleUserImgUrl());
            tvTitle.setText(response.getTitle());
            // publishTime is in seconds and is scaled to milliseconds for the friendly-time
            // formatter; 1,600,000,000 becomes 1,600,000,000,000.
            tvDate.setText(TimeUtil.friendly_time(Long.parseLong(response.getPublishTime()) * 1000));

            // Posting to the view delays the parse until the view is attached. Object-replacement
            // characters are removed before the HTML is converted.
            if (refreshHead) {
                refreshHead = false;
                tvNoteContent.post(new Runnable() {
                    @Override public void run() {
                        dealWithContent(StringUtil.getStringText(response.getContent().replaceAll("\ufffc", "")));
                    }
                });
            }

            tvComment.setText("全部评论(" + response.getCommentQty() + ")");

            // 关注
            attentionStatus = response.getFocusStatus();
            if ("0".equals(attentionStatus)){
                tvAttention.setText("关注");
                tvAttention.setBackgroundResource(R.drawable.btn_red_radius13);
            }else {
                tvAttention.setText("已关注");
                tvAttention.setBackgroundResource(R.drawable.btn_gray_radius13);
            }
            // The like list is cleared and refilled in place, because the adapter holds this same
            // list instance.
            if (mLikeUsersBeanList.size() != 0){
                mLikeUsersBeanList.clear();
            }
            // The count label shows only above five likers, which matches LikeAdapter binding
            // avatars only at positions below 5.
            if (response.getLikeUsersCount() > 5){
                mTvLikeNum.setVisibility(View.VISIBLE);
            } else {
                mTvLikeNum.setVisibility(View.GONE);
            }
            mLikeUsersBeanList.addAll(response.getLikeUsers());
            mTvLikeNum.setText(response.getLikeUsersCount() + "");
            mLikeAdapter.notifyDataSetChanged();
        }
    }

    // 将后台传过来的html标签和文字内容显示到RichTextView中，点击图片时打开大图浏览。
    private void dealWithContent(final String myContent) {
        // Existing child views are cleared so each render starts from an empty body.
        tvNoteContent.clearAllLayout();
        showDataSync(myContent);
        tvNoteContent.setOnRtImageClickListener(new RichTextView.RichTextImageClickListener() {
            @Override public void onRtImageClick(String imageUrl) {
                // The image list is rebuilt from the HTML on each click and the viewer opens at
                // the clicked URL. indexOf gives -1 if the URL is not in that list.
                ArrayList<String> imgUrlList = StringUtil.getTextFromHtml(myContent, true);
                int index = imgUrlList.indexOf(imageUrl);
                ThumbViewUtil.toThumbView(NewsDetailsActivity.this, imgUrlList, index);
            }
        });
    }

    //这里使用异步加载机制
    private void showDataSync(final String html) {
        // Splitting runs on the io scheduler and appending runs on the main thread, so the parse
        // does not block the UI. Pieces arrive in document order.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                showEditData(e, html);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override public void onComplete() {
                        //完成
                    }

                    @Override public void onError(Throwable e) {
                        ToastUtil.showMyToast("解析错误：图片不存在或已损坏", NewsDetailsActivity.this);
                        //异常
                        com.socks.library.KLog.v("onError: " + e.getMessage());
                    }

                    @Override public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override public void onNext(String text) {
                        if (tvNoteContent != null) {
                            // A piece that contains both "<img" and "src=" is treated as an image
                            // and appended by its extracted path; a piece without a path is
                            // dropped. Every other piece is appended as text.
                            if (text.contains("<img") && text.contains("src=")) {
                                String imagePath = StringUtil.getImgSrc(text);
                                if (!TextUtils.isEmpty(imagePath)) {
                                    tvNoteContent.addImageViewAtIndex(tvNoteContent.getLastIndex(), imagePath);
                                }
                            } else {
                                tvNoteContent.addTextViewAtIndex(tvNoteContent.getLastIndex(), text);
                            }
                        }
                    }
                });
    }

    private void showEditData(ObservableEmitter<String> e, String html) {
        try {
            // Cuts the HTML into alternating text and image-tag pieces and emits each one in
            // order. Any exception ends the stream through onError, which shows the parse-error
            // toast.
            List<String> textList = StringUtil.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                e.onNext(textList.get(i));
            }
            e.onComplete();
        } catch (Exception ex) {
            ex.printStackTrace();
            e.onError(ex);
        }
    }

    /**
     * After a new comment or reply, the window is reset to the first page and details and comments
     * are reloaded. Both input fields are cleared, and the reply field is cleared only if a reply
     * sheet was ever opened.
     */
    @Override
    public void getCommentSuccess(boolean modify) {
        if(modify){
            // Position 1 is the first comment, right below the header.
            recyclerView.scrollToPosition(1);
        }
        ToastUtil.showMyToast("回复成功", this);
        mPresenter.loadNewsDetails(getRequest(), true);
        startIndex = 0;
        endIndex = 10;
        mPresenter.loadNewsDetails(getRequest(), false);
        mPresenter.loadArticleComments(getArticalCommentRequest(), true);
        hintKeyBoard();
        etComment.setText("");
        if(mCommentText != null)
            mCommentText.setText("");
    }

    @Override
    public void getArticleSuccess(String type) {
        if ("1".equals(type))
            ToastUtil.showMyToast("点赞成功", this);
        else
            ToastUtil.showMyToast("取消点赞成功", this);
        mPresenter.loadNewsDetails(getRequest(), true);
    }

    /**
     * Updates one comment locally instead of reloading. position is a data index, so the list is
     * edited at position and the adapter is notified at position + 1 to skip the header.
     */
    @Override
    public void getCommentArticleSuccess(String type, int position) {
        if ("1".equals(type)){
            ToastUtil.showMyToast("点赞成功", this);
            // Example: liking a comment with 4 likes sets 5 and status "1"; unliking sets 3 and
            // status "0".
            commentList.get(position).setLikeCount(commentList.get(position).getLikeCount() + 1);
            commentList.get(position).setLikeStatus("1");
            mRecyclerViewCommentAdapter.notifyItemChanged(position+1);
        } else {
            ToastUtil.showMyToast("取消点赞成功", this);
            commentList.get(position).setLikeCount(commentList.get(position).getLikeCount() - 1);
            commentList.get(position).setLikeStatus("0");
            mRecyclerViewCommentAdapter.notifyItemChanged(position+1);
        }

    }

    @Override
    public void getAttentionUserSuccess(String type) {
        if ("0".equals(type)) {
            ToastUtil.showMyToast("取消关注成功", this);
        } else {
            ToastUtil.showMyToast("关注成功", this);
        }
        mPresenter.loadNewsDetails(getRequest(), true);
    }

    /**
     * Result 102 tells the caller that content changed. Deleting the article (type "1") closes the
     * screen; deleting a comment or reply reloads details and the first comment page.
     */
    @Override
    public void getDeleteNewsSuccess(String type) {
        ToastUtil.showMyToast("删除成功", this);
        setResult(102);
        if ("1".equals(type)) {
            finish();
        } else {
            mPresenter.loadNewsDetails(getRequest(), true);
            startIndex = 0;
            endIndex = 10;
            mPresenter.loadArticleComments(getArticalCommentRequest(), true);
        }
    }

    @Override
    public void getArticleCommentSuccess(List<CommentsBeanResponse> list) {
        if (list != null) {
            // A response for the first window replaces the list, and later windows append to it.
            if (startIndex == 0)
                commentList.clear();
            // During the preview phase a page with more than three comments keeps only the first
            // three. A page of three or fewer falls through and is added in full.
            if (isFirst && list.size() > 3) { //只显示前3个
                commentList.add(list.get(0));
                commentList.add(list.get(1));
                commentList.add(list.get(2));
            } else {
                // An empty page ends load-more. A non-empty page is appended and the loading state
                // is completed.
                if (list.isEmpty()) {
                    mRecyclerViewCommentAdapter.loadMoreEnd();
                } else {
                    commentList.addAll(list);
                    mRecyclerViewCommentAdapter.loadMoreComplete();
                }
            }
            mRecyclerViewCommentAdapter.notifyDataSetChanged();
            // After the preview phase each response moves the window by 10, for example from 0..10
            // to 10..20, and hides the footer prompt.
            if (!isFirst) {
                startIndex += 10;
                endIndex += 10;
                tvMore.setVisibility(View.GONE);
            }
        } else {
            mRecyclerViewCommentAdapter.loadMoreEnd();
        }

    }

    // ======================================================= 内部类 =======================================================

    class RecyclerViewCommentAdapter extends BaseQuickAdapter<CommentsBeanResponse, BaseViewHolder> {
        /**
         * Binds comments into item_recyclerview_comment over the shared commentList.
         */
        public RecyclerViewCommentAdapter(List<CommentsBeanResponse> data) {
            super(R.layout.item_recyclerview_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentsBeanResponse item) {
            TextView tvAuthor = helper.getView(R.id.tv_author);
            AvatarView ivUser = helper.getView(R.id.iv_author);
            ivUser.setAvatar(item.getUserImgUrl());
            if ("1".equals(item.getAuthor()))
                ivUser.setAuthorMark(true, 9);
            else
                ivUser.setAuthorMark(false, 9);

            helper.setText(R.id.tv_author, item.getUserName());
            if (!TextUtils.isEmpty(item.getCommentTime()))
                helper.setText(R.id.tv_date, TimeUtil.friendly_time(Long.parseLong(item.getCommentTime()) * 1000));
            helper.setText(R.id.tv_content, item.getContent());

            // Adapter position 1 is the first comment, whose divider is hidden; position 0 is the
            // header.
            if (helper.getAdapterPosition() == 1) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }

            ImageView ivZan = helper.getView(R.id.iv_zan);
            helper.setText(R.id.tv_zan_num, item.getLikeCount() + "");
            if ("0".equals(item.getLikeStatus())) {
                ivZan.setImageResource(R.mipmap.zan_normal_s);
            } else {
                ivZan.setImageResource(R.mipmap.zan_selected_s);
            }
            ivZan.setOnClickListener(v -> {
                if ("0".equals(item.getLikeStatus())) {
                    // The like request carries adapter position - 1, which turns it back into the
                    // data index that getCommentArticleSuccess uses on commentList.
                    mPresenter.commentArticle(getCommentArticleRequest("1", item.getCommentID()), "1", helper.getAdapterPosition() - 1);
                } else {
                    mPresenter.commentArticle(getCommentArticleRequest("0", item.getCommentID()), "0", helper.getAdapterPosition() - 1);
                }
            });

            ivUser.setOnClickListener(v -> {
                Intent intent = new Intent(NewsDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", item.getUserID());
                startActivityForResult(intent, 101);
            });

            tvAuthor.setOnClickListener(v -> {
                Intent intent = new Intent(NewsDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", item.getUserID());
                startActivityForResult(intent, 101);
            });

            //设置评论回复内容RecyclerView
            List<CommentsBeanResponse.RepliesBean> mList = new ArrayList<>();
            RecyclerView recyclerViewItem = helper.getView(R.id.recyclerView_item);
            CommentReplyAdapter quickAdapter = new CommentReplyAdapter(mList);
            recyclerViewItem.setHasFixedSize(true);
            recyclerViewItem.setLayoutManager(new LinearLayoutManager(NewsDetailsActivity.this));
            quickAdapter.setNotDoAnimationCount(2);
            recyclerViewItem.setAdapter(quickAdapter);
            recyclerViewItem.setFocusableInTouchMode(false);
            recyclerViewItem.requestFocus();

            final CheckBox cbMore = helper.getView(R.id.cb_more);
            // More than two replies show only the first two plus a button with the total reply
            // count. Two or fewer are shown in full with the button hidden.
            if (item.getReplies().size() > 2) {
                cbMore.setVisibility(View.VISIBLE);
                cbMore.setText("查看" + item.getReplyCount() + "条回复");
                mList.add(item.getReplies().get(0));
                mList.add(item.getReplies().get(1));
            } else {
                cbMore.setVisibility(View.GONE);
                mList.addAll(item.getReplies());
            }

            cbMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewsDetailsActivity.this, CommentNewsDetailsActivity.class);
                    intent.putExtra("commentID", item.getCommentID());
                    startActivityForResult(intent, 103);
                }
            });

            //长按举报
            quickAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Your own reply is offered for delete as type "3"; another user's reply is
                    // offered for report with its user name, text and reply ID.
                    if (mUserID.equals(item.getReplies().get(position).getUserID())) { //用户回复
                        toArticlePop("删除", "", "", item.getReplies().get(position).getReplyID(), "3");
                    } else {
                        toArticlePop("举报", item.getReplies().get(position).getUserName(), item.getReplies().get(position).getContent(), item.getReplies().get(position).getReplyID(), "2");
                    }
                    return true;
                }
            });

            quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showReplyDialog(item.getReplies().get(position).getUserName(), item.getCommentID(), item.getReplies().get(position).getReplyID());
                }
            });

        }
    }

    /**
     * Like or unlike request for one comment; type "1" likes and "0" unlikes.
     */
    private Map<String, Object> getCommentArticleRequest(String type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", id);
        map.put("type", type);
        return map;
    }

    class LikeAdapter extends BaseQuickAdapter<NewsDetailsResponse.LikeUsersBean, BaseViewHolder> {

        /**
         * Binds liker avatars from the list that getNewsDetailsSuccess refills.
         */
        public LikeAdapter(List data) {
            super(R.layout.item_gridview_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsDetailsResponse.LikeUsersBean item) {
            // Only the first five positions get their avatar and author mark set; rows from
            // position 5 on are left as inflated.
            if (helper.getAdapterPosition() < 5) {
                ((AvatarView) helper.getView(R.id.iv_user)).setAvatar(item.getPictureUrl());
                if ("1".equals(item.getAuthor())) {
                    ((AvatarView) helper.getView(R.id.iv_user)).setAuthorMark(true, 9);
                } else {
                    ((AvatarView) helper.getView(R.id.iv_user)).setAuthorMark(false, 9);
                }
            }
        }
    }

    /**
     * Request 101 (liker list or profile) with result 102 reloads the details. Request 103 (full
     * reply screen) with result 102 reloads the first comment page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 101 && resultCode == 102) {
            mPresenter.loadNewsDetails(getRequest(), true);
        } else if (requestCode == 103 && resultCode == 102) {
            startIndex = 0;
            endIndex = 10;
            mPresenter.loadArticleComments(getArticalCommentRequest(), true);
        }
    }

    /**
     * Stops the body-rendering stream when the screen leaves view, so no piece is appended while
     * stopped. Only the latest stream's disposable is held.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //释放资源
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
