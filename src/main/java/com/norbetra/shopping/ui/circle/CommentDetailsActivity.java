/*
 * Shows one comment with its paged replies and lets the user reply, like, delete or report them.
 * initView builds the list with a header holding the comment, wires the listeners and asks for the
 * first page through getRequest. The CommentDetailsView callbacks below then fill the header and
 * list, or reset paging and ask again after a reply, like or delete succeeds. startIndex and
 * endIndex are shared paging state: each details callback moves both up by ten, and a startIndex
 * of zero makes the next details callback clear the list before adding. The reportType strings
 * "2", "3" and "4" mark comment deletion, reply deletion and a report through the pop-up, the
 * dialog and the request builders.
 */
package com.norbetra.shopping.ui.circle;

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
import com.norbetra.shopping.presenter.OrderActionPresenter;
import com.norbetra.shopping.presenter.impl.CommentPresenter;
import com.norbetra.shopping.view.CommentDetailsView;
import com.norbetra.shopping.widget.popup.InformPopupWindow;
import com.norbetra.shopping.ui.my.ReportActivity;
import com.norbetra.shopping.ui.my.personal.PersonalActivity;
import com.norbetra.shopping.util.CommDialogUtil;
import com.norbetra.shopping.util.TimeUtil;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desction:评论回复
 */

