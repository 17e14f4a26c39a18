/*
 * Holds one circle search hit. It carries blog fields (id, title, blogger name) and user fields
 * (id, name, image, author, signature) together on one flat object with plain string accessors.
 * Nothing marks which kind of hit an object is.
 */
package com.norbetra.shopping.bean.response;

/**
 * 圈子搜索结果
 */
public class CircleSearchResponse {

    /**
     * The blog fields sit beside the user fields. No flag says which group is filled, so callers
     * must test the fields themselves to tell a blog hit from a user hit.
     */
    private String blogID;
    private String title;
    /**
     * A blogger name stored apart from userName. Neither one is derived from the other.
     */
    private String blogerName;
    private String userID;
    private String userName;
    private String userImgUrl;
    private String author;
    /**
     * Plain text, with no length limit or trimming applied here.
     */
    private String signature;

    public String getBlogID() {
        return blogID;
    }

    public void setBlogID(String blogID) {
        this.blogID = blogID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlogerName() {
        return blogerName;
    }

    public void setBlogerName(String blogerName) {
        this.blogerName = blogerName;
    }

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

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
