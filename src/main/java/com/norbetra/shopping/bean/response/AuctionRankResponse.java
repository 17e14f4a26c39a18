/*
 * Describes one bid in an auction's ranking list: who bid, when, at what price and by how much the
 * price rose. All four values are strings with plain accessors.
 */
package com.norbetra.shopping.bean.response;

/**
 * 拍卖出价排行 (client/market/page/get/auction/rank/list),
 * 同 AuctionDetailResponse.RankBean.UserAuctionsBean
 */
public class AuctionRankResponse {

    /**
     * Prices and the increase are strings, so sorting bids or doing arithmetic on them needs
     * parsing by the caller. An absent value stays null.
     */
    private String bidPrice;
    private String bidTime;
    private String increasePrice;
    private String userName;

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getIncreasePrice() {
        return increasePrice;
    }

    public void setIncreasePrice(String increasePrice) {
        this.increasePrice = increasePrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
