/*
 * Lists the current user's conversations page by page through RefreshListActivity, binding each
 * row itself and opening a conversation when a row is tapped. Unlike the other message lists, the
 * request is made with the app token from NetApp, not the stored user id. The tapped row supplies
 * the other user's id and name, and the stored user's id is passed as mine.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.RowAdapter;
import cn.evrezo.apps.bralerio.ui.RefreshListActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.GetPrivateMessageResp;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 私信: one row per conversation with its latest letter and unread count. sendUserId of a row is
 * the other user; a row opens the conversation.
 */
public class PrivateMessageActivity extends RefreshListActivity<GetPrivateMessageResp.ResultBean>
        implements RowAdapter.RowBinder<GetPrivateMessageResp.ResultBean> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refresh_list);
        setTitle("私信");
        setLeftBack();
        initList(new RowAdapter<>(this, this), new LinearLayoutManager(this));
    }

    @Override
    protected Observable<List<GetPrivateMessageResp.ResultBean>> getPage(int pageNo) {
        return NetApp.apiService(WebApiService.class)
                .apiUserGetLetterMainList(pageNo, PAGE_SIZE, NetApp.getAppToken())
                .map(new Func1<GetPrivateMessageResp, List<GetPrivateMessageResp.ResultBean>>() {
                    @Override
                    public List<GetPrivateMessageResp.ResultBean> call(GetPrivateMessageResp resp) {
                        // result holds the rows directly, so a response without it yields null.
                        return resp.result;
                    }
                });
    }

    @Override
    public void bindRow(RowAdapter.RowHolder holder, GetPrivateMessageResp.ResultBean data) {
        ImageLoaderUtil.loadImage(holder.ivIcon, data.sendUserFacePicUrl, R.drawable.ic_placeholder);
        holder.tvName.setText(data.sendUserName);
        holder.tvTime.setText(data.createTime);
        holder.tvContent.setText(data.content);
        // A positive unread count shows the badge with the number, so a count of 3 shows "3". A
        // count of 0 or less leaves the badge's visibility as it was.
        if (data.unCheckedCount > 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(data.unCheckedCount));
        }
    }

    @Override
    protected void onItemClick(GetPrivateMessageResp.ResultBean data) {
        // The arguments go in this order: my id, then the other user's id, then the name that the
        // detail screen uses as its title.
        PrivateMsgDetailActivity.startPrivateMsgDetailActivity(this, PrefAppStore.getUserMo(this).id,
                data.sendUserId, data.sendUserName);
    }
}
