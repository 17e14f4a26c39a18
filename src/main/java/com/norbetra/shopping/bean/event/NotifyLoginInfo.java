/*
 * Plain holder with a no-argument constructor, so nickName and icon stay null until their setters
 * are called.
 */
package com.norbetra.shopping.bean.event;

/**
 * 第三方登录后的昵称和头像
 */
public class NotifyLoginInfo {

    private String nickName;
    private String icon;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
