/*
 * Carries the ask side of an item's pricing: the ask's ID and time, the item and model it belongs
 * to, the deposit fee, and both the highest bid and lowest ask alongside the price. Its thirteen
 * fields match those of OrderDealResponse minus bidID and bidTime, with the same names and String
 * types, so values copy across by name. Setters store what they are given, without checks.
 */
package com.norbetra.shopping.bean.response;

public class SellPriceResponse {

    private String modelID;
    private String depositFee;
    private String colorName;
    private String euID;
    private String itemName;
    /**
     * Nothing in the class compares these market prices with price, so a price above
     * lowestAskPrice or below highestBidPrice is stored as given.
     */
    private String highestBidPrice;
    private String itemSize;
    private String itemUrl;
    private String askTime;
    private String askID;
    /**
     * itemID and modelID are separate fields; the class does not tie a model to its item.
     */
    private String itemID;
    private String lowestAskPrice;
    private String price;

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getEuID() {
        return euID;
    }

    public void setEuID(String euID) {
        this.euID = euID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getHighestBidPrice() {
        return highestBidPrice;
    }

    public void setHighestBidPrice(String highestBidPrice) {
        this.highestBidPrice = highestBidPrice;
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

    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
    }

    public String getAskID() {
        return askID;
    }

    public void setAskID(String askID) {
        this.askID = askID;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getLowestAskPrice() {
        return lowestAskPrice;
    }

    public void setLowestAskPrice(String lowestAskPrice) {
        this.lowestAskPrice = lowestAskPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
