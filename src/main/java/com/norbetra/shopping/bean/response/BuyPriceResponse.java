/*
 * Plain holder for a bid on one item, with thirteen string fields covering bid, item, price and
 * deposit details. Each getter and setter returns or assigns its field as is. Nothing here parses,
 * checks or defaults a value, so every field stays null until set.
 */
package com.norbetra.shopping.bean.response;

public class BuyPriceResponse {

    private String bidID;
    /**
     * Kept as a string in whatever format it was set with; no date parsing happens here.
     */
    private String bidTime;
    private String colorName;
    /**
     * Amount kept as text like the other money fields, so a sum with price needs both values
     * parsed first.
     */
    private String depositFee;
    private String euID;
    /**
     * Stored beside lowestAskPrice as separate strings. Comparing the two as strings would order
     * "100" before "99", so convert both before comparing.
     */
    private String highestBidPrice;
    private String itemID;
    private String itemName;
    private String itemSize;
    private String itemUrl;
    private String lowestAskPrice;
    private String modelID;
    /**
     * Plain text with no numeric range enforced; an empty or non-numeric value is stored as given.
     */
    private String price;

    public String getBidID() {
        return bidID;
    }

    public void setBidID(String bidID) {
        this.bidID = bidID;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public String getEuID() {
        return euID;
    }

    public void setEuID(String euID) {
        this.euID = euID;
    }

    public String getHighestBidPrice() {
        return highestBidPrice;
    }

    public void setHighestBidPrice(String highestBidPrice) {
        this.highestBidPrice = highestBidPrice;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemSize() {
        return itemSize;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getLowestAskPrice() {
        return lowestAskPrice;
    }

    public void setLowestAskPrice(String lowestAskPrice) {
        this.lowestAskPrice = lowestAskPrice;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
