/*
 * Shows a paged list of messages from apiGetAllWebMessageList, with pull-to-refresh and
 * scroll-to-load-more. getLikeWorkList is the single fetch path. Refresh and the first load
 * request page 1, which replaces the adapter's data. Paginate calls onLoadMore for the next page,
 * which is appended. Three fields shared by the request callbacks and the Paginate callbacks carry
 * the paging state: mPageNo is the last page received, isLoadMore marks a request in flight, and
 * isEnd tells Paginate that no further pages exist.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.view.CustomLoadingListItemCreator;
import cn.evrezo.apps.bralerio.view.GridSpacingItemDecoration;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.GetEventMsgResp;
import com.paginate.Paginate;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 全站公告
 */
public class LikeWorkListActivity extends ActionBarActivity implements Paginate.Callbacks {

    @BindView(R.id.rv_like_worl_list)
    RecyclerView rvLikeWorlList;
    @BindView(R.id.ptr_like_work_list)
    PtrClassicFrameLayout ptrLikeWorkList;
    LikeWorkListAdapter likeWorkListAdapter;
    /**
     * Reported to Paginate through isLoading. It is set in onLoadMore and cleared when a response
     * or an error arrives.
     */
    boolean isLoadMore;
    /**
     * Last page number that came back. The next load asks for this number plus one.
     */
    int mPageNo = 1;
    /**
     * Starts true, so Paginate asks for nothing until the first page turns out to be full.
     */
    private boolean isEnd = true;

    public static void startLikeWorkListActivity(Context context) {
        Intent intent = new Intent(context, LikeWorkListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_like_work_list);
        ButterKnife.bind(this);
        setTitle("全站公告");
        setLeftBack();
        initView();
    }

    private void initView() {
        PtrHeadView header = new PtrHeadView(this);
        ptrLikeWorkList.setHeaderView(header);
        // The header serves as both the visible view and a UI handler, so it follows the pull
        // progress.
        ptrLikeWorkList.addPtrUIHandler(header);
        ptrLikeWorkList.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getLikeWorkList(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });

        // One span per row, so the grid lays out as a single column.
        rvLikeWorlList.setLayoutManager(new GridLayoutManager(this, 1));
        // With no item animator, replacing the whole list on refresh does not animate each row.
        rvLikeWorlList.setItemAnimator(null);
        rvLikeWorlList.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
        likeWorkListAdapter = new LikeWorkListAdapter(this);
        rvLikeWorlList.setAdapter(likeWorkListAdapter);
        // The first page is requested before Paginate is attached. isEnd is still true then, so
        // Paginate does not ask for another page alongside it.
        getLikeWorkList(1);
        // Paginate calls onLoadMore when the list is scrolled to within 2 items of its end, and
        // shows a loading row at the bottom.
        Paginate.with(rvLikeWorlList, this)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingTriggerThreshold(2).build();
        likeWorkListAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one page of 20 messages on an IO thread and handles the result on the main thread.
     * Every callback closes the refresh header.
     */
    private void getLikeWorkList(final int pageNo) {
        NetApp.apiService(WebApiService.class)
                .apiGetAllWebMessageList(pageNo,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetEventMsgResp>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ptrLikeWorkList.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After an error, paging stops because isEnd is set. It resumes only when
                        // a later page-1 response comes back full.
                        isLoadMore = false;
                        isEnd = true;
                        ptrLikeWorkList.refreshComplete();
                    }

                    @Override
                    public void onNext(GetEventMsgResp likedWorksListResp) {
                        super.onNext(likedWorksListResp);
                        ptrLikeWorkList.refreshComplete();
                        isLoadMore = false;
                        // The page number is recorded before the body is checked, so a response
                        // with no result still moves mPageNo.
                        mPageNo = pageNo;
                        if (likedWorksListResp == null || likedWorksListResp.result == null) {
                            return;
                        }
                        // A full page of 20 means more may follow, and anything shorter ends
                        // paging. Example: page 1 returns 20 items, isEnd becomes false, and
                        // scrolling loads page 2. Page 2 returns 7, isEnd becomes true, and the 7
                        // are appended.
                        if (likedWorksListResp.result.list != null && likedWorksListResp.result.list.size() >= 20) {
                            isEnd = false;
                        } else {
                            isEnd = true;
                        }
                        // Page 1 replaces the list, so a refresh discards appended pages. Later
                        // pages are appended.
                        if (mPageNo == 1) {
                            likeWorkListAdapter.setListData(likedWorksListResp.result.list);
                        } else {
                            likeWorkListAdapter.addItemList(likedWorksListResp.result.list);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // No request is made once the last page is known.
        if (!isEnd) {
            getLikeWorkList(mPageNo + 1);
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
