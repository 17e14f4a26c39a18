/*
 * Holds the data for one circle (feed) page as four separate blog lists, each filled through its
 * own setter and read back through its getter. Focus and new blogs share the CommonBlogsBean
 * shape, which carries author details, an optional referenced item, comments and like users.
 * Recommended blogs and hotspots are flatter summaries, and hotspots add an item image. No setter
 * copies or checks its list, so an unset list reads back as null and a passed list is shared with
 * the caller. Nothing here requires setters to be called in any order.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

public class CircleResponse {


    /**
     * Both lists use the same element type, so one rendering path can serve either. Each stays
     * null until its setter runs, and the getter returns the stored reference itself.
     */
    private List<CommonBlogsBean> focusBlogs;
    private List<CommonBlogsBean> newBlogs;

    public List<CommonBlogsBean> getFocusBlogs() {
        return focusBlogs;
    }

    public void setFocusBlogs(List<CommonBlogsBean> focusBlogs) {
        this.focusBlogs = focusBlogs;
    }

    public List<CommonBlogsBean> getNewBlogs() {
        return newBlogs;
    }

    public void setNewBlogs(List<CommonBlogsBean> newBlogs) {
        this.newBlogs = newBlogs;
    }

    /**
     * One field sits behind two getter/setter pairs. Anything that enumerates bean accessors
     * therefore sees this one list under two property names, recommends and recommendBlogs.
     */
    private List<RecommendsBean> recommendBlogs;

    // Same list as getRecommendBlogs/setRecommendBlogs.
    public List<RecommendsBean> getRecommends() {
        return recommendBlogs;
    }

    /**
     * The last write wins for both views. For example, setRecommends(a) followed by
     * setRecommendBlogs(b) leaves both getRecommends() and getRecommendBlogs() returning b.
     */
    public void setRecommends(List<RecommendsBean> recommendBlogs) {
        this.recommendBlogs = recommendBlogs;
    }

    /**
     * This returns the same reference as getRecommends, so changing the returned list changes what
     * the other getter sees too.
     */
    public List<RecommendsBean> getRecommendBlogs() {
        return recommendBlogs;
    }

    public void setRecommendBlogs(List<RecommendsBean> recommendBlogs) {
        this.recommendBlogs = recommendBlogs;
    }

    /**
     * The field name starts with a capital letter, but the accessors follow the bean convention
     * and expose the property as hotspots. Code that binds by field name must use Hotspots.
     */
    private List<HotspotsBean> Hotspots;

    public List<HotspotsBean> getHotspots() {
        return Hotspots;
    }

    /**
     * Without this. the assignment still reaches the field, because the parameter differs from the
     * field only by the case of its first letter and so does not shadow it.
     */
    public void setHotspots(List<HotspotsBean> hotspots) {
        Hotspots = hotspots;
    }

    /**
     * Carries one full blog entry for the focus and new lists: author fields, post content, a
     * ReferItemBean, comments and like users. Every field starts as null or 0 until its setter
     * runs.
     */
    public static class CommonBlogsBean {

        private String blogerImgUrl;
        private String title;
        private String blogerFocus;
        private String content;
        private String blogID;
        /**
         * The referenced item is optional. A blog with no linked item simply leaves this null.
         */
        private ReferItemBean referItem;
        private String mainImageUrl;
        private String blogerUserID;
        private String blogerName;
        private String publishTime;
        /**
         * The comment list and commentQty are set independently, and nothing here keeps the count
         * string equal to the list size.
         */
        private List<CommentsBeanResponse> comments;
        private String blogerAuthor;
        private String likeStatus;
        /**
         * The quantity is held as text, so any arithmetic on it needs parsing first, and null
         * means it was never set.
         */
        private String commentQty;
        /**
         * The count is a primitive int, which defaults to 0. An unset count cannot be told apart
         * from a real zero, and nothing ties it to likeUsers.size().
         */
        private int likeUsersCount;
        /**
         * The like-user list is stored as passed and can hold fewer entries than likeUsersCount if
         * only a sample of users is supplied.
         */
        private List<LikeUsersBean> likeUsers;

        public int getLikeUsersCount() {
            return likeUsersCount;
        }

        public void setLikeUsersCount(int likeUsersCount) {
            this.likeUsersCount = likeUsersCount;
        }

        public String getBlogerAuthor() {
            return blogerAuthor;
        }

        public void setBlogerAuthor(String blogerAuthor) {
            this.blogerAuthor = blogerAuthor;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }

        public List<CommentsBeanResponse> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBeanResponse> comments) {
            this.comments = comments;
        }

        public String getCommentQty() {
            return commentQty;
        }

        public void setCommentQty(String commentQty) {
            this.commentQty = commentQty;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getBlogerImgUrl() {
            return blogerImgUrl;
        }

        public void setBlogerImgUrl(String blogerImgUrl) {
            this.blogerImgUrl = blogerImgUrl;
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

        public String getBlogerFocus() {
            return blogerFocus;
        }

        public void setBlogerFocus(String blogerFocus) {
            this.blogerFocus = blogerFocus;
        }

        public String getBlogID() {
            return blogID;
        }

        public void setBlogID(String blogID) {
            this.blogID = blogID;
        }

        public ReferItemBean getReferItem() {
            return referItem;
        }

        public void setReferItem(ReferItemBean referItem) {
            this.referItem = referItem;
        }

        public String getMainImageUrl() {
            return mainImageUrl;
        }

        public void setMainImageUrl(String mainImageUrl) {
            this.mainImageUrl = mainImageUrl;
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

        public List<LikeUsersBean> getLikeUsers() {
            return likeUsers;
        }

        public void setLikeUsers(List<LikeUsersBean> likeUsers) {
            this.likeUsers = likeUsers;
        }

        /**
         * Describes the item a blog refers to. It has two identifiers, itemID and modelID, as well
         * as an item code, name and image URL, all kept as strings.
         */
        public static class ReferItemBean {

            private String itemImgUrl;
            private String itemName;
            private String itemCode;
            private String modelID;
            private String itemID;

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
        }

        /**
         * Describes one user who liked a blog: ID, name, image URL and an author field, all plain
         * strings with no checks.
         */
        public static class LikeUsersBean {

            private String author;
            private String userImgUrl;
            private String userName;
            private String userID;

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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserID() {
                return userID;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }
        }
    }

    /**
     * Summary row for a recommended blog. It keeps only author and headline fields, with no
     * content, comments or referenced item. Unlike CommonBlogsBean it has blogerGender and
     * blogLike.
     */
    public static class RecommendsBean {

        private String blogLike;
        /**
         * The like count is a String here, while CommonBlogsBean keeps its like count as an int.
         * Callers comparing the two must convert.
         */
        private String blogLikeCount;
        private String blogerAuthor;
        private String blogID;
        private String blogerUserID;
        private String blogerName;
        private String blogerGender;
        private String blogerImgUrl;
        private String title;
        private String blogerFocus;
        private String mainImageUrl;

        public String getBlogLike() {
            return blogLike;
        }

        public void setBlogLike(String blogLike) {
            this.blogLike = blogLike;
        }

        public String getBlogLikeCount() {
            return blogLikeCount;
        }

        public void setBlogLikeCount(String blogLikeCount) {
            this.blogLikeCount = blogLikeCount;
        }

        public String getBlogerAuthor() {
            return blogerAuthor;
        }

        public void setBlogerAuthor(String blogerAuthor) {
            this.blogerAuthor = blogerAuthor;
        }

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

        public String getBlogerGender() {
            return blogerGender;
        }

        public void setBlogerGender(String blogerGender) {
            this.blogerGender = blogerGender;
        }

        public String getBlogerImgUrl() {
            return blogerImgUrl;
        }

        public void setBlogerImgUrl(String blogerImgUrl) {
            this.blogerImgUrl = blogerImgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBlogerFocus() {
            return blogerFocus;
        }

        public void setBlogerFocus(String blogerFocus) {
            this.blogerFocus = blogerFocus;
        }

        public String getMainImageUrl() {
            return mainImageUrl;
        }

        public void setMainImageUrl(String mainImageUrl) {
            this.mainImageUrl = mainImageUrl;
        }
    }

    /**
     * Has the same eleven fields as RecommendsBean plus itemImgUrl. The field order differs, but
     * the set is the same, so a mapper from one to the other only needs to add the image.
     */
    public static class HotspotsBean {

        private String blogLike;
        private String blogLikeCount;
        private String blogerAuthor;
        private String blogerGender;
        private String blogerImgUrl;
        private String blogerUserID;
        private String blogerName;
        private String title;
        private String blogerFocus;
        /**
         * This is the only field a hotspot has beyond a recommendation. It lets a hotspot show an
         * item picture without a nested ReferItemBean.
         */
        private String itemImgUrl;
        private String blogID;
        private String mainImageUrl;

        public String getBlogLike() {
            return blogLike;
        }

        public void setBlogLike(String blogLike) {
            this.blogLike = blogLike;
        }

        public String getBlogLikeCount() {
            return blogLikeCount;
        }

        public void setBlogLikeCount(String blogLikeCount) {
            this.blogLikeCount = blogLikeCount;
        }

        public String getBlogerAuthor() {
            return blogerAuthor;
        }

        public void setBlogerAuthor(String blogerAuthor) {
            this.blogerAuthor = blogerAuthor;
        }

        public String getBlogerGender() {
            return blogerGender;
        }

        public void setBlogerGender(String blogerGender) {
            this.blogerGender = blogerGender;
        }

        public String getBlogerImgUrl() {
            return blogerImgUrl;
        }

        public void setBlogerImgUrl(String blogerImgUrl) {
            this.blogerImgUrl = blogerImgUrl;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBlogerFocus() {
            return blogerFocus;
        }

        public void setBlogerFocus(String blogerFocus) {
            this.blogerFocus = blogerFocus;
        }

        public String getItemImgUrl() {
            return itemImgUrl;
        }

        public void setItemImgUrl(String itemImgUrl) {
            this.itemImgUrl = itemImgUrl;
        }

        public String getBlogID() {
            return blogID;
        }

        public void setBlogID(String blogID) {
            this.blogID = blogID;
        }

        public String getMainImageUrl() {
            return mainImageUrl;
        }

        public void setMainImageUrl(String mainImageUrl) {
            this.mainImageUrl = mainImageUrl;
        }
    }


}
