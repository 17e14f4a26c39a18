/*
 * Groups one date string with the LotteryItemsBean entries listed under it. The getter returns the
 * stored list itself, so callers share it with this object.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 往期抽签
 */
public class LotteryPastResponse {

    private String date;
    /**
     * The list is null, not empty, until it is set, so a reader iterating it must check for null
     * first.
     */
    private List<LotteryItemsBean> lotteryItems;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<LotteryItemsBean> getLotteryItems() {
        return lotteryItems;
    }

    public void setLotteryItems(List<LotteryItemsBean> lotteryItems) {
        this.lotteryItems = lotteryItems;
    }

    public static class LotteryItemsBean {

        private String imgUrl;
        private String itemName;
        /**
         * lotteryNumber and originPrice are strings. Numeric use needs parsing, and string
         * ordering puts "10" before "9".
         */
        private String lotteryNumber;
        private String originPrice;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getLotteryNumber() {
            return lotteryNumber;
        }

        public void setLotteryNumber(String lotteryNumber) {
            this.lotteryNumber = lotteryNumber;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }
    }
}
