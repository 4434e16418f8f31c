package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.evrezo.apps.bralerio.R;

/**
 * <p>按宽高比或高宽比的RelativeLayout</p>
 */
public class RatioRelativeLayout extends RelativeLayout {
	//图片的宽高比
	private float ratio;

	/**
	 * Leaves ratio at 0, so the layout measures as its parent asks until setRatio gives one.
	 */
	public RatioRelativeLayout(Context context) {
		super(context);
	}

	public RatioRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout);
		ratio = a.getFloat(0, 0);
		a.recycle();
	}

	public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
		ratio = a.getFloat(0, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		//按宽高比
		if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio + 0.5f), MeasureSpec.EXACTLY);

		}
		//按高宽比
		else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY & ratio != 0) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize / ratio + 0.5f), MeasureSpec.EXACTLY);
		} else {
			// Both or neither side is exact, or there is no ratio: the parent's sizes stay as given.
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 手动设置宽高比或高宽比
	 *
	 * @param ratio 宽高比或高宽比
	 */
	public void setRatio(float ratio) {
		// Takes effect on the next measure. Nothing here requests a new layout.
		this.ratio = ratio;
	}

}
