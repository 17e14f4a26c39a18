/*
 * Holds one home-page category entry, made of an id, a display name and a url, all as strings with
 * plain accessors.
 */
package com.norbetra.shopping.bean.response;

/**
 * 首页分类 (client/item/category/list)
 */
public class CategoryTypeResponse {

    private String categoryID;
    private String name;
    private String url;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
