/*
 * Holds one saved delivery address: its id, receiver name, phone, address text, region ids and
 * default marker. It implements Serializable without a serialVersionUID, so the runtime computes
 * one from the class shape, and changing the fields breaks reading of earlier serialized copies.
 */
package com.norbetra.shopping.bean.response;

import java.io.Serializable;

/**
 * 收货地址 (client/external/user/consignee/info/list),
 * defaultConsigneeInfo 为 2 时是默认地址
 */
public class ReceivingInfoResponse implements Serializable {

    private String euciID;
    private String receiverName;
    private String contactNo;
    private String addr;
    /**
     * Province, city and district are kept as separate id strings next to the combined addr text;
     * nothing keeps them consistent.
     */
    private String provinceID;
    private String cityID;
    private String districtID;
    /**
     * An int that starts at 0 when unset, not the default value 2, so a fresh instance is never
     * marked as the default address.
     */
    private int defaultConsigneeInfo;

    public String getEuciID() {
        return euciID;
    }

    public void setEuciID(String euciID) {
        this.euciID = euciID;
    }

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

    public String getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getDistrictID() {
        return districtID;
    }

    public void setDistrictID(String districtID) {
        this.districtID = districtID;
    }

    public int getDefaultConsigneeInfo() {
        return defaultConsigneeInfo;
    }

    public void setDefaultConsigneeInfo(int defaultConsigneeInfo) {
        this.defaultConsigneeInfo = defaultConsigneeInfo;
    }
}
