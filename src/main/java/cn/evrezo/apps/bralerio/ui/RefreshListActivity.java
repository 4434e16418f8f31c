package cn.evrezo.apps.bralerio.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.view.CustomLoadingListItemCreator;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.paginate.Paginate;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A pull-to-refresh list that loads page by page as it scrolls. The subclass sets a layout that
 * holds ac_refresh_list, calls initList with its adapter and gives each page through getPage. The
 * list reloads from page 1 on every resume.
 */
public abstract class RefreshListActivity<T> extends ActionBarActivity implements Paginate.Callbacks {

    protected static final int PAGE_SIZE = 20;

    protected PtrClassicFrameLayout ptrList;
    protected RecyclerView rvList;
    protected BaseAdapter<T, ?> adapter;
    private boolean isLoadMore;
    private int mPageNo = 1;
    private boolean isEnd = true;

    /**
     * The rows of one page, numbered from 1. A shorter page than PAGE_SIZE is the last one.
     */
    protected abstract Observable<List<T>> getPage(int pageNo);

    /**
     * False for lists that come whole in page 1.
     */
    protected boolean isPaged() {
        return true;
    }

    /**
     * Rows do nothing on a tap unless the subclass overrides this.
     */
    protected void onItemClick(T data) {
    }

    protected void initList(BaseAdapter<T, ?> listAdapter, RecyclerView.LayoutManager layoutManager) {
        adapter = listAdapter;
        ptrList = (PtrClassicFrameLayout) findViewById(R.id.ptr_list);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        PtrHeadView header = new PtrHeadView(this);
        ptrList.setHeaderView(header);
        ptrList.addPtrUIHandler(header);
        ptrList.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(null);
        rvList.setAdapter(adapter);
        // Works with any adapter. The loading row Paginate adds at the end has no item, so it is
        // skipped.
        rvList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = rvList.getChildAdapterPosition(v);
                        if (position >= 0 && position < adapter.getListData().size()) {
                            onItemClick(adapter.getListData().get(position));
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        Paginate.with(rvList, this)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingTriggerThreshold(2).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPage(1);
    }

    protected void loadPage(final int pageNo) {
        getPage(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<T>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadMore = false;
                        isEnd = true;
                        ptrList.refreshComplete();
                    }

                    @Override
                    public void onNext(List<T> list) {
                        super.onNext(list);
                        ptrList.refreshComplete();
                        isLoadMore = false;
                        if (list == null) {
                            isEnd = true;
                            return;
                        }
                        mPageNo = pageNo;
                        isEnd = !isPaged() || list.size() < PAGE_SIZE;
                        if (pageNo == 1) {
                            adapter.setListData(list);
                        } else {
                            adapter.addItemList(list);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        if (!isEnd) {
            isLoadMore = true;
            loadPage(mPageNo + 1);
        }
    }

    @Override
    public boolean isLoading() {
        return isLoadMore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isEnd;
    }
}
