/*
 * Opens the community detail screen for one search result by starting CommunityDetailActivity with
 * the given CircleMo attached as an Intent extra.
 */
package cn.evrezo.apps.bralerio.ui.search.detail;

import android.content.Context;
import android.content.Intent;

import cn.evrezo.apps.bralerio.ui.ActionBarActivity;

import com.bralerio.sdk.respone.CircleGetcircleListResp;

public class CommunityDetailActivity extends ActionBarActivity {

    private static final String INTENT_MO = "INTENT_MO";

    public static void startCommunityDetailActivity(Context context, CircleGetcircleListResp.CircleMo mo) {
        Intent i = new Intent(context, CommunityDetailActivity.class);
        // The mo travels as an Intent extra under INTENT_MO, so its type must be one that putExtra
        // accepts.
        i.putExtra(INTENT_MO, mo);
        context.startActivity(i);
    }

}
