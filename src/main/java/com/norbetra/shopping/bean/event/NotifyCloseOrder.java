/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.norbetra.shopping.bean.event;

public class NotifyCloseOrder {
    // 关闭提交订单页面
}
