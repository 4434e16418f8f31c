package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.search.FixGridLayout;

/**
 * Row of views that wraps onto new lines. Views added from outside go into the inner
 * FixGridLayout.
 */
public class AutoLineView extends LinearLayout {
    @BindView(R.id.fix_view)
    FixGridLayout fixView;

    public AutoLineView(Context context) {
        this(context, null);
    }

    public AutoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_fix_grid, this);
        ButterKnife.bind(this);
    }

    /**
     * Only this one-argument form is redirected; inflation adds the inner layout through the
     * other overloads.
     */
    @Override
    public void addView(View child) {
        fixView.addView(child);
    }

    /** Removes the views added from outside; the inner layout stays. */
    @Override
    public void removeAllViews() {
        fixView.removeAllViews();
    }
}
