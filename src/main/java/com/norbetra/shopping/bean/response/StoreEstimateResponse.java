/*
 * Holds one product review: the buyer's name and picture address, time, rating, comment text, the
 * reviewed item's name, colour and size, and a list of comment URLs. All scalar fields are Strings
 * behind getter/setter pairs with no validation.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 商品评价
 */
public class StoreEstimateResponse {

    private String buyerNickName;
    private String buyerPicUrl;
    private String time;
    /**
     * The rating is a String, so averaging ratings requires parsing each one; for example, "4" and
     * "5" average to 4.5 only after conversion.
     */
    private String rate;
    private String comment;
    private String itemName;
    private String colorName;
    private String sizeName;
    /**
     * The list is stored and returned by reference and stays null if the setter never ran, so
     * readers must check it before iterating.
     */
    private List<String> commentUrl;

    public String getBuyerNickName() {
        return buyerNickName;
    }

    public void setBuyerNickName(String buyerNickName) {
        this.buyerNickName = buyerNickName;
    }

    public String getBuyerPicUrl() {
        return buyerPicUrl;
    }

    public void setBuyerPicUrl(String buyerPicUrl) {
        this.buyerPicUrl = buyerPicUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public List<String> getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(List<String> commentUrl) {
        this.commentUrl = commentUrl;
    }
}
