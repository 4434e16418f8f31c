package cn.evrezo.apps.bralerio.ui.book;

import android.view.View;

/**
 * Called when a tag is tapped. position identifies that tag within parent.
 */
public interface OnTagClickListener {
    /**
     * tag的点击回调
     * @param parent
     * @param view
     * @param position
     */
    public void onItemClick(FlowTagLayout parent, View view, int position);
}
