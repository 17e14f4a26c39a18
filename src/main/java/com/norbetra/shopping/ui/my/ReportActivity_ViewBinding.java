/*
 * Binds the report screen's views to its fields and routes clicks on the bottom button to
 * onViewClicked; unbind undoes both. Only that button gets a listener, so it is the only view kept
 * in a private field, and unbind may run once, with a second call throwing.
 */
package com.norbetra.shopping.ui.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View viewTvComment;

    /**
     * Uses the window's decor view as the root, so it must run after the content view is set or
     * the required lookups throw.
     */
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is missing from source or the
        // view has a different type.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mCheckbox01 = Utils.findRequiredViewAsType(source, R.id.checkbox_01, "field 'mCheckbox01'", CheckBox.class);
        target.mCheckbox02 = Utils.findRequiredViewAsType(source, R.id.checkbox_02, "field 'mCheckbox02'", CheckBox.class);
        target.mCheckbox03 = Utils.findRequiredViewAsType(source, R.id.checkbox_03, "field 'mCheckbox03'", CheckBox.class);
        target.mCheckbox04 = Utils.findRequiredViewAsType(source, R.id.checkbox_04, "field 'mCheckbox04'", CheckBox.class);
        target.mCheckbox05 = Utils.findRequiredViewAsType(source, R.id.checkbox_05, "field 'mCheckbox05'", CheckBox.class);
        target.mCheckbox06 = Utils.findRequiredViewAsType(source, R.id.checkbox_06, "field 'mCheckbox06'", CheckBox.class);
        target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'mEtReportContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onViewClicked'");
        target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        viewTvComment = view;
        // The debouncing listener ignores a second quick tap on the button while the first click
        // is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlApply'", LinearLayout.class);
        target.mLlEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'mLlEnd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A null target marks an earlier unbind, so repeating the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleName = null;
        target.mTvContent = null;
        target.mCheckbox01 = null;
        target.mCheckbox02 = null;
        target.mCheckbox03 = null;
        target.mCheckbox04 = null;
        target.mCheckbox05 = null;
        target.mCheckbox06 = null;
        target.mEtReportContent = null;
        target.mTvComment = null;
        target.mLlApply = null;
        target.mLlEnd = null;

        // The listener captures the activity, so detaching it stops the button from keeping the
        // activity reachable.
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
    }
}
