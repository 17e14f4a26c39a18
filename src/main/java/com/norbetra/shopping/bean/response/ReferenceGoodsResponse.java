/*
 * Holds one product that can be linked: its id, name, image address and product number, all
 * Strings behind getter/setter pairs. It implements Serializable with no declared
 * serialVersionUID, so renaming or adding fields changes its computed serial id.
 */
package com.norbetra.shopping.bean.response;

import java.io.Serializable;

/**
 * 可关联的商品
 */
public class ReferenceGoodsResponse implements Serializable {

    private String itemID;
    private String itemName;
    private String itemImgUrl;
    private String productNo;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
