// Stands in for com.umeng.socialize.UMShareAPI (Umeng share, not served): no share app is ever
// started, so no result comes back to it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing to configure: no share app is reached. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Nothing to do: ShareAction starts no share app whose result would arrive here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
