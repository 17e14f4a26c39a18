/*
 * Single-field event carrying the authorization code string, set by the constructor.
 */
package com.norbetra.shopping.bean.event;

/**
 * 微信授权返回的 code
 */
public class NotifyWxCode {

    private String code;

    public NotifyWxCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
