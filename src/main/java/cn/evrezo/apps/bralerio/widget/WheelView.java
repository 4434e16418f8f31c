/*
 * All position state is offsetY, the scroll distance in pixels. Drags change it directly; on
 * release a fast flick hands it to a Scroller fling and a slow one to a short snap scroll.
 * computeScroll copies the Scroller's position into offsetY each frame, then snaps once a fling
 * stops. getSelected rounds offsetY to a row index, and onDraw places every row relative to it,
 * enlarging the selected one.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.evrezo.apps.bralerio.R;

import java.util.ArrayList;

/**
 * Vertical picker wheel of text items. Five rows show at a time; the middle row is the selection.
 * Dragging or flinging scrolls the list, and it always comes to rest on a whole row.
 */
public class WheelView extends View {
    private static final int VISIBLE_COUNT = 5;

    private ArrayList<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int itemHeight;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final float textSize;
    private final float selectedTextSize;
    /**
     * Scroll distance from the first item, in pixels; item i is centred at i * itemHeight.
     */
    private int offsetY;
    private float lastY;
    /**
     * Set only by a fling, so computeScroll snaps after a fling but not after the snap scroll it
     * starts.
     */
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (44 * density);
        textSize = 16 * scaledDensity;
        selectedTextSize = 18 * scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(ArrayList<String> items) {
        this.items = items;
        // Stopping the scroller first keeps a running fling from moving the new list.
        scroller.forceFinished(true);
        offsetY = 0;
        invalidate();
    }

    /**
     * Moves the wheel straight to that index, without animation.
     */
    public void setDefault(int index) {
        scroller.forceFinished(true);
        // Clamped to the list, so with 10 items an index of 12 goes to row 9; an empty list gives
        // 0.
        offsetY = Math.max(0, Math.min(index, items.size() - 1)) * itemHeight;
        invalidate();
    }

    /**
     * Index of the row nearest the middle, or 0 for an empty wheel.
     */
    public int getSelected() {
        if (items.size() == 0) {
            return 0;
        }
        // Rounding picks the nearer row: with itemHeight 132, offsetY 200 is 1.52 rows and selects
        // index 2.
        int index = Math.round((float) offsetY / itemHeight);
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for five rows' height, 440 px at itemHeight 88, which an AT_MOST spec may cut down
        // and an EXACTLY spec replaces.
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int selected = getSelected();

        // Lines above and below the middle row mark the selection.
        paint.setColor(getResources().getColor(R.color.b6));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);

        for (int i = 0; i < items.size(); i++) {
            // Row i's centre sits i rows below the middle, moved up by offsetY; rows more than one
            // row past either edge are skipped.
            float y = centerY + i * itemHeight - offsetY;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean isSelected = i == selected;
            paint.setTextSize(isSelected ? selectedTextSize : textSize);
            paint.setColor(getResources().getColor(isSelected ? R.color.b1 : R.color.b3));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this baseline puts the text's vertical middle on y.
            canvas.drawText(items.get(i), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Moving the finger up raises offsetY, bringing later items to the middle; the
                // drag cannot pass the first or last row.
                offsetY = clampOffset(offsetY + (int) (lastY - y));
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    // Negated because a downward flick should lower offsetY; the fling stays
                    // between 0 and maxOffset.
                    scroller.fling(0, offsetY, 0, -velocity, 0, 0, 0, maxOffset());
                    invalidate();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame takes the scroller's position and asks for another frame until it is
            // done.
            offsetY = scroller.getCurrY();
            invalidate();
        } else if (flinging) {
            // A fling ends between rows; finish it on the nearest one.
            flinging = false;
            snap();
        }
    }

    private void snap() {
        int target = getSelected() * itemHeight;
        if (target != offsetY) {
            // A 200 ms scroll to the nearest row's offset; if the wheel is already there, nothing
            // moves.
            scroller.startScroll(0, offsetY, 0, target - offsetY, 200);
        }
        invalidate();
    }

    private int maxOffset() {
        // The last row centred; 0 for an empty or one-item list.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }
}
