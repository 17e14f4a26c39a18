/*
 * Describes one related product: its ID, name, color, image or page URL, lowest ask price and
 * sales volume. Both numeric fields are ints, which read 0 until set.
 */
package com.norbetra.shopping.bean.response;

public class CorrelationGoodsResponse {


    private String colorName;
    private String itemID;
    /**
     * The price is an int, which contrasts with the string prices in MarketPriceResponse.
     */
    private int lowestAskPrice;
    private String name;
    private int salesVolume;
    private String url;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public int getLowestAskPrice() {
        return lowestAskPrice;
    }

    public void setLowestAskPrice(int lowestAskPrice) {
        this.lowestAskPrice = lowestAskPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
