/*
 * Adds grid spacing to RecyclerView items that come after a run of header items, and leaves the
 * headers without offsets.
 */
package cn.evrezo.apps.bralerio.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeadPacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int headSize;

    public HeadPacingItemDecoration(int spanCount, int spacing, int headSize) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.headSize = headSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items before headSize get no offsets. The items after them are counted from zero to find
        // their column.
        if(position >= headSize) {
            int column = (position - headSize) % spanCount;

            // Splits spacing so that every gap between columns equals spacing. With spanCount 3
            // and spacing 30, columns 0, 1 and 2 get left/right offsets of 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row after the headers gets a top offset; every row gets a bottom
            // offset.
            if (position - headSize < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        }
    }
}
