// Stands in for com.tencent.android.tpush.XGPushShowedResult (Tencent XG push, not served): a
// push notification was shown. The app reads nothing from it.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
