/*
 * Two-level bean: a service with its list of ItemsBean, each item also repeating the serviceID it
 * belongs to. The booleans service and select start false after parsing unless the reply carries
 * keys of those names, and price is a String, so totals need parsing first.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 护理服务列表 (client/shoe/clinic/get/shoe/clinic/service/list)
 * service 为本地的选中状态
 */
public class AllServiceResponse {

    private String serviceID;
    private String serviceName;
    private String url;
    /**
     * items may be null when the reply omits it; iterate only after a null check.
     */
    private List<ItemsBean> items;
    private boolean service;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    /**
     * One priced item of a service; select is its own flag, independent of the outer service flag,
     * so setting one leaves the other unchanged.
     */
    public static class ItemsBean {

        private String itemID;
        private String itemName;
        private String price;
        private String serviceID;
        private boolean select;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getServiceID() {
            return serviceID;
        }

        public void setServiceID(String serviceID) {
            this.serviceID = serviceID;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
