/*
 * Models one shop item's detail as a tree. The top level holds a name and a list of URL strings,
 * and the static nested holders MasterBean, StoreBean, PictureBean and SizesBean sit below it.
 * Each level is a plain getter/setter bean. The list getters hand back the stored list itself, so
 * changes a caller makes to it show in this object. The nested classes are static, so they can be
 * created without an outer instance.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 商城商品详情
 */
public class GoodsDetailsResponse {

    private String name;
    /**
     * urls holds bare strings, while picture holds PictureBean objects that each have one url
     * field. The two lists are independent, and nothing keeps them in step or the same length.
     */
    private List<String> urls;
    private MasterBean master;
    private StoreBean store;
    private List<PictureBean> picture;
    private List<SizesBean> sizes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public List<PictureBean> getPicture() {
        return picture;
    }

    public void setPicture(List<PictureBean> picture) {
        this.picture = picture;
    }

    public List<SizesBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<SizesBean> sizes) {
        this.sizes = sizes;
    }

    /**
     * MasterBean keeps code, release time and release price all as strings. A price must be parsed
     * before any arithmetic, and a null means it was never set.
     */
    public static class MasterBean {

        private String code;
        private String releaseTime;
        private String releasePrice;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getReleasePrice() {
            return releasePrice;
        }

        public void setReleasePrice(String releasePrice) {
            this.releasePrice = releasePrice;
        }
    }

    /**
     * StoreBean keeps its logo, background and web URLs as unchecked strings. An empty or null
     * value passes straight through to callers.
     */
    public static class StoreBean {

        private String storeID;
        private String storeName;
        private String description;
        private String logoUrl;
        private String backgroundUrl;
        private String webUrl;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }

    /**
     * PictureBean wraps a single string, so each list entry is an object rather than a bare
     * string. A reader has to handle both a null entry and an entry whose url is null.
     */
    public static class PictureBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * SizesBean describes one variant. price and qty are strings, so comparing two of them as text
     * orders "10" before "9"; parse them before sorting or summing.
     */
    public static class SizesBean {

        private String modelID;
        private String size;
        private String colorName;
        private String price;
        private String qty;
        private String url;
        /**
         * collect is a primitive boolean, so it reads false when never set.
         */
        private boolean collect;

        public String getModelID() {
            return modelID;
        }

        public void setModelID(String modelID) {
            this.modelID = modelID;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
