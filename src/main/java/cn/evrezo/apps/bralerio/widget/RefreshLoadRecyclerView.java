/*
 * Wraps a pull-to-refresh PtrDefRecyclerView inflated from a layout and forwards its refresh and
 * load-more events to one listener set by the caller. Those events reach this class only after
 * setAdapter registers it as the list's refresh and load listener, along with the adapter, layout
 * manager, header and footer. The caller then reports results through refreshComplete, noMore,
 * setFail and setEmptyShowing, which switch the footer state and the empty view of the wrapped
 * list.
 */
package cn.evrezo.apps.bralerio.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.view.PtrFootView;
import cn.evrezo.apps.bralerio.view.PtrHeadView2;

import com.bralerio.sdk.api.exception.ResultException;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;

public class RefreshLoadRecyclerView extends FrameLayout implements OnRefreshListener, OnLoadListener {

    @BindView(R.id.erv_fragmentthree_content)
    PtrDefRecyclerView ervFragmentthreeContent;
    private CommonAdapter       adapter                      = null;
    /**
     * May be null; each callback checks it before use, so events that arrive while no listener is
     * set are dropped.
     */
    public  onRefreshLoadRecyclerViewListener onRefreshLoadRecyclerViewListener;

    public void setOnRefreshLoadRecyclerViewListener(onRefreshLoadRecyclerViewListener onRefreshLoadRecyclerViewListener) {
        this.onRefreshLoadRecyclerViewListener = onRefreshLoadRecyclerViewListener;
    }


    public RefreshLoadRecyclerView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RefreshLoadRecyclerView(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public RefreshLoadRecyclerView(Context context) {
        // Chains through the two-argument constructor to the three-argument one with defStyleAttr
        // -1, which is where init runs.
        this(context, null);

    }

    public RefreshLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    public void onRefreshListener() {
        // A new refresh puts the footer back from no-more to loading before the caller reloads, so
        // a list that had reached its end can page again.
        noMore(false);
        if (onRefreshLoadRecyclerViewListener != null) {
            onRefreshLoadRecyclerViewListener.onRefreshListener();
        }
    }

    @Override
    public void onLoadListener() {
        if (onRefreshLoadRecyclerViewListener != null) {
            onRefreshLoadRecyclerViewListener.onLoadListener();
        }
    }

    public CommonAdapter getAdapter() {
        return adapter;
    }

    public void hideNoMoreView() {
        ervFragmentthreeContent.hideFooterView();
    }

    public interface onRefreshLoadRecyclerViewListener {
        void onRefreshListener();

        void onLoadListener();
    }


    private void init() {
        // Inflating must come before bind, since ervFragmentthreeContent is found inside the
        // inflated layout.
        inflate(getContext(), R.layout.view_refresh_load_view, this);
        ButterKnife.bind(this);
    }

    public void autoRefresh() {
        noMore(false);
        // Hides the empty view and resets the footer before starting the list's refresh, so stale
        // end or empty states are not shown during the reload.
        setEmptyShowing(false);
        ervFragmentthreeContent.autoRefresh();
    }

    /**
     * true shows the footer's no-more state; false puts it back to its loading state.
     */
    public void noMore(boolean noMore) {
        if (noMore) {
            ervFragmentthreeContent.noMore();
        } else {
            ervFragmentthreeContent.loading();
        }
    }

    /**
     * A ResultException whose errCode equals "-99999" is shown as the end of the list through
     * noMore; any other ResultException, and any other Throwable, shows the load-failed footer.
     */
    public void setFail(Throwable throwable) {

        if (throwable instanceof ResultException) {

            ResultException resultException = (ResultException) throwable;
            if (resultException.errCode.equals("-99999")) {
                //在尾部显示空
                ervFragmentthreeContent.noMore();
            } else {
                ervFragmentthreeContent.loadFail();
            }
        } else {
            ervFragmentthreeContent.loadFail();
        }
    }

    /**
     * Registers this view as both refresh and load listener, which is how the list's events reach
     * onRefreshListener and onLoadListener.
     */
    public void setAdapter(CommonAdapter commonAdapter, RecyclerView.LayoutManager layoutManager) {
        adapter = commonAdapter;
        ervFragmentthreeContent.setAdapter(adapter);
        ervFragmentthreeContent.setLayoutManager(layoutManager);
        ervFragmentthreeContent.setLastUpdateTimeRelateObject(this);
        ervFragmentthreeContent.setOnRefreshListener(this);
        ervFragmentthreeContent.setOnLoadListener(this);

        ervFragmentthreeContent.setHeaderView(new PtrHeadView2(getContext()));
        ervFragmentthreeContent.setPinContent(false);
        ervFragmentthreeContent.setLastUpdateTimeRelateObject(this);
        ervFragmentthreeContent.setFooterView(new PtrFootView(getContext()));

    }

    public void setEmptyShowing(boolean visible) {
        if (visible) {
            ervFragmentthreeContent.showEmptyView();
        } else {
            ervFragmentthreeContent.hideEmptyView();
        }
    }

    /**
     * The footer keeps the state the caller set, before or after this; a refresh resets it to
     * loading when it begins.
     */
    public void refreshComplete() {
        // Hides the empty view first, so a caller that wants it shown for an empty result must
        // call setEmptyShowing(true) after this.
        setEmptyShowing(false);
        ervFragmentthreeContent.refreshComplete();
        // Ends both the pull-down refresh and any load-more in progress, so one call serves either
        // completion.
        ervFragmentthreeContent.loadComplete();
    }

    /**
     * Returns the inner RecyclerView held by the library list, not the PtrDefRecyclerView itself.
     */
    public RecyclerView getRecyclerView() {
        return ervFragmentthreeContent.getRecyclerView();
    }

}
