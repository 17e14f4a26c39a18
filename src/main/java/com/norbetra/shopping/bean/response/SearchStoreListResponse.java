/*
 * Holds one store search result: its store item id, name, colour names and url.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 商城搜索结果
 */
public class SearchStoreListResponse {

    private String storeItemID;
    private String name;
    /**
     * A list here, unlike the single colorName String in SearchListResponse and SearchResponse, so
     * converting between them means joining the list or picking one element.
     */
    private List<String> colorName;
    private String url;

    public String getStoreItemID() {
        return storeItemID;
    }

    public void setStoreItemID(String storeItemID) {
        this.storeItemID = storeItemID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getColorName() {
        return colorName;
    }

    public void setColorName(List<String> colorName) {
        this.colorName = colorName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
