/*
 * Represents one entry of a blog feed as a flat record. Blog fields (author, text, main image,
 * times, like and comment counts, likers), a referenced item (id, name, code, image) and a single
 * comment (id, author details, text, time, likes) all sit side by side, with one nested liker
 * bean. Nothing links the three groups or requires any group to be filled, so each field is
 * independently null until set through its accessor.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 圈子动态列表
 */
public class CircleNewResponse {

    private String blogID;
    private String blogerUserID;
    private String blogerName;
    private String blogerImgUrl;
    /**
     * Named blogerAuthor here, where CircleDetailsResponse uses author for the same position.
     * Mapping code must use this exact name.
     */
    private String blogerAuthor;
    private String blogerFocus;
    private String content;
    /**
     * A single image string. The detail class instead holds a list of ImagesBean, so feed and
     * detail images are read differently.
     */
    private String mainImageUrl;
    private String publishTime;
    private String likeStatus;
    /**
     * A string count. It is independent of likeUsersCount, which is an int.
     */
    private String commentQty;
    /**
     * An int set apart from likeUsers, so it can disagree with likeUsers.size(). If absent, it
     * reads as 0.
     */
    private int likeUsersCount;
    private List<LikeUsersBean> likeUsers;
    /**
     * The item fields are plain strings on the same object rather than a nested bean. An entry
     * without an item leaves all four null.
     */
    private String itemID;
    private String itemName;
    private String itemCode;
    private String itemImgUrl;
    /**
     * One comment is flattened into these commentXxx fields instead of a list, so each feed entry
     * carries at most one comment.
     */
    private String commentID;
    private String commentUserID;
    private String commentUserName;
    private String commentUserImgUrl;
    private String commentAuthor;
    private String commentContent;
    private String commentPublishTime;
    /**
     * A string here, whereas CommentsBeanResponse stores likeCount as an int, so code shared
     * between the two needs conversion.
     */
    private String commentLikeCount;
    /**
     * The current user's like state on that one comment, as a raw string with no mapping applied.
     */
    private String commentLikeStatus;

    public String getBlogID() {
        return blogID;
    }

    public void setBlogID(String blogID) {
        this.blogID = blogID;
    }

    public String getBlogerUserID() {
        return blogerUserID;
    }

    public void setBlogerUserID(String blogerUserID) {
        this.blogerUserID = blogerUserID;
    }

    public String getBlogerName() {
        return blogerName;
    }

    public void setBlogerName(String blogerName) {
        this.blogerName = blogerName;
    }

    public String getBlogerImgUrl() {
        return blogerImgUrl;
    }

    public void setBlogerImgUrl(String blogerImgUrl) {
        this.blogerImgUrl = blogerImgUrl;
    }

    public String getBlogerAuthor() {
        return blogerAuthor;
    }

    public void setBlogerAuthor(String blogerAuthor) {
        this.blogerAuthor = blogerAuthor;
    }

    public String getBlogerFocus() {
        return blogerFocus;
    }

    public void setBlogerFocus(String blogerFocus) {
        this.blogerFocus = blogerFocus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getCommentUserID() {
        return commentUserID;
    }

    public void setCommentUserID(String commentUserID) {
        this.commentUserID = commentUserID;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentUserImgUrl() {
        return commentUserImgUrl;
    }

    public void setCommentUserImgUrl(String commentUserImgUrl) {
        this.commentUserImgUrl = commentUserImgUrl;
    }

    public String getCommentAuthor() {
        return commentAuthor;
    }

    public void setCommentAuthor(String commentAuthor) {
        this.commentAuthor = commentAuthor;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentPublishTime() {
        return commentPublishTime;
    }

    public void setCommentPublishTime(String commentPublishTime) {
        this.commentPublishTime = commentPublishTime;
    }

    public String getCommentLikeCount() {
        return commentLikeCount;
    }

    public void setCommentLikeCount(String commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public String getCommentLikeStatus() {
        return commentLikeStatus;
    }

    public void setCommentLikeStatus(String commentLikeStatus) {
        this.commentLikeStatus = commentLikeStatus;
    }

    /**
     * A liker here carries a userID, an image and an author value, which is one field more than
     * the detail class's liker bean.
     */
    public static class LikeUsersBean {

        private String userID;
        private String userImgUrl;
        private String author;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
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
    }
}
