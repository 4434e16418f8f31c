package cn.evrezo.apps.bralerio.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.view.PagedListLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A pull-to-refresh list that loads page by page as it scrolls, through PagedListLoader. The
 * subclass sets a layout that holds ac_refresh_list, calls initList with its adapter and gives
 * each page through getPage. The list reloads from page 1 on every resume.
 */
public abstract class RefreshListActivity<T> extends ActionBarActivity {

    protected static final int PAGE_SIZE = 20;

    protected PtrClassicFrameLayout ptrList;
    protected RecyclerView rvList;
    protected BaseAdapter<T, ?> adapter;
    private PagedListLoader<T> loader;
    private Subscription page;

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
        loader = new PagedListLoader<T>(ptrList, rvList, adapter, isPaged() ? PAGE_SIZE : Integer.MAX_VALUE) {
            @Override
            protected void load(final int pageNo) {
                if (pageNo == 1 && page != null) {
                    // A page still on its way belongs to the list as it was before this refresh.
                    page.unsubscribe();
                }
                page = getPage(pageNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<List<T>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onFail();
                            }

                            @Override
                            public void onNext(List<T> list) {
                                super.onNext(list);
                                onPage(pageNo, list);
                            }
                        });
            }
        };
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(null);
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    protected void refresh() {
        loader.refresh();
    }
}
