/*
 * Fetches pages of the user's circles and converts them with toRows, so that UserCollectAdapter
 * can show them with its circle row type. The first load starts in onCreate and asks for PAGE_SIZE
 * rows per request.
 */
package cn.evrezo.apps.bralerio.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.UserCollectAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.view.PagedListLoader;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.CircleDetailMo;
import com.bralerio.sdk.respone.GetusercirclelistResp;
import com.bralerio.sdk.respone.GetusercollectuserandcircleResp;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's circles, paged. Rows look like the circle rows of the collect list and open
 * the circle's page.
 */
public class MyCircleDetailActivity extends ActionBarActivity {
    private static final int PAGE_SIZE = 20;

    public static void startMyCircleDetailActivity(Context context) {
        context.startActivity(new Intent(context, MyCircleDetailActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_ptr_list);
        setLeftBack();
        setTitle("我的社团");
        new PagedListLoader<GetusercollectuserandcircleResp.ResultBean>((PtrClassicFrameLayout) findViewById(R.id.material_style_ptr_frame),
                (RecyclerView) findViewById(R.id.recycler_view), new UserCollectAdapter(this), PAGE_SIZE) {
            @Override
            protected void load(final int pageNo) {
                NetApp.apiService(WebApiService.class).apiUserGetusercirclelist(pageNo, PAGE_SIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<GetusercirclelistResp>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Errors reach the loader through onFail after the base
                                // subscriber's own handling.
                                onFail();
                            }

                            @Override
                            public void onNext(GetusercirclelistResp resp) {
                                super.onNext(resp);
                                // A null response or null result goes to onPage as null. Otherwise
                                // toRows is applied, so an empty server list arrives as an empty
                                // list and not as null.
                                onPage(pageNo, resp != null && resp.result != null ? toRows(resp.result) : null);
                            }
                        });
            }
        }.refresh();
    }

    /**
     * Builds one row per circle in the same order, setting only type, id, name and picture; other
     * row fields keep their defaults. Example: a circle with id 42 becomes a row of type
     * TYPE_CIRCLE with id "42".
     */
    private static List<GetusercollectuserandcircleResp.ResultBean> toRows(List<CircleDetailMo> circles) {
        List<GetusercollectuserandcircleResp.ResultBean> rows = new ArrayList<>();
        for (CircleDetailMo circle : circles) {
            GetusercollectuserandcircleResp.ResultBean row = new GetusercollectuserandcircleResp.ResultBean();
            // Marks the row as a circle row for UserCollectAdapter.
            row.type = UserCollectAdapter.TYPE_CIRCLE;
            row.id = String.valueOf(circle.id);
            row.name = circle.name;
            row.picUrl = circle.logoPicUrl;
            rows.add(row);
        }
        return rows;
    }
}
