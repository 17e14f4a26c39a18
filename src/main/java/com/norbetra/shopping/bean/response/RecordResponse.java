/*
 * Holds a trading record as two mirrored sets of seven values, one for buying and one for selling:
 * total amount, quantity, a percent and a rank for each of price and quantity, and the time of the
 * last completed trade, plus an updateTime for the whole record. All fifteen values are Strings,
 * set and read unchanged, so percents and ranks arrive in whatever text form the caller gives and
 * must be parsed before comparing.
 */
package com.norbetra.shopping.bean.response;

public class RecordResponse {

    private String buyAmount;

    /**
     * Percent and rank are kept in separate fields with no relation checked between them; setting
     * one leaves the other unchanged.
     */
    private String buyPricePercent;

    private String buyPriceRank;

    private String buyQty;

    private String buyQtyPercent;

    private String buyQtyRank;

    private String lastBuyCompleteTime;

    /**
     * Buy and sell completion times are independent; either may be null while the other is set, so
     * read each with its own null check.
     */
    private String lastSellCompleteTime;

    private String sellAmount;

    private String sellPricePercent;

    private String sellPriceRank;

    private String sellQty;

    private String sellQtyPercent;

    private String sellQtyRank;

    /**
     * Belongs to the record as a whole rather than to either side, and no other setter changes it,
     * so it moves only when setUpdateTime is called.
     */
    private String updateTime;

    public String getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(String buyAmount) {
        this.buyAmount = buyAmount;
    }

    public String getBuyPricePercent() {
        return buyPricePercent;
    }

    public void setBuyPricePercent(String buyPricePercent) {
        this.buyPricePercent = buyPricePercent;
    }

    public String getBuyPriceRank() {
        return buyPriceRank;
    }

    public void setBuyPriceRank(String buyPriceRank) {
        this.buyPriceRank = buyPriceRank;
    }

    public String getBuyQty() {
        return buyQty;
    }

    public void setBuyQty(String buyQty) {
        this.buyQty = buyQty;
    }

    public String getBuyQtyPercent() {
        return buyQtyPercent;
    }

    public void setBuyQtyPercent(String buyQtyPercent) {
        this.buyQtyPercent = buyQtyPercent;
    }

    public String getBuyQtyRank() {
        return buyQtyRank;
    }

    public void setBuyQtyRank(String buyQtyRank) {
        this.buyQtyRank = buyQtyRank;
    }

    public String getLastBuyCompleteTime() {
        return lastBuyCompleteTime;
    }

    public void setLastBuyCompleteTime(String lastBuyCompleteTime) {
        this.lastBuyCompleteTime = lastBuyCompleteTime;
    }

    public String getLastSellCompleteTime() {
        return lastSellCompleteTime;
    }

    public void setLastSellCompleteTime(String lastSellCompleteTime) {
        this.lastSellCompleteTime = lastSellCompleteTime;
    }

    public String getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(String sellAmount) {
        this.sellAmount = sellAmount;
    }

    public String getSellPricePercent() {
        return sellPricePercent;
    }

    public void setSellPricePercent(String sellPricePercent) {
        this.sellPricePercent = sellPricePercent;
    }

    public String getSellPriceRank() {
        return sellPriceRank;
    }

    public void setSellPriceRank(String sellPriceRank) {
        this.sellPriceRank = sellPriceRank;
    }

    public String getSellQty() {
        return sellQty;
    }

    public void setSellQty(String sellQty) {
        this.sellQty = sellQty;
    }

    public String getSellQtyPercent() {
        return sellQtyPercent;
    }

    public void setSellQtyPercent(String sellQtyPercent) {
        this.sellQtyPercent = sellQtyPercent;
    }

    public String getSellQtyRank() {
        return sellQtyRank;
    }

    public void setSellQtyRank(String sellQtyRank) {
        this.sellQtyRank = sellQtyRank;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
