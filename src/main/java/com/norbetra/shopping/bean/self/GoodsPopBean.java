/*
 * Gathers one chosen product spec: model ID, size, colour name, price, qty and image path as
 * strings, plus an int num.
 */
package com.norbetra.shopping.bean.self;

/**
 * 选中的商品规格
 */
public class GoodsPopBean {

    private String modelID;
    private String size;
    private String colorName;
    private String price;
    /**
     * qty is text while num is an int; they are separate fields, and nothing here keeps them
     * equal.
     */
    private String qty;
    private String pathUrl;
    /**
     * Defaults to 0 until setNum is called, unlike the string fields, which default to null.
     */
    private int num;

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
