/*
 * Holds one order's full detail: identifiers, type and status codes with their display names,
 * money amounts, shipping id, delivery and return addresses, line items and tracking steps. Three
 * static nested classes give the shapes of an address, a line item and a tracking step. The outer
 * class uses ReceiveInfoBean twice, once for receiveInfo and once for backReceiveInfo. Every
 * member is a plain field behind one getter and setter, with no validation or derived values.
 * Numeric codes default to 0, and objects, strings and lists to null until set.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsResponse {

    private String orderId;
    private String storeID;
    /**
     * Order type and status are int codes whose display text is held separately in orderTypeName
     * and orderStatusName; the class doesn't keep the codes and names in step.
     */
    private int orderType;
    private int marketOrderType;
    private int orderStatus;
    /**
     * An int here, while the list-level OrderResponse keeps orderRemark as a String, so a value
     * can't be copied between the two classes without conversion.
     */
    private int orderRemark;
    private String orderTypeName;
    private String orderStatusName;
    private String orderCreateTime;
    /**
     * The countdown is stored as text; any timing based on it needs the caller to parse it.
     */
    private String countdown;
    /**
     * All order-level money fields are Strings, so a figure such as amount minus discountFee needs
     * parsing first, whereas GoodsBean.amount is a double.
     */
    private String amount;
    private String depositFee;
    private String discountFee;
    private String shipFee;
    private String platformFee;
    private String platformInfo;
    private String shipId;
    private ReceiveInfoBean receiveInfo;
    /**
     * Uses the same address shape as receiveInfo; it stays null unless its setter is called, so
     * readers must check it before use.
     */
    private ReceiveInfoBean backReceiveInfo;
    /**
     * Lists are stored and returned by reference, so changes to a list after setGoods or
     * setTrackingInfo show through the getters.
     */
    private List<GoodsBean> goods;
    private List<TrackingInfoBean> trackingInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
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

    public int getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(int orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public String getShipFee() {
        return shipFee;
    }

    public void setShipFee(String shipFee) {
        this.shipFee = shipFee;
    }

    public String getPlatformFee() {
        return platformFee;
    }

    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    public String getPlatformInfo() {
        return platformInfo;
    }

    public void setPlatformInfo(String platformInfo) {
        this.platformInfo = platformInfo;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public ReceiveInfoBean getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(ReceiveInfoBean receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public ReceiveInfoBean getBackReceiveInfo() {
        return backReceiveInfo;
    }

    public void setBackReceiveInfo(ReceiveInfoBean backReceiveInfo) {
        this.backReceiveInfo = backReceiveInfo;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<TrackingInfoBean> getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(List<TrackingInfoBean> trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    /**
     * Address shape shared by receiveInfo and backReceiveInfo: name, phone and a single address
     * string.
     */
    public static class ReceiveInfoBean {

        private String receiverName;
        private String contactNo;
        private String addr;

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getContactNo() {
            return contactNo;
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
    }

    /**
     * One ordered item; unlike the list-level OrderResponse.GoodsBean, it carries an amount and
     * does not implement Serializable.
     */
    public static class GoodsBean {

        private String goodsId;
        private String goodsModelID;
        private String goodsName;
        private String goodsImgUrl;
        private String color;
        private String size;
        /**
         * Quantity is a String, so it must be parsed before it can be multiplied by amount; for
         * example, num "2" and amount 9.5 give 19.0 only after Integer.parseInt turns "2" into 2.
         */
        private String num;
        /**
         * Kept as a double, so sums over several items carry floating-point rounding.
         */
        private double amount;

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

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    /**
     * One tracking step: its description, its time and url, which holds a list of strings despite
     * its singular name.
     */
    public static class TrackingInfoBean {

        private String description;
        private String time;
        private List<String> url;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}
