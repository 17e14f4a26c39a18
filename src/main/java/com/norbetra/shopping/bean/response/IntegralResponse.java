/*
 * Holds a point balance as a string plus a list of PointItemsBean entries. Only the nested
 * PointItemsBean implements Serializable; the outer class does not. An item can therefore be
 * serialized on its own, but putting the whole response through Java serialization is not
 * supported.
 */
package com.norbetra.shopping.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城
 */
public class IntegralResponse {

    /**
     * point is kept as text. Comparing it with an item's itemPoint needs both parsed to numbers
     * first, because as strings "100" sorts before "20".
     */
    private String point;
    private List<PointItemsBean> pointItems;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public List<PointItemsBean> getPointItems() {
        return pointItems;
    }

    public void setPointItems(List<PointItemsBean> pointItems) {
        this.pointItems = pointItems;
    }

    /**
     * All six fields are Strings, so the serialized form covers every field. stock stays as text,
     * and a null means it was never set.
     */
    public static class PointItemsBean implements Serializable {

        private String itemID;
        private String itemName;
        private String itemPictureUrl;
        private String itemPoint;
        private String itemPrice;
        private String stock;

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

        public String getItemPictureUrl() {
            return itemPictureUrl;
        }

        public void setItemPictureUrl(String itemPictureUrl) {
            this.itemPictureUrl = itemPictureUrl;
        }

        public String getItemPoint() {
            return itemPoint;
        }

        public void setItemPoint(String itemPoint) {
            this.itemPoint = itemPoint;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
