// Stands in for com.tencent.android.tpush.XGPushClickedResult (Tencent XG push, not served): a
// push notification the user tapped.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String content;
    private final String customContent;

    public XGPushClickedResult(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    /** The JSON payload the sender attached. */
    public String getCustomContent() {
        return customContent;
    }
}
