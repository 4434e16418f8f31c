/*
 * Lists the books of the user's circle members for one event, page by page, and keeps each row's
 * ticked state in that row's own isAdd flag. On 下一步 the ticked ids are sent to the server in one
 * call, and only after a reply is ApplyTanWeiActivity opened. The event id, event name and user id
 * come in as intent extras, which startSelectCircleMembersActivity fills; onCreate reads them
 * ahead of initList, and getPage needs eventId and userId.
 */
package cn.evrezo.apps.bralerio.ui.stalls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.RowAdapter;
import cn.evrezo.apps.bralerio.ui.RefreshListActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.ComsignDoujinshiAllResp;
import com.bralerio.sdk.respone.GetCircleMembersdoujinshiListResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * First step of a stall application: the books of my circle's members, those already submitted
 * to the event (isAdd) ticked. A tap ticks or unticks a book; 下一步 submits the ticked books to the
 * event and goes on to the application with the count the server accepted.
 */
public class SelectCircleMembersActivity extends RefreshListActivity<GetCircleMembersdoujinshiListResp.ResultBean>
        implements RowAdapter.RowBinder<GetCircleMembersdoujinshiListResp.ResultBean> {

    /**
     * Extra keys shared by the starter method and onCreate, so both sides always use the same
     * names.
     */
    private static final String INTENT_EVENT_ID = "intent_event_id";
    private static final String INTENT_EVENT_NAME = "intent_event_name";
    private static final String INTENT_USER_ID = "intent_user_id";
    private String eventId;
    private String eventName;
    private String userId;

    /**
     * Builds the intent with the three extras and starts the screen from any Context; a null
     * argument comes back as a null field in onCreate.
     */
    public static void startSelectCircleMembersActivity(Context context, String eventId, String eventName, String userId) {
        Intent intent = new Intent(context, SelectCircleMembersActivity.class);
        intent.putExtra(INTENT_EVENT_ID, eventId);
        intent.putExtra(INTENT_EVENT_NAME, eventName);
        intent.putExtra(INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refresh_list);
        eventId = getIntent().getStringExtra(INTENT_EVENT_ID);
        eventName = getIntent().getStringExtra(INTENT_EVENT_NAME);
        userId = getIntent().getStringExtra(INTENT_USER_ID);
        setTitle("选择本子");
        setLeftBack();
        // The right-hand 下一步 button submits whatever is ticked at the moment it is pressed.
        setRightText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDoujinshi();
            }
        });
        initList(new RowAdapter<>(this, this), new LinearLayoutManager(this));
    }

    @Override
    protected Observable<List<GetCircleMembersdoujinshiListResp.ResultBean>> getPage(int pageNo) {
        // Requests one page of PAGE_SIZE books for this event and user, and maps the response to
        // its result list, which becomes the page handed to RefreshListActivity.
        return NetApp.apiService(WebApiService.class)
                .apiCircleGetcircleMembersDoujinshiList(eventId, pageNo, PAGE_SIZE, userId)
                .map(new Func1<GetCircleMembersdoujinshiListResp, List<GetCircleMembersdoujinshiListResp.ResultBean>>() {
                    @Override
                    public List<GetCircleMembersdoujinshiListResp.ResultBean> call(GetCircleMembersdoujinshiListResp resp) {
                        return resp.result;
                    }
                });
    }

    @Override
    public void bindRow(RowAdapter.RowHolder holder, GetCircleMembersdoujinshiListResp.ResultBean data) {
        ImageLoaderUtil.loadImage(holder.ivIcon, data.coverPicUrl, R.drawable.ic_placeholder);
        holder.tvName.setText(data.name);
        holder.tvTime.setText(data.type);
        holder.tvContent.setText(data.circleName);
        // A row whose book has isAdd set shows the 已选 badge; this covers both books the server
        // reports as already added and books ticked here.
        if (data.isAdd) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText("已选");
        }
    }

    @Override
    protected void onItemClick(GetCircleMembersdoujinshiListResp.ResultBean data) {
        // Flips the flag on the item object itself, so the selection lives in the adapter's data,
        // where submitDoujinshi reads it back; the whole list is then redrawn.
        data.isAdd = !data.isAdd;
        adapter.notifyDataSetChanged();
    }

    private void submitDoujinshi() {
        // Collects the ids of every ticked item across all loaded pages; for example, items with
        // ids 3 and 8 ticked give the string "3,8" after the join below.
        List<String> ids = new ArrayList<>();
        for (GetCircleMembersdoujinshiListResp.ResultBean data : adapter.getListData()) {
            if (data.isAdd) {
                ids.add(String.valueOf(data.id));
            }
        }
        // With nothing ticked, no request is sent and a toast asks the user to choose.
        if (ids.isEmpty()) {
            ToastUtil.showShortToast("请选择本子");
            return;
        }
        showLoadingView();
        // The request runs on an io thread and its result is delivered on the main thread, where
        // the loading view is dismissed and the next screen started.
        NetApp.apiService(WebApiService.class)
                .apiDoujinshiComsignDoujinshiAll(TextUtils.join(",", ids), eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ComsignDoujinshiAllResp>() {
                    @Override
                    public void onError(Throwable e) {
                        // The loading view is dismissed before BaseSubscriber's own error handling
                        // runs, and the screen stays open.
                        dismissLoadingView();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ComsignDoujinshiAllResp resp) {
                        super.onNext(resp);
                        dismissLoadingView();
                        // Passes on the server's successCount, the number of books it accepted,
                        // together with this event's id and name.
                        ApplyTanWeiActivity.startApplyTanWeiActivity(SelectCircleMembersActivity.this, eventId, eventName,
                                resp.result.successCount);
                    }
                });
    }
}
