/*
 * Shows a paged list of entries for one event, identified by the name and id passed in the
 * launching Intent. onCreate reads those extras and builds the list, whose adapter starts with a
 * blank placeholder row. onResume, pull-to-refresh and load-more all go through initData, which
 * fetches a page on the io scheduler and handles the reply on the main thread. A non-empty page
 * advances pageIndex and passes through setData, which replaces the list for page 1 and appends
 * for later pages. Tapping an entry opens it as a web page, and the adapter's new-entry callback
 * opens SendRepoActivity for the same event.
 */
package cn.evrezo.apps.bralerio.ui.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.CommonWebActivity;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.view.RepoAdapter;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.WorksrepoGetrepoResp;
import com.bralerio.sdk.model.UserMo;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("Registered")
public class RepoEventActivity extends ActionBarActivity implements RepoAdapter.RepoItemClickListener {

    private static final String EVENT_NAME = "EVENT_NAME";
    private static final String EVENT_ID = "EVENT_ID";

    /**
     * Stores both extras under the keys that onCreate reads back; if an extra is missing,
     * getStringExtra returns null there.
     */
    public static void startRepoEventActivity(Context context, String eventName, String eventId) {

        Intent intent = new Intent(context, RepoEventActivity.class);
        intent.putExtra(EVENT_ID, eventId);
        intent.putExtra(EVENT_NAME, eventName);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    RefreshLoadRecyclerView recyclerView;

    private RepoAdapter myAdapter;
    private String eventId = "";
    /**
     * The last page that returned rows; it starts at 1, and load-more asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_repo_event);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra(EVENT_NAME));
        setLeftBack();
        // Replaces the empty default; without the extra this becomes null and is still sent as the
        // event id.
        eventId = getIntent().getStringExtra(EVENT_ID);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, so returning from
        // SendRepoActivity or the web page shows fresh data.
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
                initData(pageIndex + 1);
            }
        });

        myAdapter = new RepoAdapter(this, this);
        // Blank placeholder at position 0 before any data arrives; setData re-inserts it after
        // each clear so it stays first.
        myAdapter.insert(new WorksrepoGetrepoResp.ResultBean(),0);
        recyclerView.setAdapter(myAdapter, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * pageNo is committed to pageIndex only once a non-empty page arrives. For example, with pages
     * 1 and 2 shown, pageIndex is 2 and load-more asks for 3; if page 3 is empty or fails,
     * pageIndex stays 2 and the next load asks for 3 again.
     */
    private void initData(final int pageNo) {
        UserMo userMo = PrefAppStore.getUserMo(this);
        // The user id is sent as an empty string when no user is stored.
        NetApp.apiService(WebApiService.class)
                .apiWorksrepoGetrepo(eventId, 1, pageNo, pageSize, userMo==null?"":userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorksrepoGetrepoResp>() {
                    @Override
                    public void onCompleted() {
                        // RxJava ends a stream with either onCompleted or onError, never both, so
                        // each of them stops the refresh indicator itself.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pull or load ends, and the footer says the list did not load.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                            recyclerView.setFail(e);
                        }
                    }

                    @Override
                    public void onNext(WorksrepoGetrepoResp worksrepoGetrepoResp) {
                        if (worksrepoGetrepoResp != null && worksrepoGetrepoResp.result != null) {
                            if (worksrepoGetrepoResp.result.size() > 0) {
                                pageIndex = pageNo;
                                setData(pageIndex, worksrepoGetrepoResp.result);
                            } else {
                                if (recyclerView != null) {
                                    // An empty page stops further loading, and the rows already
                                    // shown stay as they are.
                                    recyclerView.noMore(true);
                                }
                            }
                        }
                    }
                });
    }

    public void setData(int pageIndex, List<WorksrepoGetrepoResp.ResultBean> datas) {
        // Page 1, as after a refresh or onResume, clears the list and restores the placeholder;
        // any other page appends.
        if (pageIndex == 1) {
            myAdapter.clear();
            myAdapter.insert(new WorksrepoGetrepoResp.ResultBean(),0);
        }
        myAdapter.addAll(datas);
    }


    @Override
    public void newRepo() {
        SendRepoActivity.startSendRepoActivity(this, 1, eventId);
    }

    @Override
    public void onItemClick(int pos) {
        // pos is the adapter position, which counts the placeholder row at 0.
        WorksrepoGetrepoResp.ResultBean data = myAdapter.getItem(pos);
        // Builds the page address from the entry's user id, the current app token and the entry's
        // id.
        String url = "http://www.repo-host.example/mobilepage/repo/repoH5.do?userid=" + data.userId + "&token="
                + NetApp.getAppToken() + "&worksid=" +  data.id;

        CommonWebActivity.startWebActivity(this, url);

    }
}
