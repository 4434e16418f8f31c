/*
 * An EditText that draws a thin line along its bottom edge, using a stroke paint in the b6 color,
 * after its normal drawing.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.evrezo.apps.bralerio.R;

public class  MyEditText extends EditText {
    //底部直线
    private Paint mPaint = new Paint();

    public MyEditText(Context context, AttributeSet attrs) {
        super(context,attrs);
        //画笔的风格，这里选择画边框
        mPaint.setStyle(Paint.Style.STROKE);
        //画笔颜色
        mPaint.setColor(getResources().getColor(R.color.b6));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing after super puts the line over the text and background; y is getHeight()-1 so
        // the line lands on the last visible pixel row.
        super.onDraw(canvas);
        //画底线
        canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, mPaint);
    }
}
