/*
 * Pairs a payment ID with an amount, both kept as strings exactly as set, with no validation or
 * formatting.
 */
package com.norbetra.shopping.bean.response;

/**
 * 创建支付
 */
public class StorePayResponse {

    private String paymentID;
    private String amount;

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
