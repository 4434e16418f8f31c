/*
 * Runs search requests for the screen behind ISearchView. searchData picks the endpoint for a
 * SearchType, and each request runs on the io scheduler. Results come back on the main thread
 * through setData, together with the type and the page index that was requested, and failures go
 * to onFail with that page index. A separate request loads the tag list for setSearchTag. Each
 * result page asks for PAGE_SIZE (20) rows.
 */
package cn.evrezo.apps.bralerio.ui.search;

import android.content.Context;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.CircleGetcircleListResp;
import com.bralerio.sdk.respone.DoujinshiListResp;
import com.bralerio.sdk.respone.Getnewesttag2Response;
import com.bralerio.sdk.respone.SearchAuthorListResp;
import com.bralerio.sdk.respone.SearchEventListResp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter {
    /**
     * Declared with the raw type, so setData accepts each response's list whatever its element
     * type.
     */
    private ISearchView iSearchView;
    private Context context;
    private static final int PAGE_SIZE = 20;

    public SearchPresenter(Context context, ISearchView iSearchView) {
        this.context = context;
        this.iSearchView = iSearchView;
    }

    /**
     * Restarts from page 1 with the view's current type and query.
     */
    public void refreshData() {
        if (iSearchView != null) {
            searchData(iSearchView.getSearchType(), iSearchView.getSearchData(), 1);
        }
    }


    public void searchData(SearchType searchType, String key, int pageIndex) {
        // GRAIN_PIT and WAN_BY reach default and start no request, so the view gets neither data
        // nor a failure.
        switch (searchType) {
            case BOOK:
                getSearchGetDoujinshiData(pageIndex, 0, 0, key, "0");
                break;
            case ACTIVITY:
                getSearchEventList(pageIndex, key);
                break;
            case USER:
                getSearchAuthorList(pageIndex, key);
                break;
            case COMMUNITY:
                getSearchCirclelist(pageIndex, "0", 0, key);
                break;
            default:
                break;
        }
    }


    /**
     * Loads the tag list independently of any search; on failure the view gets onFail(0) instead
     * of a page number.
     */
    public void getWorksNewestGetnewestTag() {
        NetApp.apiService(WebApiService.class)
                .apiWorksnewestGetnewesttag2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Getnewesttag2Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (iSearchView != null) {
                            iSearchView.onFail(0);
                        }
                    }

                    @Override
                    public void onNext(Getnewesttag2Response resp) {
                        if (iSearchView != null) {
                            // A null response or a null result is dropped without any callback.
                            if (resp != null && resp.result != null) {
                                iSearchView.setSearchTag(resp.result);
                            }
                        }
                    }
                });
    }

    // 获取圈子 type = 3
    private void getSearchCirclelist(int pageIndex, String type, int orderById, String key) {
        // Each callback reads the pageIndex captured for this call, so when requests overlap each
        // response reports the page it was asked for.
        NetApp.apiService(WebApiService.class)
                .apiGetcirclelist(pageIndex, PAGE_SIZE, type, orderById, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleGetcircleListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        iSearchView.onFail(pageIndex);
                    }

                    @Override
                    public void onNext(CircleGetcircleListResp getcircleListResp) {
                        // If the response or its result is null, neither setData nor onFail is
                        // called.
                        if (getcircleListResp != null && getcircleListResp.result != null) {
                            iSearchView.setData(SearchType.COMMUNITY, getcircleListResp.result, pageIndex);
                        }
                    }
                });
    }


    // 获取活动 type = 4
    private void getSearchEventList(int pageIndex, String key) {
        // Same flow as the community request, with results tagged ACTIVITY.
        NetApp.apiService(WebApiService.class)
                .apigetEventList(pageIndex,PAGE_SIZE, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchEventListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iSearchView.onFail(pageIndex);
                    }

                    @Override
                    public void onNext(SearchEventListResp searchEventListResp) {
                        if (searchEventListResp != null && searchEventListResp.result != null) {
                            iSearchView.setData(SearchType.ACTIVITY, searchEventListResp.result, pageIndex);
                        }
                    }
                });
    }

    // 获取用户 type = 2
    private void getSearchAuthorList(int pageIndex, String key) {
        // Same flow, with results tagged USER.
        NetApp.apiService(WebApiService.class)
                .apiggetAuthorList(pageIndex, PAGE_SIZE, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchAuthorListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iSearchView.onFail(pageIndex);
                    }

                    @Override
                    public void onNext(SearchAuthorListResp searchAuthorListResp) {
                        if (searchAuthorListResp != null && searchAuthorListResp.result != null) {
                            iSearchView.setData(SearchType.USER, searchAuthorListResp.result, pageIndex);
                        }
                    }
                });
    }

    // 获取图书 type = 1
    private void getSearchGetDoujinshiData(int pageIndex, int eventById, int brandById, String key, String colors) {
        // Same flow, with results tagged BOOK.
        NetApp.apiService(WebApiService.class)
                .apiDoujinshiGetDoujinshiList(pageIndex, PAGE_SIZE, eventById, brandById, key, colors, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DoujinshiListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iSearchView.onFail(pageIndex);
                    }

                    @Override
                    public void onNext(DoujinshiListResp doujinshiListResp) {
                        if (doujinshiListResp != null && doujinshiListResp.result != null) {
                            // The book rows sit one level deeper, in result.list, whereas the
                            // other responses pass result itself as the list.
                            iSearchView.setData(SearchType.BOOK, doujinshiListResp.result.list, pageIndex);
                        }
                    }
                });
    }
}
