package com.norbetra.shopping.bean.response;

/**
 * 个人消息, 调用方不读取内容
 */
public class PersonalMessageResponse {
}
