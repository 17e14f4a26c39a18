/*
 * Describes a store by its ID, name, logo, background and external background URLs, together with
 * a list of its items. Each item is a StoreItemsBean holding an item ID, name and URL. Every value
 * is a string passed through its accessors unchanged.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 店铺列表
 */
public class StoreResponse {

    private String storeID;
    private String storeName;
    private String logoUrl;
    private String backgroundUrl;
    /**
     * Separate from backgroundUrl; nothing in this class picks one over the other or falls back
     * from one to the other.
     */
    private String externalBackgroundUrl;
    /**
     * Null until setStoreItems is called, so code that iterates it should expect that.
     */
    private List<StoreItemsBean> storeItems;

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

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getExternalBackgroundUrl() {
        return externalBackgroundUrl;
    }

    public void setExternalBackgroundUrl(String externalBackgroundUrl) {
        this.externalBackgroundUrl = externalBackgroundUrl;
    }

    public List<StoreItemsBean> getStoreItems() {
        return storeItems;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getStoreItems.
     */
    public void setStoreItems(List<StoreItemsBean> storeItems) {
        this.storeItems = storeItems;
    }

    /**
     * Static nested, so items can be created without a StoreResponse instance, and they keep no
     * link back to their store.
     */
    public static class StoreItemsBean {

        private String storeItemID;
        private String name;
        private String url;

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
    }
}
