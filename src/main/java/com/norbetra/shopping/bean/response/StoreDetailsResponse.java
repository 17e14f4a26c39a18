/*
 * Holds one store product's id, name, url, prices, sales count and reason text, each a String with
 * a getter and setter. No price or count is numeric, so comparing prices needs parsing first.
 */
package com.norbetra.shopping.bean.response;

/**
 * 店铺商品
 */
public class StoreDetailsResponse {

    private String storeItemID;
    private String name;
    private String url;
    /**
     * minPrice and oldPrice are independent Strings; nothing checks that one is below the other or
     * that either parses as a number.
     */
    private String minPrice;
    private String oldPrice;
    private String salesVolume;
    private String reason;

    public String getStoreItemID() {
        return storeItemID;
    }

    public void setStoreItemID(String storeItemID) {
        this.storeItemID = storeItemID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
