// Stands in for com.jwkj.CommWebView (CommWebView library, not served): a LinearLayout holding a
// WebView that loads one URL and reports the load to a WebViewCallback.
package com.jwkj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class CommWebView extends LinearLayout {

    private final WebView webView;
    private String curWebUrl;

    public CommWebView(Context context) {
        this(context, null);
    }

    public CommWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommWebView setCurWebUrl(String curWebUrl) {
        this.curWebUrl = curWebUrl;
        return this;
    }

    /** Loads the URL given to setCurWebUrl; links it opens stay in this view. */
    public void startCallback(final WebViewCallback callback) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callback.onError(errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callback.onProgress(newProgress);
            }
        });
        callback.onStart();
        webView.loadUrl(curWebUrl);
    }

    /** Frees the WebView; call from the Activity's onDestroy. */
    public void onDestroy() {
        removeView(webView);
        webView.destroy();
    }
}
