/*
 * Loads the whole zone list in one request and puts a made-up no-zone entry with id -1 at its
 * head. It marks the zone the caller passed in and returns the tapped zone to the caller through
 * setResult. The caller starts it with startTanWeiZhuanQuActivityForResult and receives the zone
 * under the key "SELECT_POSITION".
 */
package cn.evrezo.apps.bralerio.ui.stalls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.RowAdapter;
import cn.evrezo.apps.bralerio.ui.RefreshListActivity;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.GetSectionTypeAllListResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 摊位专区: picks the zone of a stall application. The first row, id -1, is no zone. The picked
 * zone goes back as the Parcelable extra SELECT_POSITION.
 */
public class TanWeiZhuanQuActivity extends RefreshListActivity<GetSectionTypeAllListResp.ResultBean>
        implements RowAdapter.RowBinder<GetSectionTypeAllListResp.ResultBean> {

    private static final String INTENT_SELECT_DATA = "intent_select_data";
    private static final String SELECT_POSITION = "SELECT_POSITION";
    /**
     * The zone chosen earlier, read from the intent; when it is null, no row is marked.
     */
    private GetSectionTypeAllListResp.ResultBean selectData;

    /**
     * selectData is the zone picked before, or null.
     */
    public static void startTanWeiZhuanQuActivityForResult(Activity activity, GetSectionTypeAllListResp.ResultBean selectData, int requestCode) {
        Intent intent = new Intent(activity, TanWeiZhuanQuActivity.class);
        // ResultBean travels as a Parcelable extra here and in the result, so it has to stay
        // Parcelable for both.
        intent.putExtra(INTENT_SELECT_DATA, selectData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refresh_list);
        setTitle("选择专区");
        setLeftBack();
        selectData = getIntent().getParcelableExtra(INTENT_SELECT_DATA);
        initList(new RowAdapter<>(this, this), new LinearLayoutManager(this));
    }

    @Override
    protected boolean isPaged() {
        // One request returns every zone, so paging is turned off.
        return false;
    }

    @Override
    protected Observable<List<GetSectionTypeAllListResp.ResultBean>> getPage(int pageNo) {
        return NetApp.apiService(WebApiService.class)
                .apiThemeGetsectiontypeallList()
                .map(new Func1<GetSectionTypeAllListResp, List<GetSectionTypeAllListResp.ResultBean>>() {
                    @Override
                    public List<GetSectionTypeAllListResp.ResultBean> call(GetSectionTypeAllListResp resp) {
                        // The no-zone entry is built fresh for each mapped response and placed
                        // before the server's zones; a null result still gives a one-row list
                        // holding only that entry.
                        List<GetSectionTypeAllListResp.ResultBean> zones = new ArrayList<>();
                        GetSectionTypeAllListResp.ResultBean none = new GetSectionTypeAllListResp.ResultBean();
                        none.id = -1;
                        none.name = "不指定专区";
                        zones.add(none);
                        if (resp.result != null) {
                            zones.addAll(resp.result);
                        }
                        return zones;
                    }
                });
    }

    @Override
    public void bindRow(RowAdapter.RowHolder holder, GetSectionTypeAllListResp.ResultBean data) {
        holder.ivIcon.setVisibility(View.GONE);
        holder.tvName.setText(data.name);
        // Rows are matched by id, so the no-zone row is marked when the earlier choice had id -1.
        if (selectData != null && selectData.id == data.id) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText("已选");
        }
    }

    @Override
    protected void onItemClick(GetSectionTypeAllListResp.ResultBean data) {
        // Any row, the no-zone one included, is returned with RESULT_OK and the screen closes;
        // leaving with back returns no zone.
        Intent intent = new Intent();
        intent.putExtra(SELECT_POSITION, data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
