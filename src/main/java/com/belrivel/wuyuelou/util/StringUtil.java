/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package com.belrivel.wuyuelou.util;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

}
