/*
 * Shows short or long messages as a centered toast built from the ll_transient_notification
 * layout, using the context from NetApp.getAppCtx(). One static Toast is created on first use and
 * then reused, so a new call replaces the text of that same toast.
 */
package com.bralerio.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.R;

/**
 * <p/>
 * 知言定制化Toast
 */
public class ZhiYanToast {

    /**
     * Shared by every call and stays null until the first showToast.
     */
    private static Toast xxbToast;

    private ZhiYanToast() {
    }

    private static void showToast(Context context, String text, int duration) {
        // Any exception thrown while building or showing the toast ends the call silently with no
        // toast.
        try {
            if (xxbToast == null) {
                xxbToast = new Toast(context);
                LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflate.inflate(R.layout.ll_transient_notification, null);
                xxbToast.setView(v);
            }
            // If the reused view has no usable message TextView, a freshly inflated toast replaces
            // the shared one.
            try {
                TextView tv = (TextView) xxbToast.getView().findViewById(R.id.message);
                tv.setText(text);
            } catch (Exception e) {
                xxbToast = new Toast(context);
                LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflate.inflate(R.layout.ll_transient_notification, null);
                xxbToast.setView(v);
                TextView tv = (TextView) xxbToast.getView().findViewById(R.id.message);
                tv.setText(text);
            }
            xxbToast.setGravity(Gravity.CENTER, 0, 0);
            xxbToast.setDuration(duration);
            xxbToast.show();
        } catch (Exception e) {

        }
    }


    public static void showLongToast(String text) {
        showToast(NetApp.getAppCtx(), text, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String text) {
        showToast(NetApp.getAppCtx(), text, Toast.LENGTH_SHORT);
    }
}
