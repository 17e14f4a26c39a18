/*
 * Lets the user write a reason and submit an application, or shows a status panel instead when the
 * "availability" extra is "2". The reason text is kept as a draft in stored settings under
 * "apply_reason". It is saved from the toolbar button, restored when the screen opens and cleared
 * after a successful submit. Submission goes through ApplyPresenter, which reports back through
 * getApplySuccess; the screen then switches to the same status layout used for "2".
 */
package com.norbetra.shopping.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.presenter.ApplyContract;
import com.norbetra.shopping.presenter.impl.ApplyPresenter;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.view.ApplyView;

import java.util.HashMap;
import java.util.Map;

public class ApplyActivity extends BaseActivity implements ApplyView {


    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    private ApplyContract mPresenter;

    /**
     * Holds the intent's "availability" extra, which may be null, or "2" once an application
     * succeeds; only the value "2" is ever checked.
     */
    private String mAvailability;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_apply;
    }

    @Override
    public void initView() {
        mPresenter = new ApplyPresenter(this);
        mPresenter.onAttach(this);
        setTitle("申请");
        setToolbarRightTitleClick(view -> {
            // Saves the reason as typed, including an empty string, which the restore step below
            // treats as no draft.
            XAUtil.setData4INIT("apply_reason", mEtReason.getText().toString());
            ToastUtil.showMyToast("保存成功", this);
        });
        setToolbarRightColor(getResources().getColor(R.color.select_tab));
        String s = XAUtil.getString("apply_reason", "");
        if (!TextUtils.isEmpty(s)) {
            mEtReason.setText(s);
        }
        mAvailability = getIntent().getStringExtra("availability");
        // "2".equals is null-safe, so a missing extra falls into the apply layout.
        if ("2".equals(mAvailability)) {
            mLlApply.setVisibility(View.GONE);
            mLlCheck.setVisibility(View.VISIBLE);
            mTvSubmit.setText("我知道了");
            setToolbarRightTitle("");
        } else {
            mLlApply.setVisibility(View.VISIBLE);
            mLlCheck.setVisibility(View.GONE);
            mTvSubmit.setText("提交申请");
            setToolbarRightTitle("保存");
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if ("2".equals(mAvailability)) {
                    finish();
                } else {
                    // Only an empty field is rejected; a reason made only of spaces is sent as
                    // typed.
                    if (TextUtils.isEmpty(mEtReason.getText().toString())) {
                        ToastUtil.showMyToast("申请理由不能为空！", this);
                    } else {
                        mPresenter.applyShop(getRequest());
                    }
                }
                break;
        }
    }

    private Map<String, Object> getRequest() {
        Map<String, Object> map = new HashMap<>();
        // Falls back to an empty user id when none is stored.
        map.put("userID", XAUtil.getString("user_id", ""));
        map.put("reason", mEtReason.getText().toString());
        return map;
    }

    @Override
    public void getApplySuccess() {
        // Clears the draft and sets mAvailability to "2", so the next tap on the button finishes
        // the screen instead of submitting again.
        XAUtil.setData4INIT("apply_reason", "");
        mLlApply.setVisibility(View.GONE);
        mLlCheck.setVisibility(View.VISIBLE);
        mTvSubmit.setText("我知道了");
        setToolbarRightTitle("");
        mAvailability = "2";
    }
}
