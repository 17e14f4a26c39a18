/*
 * Describes one store that offers an item: the store's ID and name, and the item's name, price and
 * URL. All are plain strings, set and read through accessors with no checks.
 */
package com.norbetra.shopping.bean.response;

/**
 * 在售店铺
 */
public class StoreItemResponse {

    private String storeID;
    private String storeName;
    private String name;
    /**
     * A string rather than a number, so no rounding happens here; any arithmetic needs parsing
     * first.
     */
    private String price;
    private String url;

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
