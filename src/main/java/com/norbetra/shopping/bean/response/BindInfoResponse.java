/*
 * Holds three int values named qq, weChat and weiBo, each read and written through a plain getter
 * and setter, and each 0 until set.
 */
package com.norbetra.shopping.bean.response;

public class BindInfoResponse {

    private int qq;
    private int weChat;
    private int weiBo;

    public int getQq() {
        return qq;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public int getWeChat() {
        return weChat;
    }

    public void setWeChat(int weChat) {
        this.weChat = weChat;
    }

    public int getWeiBo() {
        return weiBo;
    }

    public void setWeiBo(int weiBo) {
        this.weiBo = weiBo;
    }
}
