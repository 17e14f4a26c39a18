/*
 * Holds one store's name, logo URL, background URL and credit rate as plain strings, each with its
 * own getter and setter; nothing is checked or converted on the way in or out.
 */
package com.norbetra.shopping.bean.response;

/**
 * 店铺信息
 */
public class StoreInfoResponse {

    private String storeName;
    private String logoUrl;
    private String backgroundUrl;
    /**
     * Kept as text, so turning it into a number is left to the caller.
     */
    private String creditRate;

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

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(String creditRate) {
        this.creditRate = creditRate;
    }
}
