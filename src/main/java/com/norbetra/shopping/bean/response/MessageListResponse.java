package com.norbetra.shopping.bean.response;

/**
 * 消息类型列表 (client/message/get/message/type/list), 调用方不读取内容
 */
public class MessageListResponse {
}
