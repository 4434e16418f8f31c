/*
 * Lists the circles of one event, page by page, in a pull-to-refresh list, and the first load
 * starts right away. The title starts as a fixed text and changes only when a second request
 * returns a name. Both ids come from extras set by startCircleListActivity: the event id drives
 * every page request, and the main id drives only the title lookup.
 */
package cn.evrezo.apps.bralerio.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.CircleListAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.view.PagedListLoader;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.CircleGetcircleListResp;
import com.bralerio.sdk.respone.GetEventMainDetailResp;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The circles with a booth at one sub-event, paged; the title is the main event's name.
 */
public class CircleListActivity extends ActionBarActivity {
    private static final String INTENT_MAIN_ID = "INTENT_MAIN_ID";
    private static final String INTENT_EVENT_ID = "INTENT_EVENT_ID";
    /**
     * Passed both to the loader and to each page request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Read inside load, so it must be set before the loader is created and refresh runs.
     */
    private String eventId;

    public static void startCircleListActivity(Context context, String mainId, String eventId) {
        Intent intent = new Intent(context, CircleListActivity.class);
        intent.putExtra(INTENT_MAIN_ID, mainId);
        intent.putExtra(INTENT_EVENT_ID, eventId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_ptr_list);
        setLeftBack();
        setTitle("参展社团");
        eventId = getIntent().getStringExtra(INTENT_EVENT_ID);
        // The anonymous loader supplies only load. The request for page pageNo reports back
        // through onPage with the same number, or through onFail on error.
        new PagedListLoader<CircleGetcircleListResp.CircleMo>((PtrClassicFrameLayout) findViewById(R.id.material_style_ptr_frame),
                (RecyclerView) findViewById(R.id.recycler_view), new CircleListAdapter(this), PAGE_SIZE) {
            @Override
            protected void load(final int pageNo) {
                NetApp.apiService(WebApiService.class).apiGetcirclelist(pageNo, PAGE_SIZE, eventId, 0, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<CircleGetcircleListResp>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onFail();
                            }

                            @Override
                            public void onNext(CircleGetcircleListResp resp) {
                                super.onNext(resp);
                                // A null response is passed on as a null page rather than dropped,
                                // so onPage is called for every answered page.
                                onPage(pageNo, resp != null ? resp.result : null);
                            }
                        });
            }
        }.refresh();
        // Runs alongside the first page load; the list does not wait for the title.
        getEventName(getIntent().getStringExtra(INTENT_MAIN_ID));
    }

    private void getEventName(String mainId) {
        NetApp.apiService(WebApiService.class).apiGetEventMainDetail(mainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetEventMainDetailResp>() {
                    @Override
                    public void onNext(GetEventMainDetailResp resp) {
                        super.onNext(resp);
                        // If any level is missing, the fixed title stays in place.
                        if (resp != null && resp.result != null && resp.result.eventName != null) {
                            setTitle(resp.result.eventName);
                        }
                    }
                });
    }
}
