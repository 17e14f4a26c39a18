/*
 * Holds the text of one key on a password keypad.
 */
package com.norbetra.shopping.bean.self;

/**
 * 密码键盘的一个按键
 */
public class KeybordModel {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
