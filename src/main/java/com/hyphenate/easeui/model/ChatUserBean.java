/*
 * Holds one chat user's account id, display name and picture value as plain mutable fields, which
 * UserCacheManager.get fills from a database row.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * 聊天用户信息（环信账号对应的昵称和头像），随Intent传给聊天页，也存在本地数据库里。
 */
public class ChatUserBean implements Serializable {

    /**
     * All three fields stay null until set, and no setter checks its value.
     */
    private String userID;
    private String userName;
    private String userPic;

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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
