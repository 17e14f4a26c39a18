/*
 * Describes one auction lot in a listing: its id, current price, colour, size, type, image, name,
 * the current user's auction status and a countdown. Every field is a String moved through plain
 * accessors with no validation, so the class only mirrors what the response supplies.
 */
package com.norbetra.shopping.bean.response;

/**
 * 拍卖商品列表 (client/market/page/get/auction/item/list), 字段同 AuctionDetailResponse
 */
public class AuctionResponse {

    private String auctionItemID;
    /**
     * Kept as text rather than a number, so formatting survives but comparisons need parsing. A
     * missing price reads as null, not zero.
     */
    private String currentPrice;
    private String itemColor;
    private String itemImgUrl;
    private String itemName;
    private String itemSize;
    private String itemType;
    /**
     * A raw status string. Nothing here maps it to states, so any check against particular values
     * lives in the caller.
     */
    private String userAuctionStatus;
    /**
     * Stored once as received. Nothing here counts it down, so a live timer has to be driven from
     * this value by the caller.
     */
    private String countDown;

    public String getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(String auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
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

    public String getUserAuctionStatus() {
        return userAuctionStatus;
    }

    public void setUserAuctionStatus(String userAuctionStatus) {
        this.userAuctionStatus = userAuctionStatus;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }
}
