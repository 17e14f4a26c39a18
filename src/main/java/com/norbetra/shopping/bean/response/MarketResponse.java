/*
 * Holds one market item's detail: seven scalar strings, a ColorBean, a list of image URL strings,
 * a list of SizesBean variants and a list of BubbleBean links to other items. All nested classes
 * are static plain beans. Every getter returns the stored object itself, so list edits made by a
 * caller show in this instance.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 市场商品详情
 */
public class MarketResponse {

    private String itemID;
    private String name;
    private String code;
    /**
     * avgPrice, releaseDate and releasePrice are text, so sorting or comparing them needs parsing
     * first; as strings, "1000" sorts before "999".
     */
    private String avgPrice;
    private String releaseDate;
    private String releasePrice;
    /**
     * color is an object with a single name field rather than a string. A reader must check color
     * for null before reading its name.
     */
    private ColorBean color;
    private List<String> urls;
    private List<SizesBean> sizes;
    private List<BubbleBean> bubble;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleasePrice() {
        return releasePrice;
    }

    public void setReleasePrice(String releasePrice) {
        this.releasePrice = releasePrice;
    }

    public ColorBean getColor() {
        return color;
    }

    public void setColor(ColorBean color) {
        this.color = color;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<SizesBean> getSizes() {
        return sizes;
    }

    public void setSizes(List<SizesBean> sizes) {
        this.sizes = sizes;
    }

    public List<BubbleBean> getBubble() {
        return bubble;
    }

    public void setBubble(List<BubbleBean> bubble) {
        this.bubble = bubble;
    }

    public static class ColorBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * This SizesBean is separate from the one in GoodsDetailsResponse. It has two independent
     * collect flags instead of one, and no quantity, colour or URL field.
     */
    public static class SizesBean {

        private String modelID;
        private String size;
        private String price;
        /**
         * Both flags are primitive booleans and read false when never set. Setting one does not
         * touch the other.
         */
        private boolean buyerCollect;
        private boolean sellerCollect;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isBuyerCollect() {
            return buyerCollect;
        }

        public void setBuyerCollect(boolean buyerCollect) {
            this.buyerCollect = buyerCollect;
        }

        public boolean isSellerCollect() {
            return sellerCollect;
        }

        public void setSellerCollect(boolean sellerCollect) {
            this.sellerCollect = sellerCollect;
        }
    }

    /**
     * Each BubbleBean carries its own itemID, name and url. Nothing checks that its itemID differs
     * from the outer itemID or that entries in the list are unique.
     */
    public static class BubbleBean {

        private String itemID;
        private String name;
        private String url;

        public String getItemID() {
            return itemID;
        }

        public void setItemID(String itemID) {
            this.itemID = itemID;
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
