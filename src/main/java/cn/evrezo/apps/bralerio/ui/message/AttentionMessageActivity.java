/*
 * Shows the messages sent by users the current user follows, fetching one page per request through
 * RefreshListActivity. The activity also acts as the RowBinder of a RowAdapter and binds each row
 * itself. getPage fetches a page for the stored user's id, and bindRow fills a row's picture,
 * name, time and text from one message.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.RowAdapter;
import cn.evrezo.apps.bralerio.ui.RefreshListActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.UserGetcollectedUserMessageListResp;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 关注消息: what the followed users and circles sent.
 */
public class AttentionMessageActivity extends RefreshListActivity<UserGetcollectedUserMessageListResp.ResultBean>
        implements RowAdapter.RowBinder<UserGetcollectedUserMessageListResp.ResultBean> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refresh_list);
        setTitle("关注消息");
        setLeftBack();
        // The activity serves as both the context and the binder, so RowAdapter calls back into
        // bindRow for each row.
        initList(new RowAdapter<>(this, this), new LinearLayoutManager(this));
    }

    @Override
    protected Observable<List<UserGetcollectedUserMessageListResp.ResultBean>> getPage(int pageNo) {
        return NetApp.apiService(WebApiService.class)
                .apiGetCollectedUserMessageList(pageNo, PAGE_SIZE, PrefAppStore.getUserMo(this).id)
                .map(new Func1<UserGetcollectedUserMessageListResp, List<UserGetcollectedUserMessageListResp.ResultBean>>() {
                    @Override
                    public List<UserGetcollectedUserMessageListResp.ResultBean> call(UserGetcollectedUserMessageListResp resp) {
                        // Here result is the list itself, unlike the event messages, where the
                        // list sits in result.list; a missing result is passed on as null.
                        return resp.result;
                    }
                });
    }

    @Override
    public void bindRow(RowAdapter.RowHolder holder, UserGetcollectedUserMessageListResp.ResultBean data) {
        // The sender's picture loads from sendPicUrl, with ic_placeholder as its placeholder
        // image.
        ImageLoaderUtil.loadImage(holder.ivIcon, data.sendPicUrl, R.drawable.ic_placeholder);
        holder.tvName.setText(data.sendUserName);
        holder.tvTime.setText(data.creatTime);
        holder.tvContent.setText(data.context);
    }
}
