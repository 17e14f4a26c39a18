/*
 * Binds AuctionMoneyActivity's amount field and hint text by id under a root view. It also routes
 * clicks on the confirm view to onViewClicked through a debouncing listener, which ignores repeat
 * taps until the current click has been handled. unbind() clears the two fields and detaches the
 * listener, and it may be called only once.
 */
package com.norbetra.shopping.ui.market.auction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class AuctionMoneyActivity_ViewBinding implements Unbinder {
    private AuctionMoneyActivity target;

    private View tvSureView;

    public AuctionMoneyActivity_ViewBinding(AuctionMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuctionMoneyActivity_ViewBinding(final AuctionMoneyActivity target, View source) {
        this.target = target;

        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // The confirm view has no field on the activity. The binding keeps the view itself so that
        // the listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AuctionMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMoney = null;
        target.tvHint = null;

        // The listener is removed after the fields are nulled. A repeated unbind never reaches
        // this point, because the null-target check throws first.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
