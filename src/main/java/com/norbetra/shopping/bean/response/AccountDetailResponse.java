/*
 * One account-detail entry as parsed from the reply; every field, amount and time included, is
 * kept as a String, so any arithmetic or date handling has to parse it first and deal with a null
 * when the server leaves a field out.
 */
package com.norbetra.shopping.bean.response;

/**
 * 账户明细 (client/external/user/fund/info)
 */
public class AccountDetailResponse {

    private String title;
    private String amount;
    private String description;
    private String time;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
