/*
 * Event carrying the bottom-tab index to switch to, set in the constructor; the value is stored as
 * given, with no range check.
 */
package com.norbetra.shopping.bean.event;

/**
 * 切换首页底部标签 (0 首页, 1 圈子, 2 市场, 3 商城, 4 我的)
 */
public class NotifyChangeHome {

    private int position;

    public NotifyChangeHome(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
