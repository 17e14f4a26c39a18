/*
 * Holds an account name and password pair as two plain Strings, set and read through getters and
 * setters with no checks.
 */
package com.norbetra.shopping.bean.response;

/**
 * 环信账号
 */
public class ServiceAccontResponse {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
