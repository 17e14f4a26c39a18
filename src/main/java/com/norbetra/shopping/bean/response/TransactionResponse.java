/*
 * Records one completed trade as size, price and time strings. Time is kept as text, so any
 * sorting or date math needs parsing first.
 */
package com.norbetra.shopping.bean.response;

/**
 * 成交记录
 */
public class TransactionResponse {

    private String size;
    private String price;
    private String time;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
