package com.norbetra.shopping.bean.event;

/**
 * 关闭登录页
 */
public class NotifyCloseLogin {
}
