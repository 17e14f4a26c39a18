/*
 * Holds one message item with its text, picture, time, read state and what it refers to. It keeps
 * both a single reference (referenceID with an int referenceType) and two lists of reference types
 * and ids. Nothing in the class links the single reference to the lists or keeps the two lists the
 * same length. Ints default to 0 and everything else to null until set.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 官方/交易/互动消息
 */
public class OfficialMessageResponse {

    private String messageID;
    private String userID;
    private String content;
    private String pictureUrl;
    private String time;
    /**
     * Read state is a String, so callers test it as text rather than as a flag.
     */
    private String readStatus;
    private String referenceID;
    private int referenceType;
    private int marketType;
    /**
     * Reference types are strings here, unlike the int referenceType field, so the two forms can't
     * be compared directly.
     */
    private List<String> referenceTypes;
    /**
     * The setter stores whatever list it gets, null or of any length, without checking it against
     * referenceTypes.
     */
    private List<String> referenceIDs;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public List<String> getReferenceTypes() {
        return referenceTypes;
    }

    public void setReferenceTypes(List<String> referenceTypes) {
        this.referenceTypes = referenceTypes;
    }

    public List<String> getReferenceIDs() {
        return referenceIDs;
    }

    public void setReferenceIDs(List<String> referenceIDs) {
        this.referenceIDs = referenceIDs;
    }
}
