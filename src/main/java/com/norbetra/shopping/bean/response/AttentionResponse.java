/*
 * Carries one user row for the follow, follower and like lists. It holds ids, names, a signature,
 * a follow status and three separate image strings. Every value is a String read and written
 * through plain accessors, so absent data simply stays null.
 */
package com.norbetra.shopping.bean.response;

/**
 * 关注/粉丝/点赞用户列表
 */
public class AttentionResponse {

    private String userID;
    private String userName;
    private String signature;
    /**
     * Stored as the raw string received. Nothing here compares or converts it, so callers decide
     * which values mean followed or not.
     */
    private String focusStatus;
    private String author;
    private String userImgUrl;
    /**
     * Independent of userImgUrl and userPicture. Each of the three image fields is set on its own,
     * and no accessor falls back from one to another when a field is null.
     */
    private String pcitureUrl;
    private String userPicture;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getPcitureUrl() {
        return pcitureUrl;
    }

    public void setPcitureUrl(String pcitureUrl) {
        this.pcitureUrl = pcitureUrl;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }
}
