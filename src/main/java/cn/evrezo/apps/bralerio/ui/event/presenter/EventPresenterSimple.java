/*
 * Loads an event screen's data using the same io-then-main-thread pattern, but checks that the
 * view is non-null before each callback. Most requests use BaseSubscriber and call through to its
 * handlers before touching the view. Missing data is reported through onEmpty with 0 for the event
 * detail and 1 for the recommendation list. The want-to-go add and remove calls share one response
 * type and hand its result to addWantGo or delWantGo.
 */
package cn.evrezo.apps.bralerio.ui.event.presenter;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.DoujinshiListRecommendByEventResp;
import com.bralerio.sdk.respone.EventAddwannagoResp;
import com.bralerio.sdk.respone.EventcirclelistResp;
import com.bralerio.sdk.respone.GetEventDetailResponse;
import com.bralerio.sdk.respone.GetEventMainDetailResp;
import com.bralerio.sdk.respone.GetWorksEfficheResp;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventPresenterSimple implements IEventPresenter {

    /**
     * Only assigned in the constructor; every callback checks it for null before use.
     */
    private IEventPresenterView iEventPresenterView;

    public EventPresenterSimple(IEventPresenterView eventPresenterView) {
        this.iEventPresenterView = eventPresenterView;
    }

    @Override
    public void getEventDetail2(String id) {
        // App.userMo.token is read when the call is made, so App.userMo must be non-null at that
        // point. This request uses a plain Observer rather than BaseSubscriber.
        NetApp.apiService(WebApiService.class).apiEventGeteventdetail2(id, App.userMo.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetEventDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // With no view, the error is dropped.
                        if (iEventPresenterView != null) {
                            iEventPresenterView.onError();
                        }
                    }

                    @Override
                    public void onNext(GetEventDetailResponse getEventDetailResponse) {
                        if (iEventPresenterView != null) {
                            if (getEventDetailResponse != null && getEventDetailResponse.result != null) {
                                iEventPresenterView.setEventDetail2(getEventDetailResponse.result);
                            } else {
                                // Code 0 marks the event detail as missing, as distinct from 1 for
                                // the recommendation list.
                                iEventPresenterView.onEmpty(0);
                            }
                        }

                    }
                });
    }

    @Override
    public void getDoujinshiListRecommendByEven(final String id, int pageSize, int pageIndex) {
        // The service takes pageIndex before pageSize, the reverse of this method's parameter
        // order.
        NetApp.apiService(WebApiService.class).apiGetDoujinshiListRecommendByEvent(id, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DoujinshiListRecommendByEventResp>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before the view is told.
                        super.onError(e);
                        if (iEventPresenterView != null) {
                            iEventPresenterView.onError();
                        }
                    }

                    @Override
                    public void onNext(DoujinshiListRecommendByEventResp doujinshiListRecommendByEventResp) {
                        super.onNext(doujinshiListRecommendByEventResp);
                        if (iEventPresenterView != null) {
                            if (doujinshiListRecommendByEventResp != null
                                    && doujinshiListRecommendByEventResp.result != null
                                    && doujinshiListRecommendByEventResp.result.list != null) {
                                // The total comes from result.total, and an empty list is still
                                // passed here rather than reported through onEmpty.
                                iEventPresenterView.setRecommendList(doujinshiListRecommendByEventResp.result.total, doujinshiListRecommendByEventResp.result.list);
                            } else {
                                // Code 1 marks the recommendation list as empty.
                                iEventPresenterView.onEmpty(1);
                            }
                        }

                    }
                });
    }

    @Override
    public void apiGetEventCircleList(String id, int pageSize) {
        // The offset is always 0, so only the first pageSize entries are fetched.
        NetApp.apiService(WebApiService.class).apiGeteventcirclelist(id, 0, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EventcirclelistResp>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failure goes only to the base handler; the view is not told.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(EventcirclelistResp eventcirclelistResp) {
                        super.onNext(eventcirclelistResp);
                        if (iEventPresenterView != null && eventcirclelistResp != null && eventcirclelistResp.result != null && eventcirclelistResp.result.size() > 0) {
                            // The total is read from the first element's totalCount, so it needs
                            // at least one element; an empty list leaves the view unchanged.
                            iEventPresenterView.setEventCircleList(eventcirclelistResp.result.get(0).totalCount, eventcirclelistResp.result);
                        }
                    }
                });
    }


    @Override
    public void getEventMainDetil(String eventid) {
        NetApp.apiService(WebApiService.class).apiGetEventMainDetail(eventid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetEventMainDetailResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetEventMainDetailResp getEventMainDetailResp) {
                        super.onNext(getEventMainDetailResp);
                        if (iEventPresenterView != null) {
                            // The response itself is used without a null check. It must carry a
                            // non-null eventList, but the whole result is passed on.
                            if (getEventMainDetailResp.result != null && getEventMainDetailResp.result.eventList != null) {
                                iEventPresenterView.setEventMainDetail(getEventMainDetailResp.result);
                            }
                        }
                    }
                });
    }

    @Override
    public void apiEventAddwannago(int eventMainId, int enabled) {
        NetApp.apiService(WebApiService.class).apiEventAddwannago(eventMainId, enabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EventAddwannagoResp>() {
                    @Override
                    public void onNext(EventAddwannagoResp eventAddwannagoResp) {
                        // Unlike the other BaseSubscriber callbacks here, super.onNext is not
                        // called. The response is used without a null check.
                        if (iEventPresenterView != null && eventAddwannagoResp.result != null) {
                            iEventPresenterView.addWantGo(eventAddwannagoResp.result);
                        }
                    }
                });
    }

    @Override
    public void apiGetWorksEffiche(int mainid) {
        NetApp.apiService(WebApiService.class).getWorksEffiche(mainid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetWorksEfficheResp>() {
                    @Override
                    public void onNext(GetWorksEfficheResp getWorksEfficheResp) {
                        super.onNext(getWorksEfficheResp);
                        if (iEventPresenterView != null && getWorksEfficheResp != null) {
                            // The result may be null here, so setWorksEffiche must accept a null
                            // list.
                            iEventPresenterView.setWorksEffiche(getWorksEfficheResp.result);
                        }
                    }
                });
    }

    @Override
    public void apiEventDelwannago(int eventMainId) {
        // Uses the same response type as the add call, and its result goes to delWantGo.
        NetApp.apiService(WebApiService.class).apiEventDelwannago(eventMainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EventAddwannagoResp>() {
                    @Override
                    public void onNext(EventAddwannagoResp eventAddwannagoResp) {
                        super.onNext(eventAddwannagoResp);
                        if (iEventPresenterView != null && eventAddwannagoResp.result != null) {
                            iEventPresenterView.delWantGo(eventAddwannagoResp.result);
                        }
                    }
                });
    }
}
