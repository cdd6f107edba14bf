/*
 * Stand-in for com.donkingliang.imageselector.utils.StringUtils (ImageSelector), which no
 * registry serves: empty-text tests.
 */
package com.donkingliang.imageselector.utils;

public class StringUtils {
    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmptyString(str);
    }
}
