/*
 * Holds three strings, id, userID and token, with plain getters and setters. The two id fields are
 * separate and nothing relates them, and token stays null until set.
 */
package com.norbetra.shopping.bean.response;

/**
 * 登录/注册返回
 */
public class LoginResponse {

    private String id;
    private String userID;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
