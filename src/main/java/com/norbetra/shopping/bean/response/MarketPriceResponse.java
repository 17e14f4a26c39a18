/*
 * Holds a sell and a buy price as strings. The fields are capitalized, while the accessors expose
 * them as sellPrice and buyPrice.
 */
package com.norbetra.shopping.bean.response;

public class MarketPriceResponse {


    private String SellPrice;
    private String BuyPrice;

    public String getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(String sellPrice) {
        SellPrice = sellPrice;
    }

    public String getBuyPrice() {
        return BuyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        BuyPrice = buyPrice;
    }
}
