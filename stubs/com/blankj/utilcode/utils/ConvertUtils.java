// Stands in for com.blankj.utilcode.utils.ConvertUtils (blankj utilcode, not served in this shape):
// only the member the app calls.
package com.blankj.utilcode.utils;

import android.content.Context;

public class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
