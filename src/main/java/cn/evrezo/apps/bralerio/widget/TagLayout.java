package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.search.FixGridLayout;

/**
 * Shows a book's tags as small text chips that wrap onto new lines.
 */
public class TagLayout extends FixGridLayout {

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the chips shown before, so a recycled list row shows only the new tags. Empty
     * entries (an empty tag string splits into one) get no chip.
     */
    public void addDataList(String[] tags) {
        removeAllViews();
        int padH = (int) (6 * getResources().getDisplayMetrics().density);
        int padV = (int) (2 * getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getResources().getColor(R.color.b1));
            textView.setBackgroundResource(R.drawable.bg_round_b6);
            textView.setPadding(padH, padV, padH, padV);
            addView(textView);
        }
    }
}
