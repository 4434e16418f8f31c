package cn.evrezo.apps.bralerio.ui;

import android.content.Context;
import android.content.Intent;

/**
 * The web screen of WebViewActivity, opened for repo posts and ticket shops.
 */
public class CommonWebActivity extends WebViewActivity {

    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }
}
