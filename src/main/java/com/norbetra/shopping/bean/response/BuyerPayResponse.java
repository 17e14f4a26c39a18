/*
 * Holds two string identifiers, paymentID and referenceID, read and written through plain
 * accessors with no checks, each null until set.
 */
package com.norbetra.shopping.bean.response;

public class BuyerPayResponse {

    private String paymentID;
    private String referenceID;

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }
}
