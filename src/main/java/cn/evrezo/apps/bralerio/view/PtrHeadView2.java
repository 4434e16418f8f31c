/*
 * Refresh header with the same layout, text and callback behaviour as PtrHeadView, written against
 * the com.pulltorefresh.tyk ptrlib PtrFrameLayout, so it plugs into that library's frame. The
 * constructors lead to init, which inflates ptr_head_view, starts the image animation, and sets
 * the pull prompt. The frame then calls reset, prepare, begin and complete to set the title.
 * Position updates switch between the pull and release prompts when the offset is crossed.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.DateFormat;

import com.pulltorefresh.tyk.library.ptrlib.PtrFrameLayout;
import com.pulltorefresh.tyk.library.ptrlib.PtrUIHandler;
import com.pulltorefresh.tyk.library.ptrlib.indicator.PtrIndicator;

/**
 * 头部刷新view
 */

public class PtrHeadView2 extends FrameLayout implements PtrUIHandler {
    private ImageView ivWindmill;
    private TextView tvHeadTitle;
    private TextView tvTime;
    private ViewGroup headView;

    //刷新时间
    private long lastTime;

    private LayoutInflater inflater;

    public PtrHeadView2(Context context) {
        this(context, null);
    }

    public PtrHeadView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrHeadView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        headView = (ViewGroup) inflater.inflate(R.layout.ptr_head_view, this, true);
        ivWindmill = (ImageView) headView.findViewById(R.id.iv_head_view);
        tvHeadTitle = (TextView) headView.findViewById(R.id.tv_head_title);
        tvTime = (TextView) headView.findViewById(R.id.tv_time);
        // The image in iv_head_view must hold an AnimationDrawable; otherwise this cast throws
        // during construction.
        AnimationDrawable spinner = (AnimationDrawable) ivWindmill.getDrawable();
        spinner.start();
        tvHeadTitle.setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        tvHeadTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        tvHeadTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        tvHeadTitle.setText("正在刷新");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // lastTime is 0 until the first completion, so nothing is written then. Each later
        // completion displays the time of the one before it, and then stores the current time.
        if (lastTime != 0) {
            String time = DateFormat.getDateString(lastTime, getContext());
            tvTime.setText("最后刷新时间: " + time);
        }
        lastTime = System.currentTimeMillis();
        ivWindmill.clearAnimation();
        tvHeadTitle.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The refresh offset comes from the frame and both positions come from the indicator, so
        // the threshold follows the frame's configuration.
        final int mOffsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();//处理 下拉刷新 释放刷新
        // Only a drag that crosses the offset changes the title. With an offset of 80, moving from
        // 90 to 70 shows the pull prompt and moving from 75 to 85 shows the release prompt.
        // Landing exactly on 80 from above also counts as crossing, because lastPos may equal the
        // offset.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvHeadTitle.setText("下拉刷新");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvHeadTitle.setText("松开刷新");
            }
        }
    }
}
