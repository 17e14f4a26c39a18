/*
 * Generic envelope whose data type T varies per endpoint; code and message are kept as strings, so
 * a success check compares text, not numbers.
 */
package com.norbetra.shopping.bean;

/**
 * 服务器返回的外层结构: code ("200" 为成功), message, data
 */
public class BaseResponseBean<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
