/*
 * Connects LotteryOverFragment's annotated fields to the views of its inflated layout and sends
 * clicks on the prize and rule views to its onViewClicked. The constructor finds each view by ID
 * and fails if any view is missing or has the wrong type. unbind later clears every field and
 * listener and may run only once.
 */
package com.norbetra.shopping.ui.market.lottery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class LotteryOverFragment_ViewBinding implements Unbinder {
    private LotteryOverFragment target;

    /**
     * Kept so unbind can remove the prize view's listener.
     */
    private View view2131297247;

    /**
     * Kept so unbind can remove the rule view's listener.
     */
    private View view2131297264;

    public LotteryOverFragment_ViewBinding(final LotteryOverFragment target, View source) {
        this.target = target;

        View view;
        target.mTvLotteryNumber = Utils.findRequiredViewAsType(source, R.id.tv_lotteryNumber, "field 'mTvLotteryNumber'", TextView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'mTvItemName'", TextView.class);
        target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_originPrice, "field 'mTvOriginPrice'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
        target.mTvLotteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_lottery_status, "field 'mTvLotteryStatus'", TextView.class);
        // The prize view is both a field and a click target, so it is found once, cast into the
        // field and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_prize, "field 'mTvPrize' and method 'onViewClicked'");
        target.mTvPrize = Utils.castView(view, R.id.tv_prize, "field 'mTvPrize'", TextView.class);
        view2131297247 = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a quick
        // double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvLotteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_lottery_status, "field 'mIvLotteryStatus'", ImageView.class);
        // The rule view is only a click target and has no field in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        view2131297264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LotteryOverFragment target = this.target;
        // A second call throws rather than working on references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLotteryNumber = null;
        target.mIvImg = null;
        target.mTvItemName = null;
        target.mTvOriginPrice = null;
        target.mTvEndTime = null;
        target.mTvLotteryStatus = null;
        target.mTvPrize = null;
        target.mIvLotteryStatus = null;

        // Removing the listeners ends the anonymous listeners' hold on the fragment.
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
    }
}
