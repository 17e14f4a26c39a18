/*
 * Holds three String values for one care store, each with a plain getter and setter. Nothing is
 * validated, so a field left unset reads back as null.
 */
package com.norbetra.shopping.bean.response;

/**
 * 护理门店
 */
public class ConserveStoreResponse {

    private String storeID;
    private String storeName;
    private String logoUrl;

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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
