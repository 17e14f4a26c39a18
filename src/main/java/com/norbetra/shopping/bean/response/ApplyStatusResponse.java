/*
 * Holds the single availability flag returned by the apply-status check as a plain string, with
 * one getter and one setter and no parsing.
 */
package com.norbetra.shopping.bean.response;

/**
 * 申请状态 (client/external/user/check/apply), availability 为 "1" 时可用
 */
public class ApplyStatusResponse {

    private String availability;

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }
}
