/*
 * Screen for withdrawing money. It shows a stored bill name and avatar, then checks the typed
 * amount before asking for a payment password. A click on the withdraw button runs the checks in
 * onViewClicked, and if they pass it opens PasswordPopupWindow. The popup calls back into
 * onPopWindowClickListener, which builds the request map and hands it to the WithdrawContract
 * presenter. On success the presenter calls getAlipayWithdrawSuccess, which sets result code 102,
 * posts NotifyRefreshMy on the default EventBus and closes the screen.
 */
package com.norbetra.shopping.ui.my.account;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norbetra.shopping.R;
import com.norbetra.shopping.base.BaseActivity;
import com.norbetra.shopping.base.BasePresenter;
import com.norbetra.shopping.bean.event.NotifyRefreshMy;
import com.norbetra.shopping.presenter.WithdrawContract;
import com.norbetra.shopping.presenter.impl.WithdrawPresenter;
import com.norbetra.shopping.view.AlipayWithdrawView;
import com.norbetra.shopping.util.ToastUtil;
import com.norbetra.shopping.util.XAUtil;
import com.norbetra.shopping.widget.CircleImageView;
import com.norbetra.shopping.widget.popup.PasswordPopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity implements AlipayWithdrawView, PasswordPopupWindow.PasswordListener {


    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.iv_bill)
    CircleImageView ivBill;

    @BindView(R.id.et_money)
    EditText etMoney;


    /**
     * Assigned only in initView, so createPresenter returns null if it is called earlier.
     */
    private WithdrawContract mPresenter;

    @Override
    public BasePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        mPresenter = new WithdrawPresenter(this);
        mPresenter.onAttach(this);
        setTitle("提现");
        // Both values are read under fixed keys and default to an empty string when missing.
        String billName = XAUtil.getString("bill_name","");
        String billUrl = XAUtil.getString("bill_url","");
        tvBill.setText(billName);
        // With an empty URL no load is started and the image view keeps its layout default.
        if (!TextUtils.isEmpty(billUrl)){
            // A SimpleTarget puts the loaded drawable into ivBill directly, rather than letting
            // Glide size and set the view.
            Glide.with(WithdrawActivity.this).load(billUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ivBill.setImageDrawable(resource);
                }
            });
        }
    }

    @OnClick(R.id.btn_withdraw)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                // The checks run in this order: empty, not parseable, above 50000, below 1. For
                // "abc" the second message shows, "0.5" fails the minimum, and "50000" passes
                // because only values strictly greater are rejected.
                if (TextUtils.isEmpty(getText(etMoney))){
                    ToastUtil.showMyToast("请输入提现金额",WithdrawActivity.this);
                }else if (!isNumber(getText(etMoney))){
                    ToastUtil.showMyToast("请输入正确的提现金额",WithdrawActivity.this);
                }else if (Float.valueOf(getText(etMoney))>50000){
                    ToastUtil.showMyToast("单笔最高提现金额为¥50000",WithdrawActivity.this);
                }else if (Float.valueOf(getText(etMoney))<1){
                    ToastUtil.showMyToast("最小提现金额为¥1",WithdrawActivity.this);
                }else {
                    toPayPwdPop();
                }

                break;
        }
    }

    /**
     * Uses Float.valueOf as the test, so any string it accepts passes, including exponent forms
     * such as "1e3", which equals 1000.
     */
    private boolean isNumber(String text) {
        try {
            Float.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Called only after the amount checks pass.
     */
    public void toPayPwdPop() {
        PasswordPopupWindow passwordPopupWindow = new PasswordPopupWindow(this, this);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The y offset is the decor height minus the visible frame's bottom. With a decor height
        // of 1920 and a visible bottom of 1080 while the keyboard is open, the popup sits 840
        // pixels above the screen bottom.
        int titleheight = getWindow().getDecorView().getHeight();
        passwordPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, titleheight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String password) {
        // The password entered in the popup goes straight into the request, together with the
        // amount.
        mPresenter.alipayWithdraw(getRequest(password));
    }

    @Override
    public void getAlipayWithdrawSuccess() {
        ToastUtil.showMyToast("提现成功",this);
        // Result code 102 tells the launching screen that a withdrawal went through.
        setResult(102);
        EventBus.getDefault().post(new NotifyRefreshMy());
        finish();
    }

    public Map<String, Object> getRequest(String password) {

        Map<String, Object> map = new HashMap<>();
        map.put("userID", XAUtil.getString("user_id", ""));
        // The amount is sent exactly as typed, not as the parsed float used in the checks.
        map.put("amount", getText(etMoney));
        map.put("paymentPassword", password);
        return map;
    }
}