public class CommentDetailsActivity extends BaseActivity implements CommentDetailsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_push)
    TextView tvPush;
    /**
     * Built and attached in initView; every page, like, reply and delete request on this screen
     * goes through it.
     */
    private OrderActionPresenter mPresenter;
    /**
     * Read from the launching Intent's commentID extra; sent in every page request and in
     * top-level replies from the bottom input box.
     */
    private String commentID;
    /**
     * Null until the first details callback, and the header like and toolbar handlers return early
     * while it is null; each later details callback replaces it with element 0 of the result.
     */
    private CommentDetailsResponse commentsBeanResponse;
    /**
     * Backing list handed to the adapter and refilled in place, so the adapter shows changes once
     * notifyDataSetChanged runs.
     */
    private List<CommentDetailsResponse.RepliesBean> repliesBeanList;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private AvatarView mIvAuthor;
    private TextView mTvAuthor;
    private TextView mTvDate;
    private ImageView mIvZan;
    private TextView mTvZanNum;
    private TextView mTvContent;
    private TextView mTvComment;
    /**
     * Paging window sent by getRequest: 0 and 10 at first, up by 10 after each details callback,
     * so the third page asks for 20 to 30; reset to 0 and 10 before any full reload.
     */
    private int startIndex = 0;
    private int endIndex = 10;
    /**
     * Kept so the pop-up's own click handler can dismiss it.
     */
    private InformPopupWindow mPop;
    /**
     * Stored user ID with an empty default; compared to owners' IDs to offer delete instead of
     * report.
     */
    private String mUserID;
    /**
     * Input box of the most recent reply dialog; getCommentSuccess clears it when one has been
     * opened.
     */
    private EditText mCommentText;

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
                // The comment's owner gets the delete pop-up with type 2 and an empty name, which
                // handPopItemClick reads as a delete; anyone else gets the report pop-up with type
                // 4.
                if(mUserID.equals(commentsBeanResponse.getUserID())){
                    toArticlePop("删除", "", "", commentsBeanResponse.getCommentID(), "2");
                }else {
                    toArticlePop("举报", commentsBeanResponse.getUserName(),
                            commentsBeanResponse.getContent(), commentsBeanResponse.getCommentID(), "4");
                }
            }
        });
        repliesBeanList = new ArrayList<>();
        mRecyclerViewAdapter = new RecyclerViewAdapter(repliesBeanList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The load-more listener below sends getRequest with the window the last details callback
        // already moved up, so it asks for the next page.
        mRecyclerViewAdapter.setNotDoAnimationCount(2);
        //加载更多
        mRecyclerViewAdapter.setOnLoadMoreListener(() -> mPresenter.payOrder(getRequest()), recyclerView);
        recyclerView.setAdapter(mRecyclerViewAdapter);
        // Footer for load-more states; load_end_view must contain the three IDs returned here.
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
        // Must run after the adapter exists, because it adds the header to mRecyclerViewAdapter.
        addHeadView();
        mRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the reply dialog addressed to the tapped reply's author, carrying the
                // shown comment's ID and the tapped reply's ID; rows only exist after a details
                // callback, so commentsBeanResponse is set here.
                showReplyDialog(repliesBeanList.get(position).getUserName(),
                        commentsBeanResponse.getCommentID(), repliesBeanList.get(position).getReplyID());
            }
        });
        //长按删除和举报
        mRecyclerViewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Owner of the reply gets delete with type 3, others report with type 4; returning
                // true marks the long press as handled.
                if(mUserID.equals(repliesBeanList.get(position).getUserID())){
                    toArticlePop("删除", "", "", repliesBeanList.get(position).getReplyID(), "3");
                }else{
                    toArticlePop("举报", repliesBeanList.get(position).getUserName(), repliesBeanList.get(position).getContent(), repliesBeanList.get(position).getReplyID(), "4");
                }
                return true;
            }
        });
        //键盘是否显示
        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The keyboard counts as open when the strip below the visible frame is over a
                // third of the root height: with height 1920 and r.bottom 1100, 820 > 640, so
                // tv_push shows; with r.bottom 1920 the gap is 0 and it hides.
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // r.bottom是键盘顶部距离软件界面顶部的距离
                boolean isOpen = screenHeight - r.bottom > screenHeight / 3;
                if (isOpen) {
                    //键盘打开了
                    tvPush.setVisibility(View.VISIBLE);
                } else {
                    //键盘关闭了
                    tvPush.setVisibility(View.GONE);
                }
            }
        });
        // First page, 0 to 10; startIndex is still 0, so the details callback starts from an empty
        // list.
        mPresenter.payOrder(getRequest());
    }

    /**
     * Inflates the header against the RecyclerView without attaching it, keeps its views in fields
     * for getCommentDetailsSuccess to fill, and adds it as the adapter's one header, which is why
     * reply rows sit one adapter position after their list index.
     */
    private void addHeadView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_comment_details,
                recyclerView, false);
        mIvAuthor = inflate.findViewById(R.id.iv_author);
        mTvAuthor = inflate.findViewById(R.id.tv_author);
        mTvDate = inflate.findViewById(R.id.tv_date);
        mIvZan = inflate.findViewById(R.id.iv_zan);
        mTvZanNum = inflate.findViewById(R.id.tv_zan_num);
        mTvContent = inflate.findViewById(R.id.tv_content);
        mTvComment = inflate.findViewById(R.id.tv_comment);

        mIvZan.setOnClickListener(v -> {
            //点赞
            if (commentsBeanResponse == null) {
                return;
            }
            // A status of "0" sends type 1 to like, anything else type 0 to unlike; the trailing
            // -1 is the position value getCommentArticleSuccess treats as the header.
            if("0".equals(commentsBeanResponse.getLikeStatus())){
                mPresenter.payOrder(getCommentArticleRequest("1",
                        commentsBeanResponse.getCommentID()),"1",-1);
            }else{
                mPresenter.payOrder(getCommentArticleRequest("0",
                        commentsBeanResponse.getCommentID()),"0",-1);
            }
        });
        mIvAuthor.setOnClickListener(view -> {
            // Opens the comment owner's profile, passing their ID as browseUserID.
            Intent intent = new Intent(this, PersonalActivity.class);
            intent.putExtra("browseUserID", commentsBeanResponse.getUserID());
            startActivity(intent);
        });
        mRecyclerViewAdapter.addHeaderView(inflate);
    }

    //点赞
    private Map<String, Object> getCommentArticleRequest(String type, String commentID) {
        // Type 1 asks for a like and 0 removes it, as chosen by the header like handler.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", commentID);
        map.put("type", type);
        return map;
    }

    //回复点赞
    private Map<String, Object> getCommentReplyArticleRequest(String type, String replyID) {
        // Same shape as the comment like body but keyed by replyID; built by each reply row's like
        // button.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("replyID", replyID);
        map.put("type", type);
        return map;
    }

    @OnClick(R.id.tv_push)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_push:
                // Only tv_push is bound here. The check does not trim, so a blank-looking text
                // still posts; otherwise the text goes as a reply to commentID with an empty
                // replyID, which getCommentReplyRequest leaves out.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    ToastUtil.showMyToast("内容不能为空", this);
                } else {
                    //提交
                    mPresenter.confirmOrder(getCommentReplyRequest(commentID, "", getText(etComment)));
                }
                break;
        }
    }

    //举报和删除pop
    private void toArticlePop(String title, String userName, String content, String id, String reportType) {
        // Builds a new pop-up on each call and replaces mPop; a click is routed to
        // handPopItemClick and then dismisses it; it is shown at the bottom centre over the list.
        mPop = new InformPopupWindow(getContext(), title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handPopItemClick(v, userName, content, id, reportType);
                mPop.dismiss();
            }
        });
        mPop.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void handPopItemClick(View v, String userName, String content, String id, String reportType) {
        // Only tv_inform clicks act. A non-empty userName takes the report path, passing name,
        // content, ID and type to ReportActivity with the ID under circleCommentID for comments
        // and replies alike. Callers pass an empty name only for deletes, which opens a
        // confirmation dialog instead.
        switch (v.getId()) {
            case R.id.tv_inform:
                //举报
                if (!TextUtils.isEmpty(userName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("content", content);
                    bundle.putString("circleCommentID", id);
                    bundle.putString("blogID", "");
                    bundle.putString("reportType", reportType);
                    toActivity(this, ReportActivity.class, bundle, false);
                } else {
                    //删除
                    CommDialogUtil.showCommDialog(this,
                            R.layout.dialog_attention, (contentView, dialog) -> {
                                // Not cancelable, so the user must press cancel or confirm; the
                                // title depends on whether a comment (2) or a reply (3) is being
                                // deleted.
                                dialog.setCancelable(false);
                                if ("2".equals(reportType)) {
                                    ((TextView) contentView.findViewById(R.id.tv_title)).setText("确定删除此评论？");
                                } else if ("3".equals(reportType)) {
                                    ((TextView) contentView.findViewById(R.id.tv_title)).setText("确定删除此回复？");
                                }
                                //取消
                                contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
                                //确定
                                contentView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
                                    // Comment deletion goes through loadOrders and reply deletion
                                    // through cancelOrder; both also pass reportType, the value
                                    // getDeleteSuccess branches on.
                                    if ("2".equals(reportType)) {
                                        mPresenter.loadOrders(getDeleteRequest(id, reportType), reportType);
                                    } else if ("3".equals(reportType)) {
                                        mPresenter.cancelOrder(getDeleteRequest(id, reportType), reportType);
                                    }
                                    dialog.dismiss();
                                });
                            }).show();
                }
                break;
        }
    }

    //删除
    private Map<String, Object> getDeleteRequest(String id, String reportType) {
        Map<String, Object> map = new HashMap<>();
        // Reads the user ID from storage again instead of using mUserID. The ID goes under
        // commentID for type 2 or replyID for type 3; any other type sends only userID.
        map.put("userID", XAUtil.getString("user_id", ""));
        if ("2".equals(reportType)) {
            map.put("commentID", id);
        } else if ("3".equals(reportType)) {
            map.put("replyID", id);
        }
        return map;
    }

    /**
     * Opens a bottom sheet whose hint names the person being answered; mCommentText is reassigned
     * on each call so getCommentSuccess clears the latest dialog. The send button trims the text,
     * rejects empty input with a toast, and otherwise closes the sheet and sends a reply carrying
     * both commentID and replyID.
     */
    private void showReplyDialog(String userName, final String commentID, final String replyID) {
        final BottomSheetDialog commentDialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.comment_dialog_layout, null);
        mCommentText = commentView.findViewById(R.id.dialog_comment_et);
        final Button bt_comment = commentView.findViewById(R.id.dialog_comment_bt);
        mCommentText.setHint("回复 " + userName + " 的评论:");
        commentDialog.setContentView(commentView);
        bt_comment.setOnClickListener(v -> {
            final String content = mCommentText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                commentDialog.dismiss();
                //回复评论
                mPresenter.confirmOrder(getCommentReplyRequest(commentID, replyID, getText(mCommentText)));
            } else {
                Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
            }
        });
        //评论框监听
        mCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Button background switches between two colours on whether any character is present,
            // untrimmed; it only changes the look, since the send handler still checks the trimmed
            // text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框不为空
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    //编辑框空
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        commentDialog.show();
    }

    //回复
    private Map<String, Object> getCommentReplyRequest(String commentID, String replyID, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", mUserID);
        map.put("commentID", commentID);
        // replyID is added only when non-empty, so the bottom input box sends commentID alone and
        // the dialog sends both IDs.
        if (!TextUtils.isEmpty(replyID)) {
            map.put("replyID", replyID);
        }
        map.put("content", content);
        return map;
    }

    @Override
    public void getCommentDetailsSuccess(List<CommentDetailsResponse> commentDetailsResponses) {
        if (commentDetailsResponses != null) {
            // Element 0 is the shown comment; every call refreshes the whole header from it, which
            // is also how a header like shows up after its reload.
            commentsBeanResponse = commentDetailsResponses.get(0);
            mTvAuthor.setText(commentsBeanResponse.getUserName());
            if (!TextUtils.isEmpty(commentsBeanResponse.getCommentTime())) {
                // Comment time is in seconds and is multiplied by 1000 for milliseconds, e.g. 90
                // becomes 90000; an empty value leaves the previous date text.
                mTvDate.setText(TimeUtil.friendly_time(Long.parseLong(commentsBeanResponse.getCommentTime()) *
                        1000));
            }
            mTvZanNum.setText(commentsBeanResponse.getLikeCount());
            mTvContent.setText(commentsBeanResponse.getContent());
            // The reply count label is updated only when the replies list is present, even if it
            // is empty.
            if (commentsBeanResponse.getReplies() != null) {
                mTvComment.setText("评论回复(" + commentsBeanResponse.getReplyCount() + ")");
            }
            //是否点赞
            if ("0".equals(commentsBeanResponse.getLikeStatus())) {
                mIvZan.setImageResource(R.mipmap.zan_normal_s);
            } else {
                mIvZan.setImageResource(R.mipmap.zan_selected_s);
            }
            mIvAuthor.setAvatar(commentsBeanResponse.getUserImgUrl());
            //是否作者
            if ("1".equals(commentsBeanResponse.getAuthor())) {
                mIvAuthor.setTipsVisible(true, 9);
            } else {
                mIvAuthor.setTipsVisible(false, 9);
            }
            //评论列表
            if (startIndex == 0) {
                repliesBeanList.clear();
            }
            // A non-empty page calls loadMoreComplete, an empty or missing one loadMoreEnd. Either
            // way the window moves up by 10, e.g. from 10-20 to 20-30.
            if (commentsBeanResponse.getReplies() != null && !commentsBeanResponse.getReplies().isEmpty()) {
                repliesBeanList.addAll(commentsBeanResponse.getReplies());
                mRecyclerViewAdapter.loadMoreComplete();
            } else {
                mRecyclerViewAdapter.loadMoreEnd();
            }
            mRecyclerViewAdapter.notifyDataSetChanged();
            startIndex += 10;
            endIndex += 10;
        } else {
            // A null result only ends load-more, leaving the header, list and window unchanged.
            mRecyclerViewAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getCommentNewsDetailsSuccess(CommentDetailsResponse FocusArticleResponse) {

    }

    @Override
    public void getCommentSuccess() {
        // Result code 102 tells the launching screen something changed; paging resets and the
        // first page is asked for again so the list is rebuilt, then the keyboard is hidden and
        // both input boxes are cleared.
        setResult(102);
        ToastUtil.showMyToast("回复成功", this);
        startIndex = 0;
        endIndex = 10;
        mPresenter.payOrder(getRequest());
        hintKeyBoard();
        etComment.setText("");
        if (mCommentText != null) {
            mCommentText.setText("");
        }
    }

    /**
     * Reads startIndex and endIndex at call time, so callers set the window before calling; used
     * by the first load, load-more and every reload.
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
        // Position -1 is the value the header like sends, and it triggers a full reload. Other
        // positions are indexes into repliesBeanList and are updated in place.
        if (position == -1) {
            startIndex = 0;
            endIndex = 10;
            mPresenter.payOrder(getRequest());
            if ("1".equals(type)) {
                ToastUtil.showMyToast("点赞成功", this);
            } else {
                ToastUtil.showMyToast("取消点赞成功", this);
            }
        } else {
            // A reply like is applied locally instead of reloading: the count moves by one and the
            // status flips, then notifyItemChanged uses position + 1 because the header holds
            // adapter position 0, so list index 2 refreshes row 3.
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
        // Deleting the shown comment (type 2) closes the screen; deleting a reply resets paging
        // and reloads the first page.
        if ("2".equals(reportType)) {
            finish();
        } else {
            startIndex = 0;
            endIndex = 10;
            mPresenter.payOrder(getRequest());
        }
    }

    /**
     * Binds each reply row from repliesBeanList; with the activity's one header, a row's adapter
     * position is its list index plus one.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<CommentDetailsResponse.RepliesBean, BaseViewHolder> {

        public RecyclerViewAdapter(List<CommentDetailsResponse.RepliesBean> datas) {
            super(R.layout.item_recyclerview_comment_details, datas);
        }

        @Override
        protected void convert(final BaseViewHolder helper, CommentDetailsResponse.RepliesBean item) {
            AvatarView view = helper.getView(R.id.iv_author);
            view.setAvatar(item.getUserImgUrl());
            if ("1".equals(item.getAuthor())) {
                view.setTipsVisible(true, 9);
            } else {
                view.setTipsVisible(false, 9);
            }
            helper.setText(R.id.tv_author, item.getUserName());
            // Reply time is in seconds, scaled by 1000 to milliseconds as in the header.
            if (!TextUtils.isEmpty(item.getReplyTime())) {
                helper.setText(R.id.tv_date, TimeUtil.friendly_time(Long.parseLong(item.getReplyTime()) *
                        1000));
            }
            helper.setText(R.id.tv_zan_num, "" + item.getLikeCount());
            TextView tv_content = helper.getView(R.id.tv_content);
            // The indexes passed bracket the reply-to name: for name "Ann" and content "hi", con
            // has length 9, so the range is 3 to 9 - 2 - 1 = 6, covering the prefix's end to the
            // colon.
            String con = "回复 " + item.getReplyToName() + "：" + item.getContent();
            tv_content.setText(UiUtil.setPositionSpannable(
                    con, 3, con.length() - item.getContent().length() - 1,
                    R.color.select_tab));
            // The divider is hidden only on the first reply row, whose adapter position equals the
            // header count.
            if (helper.getAdapterPosition() == getHeaderLayoutCount()) {
                helper.setVisible(R.id.view_line, false);
            } else {
                helper.setVisible(R.id.view_line, true);
            }
            ImageView imageView = helper.getView(R.id.iv_zan);
            //是否点赞
            if ("0".equals(item.getLikeStatus())) {
                imageView.setImageResource(R.mipmap.zan_normal_s);
            } else {
                imageView.setImageResource(R.mipmap.zan_selected_s);
            }
            //点赞
            imageView.setOnClickListener(v -> {
                // Type follows the item's current status, and the success callback updates this
                // same object, so a second tap sends the opposite type; position minus one turns
                // the adapter position into the list index.
                if("0".equals(item.getLikeStatus())){
                    mPresenter.confirmOrder(getCommentReplyArticleRequest("1",
                            item.getReplyID()),"1",helper.getAdapterPosition()-1);
                }else{
                    mPresenter.confirmOrder(getCommentReplyArticleRequest("0",
                            item.getReplyID()),"0",helper.getAdapterPosition()-1);
                }
            });
            // Opens the reply author's profile with their ID as browseUserID.
            view.setOnClickListener(v -> {
                Intent intent = new Intent(CommentDetailsActivity.this, PersonalActivity.class);
                intent.putExtra("browseUserID", item.getUserID());
                startActivity(intent);
            });
        }
    }

}
