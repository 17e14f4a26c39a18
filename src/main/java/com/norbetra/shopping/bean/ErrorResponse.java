/*
 * Holds one field, the message of an HTTP error body, with a plain getter and setter.
 */
package com.norbetra.shopping.bean;

/**
 * HTTP 错误时的返回内容
 */
public class ErrorResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
