// Hand-written in the shape of ButterKnife 8.8.1's generated code.
package com.norbetra.shopping.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
    private ForgetPswActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View viewTvGetCode;

    private View viewBtnSubmit;

    @UiThread
    public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
        // Searches from the window's decor view, so the layout must already be set; otherwise the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSignName = Utils.findRequiredViewAsType(source, R.id.et_sign_name, "field 'mEtSignName'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // One lookup serves both the field and the click handler, and the description string names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        viewTvGetCode = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has handled
        // the first, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
        target.mEtTwoPsd = Utils.findRequiredViewAsType(source, R.id.et_two_psd, "field 'mEtTwoPsd'", EditText.class);
        // The submit button has no field; its view is kept only so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPswActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSignName = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mEtPsd = null;
        target.mEtTwoPsd = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listeners that captured it.
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
