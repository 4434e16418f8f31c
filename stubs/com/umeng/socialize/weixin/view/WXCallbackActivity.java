// Stands in for com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng share, not served): the
// screen WeChat returns a share result to. No share is ever sent, so it only closes itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
