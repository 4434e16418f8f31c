// Stands in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng share, not served): the
// screen Weibo returns a share result to. No share is ever sent, so it only closes itself.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
