/*
 * Event holding one int result code, set through the constructor and read with getCode.
 */
package com.norbetra.shopping.bean.event;

/**
 * 微信支付结果, code 为 0 时支付成功
 */
public class NotifyWxPaySuccess {

    private int code;

    public NotifyWxPaySuccess(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
