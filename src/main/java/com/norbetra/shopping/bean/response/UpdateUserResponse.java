/*
 * Carries a user's birthday and picture reference as strings; the birthday is plain text, not a
 * date type, so its format is not checked here.
 */
package com.norbetra.shopping.bean.response;

/**
 * 个人资料
 */
public class UpdateUserResponse {

    private String birthday;
    private String userPicture;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }
}
