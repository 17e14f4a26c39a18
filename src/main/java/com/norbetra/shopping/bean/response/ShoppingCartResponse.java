/*
 * Represents one line in a shopping cart: the store and its item, the chosen model with its price,
 * size and color, the quantity in the cart against stock, and flags for collect and for item and
 * shop selection. Unlike the other responses it uses int and boolean for IDs, quantities and
 * flags, so unset fields read 0 or false rather than null. It implements Serializable and every
 * field is a primitive or String, so instances can be written with Java serialization.
 */
package com.norbetra.shopping.bean.response;

import java.io.Serializable;

public class ShoppingCartResponse implements Serializable {

    private boolean collect;
    private String colorName;
    private int euID;
    private String modelID;
    private String modelPrice;
    private String modelSize;
    /**
     * An unset int field reads 0, which cannot be told apart from a real zero ID or quantity.
     */
    private int sciID;
    /**
     * Nothing here keeps shoppingCartQty within stockQty; either can be set to any int, including
     * negatives.
     */
    private int shoppingCartQty;
    private int stockQty;
    private int storeID;
    private String storeItemID;
    private String storeItemName;
    private String storeItemUrl;
    private String storeName;
    private boolean isSelect;
    private int isFirst;
    private boolean isShopSelect;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getEuID() {
        return euID;
    }

    public void setEuID(int euID) {
        this.euID = euID;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getModelPrice() {
        return modelPrice;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public String getModelSize() {
        return modelSize;
    }

    public void setModelSize(String modelSize) {
        this.modelSize = modelSize;
    }

    public int getSciID() {
        return sciID;
    }

    public void setSciID(int sciID) {
        this.sciID = sciID;
    }

    public int getShoppingCartQty() {
        return shoppingCartQty;
    }

    public void setShoppingCartQty(int shoppingCartQty) {
        this.shoppingCartQty = shoppingCartQty;
    }

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    public int getStoreID() {
        return storeID;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public String getStoreItemID() {
        return storeItemID;
    }

    public void setStoreItemID(String storeItemID) {
        this.storeItemID = storeItemID;
    }

    public String getStoreItemName() {
        return storeItemName;
    }

    public void setStoreItemName(String storeItemName) {
        this.storeItemName = storeItemName;
    }

    public String getStoreItemUrl() {
        return storeItemUrl;
    }

    public void setStoreItemUrl(String storeItemUrl) {
        this.storeItemUrl = storeItemUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Read through getIsSelect but written through setSelect; the two names differ, so callers
     * that find accessors by name must use each exactly.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * Same split naming as isSelect: getIsShopSelect reads the flag and setShopSelect writes it.
     */
    public boolean getIsShopSelect() {
        return isShopSelect;
    }

    public void setShopSelect(boolean shopSelect) {
        isShopSelect = shopSelect;
    }
}
