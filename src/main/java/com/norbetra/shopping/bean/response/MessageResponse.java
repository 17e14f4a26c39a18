/*
 * Describes one user message. It has reference fields (ID, title, content and an int type), a
 * market type, a time string, an unread flag and a URL. All values are set through plain setters,
 * except messageID, which has no setter.
 */
package com.norbetra.shopping.bean.response;

public class MessageResponse {


    /**
     * This field has a getter but no setter. Only field-level access, such as reflection-based
     * binding, can give it a value, and otherwise it reads null.
     */
    private String messageID;
    private int marketType;
    private String referenceContent;
    private String referenceID;
    private String referenceTitle;
    /**
     * The reference type is an int code whose meaning is not defined here. Like marketType, it
     * defaults to 0.
     */
    private int referenceType;
    /**
     * The time is kept as an unparsed string, so ordering messages by it depends on the string's
     * format.
     */
    private String time;
    /**
     * The unread status is an int rather than a boolean, and it defaults to 0 when not set.
     */
    private int unReadStatus;
    private String url;

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public String getReferenceContent() {
        return referenceContent;
    }

    public void setReferenceContent(String referenceContent) {
        this.referenceContent = referenceContent;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public String getReferenceTitle() {
        return referenceTitle;
    }

    public void setReferenceTitle(String referenceTitle) {
        this.referenceTitle = referenceTitle;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUnReadStatus() {
        return unReadStatus;
    }

    public void setUnReadStatus(int unReadStatus) {
        this.unReadStatus = unReadStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessageID() {
        return messageID;
    }
}
