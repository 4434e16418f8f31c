/*
 * Handles XG push callbacks. A successful registration sends its device token to the server's bind
 * call. A clicked notification's custom JSON is parsed into PushMessageMo, whose winType picks the
 * activity to open and whose winId is passed to it as an extra. Text messages are only logged, and
 * the other callbacks do nothing.
 */
package cn.evrezo.apps.bralerio.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.model.PushMessageMo;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity;
import cn.evrezo.apps.bralerio.ui.message.AttentionMessageActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.BaseResponse;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XGMessageReceiver extends XGPushBaseReceiver {
    private static final String TAG = "XGPushReceiver";

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.d(TAG, message.getContent());
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {

    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {
        Log.d(TAG, "onRegisterResult");
        // A failed registration (errorCode other than 0) has no token to bind.
        if (errorCode != 0) return;
        Log.d(TAG, xgPushRegisterResult.getToken());

        // The bind request runs on an io thread and its result comes back on the main thread.
        // Subscribing is what sends it, and nothing is done with the response beyond the base
        // subscriber's handling.
        NetApp.apiService(WebApiService.class)
                .apiLoginregisterBindDeviceToken(xgPushRegisterResult.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    // Only an expired login (the base handling) clears the login state.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                    }
                });
    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.d(TAG, "onNotifactionClickedResult " + message.getContent());
        // Without a context no activity can be started.
        if (context == null || message == null) return;

        Gson gson = new Gson();
        // Gson returns null for null or empty custom content and throws JsonSyntaxException for
        // malformed JSON. For example, {"winType":2,"winId":"42"} opens CircleDetailActivity with
        // INTENT_ID "42".
        PushMessageMo pushMessageMo = gson.fromJson(message.getCustomContent(), PushMessageMo.class);
        // A null result opens nothing. So does any winType other than 1, 2, 4 and 5, including the
        // default 0 left by a missing field.
        if (pushMessageMo == null) return;

        // 1.绑定推送 2 阵营 3巡展 4 个人主页 5 活动

        if (pushMessageMo.winType == 1) {
            // winType 1 opens the attention message screen with no extra.
            Intent jump = new Intent(context.getApplicationContext(), AttentionMessageActivity.class);
            // setFlags replaces all flags, so it must come before addFlags; in the other order
            // FLAG_ACTIVITY_NEW_TASK would be lost. NEW_TASK is required because a receiver's
            // context is not an Activity.
            jump.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            jump.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(jump);
        } else if (pushMessageMo.winType == 2) {

            Intent intent = new Intent();
            // Each target gets winId under its own key: INTENT_ID here, INTENT_UID for a user page
            // and event_id for an event.
            intent.putExtra("INTENT_ID", pushMessageMo.winId);
            intent.setClass(context.getApplicationContext(), CircleDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (pushMessageMo.winType == 4) {

            Intent intent = new Intent();
            intent.putExtra("INTENT_UID", pushMessageMo.winId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context.getApplicationContext(), UserDetailActivity.class);
            context.startActivity(intent);
        } else if (pushMessageMo.winType == 5) {

            Intent intent = new Intent();
            intent.putExtra("event_id", pushMessageMo.winId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the other branches this passes the receiver's context itself; with NEW_TASK
            // set, that context can still start the activity.
            intent.setClass(context, EventDetailActivity.class);
            context.startActivity(intent);
        }
    }
}
