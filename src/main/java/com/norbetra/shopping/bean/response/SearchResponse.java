/*
 * Holds the id, name, colour text and url shown for one search result. It has a single id field
 * rather than separate product and article ids, and no logic beyond getters and setters.
 */
package com.norbetra.shopping.bean.response;

/**
 * 搜索结果列表的显示项
 */
public class SearchResponse {

    private String id;
    private String name;
    private String colorName;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
