/*
 * Wraps a single URL string behind a getter and setter; it stays null until set.
 */
package com.norbetra.shopping.bean.response;

/**
 * 说明文档地址
 */
public class DocumentUrlResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
