/*
 * Loads the parts of one work's detail screen, each method firing its own request through NetApp's
 * WebApiService. Every request runs on the RxJava io scheduler and delivers results on the Android
 * main thread, where they are pushed into iBookPresenterView. Nothing is cached here, so each call
 * fetches again. The author list is the one chained path: the flag-1 request runs first, then
 * getDoujinshiAuthorList2 runs the flag-0 request with the first response in hand and merges the
 * two. The works-repo request is the only one that reports refreshComplete and clears its list on
 * failure.
 */
package cn.evrezo.apps.bralerio.ui.event.presenter;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.WorksrepoGetrepoResp;
import com.bralerio.sdk.respone.DoujinshiGetDoujinshiDetailResp;
import com.bralerio.sdk.respone.GetDoJInshiEventListResp;
import com.bralerio.sdk.respone.GetDoujinshiAuthorListResp;
import com.bralerio.sdk.respone.GetDoujinshiExtraListResp;
import com.bralerio.sdk.respone.GetDoujinshiSamplePicResp;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 详情界面 input-output 简单对应
 */

public class BookPresenterSimple implements IBookPresenter {

    /**
     * Receives every result; set only in the constructor and called without null checks, so it
     * must not be null.
     */
    private IBookPresenterView iBookPresenterView;

    public BookPresenterSimple(IBookPresenterView bookPresenterView) {
        this.iBookPresenterView = bookPresenterView;
    }


