/*
 * Wraps one URL string behind a getter and setter; it stays null until set.
 */
package com.norbetra.shopping.bean.response;

/**
 * 上传图片的地址
 */
public class ImgUrlResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
