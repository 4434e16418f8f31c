package cn.evrezo.apps.bralerio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;

/**
 * List of text items shown at the bottom of the screen, with a cancel row under them. The
 * listener fills the items in onCreate and gets taps by position; the dialog closes itself only
 * on cancel.
 */
public class CommonBottomDialog extends Dialog {
    private LinearLayout llItems;
    private OnItemClickListener onItemClickListener;

    public CommonBottomDialog(Context context) {
        super(context, R.style.dialog);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        /**
         * Runs once the dialog's views exist, the moment to call setDataText.
         */
        void onCreate();

        void onCancel();
    }

    public void setOnDialogListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_bottom);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llItems = (LinearLayout) findViewById(R.id.ll_items);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onCancel();
                }
            }
        });
        if (onItemClickListener != null) {
            onItemClickListener.onCreate();
        }
    }

    /**
     * Appends one row per text after the rows already there; positions count from the first row
     * ever added.
     */
    public void setDataText(String[] texts) {
        for (String text : texts) {
            final int position = llItems.getChildCount();
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_common_bottom, llItems, false);
            textView.setText(text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            llItems.addView(textView);
        }
    }
}
