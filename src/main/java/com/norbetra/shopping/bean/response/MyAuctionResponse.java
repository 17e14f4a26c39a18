/*
 * Describes one of the user's auction entries. It holds the auction and user-auction IDs, the
 * item's name, color, size, type and image, the origin, bid and win prices, and the start and end
 * times. Every field is a String, so numbers and times arrive unparsed, and nothing checks or
 * relates them. For example, nothing ensures that winPrice is at least bidPrice or that endTime
 * falls after startTime.
 */
package com.norbetra.shopping.bean.response;

public class MyAuctionResponse {
    /**
     * There are two identifiers: auctionItemID names the auctioned item and userAuctionID names
     * this user's auction record. Both are opaque strings.
     */
    private String auctionItemID;
    private String auctionType;
    /**
     * The bid, origin and win prices are all text. Comparing them needs numeric parsing, because
     * as strings "900" sorts after "1000".
     */
    private String bidPrice;
    /**
     * Start and end times are unparsed strings. Any countdown or ordering must parse them in
     * whatever format the sender uses.
     */
    private String endTime;
    private String itemColor;
    private String itemImgUrl;
    private String itemName;
    private String itemSize;
    private String itemType;
    private String originPrice;
    private String startTime;
    private String userAuctionID;
    private String winPrice;

    public String getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(String auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getItemColor() {
        return itemColor;
    }

    public void setItemColor(String itemColor) {
        this.itemColor = itemColor;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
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

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUserAuctionID() {
        return userAuctionID;
    }

    public void setUserAuctionID(String userAuctionID) {
        this.userAuctionID = userAuctionID;
    }

    public String getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(String winPrice) {
        this.winPrice = winPrice;
    }
}
