// Stands in for com.jwkj.WebViewCallback (CommWebView library, not served): what CommWebView
// reports while it loads a page. Subclasses override the steps they care about.
package com.jwkj;

public class WebViewCallback {

    /** Loading of the URL set by CommWebView.setCurWebUrl begins. */
    public void onStart() {
    }

    /** Page load progress, 0 to 100. */
    public void onProgress(int curProgress) {
    }

    /** The page could not be loaded. */
    public void onError(int errorCode, String description, String failingUrl) {
    }
}
