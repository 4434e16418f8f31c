// Stands in for com.blankj.utilcode.utils.StringUtils (blankj utilcode, not served in this shape):
// only the member the app calls.
package com.blankj.utilcode.utils;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
