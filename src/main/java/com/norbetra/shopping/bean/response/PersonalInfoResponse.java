/*
 * Holds a user profile for display: identity, picture and background, a level and logo for each of
 * the buyer and seller roles, counts, status flags and a list of blog entries with their pictures.
 * Each of the 23 scalar values is a String, including counts such as fans, focus, articleCount and
 * point, so arithmetic or sorting on them needs parsing first. The nested BlogImagesBean pairs one
 * picture URL with one blog ID and is the element type of the blogs list. Getters and setters read
 * and write the fields directly, with no validation.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

public class PersonalInfoResponse {
    /**
     * Status values such as memberStatus and signInStatus are plain text; the class defines no
     * allowed set, so any string, or null, may be stored.
     */
    private String memberStatus;

    private String completeTask;

    private String easemobAccount;

    private String backgroundUrl;

    private String author;

    private String articleCount;

    private String signInStatus;

    private String userSignature;

    private String userPicture;

    private String userName;

    private String userID;

    private String userAge;

    private String point;

    private String userGender;

    /**
     * A single String, separate from the blogs list; the class keeps no link between them, so
     * setting one does not update the other.
     */
    private String blog;

    private String focus;

    private String fans;

    private String userConstellation;

    private String buyerLevelLogoUrl;

    /**
     * Buyer and seller each have a level and a logo URL in separate fields; changing a level does
     * not change its logo, so both are set on their own to stay matched.
     */
    private String buyerLevel;

    private String sellerLevelLogoUrl;

    private String sellerLevel;

    private String userType;

    /**
     * Null until setBlogs is called, so code that loops over getBlogs must handle null as well as
     * an empty list.
     */
    private List<BlogImagesBean> blogs;


    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getCompleteTask() {
        return completeTask;
    }

    public void setCompleteTask(String completeTask) {
        this.completeTask = completeTask;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(String signInStatus) {
        this.signInStatus = signInStatus;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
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

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getUserConstellation() {
        return userConstellation;
    }

    public void setUserConstellation(String userConstellation) {
        this.userConstellation = userConstellation;
    }

    public String getBuyerLevelLogoUrl() {
        return buyerLevelLogoUrl;
    }

    public void setBuyerLevelLogoUrl(String buyerLevelLogoUrl) {
        this.buyerLevelLogoUrl = buyerLevelLogoUrl;
    }

    public String getBuyerLevel() {
        return buyerLevel;
    }

    public void setBuyerLevel(String buyerLevel) {
        this.buyerLevel = buyerLevel;
    }

    public String getSellerLevelLogoUrl() {
        return sellerLevelLogoUrl;
    }

    public void setSellerLevelLogoUrl(String sellerLevelLogoUrl) {
        this.sellerLevelLogoUrl = sellerLevelLogoUrl;
    }

    public String getSellerLevel() {
        return sellerLevel;
    }

    public void setSellerLevel(String sellerLevel) {
        this.sellerLevel = sellerLevel;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<BlogImagesBean> getBlogs() {
        return blogs;
    }

    /**
     * Keeps the list passed in rather than a copy, so later changes the caller makes to that list
     * show through getBlogs, and the same list object is returned to every caller.
     */
    public void setBlogs(List<BlogImagesBean> blogs) {
        this.blogs = blogs;
    }

    /**
     * Static nested type, so instances are created without an enclosing PersonalInfoResponse, as
     * in new PersonalInfoResponse.BlogImagesBean().
     */
    public static class BlogImagesBean {

        private String pictureUrl;
        private String blogID;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getBlogID() {
            return blogID;
        }

        public void setBlogID(String blogID) {
            this.blogID = blogID;
        }
    }
}
