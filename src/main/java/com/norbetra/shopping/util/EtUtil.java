/*
 * Removes every character that is not an ASCII letter, a digit or a character in U+4E00 to U+9FA5;
 * for example, "a b!中" becomes "ab中". str must not be null.
 */
package com.norbetra.shopping.util;

import java.util.regex.Pattern;

/**
 * 输入框内容过滤。
 */
public class EtUtil {

    private static final Pattern NOT_ALLOWED = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");

    /**
     * 只保留汉字、字母和数字。
     */
    public static String stringFilter(String str) {
        return NOT_ALLOWED.matcher(str).replaceAll("").trim();
    }
}
