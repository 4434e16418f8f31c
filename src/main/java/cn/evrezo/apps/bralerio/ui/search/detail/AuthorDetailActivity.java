/*
 * Opens the author detail screen for one search result by starting AuthorDetailActivity with the
 * given AuthorMo attached as an Intent extra.
 */
package cn.evrezo.apps.bralerio.ui.search.detail;

import android.content.Context;
import android.content.Intent;

import cn.evrezo.apps.bralerio.ui.ActionBarActivity;

import com.bralerio.sdk.respone.SearchAuthorListResp;

public class AuthorDetailActivity extends ActionBarActivity {

    private static final String INTENT_MO = "INTENT_MO";

    public static void startAuthorDetailActivity(Context context, SearchAuthorListResp.AuthorMo mo) {
        Intent i = new Intent(context, AuthorDetailActivity.class);
        // The mo travels as an Intent extra under INTENT_MO, so its type must be one that putExtra
        // accepts.
        i.putExtra(INTENT_MO, mo);
        context.startActivity(i);
    }
}
