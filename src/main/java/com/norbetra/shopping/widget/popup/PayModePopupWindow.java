/*
 * Shows a full-screen chooser of payment mode with the order amount and the available balance. Row
 * clicks store a mode code ("1" rl_alipay, "2" rl_wechat_pay, "3" rl_balance) and move the check
 * icon to that row. Confirm turns the stored mode into the code passed to the listener, then
 * dismisses. The balance mode is reported as "0", not "3". When the amount exceeds the balance,
 * that mode is refused with a toast and the popup stays open.
 */
package com.norbetra.shopping.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbetra.shopping.R;
import com.norbetra.shopping.util.StringUtil;
import com.norbetra.shopping.util.ToastUtil;

/**
 * 支付方式对话框
 */

public class PayModePopupWindow extends PopupWindow implements View.OnClickListener {
    private PayModeListener listener;

    /**
     * After any row click, exactly one of these shows gou_icon and the other two show outline.
     */
    private final ImageView alipayIcon, wechatIcon, balanceIcon;
    //订单金额和可用余额
    private final String money, balance;
    /**
     * Starts at "1", so confirming without touching a row reports "1".
     */
    private String selectedPayMode = "1";
    /**
     * Kept for the toast and for loading icon drawables in onClick.
     */
    private Context context;

    public PayModePopupWindow(Context context, String balance, String money, PayModeListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_pay_mode, null);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00)));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //支付宝
        alipayIcon = (ImageView) contentView.findViewById(R.id.iv_alipay);
        //余额支付
        balanceIcon = (ImageView) contentView.findViewById(R.id.iv_balance);
        //微信支付
        wechatIcon = (ImageView) contentView.findViewById(R.id.iv_wechat_pay);
        //订单金额
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        this.money = money;
        // The amount goes through StringUtil.getFormatFloatWithOne, while the balance below is
        // shown exactly as passed.
        tv_money.setText("¥" + StringUtil.getFormatFloatWithOne(this.money));
        //余额
        TextView tv_balance = (TextView) contentView.findViewById(R.id.tv_balance);
        this.balance = balance;
        tv_balance.setText("可用余额：¥" + balance);

        //关闭对话框
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        //选择支付宝
        contentView.findViewById(R.id.rl_alipay).setOnClickListener(this);
        //选择微信
        contentView.findViewById(R.id.rl_wechat_pay).setOnClickListener(this);
        //选择余额
        contentView.findViewById(R.id.rl_balance).setOnClickListener(this);
        //确定
        contentView.findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the close icon, the three rows and the confirm button; it tells them
        // apart by view id.
        switch (v.getId()) {
            //确定
            case R.id.btn_sure:
                // Modes "1" and "2" pass straight through to the listener.
                if ("1".equals(selectedPayMode)) {
                    listener.onPopWindowClickListener("1");
                } else if ("2".equals(selectedPayMode)) {
                    listener.onPopWindowClickListener("2");
                } else if ("3".equals(selectedPayMode)) {
                    // Both strings are parsed as floats, so each must be numeric or valueOf throws
                    // NumberFormatException. For example, money "120.5" and balance "100" show the
                    // toast, and break skips dismiss(). Equal values pass.
                    if (Float.valueOf(money) > Float.valueOf(balance)) {
                        ToastUtil.showMyToast("余额不足，请更换支付方式", context);
                        break;
                    }
                    // The balance mode is reported to the listener as "0".
                    listener.onPopWindowClickListener("0");
                }
                // Reached after any confirmed mode; a refused balance payment never gets here.
                dismiss();
                break;
            //关闭对话框
            case R.id.iv_close:
                dismiss();
                break;
            //选择支付宝
            case R.id.rl_alipay:
                // Each row case sets the code and redraws all three icons, so the selection stays
                // exclusive.
                selectedPayMode = "1";
                alipayIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.gou_icon));
                balanceIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
                wechatIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
                break;
            //选择微信支付
            case R.id.rl_wechat_pay:
                selectedPayMode = "2";
                alipayIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
                balanceIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
                wechatIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.gou_icon));
                break;
            //选择余额支付
            case R.id.rl_balance:
                selectedPayMode = "3";
                balanceIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.gou_icon));
                alipayIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
                wechatIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.outline));
                break;
            // Other ids are ignored.
            default:
                break;
        }
    }

    /*
     * 选择支付方式
     * 回调的监听器
     * */
    public interface PayModeListener {
        /*
         * 按钮回调方法
         * */
        void onPopWindowClickListener(String payMode);
    }
}
