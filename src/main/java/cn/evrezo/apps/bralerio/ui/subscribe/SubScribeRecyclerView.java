/*
 * A FrameLayout that hosts one paged RecyclerView whose row kind is chosen by setType: books,
 * events or works, each with its own adapter, API call and click target. Callers set searchData
 * and the theme tag, then call autoRefresh to load page 1; the adapter's load-more callback asks
 * for mPageNo + 1. Requests run on the io scheduler and deliver on the main thread, where a
 * non-empty page either replaces the rows (page 1) or appends them and records the page number. An
 * empty page ends load-more, and an error marks it failed. OnLoadListener hears only when page 1
 * answers without error.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.CommonWebActivity;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.model.WorksMo;
import com.bralerio.sdk.respone.TagGetDoujinshiListResp;
import com.bralerio.sdk.respone.TagGetEventMainListResp;
import com.bralerio.sdk.respone.TagGetWorksListResp;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubScribeRecyclerView extends FrameLayout implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Type codes for setType. Any other value creates no adapter, and getData then ignores it.
     */
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_EVENT = 2;
    public static final int TYPE_REPO = 3;

    private int type;
    /**
     * Last page that returned rows. Only a non-empty response updates it, so after an empty or
     * failed load-more the next request asks for the same page again.
     */
    private int mPageNo = 1;
    @BindView(R.id.rv_circle_detail)
    RecyclerView rvCircleDetail;
    private BaseQuickAdapter adapter;
    /**
     * Sent as the search text with every request; empty by default. tag stays null until
     * setThemTag is called.
     */
    private String searchData = "";
    private String tag;
    private OnLoadListener onLoadListener;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public SubScribeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SubScribeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr. Every constructor ends in initView, which binds the list
        // view.
        this(context, attrs, -1);
    }

    public SubScribeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Must run after construction, because it uses rvCircleDetail, and before autoRefresh, because
     * getData dispatches on type. Calling it again replaces the adapter and its listeners.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case TYPE_BOOK:
                adapter = new BookAdapter(R.layout.item_book);
                break;
            case TYPE_EVENT:
                adapter = new EventAdapter(R.layout.item_event);
                break;
            case TYPE_REPO:
                adapter = new WorkAdapter(R.layout.item_works);
                break;
        }
        // After an unknown type, adapter still holds the previous adapter, or null on a first
        // call, and only a non-null one is attached.
        if (adapter != null) {
            rvCircleDetail.setAdapter(adapter);
            // Registers this view as the load-more listener, so reaching the end of the list calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, rvCircleDetail);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Here type is the setType argument captured by the listener, and the adapter
                    // parameter shadows the field. Each row is cast to the model that matches that
                    // type.
                    switch (type) {
                        case TYPE_BOOK:
                            DoujinshiMo data = (DoujinshiMo) adapter.getData().get(position);
                            BookDetailActivity2.startBookDetailActivity(getContext(), data);
                            break;
                        case TYPE_EVENT:
                            EventMo eventMo = (EventMo) adapter.getData().get(position);
                            // Event detail takes the main id converted to a string.
                            EventDetailActivity2.startEventDetailMainActivity(getContext(), eventMo.eventMainId + "");
                            break;
                        case TYPE_REPO:
                            WorksMo item = (WorksMo) adapter.getData().get(position);
                            // Works open in a web page whose query carries the item's userId, the
                            // token from NetApp and the works id.
                            String url = "https://www.app-host.example/mobilepage/repo/repoH5.do?userid=" + item.userId + "&token=" + NetApp.getAppToken() + "&worksid=" + item.id;
                            CommonWebActivity.startWebActivity(getContext(),url);
                            break;
                    }
                }
            });
        }
    }

    private void initView() {
        // Inflates view_subscribe into this layout before ButterKnife binds rvCircleDetail, which
        // the layout manager line needs.
        inflate(getContext(), R.layout.view_subscribe, this);
        ButterKnife.bind(this, this);
        rvCircleDetail.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


    }

    /**
     * Neither setter reloads. Call autoRefresh to apply a new search text or tag.
     */
    public void setSearchData(String searchData) {
        this.searchData = searchData;
    }

    public void setThemTag(String tag) {
        this.tag = tag;
    }

    /**
     * Reloads from page 1. The response replaces all rows and fires onLoadFinish.
     */
    public void autoRefresh() {
        getData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pages 1 and 2 loaded, mPageNo is 2 and this requests page 3.
        getData(mPageNo + 1);
    }

    /**
     * Does nothing when type is not one of the three codes.
     */
    private void getData(int pageNo) {
        switch (type) {
            case TYPE_BOOK:
                getBookData(pageNo);
                break;
            case TYPE_EVENT:
                getEventData(pageNo);
                break;
            case TYPE_REPO:
                getWorksData(pageNo);
                break;
            default:
        }
    }

    private void getWorksData(int pageNo) {
        // Requests 20 works per page with the current searchData and tag.
        NetApp.apiService(WebApiService.class)
                .tagGetWorksList(0, pageNo, 20, searchData, tag, "works")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TagGetWorksListResp>() {
                    @Override
                    public void onNext(TagGetWorksListResp tagGetWorksListResp) {
                        super.onNext(tagGetWorksListResp);
                        // Skips the update when no adapter was created.
                        if (adapter == null) {
                            return;
                        }
                        // A null response or an empty list ends load-more and leaves mPageNo
                        // unchanged. On page 1 it also empties the list and calls onLoadFinish.
                        if (tagGetWorksListResp != null && tagGetWorksListResp.result != null && tagGetWorksListResp.result.list != null && tagGetWorksListResp.result.list.size() > 0) {
                            mPageNo = pageNo;
                            adapter.loadMoreComplete();
                            // Page 1 notifies the listener before replacing all rows; later pages
                            // append to the loaded rows.
                            if (mPageNo == 1) {
                                if (onLoadListener != null) {
                                    onLoadListener.onLoadFinish();
                                }
                                adapter.setNewData(tagGetWorksListResp.result.list);
                            } else {
                                adapter.addData(tagGetWorksListResp.result.list);
                            }
                        } else {
                            onEmptyPage(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (adapter == null) {
                            return;
                        }
                        // Marks load-more failed. mPageNo is unchanged and onLoadFinish is not
                        // called, even when page 1 failed.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void getEventData(int pageNo) {
        // Same flow as getWorksData, with 20 events per page; the blank and zero arguments are
        // passed as given.
        NetApp.apiService(WebApiService.class)
                .tagGetEventMainList("", 0, 0, pageNo, 20, searchData, tag, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TagGetEventMainListResp>() {
                    @Override
                    public void onNext(TagGetEventMainListResp getEventMainListResp) {
                        super.onNext(getEventMainListResp);
                        if (adapter == null) {
                            return;
                        }
                        if (getEventMainListResp != null && getEventMainListResp.result != null && getEventMainListResp.result.list != null && getEventMainListResp.result.list.size() > 0) {
                            mPageNo = pageNo;
                            adapter.loadMoreComplete();
                            if (mPageNo == 1) {
                                if (onLoadListener != null) {
                                    onLoadListener.onLoadFinish();
                                }
                                adapter.setNewData(getEventMainListResp.result.list);
                            } else {
                                adapter.addData(getEventMainListResp.result.list);
                            }
                        } else {
                            onEmptyPage(pageNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (adapter == null) {
                            return;
                        }
                        adapter.loadMoreFail();
                    }
                });

    }

    /**
     * Public, unlike the other two loaders, so a caller can request a book page directly. The
     * result goes into whichever adapter setType created.
     */
    public void getBookData(int pageNo) {
        NetApp.apiService(WebApiService.class)
                .tagGetDoujinshiList(0, pageNo, 20, searchData, tag, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TagGetDoujinshiListResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (adapter == null) {
                            return;
                        }
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(TagGetDoujinshiListResp doujinshiList) {
                        super.onNext(doujinshiList);
                        if (adapter == null) {
                            return;
                        }
                        if (doujinshiList != null && doujinshiList.result != null && doujinshiList.result.list != null && doujinshiList.result.list.size() > 0) {
                            mPageNo = pageNo;
                            adapter.loadMoreComplete();
                            if (mPageNo == 1) {
                                if (onLoadListener != null) {
                                    onLoadListener.onLoadFinish();
                                }
                                adapter.setNewData(doujinshiList.result.list);
                            } else {
                                adapter.addData(doujinshiList.result.list);
                            }
                        } else {
                            onEmptyPage(pageNo);
                        }
                    }
                });
    }

    /**
     * An empty first page still ends the refresh and empties the list, so a search with no match
     * shows nothing rather than the rows before it.
     */
    private void onEmptyPage(int pageNo) {
        if (pageNo == 1) {
            if (onLoadListener != null) {
                onLoadListener.onLoadFinish();
            }
            adapter.setNewData(null);
        }
        // loadMoreEnd runs for every empty page. On page 2 or later the rows already loaded stay,
        // and load-more stops.
        adapter.loadMoreEnd();
    }

    /**
     * Called when page 1 arrives.
     */
    public interface OnLoadListener {
        /**
         * Runs on the main thread just before page-1 rows, or an empty list, are set.
         */
        void onLoadFinish();
    }
}
