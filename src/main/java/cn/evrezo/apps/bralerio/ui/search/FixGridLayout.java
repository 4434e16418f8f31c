package cn.evrezo.apps.bralerio.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Lays its children left to right and starts a new line when the next child no longer fits the
 * width. Children added without layout params keep a fixed gap after them both ways.
 */
public class FixGridLayout extends FlexboxLayout {

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        MarginLayoutParams params = (MarginLayoutParams) super.generateDefaultLayoutParams();
        params.rightMargin = params.bottomMargin = (int) (6 * getResources().getDisplayMetrics().density);
        return params;
    }
}
