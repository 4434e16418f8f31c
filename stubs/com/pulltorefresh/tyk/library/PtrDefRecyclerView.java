// Stands in for com.pulltorefresh.tyk.library.PtrDefRecyclerView (pulltorefreshRecylerView, not
// served): only the members the app calls. A RecyclerView (with an empty-list text over it) inside
// the ultra-ptr pull-to-refresh frame; scrolling to the footer row asks the load listener for more.
package com.pulltorefresh.tyk.library;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.footer.PtrLoadUIHandle;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;
import com.pulltorefresh.tyk.library.ptrlib.PtrFrameLayout;
import com.pulltorefresh.tyk.library.ptrlib.PtrUIHandler;

import in.srain.cube.views.ptr.PtrHandler;

public class PtrDefRecyclerView extends PtrFrameLayout {

    /** PtrLoadUIHandle state of a footer that waits to load the next page. */
    private static final int STATE_LOADING = 1;

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private CommonAdapter adapter;
    private View footerView;
    private OnLoadListener onLoadListener;
    private boolean loadingMore;

    public PtrDefRecyclerView(Context context) {
        this(context, null);
    }

    public PtrDefRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrDefRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        if (loadingMore || onLoadListener == null || footerView == null || isRefreshing()
                || ((PtrLoadUIHandle) footerView).getState() != STATE_LOADING
                || footerView.getVisibility() != View.VISIBLE || footerView.getParent() != recyclerView) {
            return;
        }
        loadingMore = true;
        onLoadListener.onLoadListener();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(CommonAdapter adapter) {
        this.adapter = adapter;
        if (footerView != null) {
            adapter.setFooter(footerView);
        }
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setHeaderView(View header) {
        super.setHeaderView(header);
        if (header instanceof PtrUIHandler) {
            addPtrUIHandler((PtrUIHandler) header);
        }
    }

    /** The footer must be a PtrLoadUIHandle. */
    public void setFooterView(View footer) {
        footerView = footer;
        if (adapter != null) {
            adapter.setFooter(footer);
        }
    }

    /**
     * Only the library's own default header shows a last-update time; a custom header keeps its
     * own, so nothing is stored here.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return !ViewCompat.canScrollVertically(recyclerView, -1);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                listener.onRefreshListener();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /** The footer waits for the next page again. */
    public void loading() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            ((PtrLoadUIHandle) footerView).onLoading();
        }
    }

    public void noMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            ((PtrLoadUIHandle) footerView).onNoMore();
        }
    }

    /** The footer offers to retry through the load listener. */
    public void loadFail() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            ((PtrLoadUIHandle) footerView).onLoadFail(onLoadListener);
        }
    }

    public void loadComplete() {
        loadingMore = false;
    }

    public void hideFooterView() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }
}
