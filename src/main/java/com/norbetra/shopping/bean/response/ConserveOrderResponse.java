/*
 * A mutable holder for one care-order entry. Each of its seven String fields is set and read one
 * to one, and no method converts, checks or combines values. A field that is never set, or is set
 * to null, reads back as null.
 */
package com.norbetra.shopping.bean.response;

/**
 * 护理订单列表
 */
public class ConserveOrderResponse {

    private String orderID;
    private String orderType;
    /**
     * status and statusID are separate fields, and no code links them. Setting one leaves the
     * other unchanged, so a caller that needs both in step must set both.
     */
    private String status;
    private String statusID;
    private String storeName;
    /**
     * amount is kept as text, so any arithmetic or formatting must parse it first. An unparsable
     * or null value reaches the caller unchanged.
     */
    private String amount;
    private String pictureUrl;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
