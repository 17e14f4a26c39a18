/*
 * Groups a user's collected entries into two lists: product entries (ItemBean) and store entries
 * (StoreItemBean). Each is set and read as a whole list. Product entries carry a highest bid and a
 * lowest ask, while store entries carry a single store model price and the store name. Both lists
 * stay null until set, and each setter keeps the caller's list reference as is.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

public class CollectResponse {


    /**
     * A null list means the setter was never called. That differs from an empty list, so callers
     * that iterate should check for null first.
     */
    private List<ItemBean> item;
    /**
     * Store entries are kept apart from product entries because their fields differ:
     * store-prefixed IDs, name, URL and size, plus a single price.
     */
    private List<StoreItemBean> storeItem;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public List<StoreItemBean> getStoreItem() {
        return storeItem;
    }

    public void setStoreItem(List<StoreItemBean> storeItem) {
        this.storeItem = storeItem;
    }

    /**
     * A product entry with bid and ask prices as ints. It has the same field set as
     * CollectItemResponse apart from storeName.
     */
    public static class ItemBean {

        private int changePrice;
        private String colorName;
        private int euID;
        /**
         * The highest bid and the lowest ask are independent ints. Nothing orders them, and either
         * reads 0 when unset.
         */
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
         * An int marker code, independent of type. Both default to 0.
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
    }

    /**
     * A store entry. Its identifiers are storeItemID and storeModelID rather than itemID and
     * modelID, and its single storeModelPrice takes the place of the bid/ask pair.
     */
    public static class StoreItemBean {

        private int changePrice;
        private String colorName;
        private int euID;
        private String storeItemID;
        private String storeItemName;
        private String storeItemUrl;
        private String storeModelID;
        /**
         * One int price per store model. An unset price reads 0, just like the product prices.
         */
        private int storeModelPrice;
        private String storeModelSize;
        private String storeName;
        private int type;
        /**
         * Uses ucsiID, whereas ItemBean uses uciID, so code handling both entry kinds must read
         * the right accessor for each.
         */
        private int ucsiID;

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

        public String getStoreItemID() {
            return storeItemID;
        }

        public void setStoreItemID(String storeItemID) {
            this.storeItemID = storeItemID;
        }

        public String getStoreItemName() {
            return storeItemName;
        }

        public void setStoreItemName(String storeItemName) {
            this.storeItemName = storeItemName;
        }

        public String getStoreItemUrl() {
            return storeItemUrl;
        }

        public void setStoreItemUrl(String storeItemUrl) {
            this.storeItemUrl = storeItemUrl;
        }

        public String getStoreModelID() {
            return storeModelID;
        }

        public void setStoreModelID(String storeModelID) {
            this.storeModelID = storeModelID;
        }

        public int getStoreModelPrice() {
            return storeModelPrice;
        }

        public void setStoreModelPrice(int storeModelPrice) {
            this.storeModelPrice = storeModelPrice;
        }

        public String getStoreModelSize() {
            return storeModelSize;
        }

        public void setStoreModelSize(String storeModelSize) {
            this.storeModelSize = storeModelSize;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUcsiID() {
            return ucsiID;
        }

        public void setUcsiID(int ucsiID) {
            this.ucsiID = ucsiID;
        }
    }
}
