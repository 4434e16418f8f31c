/*
 * Footer for load-more lists that inflates a single text row, reports a numeric state through the
 * footer contract, and changes its text on each callback. The pull-to-refresh library drives it
 * through onLoading, onNoMore and onLoadFail. A retry listener is stored only through onLoadFail,
 * and tapping the text calls it.
 */
package cn.evrezo.apps.bralerio.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;

import com.pulltorefresh.tyk.library.footer.PtrLoadUIHandle;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;

/**
 * 上拉加载更多底部View
 */
public class PtrFootView extends FrameLayout implements PtrLoadUIHandle {
    //默认加载标识
    private int mState = 1;
    //加载更多
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    //加载失败
    private OnLoadListener loadListener;

    public PtrFootView(Context context) {
        this(context, null);
    }

    public PtrFootView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, which the three-argument constructor hands straight to
        // FrameLayout.
        this(context, attrs, -1);
    }

    public PtrFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public PtrFootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflation must come before ButterKnife.bind, because binding looks up tv_load_more among
        // the children just added.
        inflate(getContext(), R.layout.item_foot_load_more_view, this);
        ButterKnife.bind(this);
        tvLoadMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until onLoadFail has supplied a listener. After that the
                // listener stays stored through later onLoading or onNoMore calls, so a tap still
                // invokes it.
                if (loadListener != null) {
                    loadListener.onLoadListener();
                }
            }
        });
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void onLoading() {
        mState = 1;
        tvLoadMore.setText("正在加载中....");

    }

    @Override
    public void onNoMore() {
        // State values: 1 is loading and also the initial value, 2 means no more data, 3 means
        // failed. getState returns whichever was set last.
        mState = 2;
        tvLoadMore.setText("\" 我们是有底线的! \"");
    }

    @Override
    public void onLoadFail(OnLoadListener loadListener) {
        mState = 3;
        tvLoadMore.setText("\" 加载失败,点击重新加载\"");
        // A null argument keeps the previously stored listener instead of clearing it.
        if (loadListener != null) {
            this.loadListener = loadListener;
        }
    }

}
