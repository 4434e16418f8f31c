/*
 * Shows a paged, pull-to-refresh list of the users collected by the user whose id arrives in the
 * launching intent. A RefreshLoadRecyclerView drives loading through refresh and load-more
 * callbacks, both of which call getData with a page number. Each response is delivered on the main
 * thread, ends the refresh indicator, and either replaces the list (page 1) or appends to it. A
 * page shorter than PAGE_SIZE tells the view there is nothing more to load.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.search.SearchAdapter;
import cn.evrezo.apps.bralerio.ui.search.SearchType;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.SearchAuthorListResp;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The layout inflated here is ac_auto_list, which supplies the recycler_view id bound below.
 */
public class UserListActivity extends ActionBarActivity {
    @BindView(R.id.recycler_view)
    RefreshLoadRecyclerView recyclerView;

    SearchAdapter adapter;

    /**
     * The user id sent to the API. It stays null until initIntent() runs.
     */
    private String mUid;
    /**
     * The last page successfully applied. A load-more request asks for mPageNo + 1, and the page
     * number is recorded only after its data arrives.
     */
    private int mPageNo = 1;
    private static final String USER_ID = "user_id";
    private static final int PAGE_SIZE = 20;

    /**
     * Pass the uid of the user whose collected-user list should be shown; it travels under the
     * USER_ID extra key.
     */
    public static void startUserListActivity(Context context, String uid) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra(USER_ID, uid);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_auto_list);
        ButterKnife.bind(this);
        setTitle("用户列表");
        setLeftBack();
        // initData runs before initIntent, but the first load is posted to the view's message
        // queue. It therefore runs after onCreate returns, by which time mUid has been read from
        // the intent.
        initData();
        initIntent();
    }

    private void initIntent() {
        mUid = getIntent().getStringExtra(USER_ID);
    }

    private void initData() {
        recyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.onRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                // A refresh restarts from page 1, which clears the adapter in setData when the
                // response arrives.
                getData(1);
            }

            @Override
            public void onLoadListener() {
                // For example, after pages 1 and 2 have loaded, mPageNo is 2, so this requests
                // page 3.
                getData(mPageNo + 1);
            }

        });
        adapter = new SearchAdapter<>(this);
        adapter.setSearchType(SearchType.USER);
        recyclerView.setAdapter(adapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // autoRefresh presumably triggers onRefreshListener, and through it the first
                // getData(1).
                recyclerView.autoRefresh();
            }
        });
    }

    /**
     * The request runs on the IO scheduler and its callbacks run on the main thread, so the
     * callbacks may touch the views and the adapter directly.
     */
    private void getData(final int pageNo) {
        NetApp.apiService(WebApiService.class).apiUserGetUserCollectUserList(mUid, pageNo, PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SearchAuthorListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        recyclerView.refreshComplete();
                        // The refresh indicator is stopped before BaseSubscriber handles the
                        // error, so a failed load does not leave the spinner running.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SearchAuthorListResp searchAuthorListResp) {
                        // refreshComplete is called for every response, including one with a null
                        // result.
                        recyclerView.refreshComplete();
                        if (null != searchAuthorListResp && null != searchAuthorListResp.result) {
                            setData(pageNo, searchAuthorListResp.result);
                            // With PAGE_SIZE 20, a page of 13 items ends paging. A full page of 20
                            // leaves paging open, so if the total is exactly 40, page 3 is
                            // fetched, returns 0 items, and only then sets noMore(true).
                            if (searchAuthorListResp.result.size() < PAGE_SIZE) {
                                recyclerView.noMore(true);
                            } else {
                                recyclerView.noMore(false);
                            }
                        } else {
                            // A null response or null result list is treated as the end of the
                            // data, and the current items are left unchanged.
                            recyclerView.noMore(true);
                        }
                    }
                });
    }

    private void setData(int pageNo, List<SearchAuthorListResp.AuthorMo> result) {
        // The page number is recorded only on success, so a failed page-3 request leaves mPageNo
        // at 2 and the next load-more retries page 3.
        mPageNo = pageNo;
        if (pageNo == 1)
            adapter.clearItemList();
        adapter.addItemList(result);
    }
}
