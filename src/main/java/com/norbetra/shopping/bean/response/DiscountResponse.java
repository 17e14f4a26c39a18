/*
 * Holds one voucher's values in a mix of String, int and float fields, and implements
 * Serializable. Every field type is serializable, so Java serialization can write an instance
 * whole. Getters and setters copy values straight through with no checks.
 */
package com.norbetra.shopping.bean.response;

import java.io.Serializable;

/**
 * 优惠券
 */
public class DiscountResponse implements Serializable {

    private String voucherID;
    private String name;
    private String startDate;
    private String endDate;
    /**
     * amountType and conditionType are ints that default to 0 when never set. A stored 0 therefore
     * cannot be told apart from a missing value.
     */
    private int amountType;
    /**
     * amount is a float, so decimal values such as 0.1 are stored approximately. Rounding is
     * needed before showing it or comparing it for equality.
     */
    private float amount;
    private int conditionType;
    private String conditionNumber;
    private int status;

    public String getVoucherID() {
        return voucherID;
    }

    public void setVoucherID(String voucherID) {
        this.voucherID = voucherID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public String getConditionNumber() {
        return conditionNumber;
    }

    public void setConditionNumber(String conditionNumber) {
        this.conditionNumber = conditionNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
