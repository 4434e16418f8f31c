package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its measured width by a width-to-height scale, so it keeps its
 * frame before any picture has loaded. A height fixed in the layout wins over the scale.
 */
public class AutoImageView extends ImageView {
    /**
     * Width over height; 3:4 (a portrait book cover) until setScale says otherwise.
     */
    private float scale = 3f / 4;

    public AutoImageView(Context context) {
        super(context);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For example 2.0f makes the view half as tall as it is wide, and 16f / 9 gives a 16:9 frame.
     */
    public void setScale(float scale) {
        if (this.scale != scale) {
            this.scale = scale;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / scale));
        }
    }
}
