// Stands in for com.blankj.utilcode.utils.LogUtils (blankj utilcode, not served in this shape):
// only the member the app calls.
package com.blankj.utilcode.utils;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
