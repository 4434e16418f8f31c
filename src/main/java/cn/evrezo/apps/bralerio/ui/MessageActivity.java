/*
 * Shows the system messages as a paged list with two tabs: notices to the current user and
 * requests to join the user's circle. A tab tap sets isJoin, empties the adapter and reloads.
 * getPage picks the endpoint by isJoin and turns either response into a list of Object, so one
 * RowAdapter serves both tabs. bindRow tells the rows apart by class. For an unanswered request,
 * it wires agree and deny to answerJoin, which posts the answer and marks the request answered.
 */
package cn.evrezo.apps.bralerio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.RowAdapter;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.ManagerMessageMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.GetMessageListResp;
import com.bralerio.sdk.respone.JoinMessageResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 系统消息, in two tabs: the notices to me, and the requests to join my circle. A request not yet
 * handled (isChecked false) shows agree and deny.
 */
public class MessageActivity extends RefreshListActivity<Object> implements RowAdapter.RowBinder<Object> {

    TextView tvTabNotice;
    TextView tvTabJoin;
    /**
     * False shows notices and true shows join requests. getPage reads it on every load, so it must
     * be set before refresh.
     */
    private boolean isJoin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_message);
        setTitle("系统消息");
        setLeftBack();
        tvTabNotice = (TextView) findViewById(R.id.tv_tab_notice);
        tvTabJoin = (TextView) findViewById(R.id.tv_tab_join);
        tvTabNotice.setSelected(true);
        tvTabNotice.setOnClickListener(tabClick);
        tvTabJoin.setOnClickListener(tabClick);
        // The activity is its own row binder, so every row is filled by bindRow below.
        initList(new RowAdapter<>(this, this), new LinearLayoutManager(this));
    }

    View.OnClickListener tabClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isJoin = view == tvTabJoin;
            tvTabNotice.setSelected(!isJoin);
            tvTabJoin.setSelected(isJoin);
            // Emptying the adapter first keeps the other tab's rows from showing until the new
            // page arrives.
            adapter.cleanItem();
            refresh();
        }
    };

    @Override
    protected Observable<List<Object>> getPage(int pageNo) {
        String userId = PrefAppStore.getUserMo(this).id;
        if (isJoin) {
            return NetApp.apiService(WebApiService.class)
                    .apiGetjoinMessageList(pageNo, PAGE_SIZE, userId)
                    .map(new Func1<JoinMessageResp, List<Object>>() {
                        @Override
                        public List<Object> call(JoinMessageResp resp) {
                            // A missing result maps to null. Otherwise the rows are copied into a
                            // List<Object>, so both tabs feed the same adapter type.
                            return resp.result == null ? null : new ArrayList<Object>(resp.result);
                        }
                    });
        }
        return NetApp.apiService(WebApiService.class)
                .apiGetUserMessageList(pageNo, PAGE_SIZE, userId)
                .map(new Func1<GetMessageListResp, List<Object>>() {
                    @Override
                    public List<Object> call(GetMessageListResp resp) {
                        return resp.result == null ? null : new ArrayList<Object>(resp.result);
                    }
                });
    }

    @Override
    public void bindRow(RowAdapter.RowHolder holder, Object data) {
        // Join requests arrive as ManagerMessageMo. Any other item is cast as a notice, so an item
        // of a third type would throw ClassCastException.
        if (data instanceof ManagerMessageMo) {
            final ManagerMessageMo join = (ManagerMessageMo) data;
            ImageLoaderUtil.loadImage(holder.ivIcon, join.facePicUrl, R.drawable.ic_placeholder);
            holder.tvName.setText(join.userName);
            holder.tvTime.setText(join.creatTime);
            // content is untyped in the response; a text is shown as it is, else the name.
            holder.tvContent.setText(join.content instanceof String ? (String) join.content : join.name);
            // Only an unanswered request shows the buttons; RowHolder hid them before this call,
            // so answered rows stay hidden. The listeners are replaced on each bind, so a recycled
            // row acts on its current request.
            if (!join.isChecked) {
                holder.llAction.setVisibility(View.VISIBLE);
                holder.tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answerJoin(join, true);
                    }
                });
                holder.tvDeny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answerJoin(join, false);
                    }
                });
            }
        } else {
            GetMessageListResp.ResultBean notice = (GetMessageListResp.ResultBean) data;
            ImageLoaderUtil.loadImage(holder.ivIcon, notice.objUserFaceUrl, R.drawable.ic_placeholder);
            holder.tvName.setText(notice.name);
            holder.tvTime.setText(notice.creatTime);
            holder.tvContent.setText(notice.content);
        }
    }

    private void answerJoin(final ManagerMessageMo join, final boolean agree) {
        WebApiService service = NetApp.apiService(WebApiService.class);
        // Both calls take the same user, message and circle ids; only the endpoint differs.
        Observable<BaseResponse> answer = agree ? service.agreeCircle(join.userId, join.messageId, join.circleId)
                : service.denyCircle(join.userId, join.messageId, join.circleId);
        answer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        ToastUtil.showShortToast(agree ? "已同意" : "已拒绝");
                        // Marking the item answered and redrawing hides its buttons on the next
                        // bind, with no page reload.
                        join.isChecked = true;
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
