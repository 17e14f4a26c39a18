/*
 * Carries the price breakdown for an order as eight String fields, from the base price through
 * deposit, shipping, platform and discount fees to the amount to pay. Values are stored and
 * returned as given; the class computes none of them and does not check that payAmount matches the
 * parts.
 */
package com.norbetra.shopping.bean.response;

public class OrderPriceResponse {

    private String payAmount;
    /**
     * Text kept beside the platformFee amount; the two are set separately, so updating one leaves
     * the other unchanged.
     */
    private String platformFeeInfo;
    private String platformFee;
    private String shipFee;
    private String amount;
    private String deposit;
    private String price;
    private String discountFee;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPlatformFeeInfo() {
        return platformFeeInfo;
    }

    public void setPlatformFeeInfo(String platformFeeInfo) {
        this.platformFeeInfo = platformFeeInfo;
    }

    public String getPlatformFee() {
        return platformFee;
    }

    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    public String getShipFee() {
        return shipFee;
    }

    public void setShipFee(String shipFee) {
        this.shipFee = shipFee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }
}
