package cn.evrezo.apps.bralerio.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;

/**
 * Small centred progress dialog with an optional message. show() builds and shows one in a
 * single call; the caller keeps it and dismisses it when the work ends.
 */
public class CustomProgress extends Dialog implements LoadingDialog {
    private TextView tvMessage;

    public CustomProgress(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_custom_progress);
        tvMessage = (TextView) findViewById(R.id.tv_message);
    }

    /**
     * An empty message hides the label, so only the spinner shows.
     */
    @Override
    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touches outside never close it; only back does, and only when cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
