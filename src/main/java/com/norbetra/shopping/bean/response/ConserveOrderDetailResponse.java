/*
 * Holds the full detail of one order of the kind named in the class's own comment. It covers order
 * id, time, a status text with a separate status id, and an amount. It also holds store-side
 * contact fields, user-side contact fields, and three lists: service lines with name and price,
 * picture urls, and a second picture list of url beans. Everything is a string or a list of small
 * beans with plain accessors, and no totals or status mapping are computed here.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 护理订单详情
 */
public class ConserveOrderDetailResponse {

    private String orderID;
    private String orderTime;
    /**
     * Display status text, kept beside statusID. The two are set separately, and nothing here
     * keeps them consistent.
     */
    private String status;
    /**
     * Raw status id string. Any branching on its values happens in callers.
     */
    private String statusID;
    /**
     * Text, not a number. It is not computed from the serviceItems prices, so it can differ from
     * their sum.
     */
    private String amount;
    /**
     * The store group (name, remark, receiver, address) is stored field by field, with no nested
     * address object.
     */
    private String storeName;
    private String storeRemark;
    private String storeReceiver;
    private String storeAddress;
    /**
     * The user group (receiver, phone, address) mirrors the store group. Each field is
     * independently null until set.
     */
    private String userReceiver;
    private String userPhoneNumber;
    private String userAddress;
    /**
     * Null until set. Each element carries a service name and a price string.
     */
    private List<ServiceItemsBean> serviceItems;
    /**
     * Pictures are wrapped one url per bean, so callers call getPictureUrl() on each element.
     */
    private List<PictureUrlsBean> pictureUrls;
    /**
     * A second picture list whose beans expose getUrl() rather than getPictureUrl(), so the two
     * lists cannot share reading code.
     */
    private List<NotMatchPicBean> notMatchPic;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreRemark() {
        return storeRemark;
    }

    public void setStoreRemark(String storeRemark) {
        this.storeRemark = storeRemark;
    }

    public String getStoreReceiver() {
        return storeReceiver;
    }

    public void setStoreReceiver(String storeReceiver) {
        this.storeReceiver = storeReceiver;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getUserReceiver() {
        return userReceiver;
    }

    public void setUserReceiver(String userReceiver) {
        this.userReceiver = userReceiver;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public List<ServiceItemsBean> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<ServiceItemsBean> serviceItems) {
        this.serviceItems = serviceItems;
    }

    public List<PictureUrlsBean> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<PictureUrlsBean> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<NotMatchPicBean> getNotMatchPic() {
        return notMatchPic;
    }

    public void setNotMatchPic(List<NotMatchPicBean> notMatchPic) {
        this.notMatchPic = notMatchPic;
    }

    /**
     * One service line. The price is a string that needs parsing before summing.
     */
    public static class ServiceItemsBean {

        private String serviceName;
        private String price;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Wraps a single picture url string.
     */
    public static class PictureUrlsBean {

        private String pictureUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }

    /**
     * Wraps a single url string, under the field name url.
     */
    public static class NotMatchPicBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
