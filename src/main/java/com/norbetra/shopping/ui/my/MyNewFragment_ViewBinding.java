/*
 * Wires a fragment's layout to its view fields and its click handler, using ButterKnife. The
 * constructor looks up each required view in the given root and stores it on the fragment. For
 * each view that reacts to touch, it installs a debouncing listener that passes the clicked view
 * to the fragment's single onViewClicked method, which tells the views apart by that argument.
 * Each clickable view is also kept in a private field so unbind can later detach its listener.
 * unbind must run once, after the constructor: a second call throws, and until it runs the
 * fragment keeps references to the layout's views.
 */
package com.norbetra.shopping.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.shopping.R;
import com.norbetra.shopping.widget.AvatarView;

/**
 * Holds the binding between one fragment and one inflated view tree; the caller keeps this
 * Unbinder and calls unbind when that view tree goes away.
 */
public class MyNewFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null is what marks the bindings as
     * already cleared.
     */
    private MyNewFragment target;

    /**
     * Each of these twenty fields keeps a clickable view so unbind can remove its listener,
     * including rows such as settings or balance that have no field on the fragment at all.
     */
    private View viewIvIcon;
    private View viewTvUserName;
    private View viewTvAttention;
    private View viewTvFans;
    private View viewTvDynamic;
    private View viewTvIntegral;
    private View viewTvClock;
    private View viewIvMessage;
    private View viewTvSetting;
    private View viewRlBalance;
    private View viewTvOrder;
    private View viewTvBuy;
    private View viewTvSell;
    private View viewTvCollect;
    private View viewTvTask;
    private View viewTvAuction;
    private View viewTvFeedback;
    private View viewTvAbout;
    private View viewTvService;
    private View viewTvApply;

    /**
     * Binds views in layout order, with source as the root of the fragment's inflated layout. Any
     * listed id missing from source, or a view whose class does not match the declared type, makes
     * the lookup throw with the quoted description, so the layout and the fragment's fields must
     * be changed together.
     */
    public MyNewFragment_ViewBinding(final MyNewFragment target, View source) {
        this.target = target;

        // Reused for every clickable view so the same object is stored, cast and given a listener
        // without a second lookup.
        View view;
        // Display-only view: looked up and cast in one call, with no listener.
        target.mIvUserBg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'mIvUserBg'", ImageView.class);
        // The description names both the field and the click method, so an exception for a missing
        // view reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onViewClicked'");
        // Cast to the app's own AvatarView, so the icon in the layout must be that widget or a
        // subclass of it.
        target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", AvatarView.class);
        viewIvIcon = view;
        // The debouncing listener ignores a further click that arrives while the current one is
        // still being handled, so a double tap does not act twice; every click ends in the same
        // target method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
        target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        viewTvUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
        target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
        target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        viewTvAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "field 'mTvFans' and method 'onViewClicked'");
        target.mTvFans = Utils.castView(view, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        viewTvFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'mTvDynamic' and method 'onViewClicked'");
        target.mTvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'mTvDynamic'", TextView.class);
        viewTvDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral' and method 'onViewClicked'");
        target.mTvIntegral = Utils.castView(view, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        viewTvIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock, "field 'mTvClock' and method 'onViewClicked'");
        target.mTvClock = Utils.castView(view, R.id.tv_clock, "field 'mTvClock'", TextView.class);
        viewTvClock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
        target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        viewIvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are only filled in by the fragment; they are bound but never get a listener.
        target.mTvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'mTvTaskNum'", TextView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mTvVipHint = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint, "field 'mTvVipHint'", TextView.class);
        target.mTvVipDredge = Utils.findRequiredViewAsType(source, R.id.tv_vip_dredge, "field 'mTvVipDredge'", TextView.class);
        target.mIvVipGo = Utils.findRequiredViewAsType(source, R.id.iv_vip_go, "field 'mIvVipGo'", ImageView.class);
        // From here on, views only trigger onViewClicked and are not stored on the fragment, so
        // the private field is the only reference used to clear them.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        viewTvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_balance, "method 'onViewClicked'");
        viewRlBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        viewTvOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sell, "method 'onViewClicked'");
        viewTvSell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
        viewTvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_task, "method 'onViewClicked'");
        viewTvTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auction, "method 'onViewClicked'");
        viewTvAuction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        viewTvFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
        viewTvAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
        viewTvService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
        viewTvApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the binding in two phases. First it nulls the fragment's view fields so the
     * fragment stops holding the old layout. Then it removes each stored clickable view's listener
     * and drops the reference to that view.
     */
    @Override
    public void unbind() {
        MyNewFragment target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so if a later step throws, a retry is still reported as
        // already cleared.
        this.target = null;

        target.mIvUserBg = null;
        target.mIvIcon = null;
        target.mTvUserName = null;
        target.mTvSign = null;
        target.mTvAccountBalance = null;
        target.mIvGender = null;
        target.mTvAttention = null;
        target.mTvFans = null;
        target.mTvDynamic = null;
        target.mTvIntegral = null;
        target.mTvClock = null;
        target.mIvMessage = null;
        target.mTvTaskNum = null;
        target.mIvVip = null;
        target.mTvVipHint = null;
        target.mTvVipDredge = null;
        target.mIvVipGo = null;

        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment reachable for as long as they live.
        viewIvIcon.setOnClickListener(null);
        viewIvIcon = null;
        viewTvUserName.setOnClickListener(null);
        viewTvUserName = null;
        viewTvAttention.setOnClickListener(null);
        viewTvAttention = null;
        viewTvFans.setOnClickListener(null);
        viewTvFans = null;
        viewTvDynamic.setOnClickListener(null);
        viewTvDynamic = null;
        viewTvIntegral.setOnClickListener(null);
        viewTvIntegral = null;
        viewTvClock.setOnClickListener(null);
        viewTvClock = null;
        viewIvMessage.setOnClickListener(null);
        viewIvMessage = null;
        viewTvSetting.setOnClickListener(null);
        viewTvSetting = null;
        viewRlBalance.setOnClickListener(null);
        viewRlBalance = null;
        viewTvOrder.setOnClickListener(null);
        viewTvOrder = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
        viewTvSell.setOnClickListener(null);
        viewTvSell = null;
        viewTvCollect.setOnClickListener(null);
        viewTvCollect = null;
        viewTvTask.setOnClickListener(null);
        viewTvTask = null;
        viewTvAuction.setOnClickListener(null);
        viewTvAuction = null;
        viewTvFeedback.setOnClickListener(null);
        viewTvFeedback = null;
        viewTvAbout.setOnClickListener(null);
        viewTvAbout = null;
        viewTvService.setOnClickListener(null);
        viewTvService = null;
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
    }
}
