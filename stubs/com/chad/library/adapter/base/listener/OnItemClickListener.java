// Stands in for com.chad.library.adapter.base.listener.OnItemClickListener (BaseRecyclerViewAdapterHelper
// 2.x, not served in this shape): a RecyclerView.OnItemTouchListener that reports taps on the data
// rows of a BaseQuickAdapter. Positions count from the first data row (a header is skipped).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Only single taps are reported here; the library's version also has long-click callbacks for
 * items and their children, which this stub lacks.
 */
public abstract class OnItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatchTap(e);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private void dispatchTap(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return;

        if (holder instanceof BaseViewHolder && child instanceof ViewGroup) {
            int x = (int) (e.getX() - child.getLeft() - child.getTranslationX());
            int y = (int) (e.getY() - child.getTop() - child.getTranslationY());
            for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View target = child.findViewById(id);
                if (target == null || target == child || !target.isShown()) continue;
                Rect rect = new Rect();
                target.getDrawingRect(rect);
                ((ViewGroup) child).offsetDescendantRectToMyCoords(target, rect);
                if (rect.contains(x, y)) {
                    onItemChildClick(adapter, target, position);
                    return;
                }
            }
        }
        onSimpleItemClick(adapter, child, position);
    }
}
