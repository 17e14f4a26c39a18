/*
 * Four string fields with getters and setters, serialized by field name, so renaming a field
 * changes the JSON key the server receives unless the serializer is told otherwise.
 */
package com.norbetra.shopping.bean.request;

/**
 * 登录/注册请求, 以 JSON 发送; userType "1" 为用户
 */
public class LoginRequest {

    private String identifier;
    private String password;
    private String code;
    /**
     * userType is a String, not a number, so the value goes out as "1" in quotes.
     */
    private String userType;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
