/*
 * Lists the current user's event messages page by page and opens the detail page for a tapped
 * message. RefreshListActivity drives the paging: it calls getPage with a page number, and this
 * class turns that page's response into rows.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.RefreshListActivity;
import cn.evrezo.apps.bralerio.ui.user.LikeWorkListAdapter;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.GetEventMsgResp;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 活动消息: the messages of the events, shown like the site notices. A row opens the message page.
 */
public class ActivityMessage extends RefreshListActivity<GetEventMsgResp.ResultBean> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refresh_list);
        setTitle("活动消息");
        setLeftBack();
        // Rows here are drawn by LikeWorkListAdapter, not by a RowAdapter binder.
        initList(new LikeWorkListAdapter(this), new LinearLayoutManager(this));
    }

    @Override
    protected Observable<List<GetEventMsgResp.ResultBean>> getPage(int pageNo) {
        // Requests PAGE_SIZE messages for pageNo and the stored user's id. The list sits one level
        // down, in result.list, so a response with no result passes null on instead of a list.
        return NetApp.apiService(WebApiService.class)
                .apiMessageGetEventMessageList(pageNo, PAGE_SIZE, PrefAppStore.getUserMo(this).id)
                .map(new Func1<GetEventMsgResp, List<GetEventMsgResp.ResultBean>>() {
                    @Override
                    public List<GetEventMsgResp.ResultBean> call(GetEventMsgResp getEventMsgResp) {
                        return getEventMsgResp.result == null ? null : getEventMsgResp.result.list;
                    }
                });
    }

    @Override
    protected void onItemClick(GetEventMsgResp.ResultBean data) {
        // Passes the message's id and name on to ActivityDetail.
        ActivityDetail.startActivityDetail(this, data.id, data.name);
    }
}
