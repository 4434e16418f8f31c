/*
 * Opens a screen that loads an event message page in a web view, built from an id, the app token
 * and an optional all-flag passed through the launching intent. Either static starter packs the
 * extras, then onCreate reads them back and sets the title. initWebView then loads the page while
 * a progress dialog covers the loading.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.bralerio.sdk.NetApp;
import com.jwkj.CommWebView;
import com.jwkj.WebViewCallback;

public class ActivityDetail extends ActionBarActivity {
    private static final String WEB_CONTENT = "web_content";
    private static final String AC_TITLE = "ac_title";
    private static final String IS_ALL = "is_all";
    private int id;
    private String acTitle;
    private boolean isAll;
    @BindView(R.id.webview)
    CommWebView webview;

    public static void startActivityDetail(Context context, int id, String actitle, boolean isAll) {
        Intent intent = new Intent(context, ActivityDetail.class);
        intent.putExtra(WEB_CONTENT, id);
        intent.putExtra(AC_TITLE, actitle);
        intent.putExtra(IS_ALL, isAll);
        context.startActivity(intent);
    }

    /**
     * Leaves out the all-flag, so onCreate reads it back as false.
     */
    public static void startActivityDetail(Context context, int id, String actitle) {
        Intent intent = new Intent(context, ActivityDetail.class);
        intent.putExtra(WEB_CONTENT, id);
        intent.putExtra(AC_TITLE, actitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_activity_detail);
        // Binding needs the layout set just above, or webview is still null when initWebView uses
        // it.
        ButterKnife.bind(this);
        setLeftBack();
        // A missing id falls back to 0 and still goes into the page address.
        id = getIntent().getIntExtra(WEB_CONTENT, 0);
        acTitle = getIntent().getStringExtra(AC_TITLE);
        isAll = getIntent().getBooleanExtra(IS_ALL, false);
        setTitle(acTitle);
        initWebView();

    }

    /**
     * Set when the page starts loading and shared by the callbacks below, which dismiss it.
     */
    CustomProgress loading;

    private void initWebView() {
        String is = "";
        // The all-flag adds one query parameter to the page address; otherwise nothing is
        // appended.
        if (isAll) is = "&isall=1";
        webview.setCurWebUrl("http://www.events.example/mobilepage/event/eventMsg.do?id=" + id + "&token=" + NetApp.getAppToken() + is)
                .startCallback(new WebViewCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loading = CustomProgress.show(ActivityDetail.this, "", true, null);
                    }

                    @Override
                    public void onProgress(int curProgress) {
                        super.onProgress(curProgress);
                        // The dialog closes once progress passes 80, before the load finishes; a
                        // reading of 81 or more dismisses it.
                        if (curProgress > 80 && loading != null)
                            loading.dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String description, String failingUrl) {
                        super.onError(errorCode, description, failingUrl);
                        if (loading != null)
                            loading.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Web view teardown runs before the activity's own teardown.
        webview.onDestroy();
        super.onDestroy();
    }
}
