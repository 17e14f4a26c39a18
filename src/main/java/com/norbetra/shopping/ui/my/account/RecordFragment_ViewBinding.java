/*
 * Binds the eight text views of RecordFragment from a given root view and nulls them again on
 * unbind. There is only a root-view constructor, so the caller must pass the fragment's inflated
 * layout. Each lookup requires a view with that id and TextView type.
 */
package com.norbetra.shopping.ui.my.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class RecordFragment_ViewBinding implements Unbinder {
    private RecordFragment target;

    /**
     * source must be the fragment's content view. A missing id makes findRequiredViewAsType fail
     * here, before any field after it is set.
     */
    public RecordFragment_ViewBinding(RecordFragment target, View source) {
        this.target = target;

        target.mTvMoneyRank = Utils.findRequiredViewAsType(source, R.id.tv_money_rank, "field 'mTvMoneyRank'", TextView.class);
        target.mTvMoneyExceed = Utils.findRequiredViewAsType(source, R.id.tv_money_exceed, "field 'mTvMoneyExceed'", TextView.class);
        target.mTvNumRank = Utils.findRequiredViewAsType(source, R.id.tv_num_rank, "field 'mTvNumRank'", TextView.class);
        target.mTvNumExceed = Utils.findRequiredViewAsType(source, R.id.tv_num_exceed, "field 'mTvNumExceed'", TextView.class);
        target.mTvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'mTvTitleNum'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mTvTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_money, "field 'mTvTitleMoney'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordFragment target = this.target;
        // target is cleared on the first unbind, so a repeated call is rejected rather than
        // silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.mTvMoneyRank = null;
        target.mTvMoneyExceed = null;
        target.mTvNumRank = null;
        target.mTvNumExceed = null;
        target.mTvTitleNum = null;
        target.mTvTotalNum = null;
        target.mTvTitleMoney = null;
        target.mTvTotalMoney = null;
    }
}
