/*
 * Binds WithdrawActivity's bill label, avatar and amount field, and routes clicks on the withdraw
 * button to onViewClicked. The listener is removed again on unbind. The one-argument constructor
 * searches the activity's decor view.
 */
package com.norbetra.shopping.ui.my.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.CircleImageView;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * The button is kept so that unbind can detach its click listener. It is not exposed to the
     * activity as a field.
     */
    private View btnWithdraw;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
        target.ivBill = Utils.findRequiredViewAsType(source, R.id.iv_bill, "field 'ivBill'", CircleImageView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // The description string names the handler method and is used only in the error reported
        // when the id is absent.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
        btnWithdraw = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, which keeps a double tap from opening two password popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // target goes null on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBill = null;
        target.ivBill = null;
        target.etMoney = null;

        // Removing the listener stops the button from calling into an activity that has been
        // unbound.
        btnWithdraw.setOnClickListener(null);
        btnWithdraw = null;
    }
}
