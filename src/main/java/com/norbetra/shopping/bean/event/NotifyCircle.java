/*
 * Mutable holder for a single boolean flag, false until setNotify changes it.
 */
package com.norbetra.shopping.bean.event;

public class NotifyCircle {

    private boolean isNotify;

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }
}
