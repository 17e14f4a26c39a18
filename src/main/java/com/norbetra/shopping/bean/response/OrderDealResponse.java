/*
 * Holds one deal's data as plain values: a bid side (bidID, bidTime), an ask side (askID,
 * askTime), the item and model it refers to, and the prices around it. Each field is private and
 * is set and read only through its paired setter and getter, with no checks or conversion, so a
 * field stays null until its setter is called. Every price, fee and ID is kept as a String, so
 * callers that compare or add amounts must parse them first.
 */
package com.norbetra.shopping.bean.response;

public class OrderDealResponse{
    private String bidID;

    /**
     * Times are held as text in whatever format the caller supplies; nothing here parses or orders
     * them.
     */
    private String bidTime;

    private String askID;

    private String askTime;

    private String colorName;

    private String depositFee;

    /**
     * A String here, while ShoppingCartResponse keeps euID as an int, so moving a value between
     * the two needs a conversion.
     */
    private String euID;

    /**
     * 最高出价
     */
    private String highestBidPrice;

    private String itemID;

    private String itemName;

    private String itemSize;

    private String itemUrl;

    /**
     * 最低售价
     */
    private String lowestAskPrice;

    private String modelID;

    /**
     * Stored independently of highestBidPrice and lowestAskPrice; the class keeps no relation
     * among the three values.
     */
    private String price;

    public String getBidID() {
        return bidID;
    }

    /**
     * Stores the reference as given, including null or an empty string, and touches no other
     * field.
     */
    public void setBidID(String bidID) {
        this.bidID = bidID;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getAskID() {
        return askID;
    }

    public void setAskID(String askID) {
        this.askID = askID;
    }

    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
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
