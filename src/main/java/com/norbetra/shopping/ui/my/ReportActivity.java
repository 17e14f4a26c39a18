/*
 * Collects a written report and sends it through a presenter. initView reads the ids, the report
 * type and the display text from the launching intent, then formats the two header lines. A click
 * on the bottom button either submits a request built by getRequest or, after a successful report,
 * closes the screen. The presenter calls getReportSuccess, which swaps the form for the end panel
 * and relabels the button.
 */
package com.norbetra.shopping.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.presenter.ReportPresenter;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.UiUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.ReportView;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity implements ReportView {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.checkbox_01)
    CheckBox mCheckbox01;
    @BindView(R.id.checkbox_02)
    CheckBox mCheckbox02;
    @BindView(R.id.checkbox_03)
    CheckBox mCheckbox03;
    @BindView(R.id.checkbox_04)
    CheckBox mCheckbox04;
    @BindView(R.id.checkbox_05)
    CheckBox mCheckbox05;
    @BindView(R.id.checkbox_06)
    CheckBox mCheckbox06;
    @BindView(R.id.et_report_content)
    EditText mEtReportContent;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    private ReportPresenter mPresenter;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    @BindView(R.id.ll_end)
    LinearLayout mLlEnd;

    /**
     * Only one of these ids is sent, chosen by mReportType.
     */
    private String mArticleID, mCommentID, mBlogID;
    private String mCircleCommentID, mReportType;

    @Override
    public int getContentViewRes() {
        return R.layout.activity_report;
    }

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initView() {
        // Fully qualified because the implementation has the same simple name as the type of
        // mPresenter.
        mPresenter = new com.norbetra.shopping.presenter.impl.ReportPresenter(this);
        mPresenter.onAttach(this);
        setTitle("举报");

        mArticleID = getIntent().getStringExtra("articleID");
        mCommentID = getIntent().getStringExtra("commentID");
        mBlogID = getIntent().getStringExtra("blogID");
        mCircleCommentID = getIntent().getStringExtra("circleCommentID");
        mReportType = getIntent().getStringExtra("reportType");
        String userName = getIntent().getStringExtra("userName");
        String content = getIntent().getStringExtra("content");

        // Java concatenation turns a missing extra into the text "null", so an absent user name or
        // content shows as "null".
        String mTitleStringOne = "举报" + userName;
        String mTitleStringTwo = "咨询文章：" + content;
        // The span runs from index 2 to the end, which leaves the two-character "举报" prefix out
        // and covers only the user name; on the second line, 0 to 4 covers the four-character
        // label before the colon.
        mTvTitleName.setText(UiUtil.setPositionSpannable(mTitleStringOne, 2, mTitleStringOne.length(), R.color.color0066cc));
        mTvContent.setText(UiUtil.setPositionSpannable(mTitleStringTwo, 0, 4, R.color.color0066cc));
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // The button label doubles as state: while it reads "举报" the form is live, and
                // once getReportSuccess changes it the next click only finishes.
                if ("举报".equals(getText(mTvComment))) {
                    // An empty reason stops the request with a toast; a type other than "1" to "4"
                    // passes this check but sends nothing.
                    if (!TextUtils.isEmpty(getText(mEtReportContent))) {
                        if ("1".equals(mReportType)) {
                            mPresenter.reportProblem(getRequest());
                        } else if ("2".equals(mReportType)) {
                            mPresenter.reportUser(getRequest());
                        } else if ("3".equals(mReportType)) {
                            mPresenter.reportComment(getRequest());
                        } else if ("4".equals(mReportType)) {
                            mPresenter.reportShop(getRequest());
                        }
                    } else {
                        ToastUtil.showMyToast("举报内容不能为空", this);
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new map on each call holding the user id, the typed reason and one id chosen by
     * type; for example, type "4" puts mCircleCommentID under "commentID", the same key type "2"
     * uses for mCommentID.
     */
    private Map<String, Object> getRequest() {
        Map<String, Object> mRequest = new HashMap<>();
        mRequest.put("userID", XAUtil.getString("user_id", ""));
        mRequest.put("reason", getText(mEtReportContent));
        if ("1".equals(mReportType)) {
            mRequest.put("articleID", mArticleID);
        } else if ("2".equals(mReportType)) {
            mRequest.put("commentID", mCommentID);
        } else if ("3".equals(mReportType)) {
            mRequest.put("blogID", mBlogID);
        } else if ("4".equals(mReportType)) {
            mRequest.put("commentID", mCircleCommentID);
        }
        return mRequest;
    }

    /**
     * Relabelling the button here is what sends the next click in onViewClicked to the finish
     * branch.
     */
    @Override
    public void getReportSuccess() {
        mLlApply.setVisibility(View.GONE);
        mLlEnd.setVisibility(View.VISIBLE);
        mTvComment.setText("知道了");
    }
}
