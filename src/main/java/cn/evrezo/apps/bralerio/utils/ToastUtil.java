/*
 * Shows centered toasts with a custom layout through the application context, sharing one static
 * Toast across calls. showToast builds that Toast lazily, writes the message into its R.id.message
 * TextView, and rebuilds the Toast if that lookup fails. The outer catch swallows any remaining
 * exception, so a failed toast simply shows nothing.
 */
package cn.evrezo.apps.bralerio.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.R;

/**
 * 封装土司工具类
 */
public class ToastUtil {
    /**
     * 将toast抽取成一个全局 避免多次吐司排队显示
     */
    private static Toast xxbToast;

    /**
     * 禁止外界创建ToastUtil的实例
     */
    private ToastUtil() {
    }

    private static void showToast(final Context context, String msg, final int duration) {
        try {
            if (xxbToast == null) {
                xxbToast = new Toast(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.ll_transient_notification, null);
                xxbToast.setView(v);
            }

            try {
                // If the stored Toast's view is missing or setText throws, the catch builds a new
                // Toast and layout, then sets the text once more.
                TextView tv = (TextView) xxbToast.getView().findViewById(R.id.message);
                tv.setText(msg);
            } catch (final Exception e) {
                xxbToast = new Toast(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = inflater.inflate(R.layout.ll_transient_notification, null);
                xxbToast.setView(v);
                TextView tv = (TextView) xxbToast.getView().findViewById(R.id.message);
                tv.setText(msg);
            }

            // Gravity and duration are set on every call because the one shared Toast serves both
            // the long and the short variant.
            xxbToast.setGravity(Gravity.CENTER, 0, 0);
            xxbToast.setDuration(duration);
            xxbToast.show();
        } catch (final Exception e) {
        }
    }

    public static void showLongToast(String msg) {
        showToast(App.getAppCtx(), msg, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String msg) {
        showToast(App.getAppCtx(), msg, Toast.LENGTH_SHORT);
    }
}
