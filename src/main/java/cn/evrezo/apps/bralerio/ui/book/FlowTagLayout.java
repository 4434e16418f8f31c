package cn.evrezo.apps.bralerio.ui.book;

import android.content.Context;
import android.util.AttributeSet;

import cn.evrezo.apps.bralerio.ui.search.FixGridLayout;

/**
 * Tag container whose children flow onto new lines, the parent named by OnTagClickListener and
 * OnTagSelectListener.
 */
public class FlowTagLayout extends FixGridLayout {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
