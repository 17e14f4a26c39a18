/*
 * Holds one article with its author, text, publish time, follow and like states, comment count, a
 * sample of liking users and attached images. The outer class keeps scalar fields and two lists
 * typed by the nested LikeUsersBean and ImagesBean, each of which is a plain set of getters and
 * setters. The lists are stored and returned as the same references, so a list taken from a getter
 * and then modified also changes this object.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 资讯详情
 */
public class NewsDetailsResponse {

    private String articleID;
    private String articleUserID;
    private String articleUserName;
    private String articleUserImgUrl;
    private String title;
    private String content;
    private String publishTime;
    /**
     * Follow and like states are text, not booleans, so any comparison must match the exact string
     * the values carry.
     */
    private String focusStatus;
    private String likeStatus;
    /**
     * The comment count is a String while likeUsersCount is an int, so only the latter can be used
     * in arithmetic without parsing.
     */
    private String commentQty;
    /**
     * Stored separately from likeUsers; nothing here ties it to that list's size, so the two can
     * differ.
     */
    private int likeUsersCount;
    private List<LikeUsersBean> likeUsers;
    private List<ImagesBean> images;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getArticleUserID() {
        return articleUserID;
    }

    public void setArticleUserID(String articleUserID) {
        this.articleUserID = articleUserID;
    }

    public String getArticleUserName() {
        return articleUserName;
    }

    public void setArticleUserName(String articleUserName) {
        this.articleUserName = articleUserName;
    }

    public String getArticleUserImgUrl() {
        return articleUserImgUrl;
    }

    public void setArticleUserImgUrl(String articleUserImgUrl) {
        this.articleUserImgUrl = articleUserImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getCommentQty() {
        return commentQty;
    }

    public void setCommentQty(String commentQty) {
        this.commentQty = commentQty;
    }

    public int getLikeUsersCount() {
        return likeUsersCount;
    }

    public void setLikeUsersCount(int likeUsersCount) {
        this.likeUsersCount = likeUsersCount;
    }

    public List<LikeUsersBean> getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(List<LikeUsersBean> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /**
     * One liking user: a display name and a picture address, both null until set.
     */
    public static class LikeUsersBean {

        private String author;
        private String pictureUrl;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }

    /**
     * Wraps a single image address so the images list holds objects rather than bare strings.
     */
    public static class ImagesBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
