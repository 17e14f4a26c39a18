/*
 * Bundles three parts: an AuctionBean, a LotteryBean and a list of AllInformationResponse entries,
 * each with a plain getter and setter. The two nested beans are static and carry only strings, so
 * prices and counts arrive as text. Any part left unset is null.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 市场首页
 */
public class MarketNewResponse {

    private AuctionBean auction;
    private LotteryBean lottery;
    /**
     * news holds a response type declared elsewhere. The getter returns the stored list itself
     * rather than a copy.
     */
    private List<AllInformationResponse> news;

    public AuctionBean getAuction() {
        return auction;
    }

    public void setAuction(AuctionBean auction) {
        this.auction = auction;
    }

    public LotteryBean getLottery() {
        return lottery;
    }

    public void setLottery(LotteryBean lottery) {
        this.lottery = lottery;
    }

    public List<AllInformationResponse> getNews() {
        return news;
    }

    public void setNews(List<AllInformationResponse> news) {
        this.news = news;
    }

    /**
     * AuctionBean keeps price and bidCount as strings, so showing a count or comparing prices
     * needs parsing. A null marks a value that was never set.
     */
    public static class AuctionBean {

        private String price;
        private String bidCount;
        private String imgUrl;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBidCount() {
            return bidCount;
        }

        public void setBidCount(String bidCount) {
            this.bidCount = bidCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * This LotteryBean is separate from the Parcelable LotteryResponse and is not Parcelable
     * itself. It holds only endTime, originPrice and imgUrl.
     */
    public static class LotteryBean {

        private String endTime;
        private String originPrice;
        private String imgUrl;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
