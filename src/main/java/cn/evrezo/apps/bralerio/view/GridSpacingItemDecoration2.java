package cn.evrezo.apps.bralerio.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridSpacingItemDecoration for a grid whose adapter position 0 is a full-width header. The
 * header gets no offset and the items are laid out as if they started at position 0.
 */
public class GridSpacingItemDecoration2 extends GridSpacingItemDecoration {

    public GridSpacingItemDecoration2(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - 1;
        if (position >= 0) {
            setOffsets(outRect, position);
        }
    }
}
