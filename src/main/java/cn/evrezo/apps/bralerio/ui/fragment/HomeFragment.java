package cn.evrezo.apps.bralerio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.HomeAdapter;
import cn.evrezo.apps.bralerio.model.HomeMo;
import cn.evrezo.apps.bralerio.model.HomeType;
import cn.evrezo.apps.bralerio.ui.BaseFragment;
import cn.evrezo.apps.bralerio.view.PtrHeadView;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.respone.DoujinshiListResp;
import com.bralerio.sdk.respone.EventgGeteventoneResp;
import com.bralerio.sdk.respone.GetBannerListResponse;
import com.bralerio.sdk.respone.Getnewesttag2Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Home screen: a pull-to-refresh list whose sections come from one chain of requests and are
 * handed to HomeAdapter in a fixed order.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.material_style_ptr_frame)
    PtrClassicFrameLayout materialStylePtrFrame;

    private HomeAdapter homeAdapter;
    List<HomeMo> homeMenus;
    List<EventMo> eventMos;
    /**
     * Each section field is set by one step of the request chain. It stays null when that response
     * or its result is null, and a null section is left out of the list.
     */
    HomeMo banner;
    HomeMo event;
    HomeMo doujinshi;
    HomeMo newsTags;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home, null);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        // The first load runs as soon as the view is created. Later loads come from
        // onRefreshBegin.
        initData();
        return view;
    }

    private void initView() {

        PtrHeadView headerView = new PtrHeadView(getActivity());
        materialStylePtrFrame.setHeaderView(headerView);
        // The header is registered as both the header view and a UI handler, so it receives the
        // pull and refresh state callbacks.
        materialStylePtrFrame.addPtrUIHandler(headerView);
        // Horizontal drags inside the content do not start a pull.
        materialStylePtrFrame.disableWhenHorizontalMove(true);

        materialStylePtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        rvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No item animations run when setListData replaces the sections.
        rvHome.setItemAnimator(null);
        homeAdapter = new HomeAdapter(getActivity());
        rvHome.setAdapter(homeAdapter);
    }


    private void initData() {
        // Both lists and the sections are new on every load, so a refresh neither appends to the
        // previous sections nor shows one that this load leaves out.
        homeMenus = new ArrayList<>();
        eventMos = new ArrayList<>();
        banner = event = doujinshi = newsTags = null;
        HomeMo homeMo = new HomeMo();
        homeMo.homeType = HomeType.HOME_ONE;
        homeMenus.add(homeMo);

        // The dialog is shown on every load, including a pull-to-refresh. It is dismissed in
        // onNext or onError.
        final CustomProgress customProgress = CustomProgress.show(getActivity(), "", true, null);

        // The requests run one after another, each started from the previous flatMap: event 1,
        // event 0, banners, doujinshi, newest tags. An error at any step ends the chain, and the
        // later requests are never made.
        NetApp.apiService(WebApiService.class).apiEventgGeteventone(1)
                .flatMap(new Func1<EventgGeteventoneResp, Observable<EventgGeteventoneResp>>() {
                    @Override
                    public Observable<EventgGeteventoneResp> call(EventgGeteventoneResp eventgGeteventoneResp) {
                        if (eventgGeteventoneResp != null && eventgGeteventoneResp.result != null) {
                            eventMos.add(eventgGeteventoneResp.result);
                        }
                        // The second event request is made even when the first one returned
                        // nothing.
                        return NetApp.apiService(WebApiService.class).apiEventgGeteventone(0);
                    }
                }).flatMap(new Func1<EventgGeteventoneResp, Observable<GetBannerListResponse>>() {
            @Override
            public Observable<GetBannerListResponse> call(EventgGeteventoneResp eventgGeteventoneResp) {
                // The event section is built only when the second event request has a result. It
                // then holds the event from request 1 followed by the one from request 0, or only
                // the latter.
                if (eventgGeteventoneResp != null && eventgGeteventoneResp.result != null) {
                    eventMos.add(eventgGeteventoneResp.result);
                    event = new HomeMo();
                    event.homeType = HomeType.HOME_TWO;
                    event.homeData = eventMos;
                }
                return NetApp.apiService(WebApiService.class).apiWorksrecommendGetBannerList();
            }
        }).flatMap(new Func1<GetBannerListResponse, Observable<DoujinshiListResp>>() {
            @Override
            public Observable<DoujinshiListResp> call(GetBannerListResponse getBannerListResponse) {
                if (getBannerListResponse != null && getBannerListResponse.result != null) {
                    banner = new HomeMo();
                    banner.homeType = HomeType.HOME_HEAD;
                    banner.homeData = getBannerListResponse.result;
                }

                // nextInt(4) gives 0 to 3, so the first argument below is 1 to 4.
                int result = new Random().nextInt(4);

                return NetApp.apiService(WebApiService.class).apiDoujinshiGetDoujinshiList(result + 1, 6, 0, 3, "", "0", "");
            }
        }).flatMap(new Func1<DoujinshiListResp, Observable<Getnewesttag2Response>>() {
            @Override
            public Observable<Getnewesttag2Response> call(DoujinshiListResp doujinshiListResp) {

                if (doujinshiListResp != null && doujinshiListResp.result != null) {
                    doujinshi = new HomeMo();
                    doujinshi.homeType = HomeType.HOME_THREE;
                    doujinshi.homeData = doujinshiListResp.result.list;
                }

                return NetApp.apiService(WebApiService.class).apiWorksnewestGetnewesttag2();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Getnewesttag2Response>() {

                    // On error, the sections built before the failing step are still shown. RxJava
                    // delivers either onError or onCompleted, so the list is set only once per
                    // load.
                    @Override
                    public void onError(Throwable e) {
                        materialStylePtrFrame.refreshComplete();
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }

                        if (banner != null) {
                            // Index 0 puts the banner ahead of the HOME_ONE entry added in
                            // initData.
                            homeMenus.add(0, banner);
                        }

                        if (event != null) {
                            homeMenus.add(event);
                        }

                        if (doujinshi != null) {
                            homeMenus.add(doujinshi);
                        }

                        if (newsTags != null) {
                            homeMenus.add(newsTags);
                        }

                        homeAdapter.setListData(homeMenus);
                    }

                    @Override
                    public void onNext(Getnewesttag2Response getnewesttag2Response) {
                        // newsTags is set here, before onCompleted reads it.
                        super.onNext(getnewesttag2Response);
                        materialStylePtrFrame.refreshComplete();
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }

                        if (getnewesttag2Response != null && getnewesttag2Response.result != null) {
                            newsTags = new HomeMo();
                            newsTags.homeType = HomeType.HOME_FOUR;
                            newsTags.homeData = getnewesttag2Response.result;
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // Final order is banner, HOME_ONE, event, doujinshi, newest tags, with any
                        // missing section skipped.
                        if (banner != null) {
                            homeMenus.add(0, banner);
                        }

                        if (event != null) {
                            homeMenus.add(event);
                        }

                        if (doujinshi != null) {
                            homeMenus.add(doujinshi);
                        }

                        if (newsTags != null) {
                            homeMenus.add(newsTags);
                        }

                        homeAdapter.setListData(homeMenus);

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
