/*
 * Describes one collected (saved) product entry. It has price figures, color, model and size, a
 * type and marker code, and the name of the store. It has the same fields as
 * CollectResponse.ItemBean, plus storeName.
 */
package com.norbetra.shopping.bean.response;

public class CollectItemResponse {

    /**
     * Every int field here, the prices included, defaults to 0 when not set. An absent price
     * therefore reads as 0 rather than as missing.
     */
    private int changePrice;
    private String colorName;
    private int euID;
    private int highestBidPrice;
    private String itemID;
    private String itemName;
    private String itemUrl;
    private int lowestAskPrice;
    private String modelID;
    private String modelSize;
    private int type;
    private int uciID;

    /**
     * The marker type is an int code whose values are not defined in this class. Its default is 0.
     */
    private int markerType;


    public int getMarkerType() {
        return markerType;
    }

    public void setMarkerType(int markerType) {
        this.markerType = markerType;
    }

    public int getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(int changePrice) {
        this.changePrice = changePrice;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getEuID() {
        return euID;
    }

    public void setEuID(int euID) {
        this.euID = euID;
    }

    public int getHighestBidPrice() {
        return highestBidPrice;
    }

    public void setHighestBidPrice(int highestBidPrice) {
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

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public int getLowestAskPrice() {
        return lowestAskPrice;
    }

    public void setLowestAskPrice(int lowestAskPrice) {
        this.lowestAskPrice = lowestAskPrice;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getModelSize() {
        return modelSize;
    }

    public void setModelSize(String modelSize) {
        this.modelSize = modelSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUciID() {
        return uciID;
    }

    public void setUciID(int uciID) {
        this.uciID = uciID;
    }

    /**
     * This is the one field this class has that CollectResponse.ItemBean lacks. Copying between
     * the two must set or drop it explicitly.
     */
    private String storeName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
