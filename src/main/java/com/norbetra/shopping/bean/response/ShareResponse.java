/*
 * Holds the title, description and image address used for one share, each a String that stays null
 * until its setter is called.
 */
package com.norbetra.shopping.bean.response;

/**
 * 分享内容
 */
public class ShareResponse {

    private String title;
    private String description;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
