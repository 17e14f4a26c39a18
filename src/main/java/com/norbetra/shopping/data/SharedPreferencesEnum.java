/*
 * Maps each preferences file to its name; INIT names the file "init".
 */
package com.norbetra.shopping.data;

/**
 * 首选项文件
 */
public enum SharedPreferencesEnum {

    INIT("init");

    private final String fileName;

    SharedPreferencesEnum(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
