/*
 * Groups the goods released on one date. The outer object holds the date string and a list of
 * ItemsBean rows, and each row carries ids, name, image, price and collect status. All data passes
 * through plain accessors, with no checks on format or content.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 发售日历 (client/market/page/get/item/release/schedule)
 */
public class CalendarGoodsResponse {

    /**
     * The date text is kept exactly as received. Nothing here parses it, so ordering by date needs
     * conversion by the caller.
     */
    private String releaseDate;
    /**
     * Stays null until set, so callers should check before iterating. An empty list and a null
     * list are not treated alike here.
     */
    private List<ItemsBean> items;

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One goods entry under the date. itemID and modelID are held separately, and both are
     * strings.
     */
    public static class ItemsBean {

        private String itemID;
        private String modelID;
        private String itemName;
        private String imgUrl;
        /**
         * Text, not a number, so any formatting from the response is preserved and arithmetic
         * needs parsing.
         */
        private String price;
        private String collectStatus;

        public String getItemID() {
            return itemID;
        }

        public void setItemID(String itemID) {
            this.itemID = itemID;
        }

        public String getModelID() {
            return modelID;
        }

        public void setModelID(String modelID) {
            this.modelID = modelID;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(String collectStatus) {
            this.collectStatus = collectStatus;
        }
    }
}
