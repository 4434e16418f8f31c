package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evrezo.apps.bralerio.adapter.BaseAdapter;

import com.paginate.Paginate;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Pull-to-refresh and paged loading of a RecyclerView inside a PtrClassicFrameLayout, wired as in
 * SubscribeListActivity: a pull asks for page 1, and Paginate asks for the next page while the last
 * one came back full. Subclasses send the request in load and hand the rows to onPage, or call
 * onFail.
 */
public abstract class PagedListLoader<T> implements Paginate.Callbacks {
    protected final Context context;
    protected final BaseAdapter<T, ?> adapter;
    private final PtrClassicFrameLayout ptrFrame;
    private final int pageSize;
    /**
     * Last page applied; it changes only when a page arrives.
     */
    private int pageNo;
    private boolean isLoading = false;
    /**
     * Starts true so Paginate does not ask for more before page 1 arrives.
     */
    private boolean isEnd = true;

    public PagedListLoader(PtrClassicFrameLayout ptrFrame, final RecyclerView recyclerView, BaseAdapter<T, ?> adapter, int pageSize) {
        this.context = recyclerView.getContext();
        this.ptrFrame = ptrFrame;
        this.adapter = adapter;
        this.pageSize = pageSize;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        PtrHeadView ptrHeadView = new PtrHeadView(context);
        ptrFrame.setHeaderView(ptrHeadView);
        ptrFrame.addPtrUIHandler(ptrHeadView);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
        Paginate.with(recyclerView, this)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingTriggerThreshold(2)
                .build();
    }

    /**
     * Asks for page 1, which replaces the list when it arrives.
     */
    public void refresh() {
        isLoading = true;
        load(1);
    }

    /**
     * Requests the page (counting from 1) and answers through onPage or onFail.
     */
    protected abstract void load(int pageNo);

    /**
     * Page 1 replaces the list and later pages append. A null or short page ends paging.
     */
    protected void onPage(int pageNo, List<T> rows) {
        isLoading = false;
        ptrFrame.refreshComplete();
        this.pageNo = pageNo;
        if (pageNo == 1) {
            adapter.cleanItem();
        }
        if (rows != null) {
            isEnd = rows.size() < pageSize;
            adapter.addItemList(rows);
        } else {
            isEnd = true;
        }
    }

    /**
     * Paging stops until a pull starts again from page 1.
     */
    protected void onFail() {
        isLoading = false;
        isEnd = true;
        ptrFrame.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        if (!isEnd) {
            isLoading = true;
            load(pageNo + 1);
        }
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isEnd;
    }
}
