/*
 * Holds the current user's profile, wallet and message state as private fields, each behind one
 * getter/setter pair with no logic between them. Primitive fields start at 0 or 0.0 and String
 * fields at null until a setter runs, so an instance that was never filled reports status 0.
 */
package com.norbetra.shopping.bean.response;

/**
 * 我的信息 (client/external/user/list), status 为 0 时资料未完善
 */
public class MyInfoResponse {

    private int status;
    private String nickName;
    private String portraitUrl;
    private int gender;
    private String mobileNumber;
    /**
     * Kept as a double, so sums or comparisons of balances carry binary floating-point rounding.
     */
    private double walletBalance;
    private String billName;
    private String billUrl;
    /**
     * A String rather than a number or boolean, so callers must compare it as text.
     */
    private String messageReadStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getBillUrl() {
        return billUrl;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public String getMessageReadStatus() {
        return messageReadStatus;
    }

    public void setMessageReadStatus(String messageReadStatus) {
        this.messageReadStatus = messageReadStatus;
    }
}
