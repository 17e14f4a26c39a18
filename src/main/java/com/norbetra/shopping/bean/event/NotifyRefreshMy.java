/*
 * Holds no data or behaviour; only the class itself is distinguishable.
 */
package com.norbetra.shopping.bean.event;

public class NotifyRefreshMy {
    // 刷新MY界面
}
