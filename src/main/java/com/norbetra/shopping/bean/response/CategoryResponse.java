/*
 * Plain holder for one listed item: colour name, item ID, lowest ask price, name, sales volume and
 * a URL. All six are kept as strings behind plain getters and setters, with no validation, and
 * each is null until set.
 */
package com.norbetra.shopping.bean.response;

public class CategoryResponse {

    private String colorName;
    private String itemID;
    /**
     * Price and sales volume are both text, so sorting or summing them requires the caller to
     * parse each value first.
     */
    private String lowestAskPrice;
    private String name;
    private String salesVolume;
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

    public String getLowestAskPrice() {
        return lowestAskPrice;
    }

    public void setLowestAskPrice(String lowestAskPrice) {
        this.lowestAskPrice = lowestAskPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
