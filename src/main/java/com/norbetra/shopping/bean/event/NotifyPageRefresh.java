/*
 * Single-field event; the name is fixed in the constructor, but a setter allows changing it later.
 */
package com.norbetra.shopping.bean.event;

/**
 * 通知页面刷新, pageName 为页面的类名
 */
public class NotifyPageRefresh {

    private String pageName;

    public NotifyPageRefresh(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
