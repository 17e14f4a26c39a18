/*
 * Models one blog post in full detail. It holds the author's id, name, image, follow flag and
 * author value; the text, publish time, like status and comment count; a count of likers; the
 * liker list; comments as CommentsBeanResponse objects; images; and one referenced item. The
 * nested beans are plain holders. Counts and lists are set independently through accessors, and
 * nothing here keeps them in step.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 动态详情 (client/blog/get/blog/detail), 字段同 CircleResponse.CommonBlogsBean
 */
public class CircleDetailsResponse {

    private String blogID;
    private String blogerUserID;
    private String blogerName;
    private String blogerUrl;
    /**
     * Raw follow status string for the post's author. No mapping to true or false happens here.
     */
    private String blogerFocus;
    private String author;
    private String content;
    private String publishTime;
    /**
     * The current like state as a raw string. Nothing here reconciles it with likeUsers.
     */
    private String likeStatus;
    /**
     * A string count, unlike likeUsersCount which is an int, so it needs parsing before any
     * arithmetic.
     */
    private String commentQty;
    /**
     * Held as an int and set apart from likeUsers, so it can differ from likeUsers.size(). A
     * missing value reads as 0 rather than null.
     */
    private int likeUsersCount;
    /**
     * Null until set. It may hold fewer entries than likeUsersCount, since the two are filled
     * separately.
     */
    private List<LikeUsersBean> likeUsers;
    /**
     * Reuses the shared comment bean, so comment rows here carry that class's fields, including
     * its reply list.
     */
    private List<CommentsBeanResponse> comments;
    /**
     * Images are wrapped one string per bean, so callers read getImageUrl() for each element. The
     * list is null until set.
     */
    private List<ImagesBean> images;
    /**
     * Null when the post references no item, so callers need a null check before reading its
     * fields.
     */
    private ReferItemBean referItem;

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

    public String getBlogerUrl() {
        return blogerUrl;
    }

    public void setBlogerUrl(String blogerUrl) {
        this.blogerUrl = blogerUrl;
    }

    public String getBlogerFocus() {
        return blogerFocus;
    }

    public void setBlogerFocus(String blogerFocus) {
        this.blogerFocus = blogerFocus;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public List<CommentsBeanResponse> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBeanResponse> comments) {
        this.comments = comments;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public ReferItemBean getReferItem() {
        return referItem;
    }

    public void setReferItem(ReferItemBean referItem) {
        this.referItem = referItem;
    }

    /**
     * A liker holds only an author value and an image url. Unlike CircleNewResponse.LikeUsersBean,
     * it carries no user id.
     */
    public static class LikeUsersBean {

        private String author;
        private String userImgUrl;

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
    }

    public static class ImagesBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * The referenced goods entry. It carries item and model ids separately, plus a code, name and
     * image.
     */
    public static class ReferItemBean {

        private String itemImgUrl;
        private String itemName;
        private String itemCode;
        private String modelID;
        private String itemID;

        public String getItemImgUrl() {
            return itemImgUrl;
        }

        public void setItemImgUrl(String itemImgUrl) {
            this.itemImgUrl = itemImgUrl;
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

        public String getModelID() {
            return modelID;
        }

        public void setModelID(String modelID) {
            this.modelID = modelID;
        }

        public String getItemID() {
            return itemID;
        }

        public void setItemID(String itemID) {
            this.itemID = itemID;
        }
    }
}