    @Override
    public void apiDoujinshiGetDoujinshiExtraList(int doujinshiId) {
        // The returned Subscription is not kept, and the view methods below run on the main thread
        // because of observeOn.
        NetApp.apiService(WebApiService.class).apiDoujinshiGetDoujinshiExtraList(doujinshiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoujinshiExtraListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iBookPresenterView.onError();
                    }

                    @Override
                    public void onNext(GetDoujinshiExtraListResp getDoujinshiExtraListResp) {
                        //设置数据关联作品
                        if (getDoujinshiExtraListResp != null && getDoujinshiExtraListResp.result != null) {
                            // A non-null but empty list is still passed on here, unlike the event
                            // and sample-picture lists, which require at least one element.
                            iBookPresenterView.setExtraData(getDoujinshiExtraListResp.result);
                        }
                    }
                });
    }

    @Override
    public void apiDoujinshiGetDoujinshiDetail(int doujinshiId) {
        NetApp.apiService(WebApiService.class).apiDoujinshiGetDoujinshiDetail(doujinshiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DoujinshiGetDoujinshiDetailResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iBookPresenterView.onError();
                    }

                    @Override
                    public void onNext(DoujinshiGetDoujinshiDetailResp doujinshiGetDoujinshiDetailResp) {

                        if (doujinshiGetDoujinshiDetailResp != null && doujinshiGetDoujinshiDetailResp.result != null) {
                            // A null response or result leaves the view unchanged; onEmpty is
                            // never called anywhere in this class.
                            iBookPresenterView.setDoujinshiData(doujinshiGetDoujinshiDetailResp.result);
                        }

                    }
                });
    }

    @Override
    public void apiGetDoujinshiEventList(int doujinshiId) {
        NetApp.apiService(WebApiService.class).apiGetDoujinshiEventList(doujinshiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoJInshiEventListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iBookPresenterView.onError();
                    }

                    @Override
                    public void onNext(GetDoJInshiEventListResp getDoJInshiEventListResp) {
                        //该作品来源
                        if (getDoJInshiEventListResp != null && getDoJInshiEventListResp.result != null && getDoJInshiEventListResp.result.size() > 0) {
                            // An empty list is skipped, so the view keeps whatever event data it
                            // already showed.
                            iBookPresenterView.setDoujinshiEventListData(getDoJInshiEventListResp.result);
                        }
                    }
                });
    }

    @Override
    public void apiGetDoujinshiSamplePicList(int doujinshiId) {
        NetApp.apiService(WebApiService.class).apiGetDoujinshiSamplePicList(doujinshiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoujinshiSamplePicResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iBookPresenterView.onError();
                    }

                    @Override
                    public void onNext(GetDoujinshiSamplePicResp getDoujinshiSamplePicResp) {
                        if (getDoujinshiSamplePicResp != null && getDoujinshiSamplePicResp.result != null && getDoujinshiSamplePicResp.result.size() > 0) {
                            // Same rule as the event list: null or zero-size results never reach
                            // the view.
                            iBookPresenterView.setBookPreviewImageList(getDoujinshiSamplePicResp.result);
                        }
                    }
                });
    }

    @Override
    public void apiWorksrepoGetrepo(int doujinshiId, int pageNo, int pagesize, String userId) {
        // The id is sent as a string and the fixed value 3 is passed as the second argument;
        // pageNo, pagesize and userId pass through unchanged.
        NetApp.apiService(WebApiService.class).apiWorksrepoGetrepo(String.valueOf(doujinshiId), 3, pageNo, pagesize, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorksrepoGetrepoResp>() {
                    @Override
                    public void onCompleted() {
                        // RxJava sends either onCompleted or onError, never both, so after a
                        // failure refreshComplete is not called and onError below runs instead.
                        iBookPresenterView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iBookPresenterView.onError();
                        // An empty list is pushed after the error so the view replaces any earlier
                        // repo items.
                        iBookPresenterView.setWorksRepo(new ArrayList<WorksrepoGetrepoResp.ResultBean>());
                    }

                    @Override
                    public void onNext(WorksrepoGetrepoResp worksrepoGetrepoResp) {
                        //作品云仓库
                        if (worksrepoGetrepoResp != null && worksrepoGetrepoResp.result != null) {
                            // If the result is null, setWorksRepo is skipped but onCompleted still
                            // calls refreshComplete.
                            iBookPresenterView.setWorksRepo(worksrepoGetrepoResp.result);
                        }
                    }
                });
    }

    @Override
    public void apiGetDoujinshiAuthorList(final int doujinshiId) {

        // Flag 1 is requested first; whether it succeeds or fails, the flag-0 request follows, and
        // the view's onError is never called on this path.
        NetApp.apiService(WebApiService.class).apiGetDoujinshiNewAuthorList(String.valueOf(doujinshiId), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoujinshiAuthorListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null is passed on, so the second request decides alone what the view
                        // shows.
                        getDoujinshiAuthorList2(doujinshiId, null);
                    }

                    @Override
                    public void onNext(GetDoujinshiAuthorListResp getAuthorListResp) {
                        getDoujinshiAuthorList2(doujinshiId, getAuthorListResp);
                    }
                });
    }

    /**
     * Runs the flag-0 request and carries the earlier flag-1 response so both lists can be merged.
     */
    private void getDoujinshiAuthorList2(final int doujinshiId, final GetDoujinshiAuthorListResp authorListResp) {
        NetApp.apiService(WebApiService.class).apiGetDoujinshiNewAuthorList(String.valueOf(doujinshiId), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoujinshiAuthorListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the second request fails, the first list is shown only when it has at
                        // least one element; otherwise the view gets nothing.
                        if (authorListResp != null && authorListResp.result != null && authorListResp.result.size() > 0) {
                            iBookPresenterView.setDoujinshiAuthorList(authorListResp.result);
                        }
                    }

                    @Override
                    public void onNext(GetDoujinshiAuthorListResp getAuthorListResp) {

                        // 合并两次请求得到的作者列表
                        if (getAuthorListResp != null && getAuthorListResp.result != null) {
                            if(authorListResp!=null&& authorListResp.result!=null&& authorListResp.result.size()>0){
                                // Appends the flag-1 authors after the flag-0 ones in place, with
                                // no duplicate check. For example, flag 0 returns [A, B] and flag
                                // 1 returns [C, A], so the view gets [A, B, C, A].
                                getAuthorListResp.result.addAll(authorListResp.result);
                            }
                            // Reached whenever the second result is non-null, even if both lists
                            // were empty, so the view may receive an empty list.
                            iBookPresenterView.setDoujinshiAuthorList(getAuthorListResp.result);

                        } else if (authorListResp != null && authorListResp.result != null && authorListResp.result.size() > 0) {
                            // The second request gave no result, so the first list is used alone
                            // if it is non-empty.
                            iBookPresenterView.setDoujinshiAuthorList(authorListResp.result);
                        }

                    }
                });
    }
}
