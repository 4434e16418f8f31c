/*
 * Shows the users who recommended one book as a paged list with pull-to-refresh and load-more. The
 * static starter puts the book id in the intent, and onCreate reads it before any request is made.
 * Page 1 is fetched on every resume and on pull-to-refresh, and load-more asks for the page after
 * pageIndex. Each response arrives on the main thread: page 1 first empties the adapter, a
 * non-empty page advances pageIndex and is appended, and an empty page switches the list to its
 * no-more state. Tapping a row opens that user's detail screen.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BookFansAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.FansListResp;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 书籍推荐者
 */
@SuppressLint("Registered")
public class BookFansActivity extends ActionBarActivity implements BookFansAdapter.BookFansItemClickListener {
    /**
     * Intent extra key, written by startBookFansActivity and read back in onCreate.
     */
    private static final String BOOK_ID = "BOOK_ID";
    @BindView(R.id.recycler_view)
    RefreshLoadRecyclerView recyclerView;
    BookFansAdapter bookFansAdapter;
    private String bookId;
    /**
     * Last page that came back with rows. It changes only on a non-empty response, so an empty or
     * failed load-more leaves it alone and the next load-more asks for the same page again.
     * Example: after page 2 has loaded, load-more requests 3, and if page 3 is empty pageIndex
     * stays 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public static void startBookFansActivity(Context context, String bookId) {
        Intent bookFansIntent = new Intent(context, BookFansActivity.class);
        bookFansIntent.putExtra(BOOK_ID, bookId);
        context.startActivity(bookFansIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_book_fans);
        ButterKnife.bind(this);
        setLeftBack();
        setTitle("推荐者们");
        // Read before initView and onResume run, so every request made by initData already has the
        // book id.
        bookId = getIntent().getStringExtra(BOOK_ID);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again whenever the screen comes back to the front, so the
        // list restarts from page 1 each time.
        initData(1);
    }

    private void initView() {
        recyclerView.setOnRefreshLoadRecyclerViewListener(new RefreshLoadRecyclerView.onRefreshLoadRecyclerViewListener() {
            @Override
            public void onRefreshListener() {
                initData(1);
            }

            @Override
            public void onLoadListener() {
                // Requests the page after the last non-empty one; pageIndex itself only moves once
                // that page returns rows.
                initData(pageIndex + 1);
            }
        });
        bookFansAdapter = new BookFansAdapter(this, this);
        recyclerView.setAdapter(bookFansAdapter, new
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initData(final int pageNo) {
        // Fetches page pageNo with pageSize rows on an IO thread and delivers every callback on
        // the main thread, where the adapter and views can be touched.
        NetApp.apiService(WebApiService.class)
                .collectGetFanslist(bookId, 2, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FansListResp>() {
                    @Override
                    public void onCompleted() {
                        // The view field is checked for null before use because callbacks can
                        // arrive after the screen has gone.
                        if (recyclerView != null)
                            recyclerView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.setFail(e);
                        }
                    }

                    @Override
                    public void onNext(FansListResp fansListResp) {
                        // The clear runs before the content check, so even an empty or null first
                        // page leaves the list empty instead of showing stale rows.
                        if (pageNo == 1) {
                            bookFansAdapter.clear();
                        }
                        if (fansListResp != null && fansListResp.result != null) {
                            if (fansListResp.result.size() > 0) {
                                pageIndex = pageNo;
                                setData(pageIndex, fansListResp.result);
                            } else {
                                if (recyclerView != null)
                                    recyclerView.noMore(true);
                            }
                        }
                    }
                });
    }

    public void setData(int pageIndex, List<FansListResp.ResultBean> result) {
        if (pageIndex == 1) {
            bookFansAdapter.clear();
        }
        bookFansAdapter.addAll(result);
    }

    @Override
    public void onItemClick(int position) {
        FansListResp.ResultBean resultBean = bookFansAdapter.getItem(position);
        // The row's id is handed to the user detail screen.
        UserDetailActivity.startUserDetailActivity(this, resultBean.id);
    }
}
