/*
 * Holds one banner entry as six String fields and implements Serializable. Because every field is
 * a String, an instance can be serialized whole. Getters and setters pass values through
 * unchanged.
 */
package com.norbetra.shopping.bean.response;

import java.io.Serializable;

/**
 * 首页/商城轮播图, type: "0" 网页, "1" 商品, "2" 店铺
 */
public class HomeBannerResponse implements Serializable {

    /**
     * type is a String, so the codes in the class comment must be compared as strings, for example
     * "1".equals(type). An unset type is null and matches none of them.
     */
    private String type;
    private String elementID;
    private String pictureUrl;
    private String title;
    private String webUrl;
    private String shareID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getElementID() {
        return elementID;
    }

    public void setElementID(String elementID) {
        this.elementID = elementID;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }
}
