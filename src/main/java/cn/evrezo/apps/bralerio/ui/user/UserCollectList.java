/*
 * Fetches the followed users and circles for App.userMo.id one page at a time and hands each page
 * to PagedListLoader through onPage, or reports a failure through onFail. After page 1 arrives,
 * the list returned by PrefAppStore.getLocalCollectList is inserted ahead of it.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.support.v7.widget.RecyclerView;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.adapter.UserCollectAdapter;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.view.PagedListLoader;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.GetusercollectuserandcircleResp;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The users and circles the signed-in user follows, shown by UserCollectActivity and FriendFragment.
 * Page 1 is led by the circles followed by scanning a code, which are kept only on this device.
 */
public class UserCollectList extends PagedListLoader<GetusercollectuserandcircleResp.ResultBean> {
    /**
     * Passed both to the base class and to every request, so the two agree on the page length.
     */
    private static final int PAGE_SIZE = 20;

    public UserCollectList(PtrClassicFrameLayout ptrFrame, RecyclerView recyclerView) {
        super(ptrFrame, recyclerView, new UserCollectAdapter(recyclerView.getContext()), PAGE_SIZE);
    }

    @Override
    protected void load(final int pageNo) {
        // App.userMo must already be set when a page loads; the request runs on an io thread and
        // its callbacks on the main thread.
        NetApp.apiService(WebApiService.class).apiGetusercollectuserandcircle(pageNo, PAGE_SIZE, App.userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetusercollectuserandcircleResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // BaseSubscriber's error handling runs first, then the loader is told the
                        // page failed.
                        onFail();
                    }

                    @Override
                    public void onNext(GetusercollectuserandcircleResp resp) {
                        super.onNext(resp);
                        // A null response is passed on as a null page, and PagedListLoader decides
                        // what that means.
                        onPage(pageNo, resp != null ? resp.result : null);
                        List<GetusercollectuserandcircleResp.ResultBean> localList = PrefAppStore.getLocalCollectList(context);
                        // The local entries are inserted only after onPage has filled page 1, so
                        // they end up in front of it; for example, two local entries and 20 from
                        // the server give 22 rows, local ones first. The local list is read on
                        // every page but used only on page 1.
                        if (pageNo == 1 && localList != null) {
                            adapter.getListData().addAll(0, localList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
