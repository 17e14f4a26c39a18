/*
 * Holds one search hit that may be either a product or an article: itemID, name, colorName and url
 * describe a product, while articalID, title, postTime and pictureUrl describe an article. Both
 * sets sit in the same object, and the class does not record which kind of hit it holds. Fields of
 * the other kind stay null unless set.
 */
package com.norbetra.shopping.bean.response;

/**
 * 搜索结果 (商品/资讯)
 */
public class SearchListResponse {

    private String itemID;
    private String name;
    private String colorName;
    /**
     * url and pictureUrl are separate fields, so reading the one for the wrong kind of hit returns
     * null when only the other was set.
     */
    private String url;
    private String articalID;
    private String title;
    private String postTime;
    private String pictureUrl;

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

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArticalID() {
        return articalID;
    }

    public void setArticalID(String articalID) {
        this.articalID = articalID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
