/*
 * Models one comment with its replies. The outer object holds the commenter's id, name, image and
 * author value, the text, time, like count, like status, a reply count, and a list of RepliesBean.
 * Each reply repeats the user fields and adds the name it replies to, a time, a like count and a
 * like status. Every value is set through accessors, and nothing here validates it or keeps counts
 * in step with lists.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 评论详情
 */
public class CommentDetailsResponse {

    private String commentID;
    private String userID;
    private String userName;
    private String userImgUrl;
    private String author;
    private String content;
    /**
     * Comment time as raw text. Nothing here parses it or orders comments by it.
     */
    private String commentTime;
    /**
     * A string on the comment but an int on each reply, so code handling both must convert one or
     * the other.
     */
    private String likeCount;
    /**
     * The current user's like state as an unmapped string.
     */
    private String likeStatus;
    /**
     * A string set independently of replies, so it may not match replies.size(). It needs parsing
     * before any arithmetic.
     */
    private String replyCount;
    /**
     * Null until set. It can hold fewer entries than replyCount, since the two are filled
     * separately.
     */
    private List<RepliesBean> replies;

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public List<RepliesBean> getReplies() {
        return replies;
    }

    public void setReplies(List<RepliesBean> replies) {
        this.replies = replies;
    }

    /**
     * One reply under the comment. It carries its own id, author details, text, time and like
     * data.
     */
    public static class RepliesBean {

        private String replyID;
        private String userID;
        private String userName;
        private String userImgUrl;
        private String author;
        private String content;
        /**
         * The name this reply addresses, held as given. No link to a reply id or user id is kept.
         */
        private String replyToName;
        private String replyTime;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int likeCount;
        /**
         * A raw string, independent of likeCount.
         */
        private String likeStatus;

        public String getReplyID() {
            return replyID;
        }

        public void setReplyID(String replyID) {
            this.replyID = replyID;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReplyToName() {
            return replyToName;
        }

        public void setReplyToName(String replyToName) {
            this.replyToName = replyToName;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }
    }
}
