/*
 * Holds one entry of an order list: id, type and status codes with their names, a type url, a
 * comment flag, the amount and line items. The class and its nested GoodsBean both implement
 * Serializable, so an instance and its goods can be written with Java serialization or passed
 * where Serializable is required. Neither declares a serialVersionUID, so the runtime derives one
 * from the class shape, and adding or removing a field makes earlier serialized forms unreadable.
 */
package com.norbetra.shopping.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderResponse implements Serializable {

    private String orderId;
    private int orderType;
    private int marketOrderType;
    private int orderStatus;
    /**
     * A String here, while OrderDetailsResponse keeps orderRemark as an int.
     */
    private String orderRemark;
    /**
     * An int with no range check; the setter keeps any value it receives as is.
     */
    private int isComment;
    private String orderTypeName;
    private String orderTypeUrl;
    private String orderStatusName;
    /**
     * The amount is text, so totals across orders need parsing.
     */
    private String amount;
    /**
     * Serializing the order also serializes this list, so both the List implementation placed here
     * and its GoodsBean elements must be serializable.
     */
    private List<GoodsBean> goods;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getMarketOrderType() {
        return marketOrderType;
    }

    public void setMarketOrderType(int marketOrderType) {
        this.marketOrderType = marketOrderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getOrderTypeUrl() {
        return orderTypeUrl;
    }

    public void setOrderTypeUrl(String orderTypeUrl) {
        this.orderTypeUrl = orderTypeUrl;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Must stay Serializable: without it, writing an OrderResponse whose goods list holds elements
     * would throw NotSerializableException.
     */
    public static class GoodsBean implements Serializable {

        private String goodsId;
        private String goodsModelID;
        private String goodsName;
        private String goodsImgUrl;
        private String color;
        private String size;
        /**
         * Quantity is kept as a String; unlike OrderDetailsResponse.GoodsBean, this shape has no
         * per-item amount.
         */
        private String num;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsModelID() {
            return goodsModelID;
        }

        public void setGoodsModelID(String goodsModelID) {
            this.goodsModelID = goodsModelID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public void setGoodsImgUrl(String goodsImgUrl) {
            this.goodsImgUrl = goodsImgUrl;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
