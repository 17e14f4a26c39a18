/*
 * Two string helpers: encode writes a MessageDigest digest of the string's bytes as lowercase hex
 * and returns null if any step throws; decode XORs every character with 't'.
 */
package com.norbetra.shopping.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.MessageDigest;

/**
 * @describe:编码解码
 */

public class MD5Util {
    public static String encode(String str) {
        try {
            StringBuffer sb = new StringBuffer("");
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(str.getBytes());
            byte[] bytes = messageDigest.digest();
            int i;
            for (int index = 0; index < bytes.length; ++index) {
                i = bytes[index];
                // Maps a signed byte to the range 0–255, so -12 becomes 244 and is written as f4.
                if (i < 0) i += 256;
                // Pads to two digits, so byte 5 becomes 05 and every byte yields exactly two
                // characters.
                if (i < 16) sb.append("0");
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return null;
    }

    public static String decode(String str) {
        char[] a = str.toCharArray();
        char i = 't';
        // 每个字符与 't' 异或
        for (int index = 0; index < a.length; index++) {
            // XOR is its own inverse, so running decode twice restores the input.
            a[index] ^= i;
        }
        return new String(a);
    }
}
