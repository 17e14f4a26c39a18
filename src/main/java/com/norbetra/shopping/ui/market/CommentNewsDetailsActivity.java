/*
 * Shows one comment with its replies: the comment fills a header view, the replies fill the rows
 * of a load-more adapter, and a bottom bar posts new replies. initView wires the listeners and
 * asks the presenter for the first page. The CommentDetailsView callbacks fill the header, replace
 * or append replies, and move the paging window on by ten. Liking, replying, reporting and
 * deleting all go through the same presenter. After a reply post, a header like or a reply delete,
 * the window resets to its first page and reloads; a row like patches one row, and deleting the
 * comment itself closes the screen.
 */
package com.norbetra.shopping.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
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
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.response.CommentDetailsResponse;
import com.norbetra.shopping.presenter.CommentDetailsPresenter;
import com.norbetra.shopping.presenter.impl.CommentPresenter;
import com.norbetra.shopping.ui.my.ReportActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.CommentDetailsView;
import com.norbetra.shopping.widget.AvatarView;
import com.norbetra.shopping.widget.popup.InformPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentNewsDetailsActivity extends BaseActivity implements CommentDetailsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_push)
    TextView tvPush;

    /**
     * Signed-in user's id, read through XAUtil under "user_id" and empty if absent. It is compared
     * with comment and reply owners to choose between a delete menu and a report menu.
     */
    private String mUserID;
    private String commentID;

    /**
     * Paging window sent by getRequest. Each non-null details response moves both ends up by ten,
     * so the second request asks for 10 to 20. Every reload resets them to 0 and 10.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Backing list of the adapter. List index i sits at adapter position i + 1 because of the
     * single header view.
     */
    private List<CommentDetailsResponse.RepliesBean> repliesBeanList;

    /**
     * Last loaded comment, null until the first response arrives, which is why the toolbar and
     * header-like handlers return early before then.
     */
    private CommentDetailsResponse commentsBeanResponse;
    private CommentDetailsPresenter mPresenter;
    private AvatarView mIvAuthor;
    private TextView mTvAuthor;
    private TextView mTvDate;
    private ImageView mIvZan;
    private TextView mTvZanNum;
    private TextView mTvContent;
    private TextView mTvComment;
    private InformPopupWindow mPop;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_comment_details;
    }

    @Override
    public void initView() {
        mPresenter = new CommentPresenter(this);
        mPresenter.onAttach(this);
        setTitle("评论回复");
        commentID = getIntent().getStringExtra("commentID");
        mUserID = XAUtil.getString("user_id", "");

        setToolbarRightIcon(R.mipmap.icon_jubao);
        setToolbarRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentsBeanResponse == null) {
                    return;
                }
                // The comment's owner gets a delete menu and others get a report menu; both pass
                // type "2". The empty userName on the delete path is what handPopItemClick uses to
                // pick the confirm dialog over the report screen.
                if (mUserID.equals(commentsBeanResponse.getUserID())) {
                    toArticlePop("删除", "", "", commentsBeanResponse.getCommentID(), "2");
                } else {
                    toArticlePop("举报", commentsBeanResponse.getUserName(), commentsBeanResponse.getContent(), commentsBeanResponse.getCommentID(), "2");
                }
            }
        });

        repliesBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(repliesBeanList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        // Scrolling to the end requests the next window; the indices were already advanced when
        // the previous response was handled.
        mRecyclerViewAdapter.setOnLoadMoreListener(() ->
                        mPresenter.loadOrders(getRequest()),
                recyclerView);
        recyclerView.setAdapter(mRecyclerViewAdapter);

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
        // Must run after the adapter is created, since addHeadView registers the header with
        // mRecyclerViewAdapter.
        addHeadView();

        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A reply to a reply is sent under the parent comment's id plus this row's
                // replyID. commentsBeanResponse is set whenever rows exist, since rows only come
                // from it.
                showReplyDialog(repliesBeanList.get(position).getUserName(), commentsBeanResponse.getCommentID(), repliesBeanList.get(position).getReplyID());
            }
        });
        mRecyclerViewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on one's own reply offers delete with type "3". On someone else's
                // reply it offers a report with type "4", which carries the name and text on to
                // the report screen.
                if (mUserID.equals(repliesBeanList.get(position).getUserID())) {
                    toArticlePop("删除", "", "", repliesBeanList.get(position).getReplyID(), "3");
                } else {
                    toArticlePop("举报", repliesBeanList.get(position).getUserName(), repliesBeanList.get(position).getContent(), repliesBeanList.get(position).getReplyID(), "4");
                }
                return true;
            }
        });

        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取根视图的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //可视区域以下被遮挡的高度，超过三分之一视为键盘已弹出
                int heightDifference = screenHeight - r.bottom;
                // Example: a root height of 1920 with a visible bottom of 1100 leaves 820 hidden.
                // That is above 640, so the send button shows; with the keyboard down the
                // difference is near 0 and the button hides.
                boolean isKeyboardShown = heightDifference > screenHeight / 3;
                if (isKeyboardShown) {
                    tvPush.setVisibility(View.VISIBLE);
                } else {
                    tvPush.setVisibility(View.GONE);
                }
            }
        });

        // First page, with startIndex 0 and endIndex 10.
        mPresenter.loadOrders(getRequest());
    }

    private void addHeadView() {
        // Inflated with the list as parent but not attached, so its layout params resolve; the
        // adapter adds it as the header below.
        View view = LayoutInflater.from(this).inflate(R.layout.header_comment_details, recyclerView, false);
        mIvAuthor = view.findViewById(R.id.iv_author);
        mTvAuthor = view.findViewById(R.id.tv_author);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvZan = view.findViewById(R.id.iv_zan);
        mTvZanNum = view.findViewById(R.id.tv_zan_num);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvComment = view.findViewById(R.id.tv_comment);

        // Sends the opposite of the current state: like status "0" sends type "1" (like), anything
        // else sends "0" (unlike). Position -1 tells getCommentArticleSuccess to reload instead of
        // patching a row.
        mIvZan.setOnClickListener(v -> {
            if (commentsBeanResponse == null) {
                return;
            }
            if ("0".equals(commentsBeanResponse.getLikeStatus())) {
                mPresenter.loadOrders(getCommentArticleRequest("1", commentsBeanResponse.getCommentID()),
                        "1", -1);
            } else {
                mPresenter.loadOrders(getCommentArticleRequest("0", commentsBeanResponse.getCommentID()),
                        "0", -1);
            }
        });

        mIvAuthor.setOnClickListener(v -> {
            Intent intent = new Intent(this, PersonalActivity.class);
            intent.putExtra("browseUserID", commentsBeanResponse.getUserID());
            startActivity(intent);
        });

        mRecyclerViewAdapter.addHeaderView(view);
    }

    /**
     * Like request for the comment itself. Type "1" likes and "0" unlikes, chosen by the header
     * handler from the current status.
     */
    private Map<String, Object> getCommentArticleRequest(String type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", id);
        map.put("type", type);
        return map;
    }

    /**
     * Same shape as getCommentArticleRequest, but keyed by replyID; used for a reply row's like.
     */
    private Map<String, Object> getCommentReplyArticleRequest(String type, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("replyID", id);
        map.put("type", type);
        return map;
    }

    @OnClick(R.id.tv_push)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_push:
                // Empty input shows a toast and sends nothing.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtil.showMyToast("内容不能为空", this);
                    return;
                }
                // Top-level reply. The empty replyID keeps getCommentReplyRequest from adding a
                // replyID key.
                mPresenter.cancelOrder(getCommentReplyRequest(commentID, "", getText(etComment)));
                break;
        }
    }

    /**
     * Input of the most recent reply dialog. It is kept so getCommentSuccess can clear it and is
     * replaced each time a dialog opens.
     */
    private EditText mCommentText;

    private void showReplyDialog(String userName, String id, String replyID) {

        final BottomSheetDialog mCommentDialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        mCommentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button mCommentButton = commentView.findViewById(R.id.dialog_comment_bt);
        mCommentText.setHint("回复 " + userName + " 的评论:");
        mCommentDialog.setContentView(commentView);
        // Trimmed-empty text is refused with a toast; otherwise the dialog closes before the
        // request is sent.
        mCommentButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mCommentText.getText().toString().trim())) {
                mCommentDialog.dismiss();
                mPresenter.cancelOrder(getCommentReplyRequest(id, replyID, getText(mCommentText)));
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
                // The button background switches between two colours depending on whether the
                // input has text. This is only visual; the click handler above still does its own
                // emptiness check.
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    mCommentButton.setBackgroundColor(Color.parseColor("#D8D8D8"));
                } else {
                    mCommentButton.setBackgroundColor(Color.parseColor("#FFB568"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mCommentDialog.show();
    }

    /**
     * Builds a reply post. replyID is added only when non-empty, so a reply to the comment itself
     * carries just userID, commentID and content.
     */
    private Map<String, Object> getCommentReplyRequest(String id, String replyID, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", id);
        if (!TextUtils.isEmpty(replyID)) {
            map.put("replyID", replyID);
        }
        map.put("content", content);
        return map;
    }

    /**
     * Each call builds a fresh popup and stores it in mPop, so the click handler can dismiss that
     * same popup after handling the item.
     */
    private void toArticlePop(String inform, final String userName, final String content, final String id, final String reportType) {
        mPop = new InformPopupWindow(getContext(), inform, new View.OnClickListener() {
            @Override
            public void onClick(View itemClickView) {
                handPopItemClick(itemClickView, userName, content, id, reportType);
                mPop.dismiss();
            }
        });
        mPop.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * A non-empty userName means a report: the name, text, id and type go to ReportActivity with
     * an empty blogID. An empty userName means a delete, confirmed in a dialog whose title depends
     * on type "2" (comment) or "3" (reply).
     */
    public void handPopItemClick(View itemClickView, final String userName, String content, final String id, final String reportType) {
        switch (itemClickView.getId()) {
            case R.id.tv_inform://举报/删除
                if (!TextUtils.isEmpty(userName)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("userName", userName);
                    mBundle.putString("content", content);
                    mBundle.putString("circleCommentID", id);
                    mBundle.putString("blogID", "");
                    mBundle.putString("reportType", reportType);
                    toActivity(this, ReportActivity.class, mBundle, false);
                } else {
                    CommDialogUtil.showCommDialog(this, R.layout.dialog_attention, (dialogView, dialog) -> {
                        dialog.setCancelable(false);
                        if ("2".equals(reportType)) {
                            ((TextView) dialogView.findViewById(R.id.tv_title)).setText("确定删除此评论？");
                        } else if ("3".equals(reportType)) {
                            ((TextView) dialogView.findViewById(R.id.tv_title)).setText("确定删除此回复？");
                        }
                        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
                        TextView tvSure = dialogView.findViewById(R.id.tv_sure);
                        tvCancel.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        tvSure.setOnClickListener(v -> {
                            // Comment deletes go through payOrder and reply deletes through
                            // confirmOrder, each passing the type along; the dialog closes either
                            // way.
                            if ("2".equals(reportType)) {
                                mPresenter.payOrder(getDeleteRequest(id, reportType), reportType);
                            } else if ("3".equals(reportType)) {
                                mPresenter.confirmOrder(getDeleteRequest(id, reportType), reportType);
                            }
                            dialog.dismiss();
                        });
                    }).show();
                }
                break;
        }
    }

    /**
     * The id key depends on the type, and any type other than "2" or "3" sends only userID.
     */
    private Map<String, Object> getDeleteRequest(String id, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        if ("2".equals(type)) {
            map.put("commentID", id);
        } else if ("3".equals(type)) {
            map.put("replyID", id);
        }
        return map;
    }

    @Override
    public void getCommentDetailsSuccess(List<CommentDetailsResponse> response) {

    }

    @Override
    public void getCommentNewsDetailsSuccess(CommentDetailsResponse responseData) {
        // A null response ends paging and leaves the header as it was.
        if (responseData != null) {
            commentsBeanResponse = responseData;
            mTvAuthor.setText(commentsBeanResponse.getUserName());
            if (!TextUtils.isEmpty(commentsBeanResponse.getCommentTime())) {
                // Times arrive in seconds and are scaled to milliseconds; a non-numeric value
                // makes parseLong throw.
                mTvDate.setText(TimeUtil.friendly_time(Long.parseLong(commentsBeanResponse.getCommentTime()) * 1000));
            }
            mTvZanNum.setText(commentsBeanResponse.getLikeCount());
            mTvContent.setText(commentsBeanResponse.getContent());
            if (commentsBeanResponse.getReplies() != null) {
                // The count label is updated only when the replies list is present, even if that
                // list is empty.
                mTvComment.setText("评论回复(" + commentsBeanResponse.getReplyCount() + ")");
            }
            if ("0".equals(commentsBeanResponse.getLikeStatus())) {
                mIvZan.setImageResource(R.mipmap.zan_normal_s);
            } else {
                mIvZan.setImageResource(R.mipmap.zan_selected_s);
            }
            mIvAuthor.setAvatar(commentsBeanResponse.getUserImgUrl());
            if ("1".equals(commentsBeanResponse.getAuthor())) {
                mIvAuthor.setTipsVisible(true, 9);
            } else {
                mIvAuthor.setTipsVisible(false, 9);
            }
            // The first page replaces the list; later pages append to it.
            if (startIndex == 0) {
                repliesBeanList.clear();
            }
            // An empty or missing page marks loading as ended, so the adapter stops requesting
            // more.
            if (commentsBeanResponse.getReplies() == null || commentsBeanResponse.getReplies().isEmpty()) {
                mRecyclerViewAdapter.loadMoreEnd();
            } else {
                repliesBeanList.addAll(commentsBeanResponse.getReplies());
                mRecyclerViewAdapter.loadMoreComplete();
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
            // The window advances even when the page was empty.
            startIndex += 10;
            endIndex += 10;
        } else {
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getCommentSuccess() {
        // Result code 102 is set by each of the three success callbacks that change data.
        setResult(102);
        ToastUtil.showMyToast("回复成功", this);
        // After posting, the screen reloads from the first page so the new reply appears with
        // fresh counts. It then hides the keyboard and clears both inputs.
        startIndex = 0;
        endIndex = 10;
        mPresenter.loadOrders(getRequest());
        hintKeyBoard();
        etComment.setText("");
        // 未打开过回复弹窗时输入框尚未创建
        if (mCommentText != null) {
            mCommentText.setText("");
        }
    }

    /**
     * Paging request for the comment and its replies, carrying the current window.
     */
    public Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", commentID);
        map.put("startIndex", startIndex);
        map.put("endIndex", endIndex);
        return map;
    }

    @Override
    public void getCommentArticleSuccess(String type, int position) {
        setResult(102);
        // Position -1 is what the header's like passes, so the whole screen reloads. Other
        // positions patch the list in place.
        if (position == -1) {
            startIndex = 0;
            endIndex = 10;
            mPresenter.loadOrders(getRequest());
            if ("1".equals(type)) {
                ToastUtil.showMyToast("点赞成功", this);
            } else {
                ToastUtil.showMyToast("取消点赞成功", this);
            }
        } else {
            // Here position is a list index, and the row sits at position + 1 in the adapter.
            // Example: liking list index 0 bumps repliesBeanList[0] and refreshes adapter row 1.
            if ("1".equals(type)) {
                ToastUtil.showMyToast("点赞成功", this);
                repliesBeanList.get(position).setLikeCount(repliesBeanList.get(position).getLikeCount() + 1);
                repliesBeanList.get(position).setLikeStatus("1");
                mRecyclerViewAdapter.notifyItemChanged(position+1);
            } else {
                ToastUtil.showMyToast("取消点赞成功", this);
                repliesBeanList.get(position).setLikeCount(repliesBeanList.get(position).getLikeCount() - 1);
                repliesBeanList.get(position).setLikeStatus("0");
                mRecyclerViewAdapter.notifyItemChanged(position+1);
            }
        }
    }

    @Override
    public void getDeleteSuccess(String reportType) {
        ToastUtil.showMyToast("删除成功", this);
        setResult(102);
        if ("2".equals(reportType)) {
            // The comment this screen shows is gone, so the screen closes. Reply deletes instead
            // reload from the first page.
            finish();
        } else {
            startIndex = 0;
            endIndex = 10;
            mPresenter.loadOrders(getRequest());
        }
    }

    /**
     * Reply rows. The header from addHeadView sits before them, so adapter positions are one ahead
     * of repliesBeanList indices.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<CommentDetailsResponse.RepliesBean, BaseViewHolder> {

        public RecyclerViewAdapter(List data) {
            super(R.layout.item_recyclerview_comment_details, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommentDetailsResponse.RepliesBean bean) {
            AvatarView mIvAuthor = helper.getView(R.id.iv_author);
            mIvAuthor.setAvatar(bean.getUserImgUrl());
            if ("1".equals(bean.getAuthor())) {
                mIvAuthor.setTipsVisible(true, 9);
            } else {
                mIvAuthor.setTipsVisible(false, 9);
            }
            helper.setText(R.id.tv_author, bean.getUserName());
            if (!TextUtils.isEmpty(bean.getReplyTime())) {
                helper.setText(R.id.tv_date, TimeUtil.friendly_time(Long.parseLong(bean.getReplyTime()) * 1000));
            }
            helper.setText(R.id.tv_zan_num, bean.getLikeCount()+"");
            TextView mTvContent = helper.getView(R.id.tv_content);
            String comment = "回复 " + bean.getReplyToName() + "：" + bean.getContent();
            // Colours only the replied-to name. Example: name "Ann" and content "hi" give a
            // 9-character string. The span runs from 3, past the three-character prefix, to 9 - 2
            // - 1 = 6, which ends before the colon.
            mTvContent.setText(UiUtil.setPositionSpannable(comment, 3, comment.length() - bean.getContent().length() - 1, R.color.select_tab));
            // The first reply row, whose adapter position equals the header count, hides its
            // divider.
            if (helper.getAdapterPosition() == getHeaderLayoutCount()) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }
            ImageView mIvZan = helper.getView(R.id.iv_zan);
            if ("0".equals(bean.getLikeStatus())) {
                mIvZan.setImageResource(R.mipmap.zan_normal_s);
            } else {
                mIvZan.setImageResource(R.mipmap.zan_selected_s);
            }
            // Reads the bean's status at click time, so it sends the opposite of the row's current
            // state. The adapter position minus one is the list index that the like callback
            // patches.
            mIvZan.setOnClickListener(v -> {
                if ("0".equals(bean.getLikeStatus())) {
                    mPresenter.cancelOrder(getCommentReplyArticleRequest("1", bean.getReplyID()),
                            "1", helper.getAdapterPosition() - 1);
                } else {
                    mPresenter.cancelOrder(getCommentReplyArticleRequest("0", bean.getReplyID()),
                            "0", helper.getAdapterPosition() - 1);
                }
            });
            mIvAuthor.setOnClickListener(v -> {
                Intent intent = new Intent(CommentNewsDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", bean.getUserID());
                startActivity(intent);
            });
        }
    }
}
