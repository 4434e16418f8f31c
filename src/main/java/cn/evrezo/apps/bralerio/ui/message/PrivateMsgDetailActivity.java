/*
 * Loads one conversation from the server page by page and keeps it in a RowAdapter whose list runs
 * from oldest to newest. getLetterList is the single loader: page 1 replaces the list and scrolls
 * to its end, a higher page is reversed and put in front, and every result closes the pull header.
 * The pull handler asks for mPageNo + 1 unless isEnd says the last page came back short, and
 * sending a letter reloads page 1. mPageNo and isEnd change only when a response that has a result
 * arrives.
 */
package cn.evrezo.apps.bralerio.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.RowAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.view.PtrHeadViewMsg;

import com.bralerio.sdk.BaseCallBack;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.MessageMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.GetPrivateMessageListResp;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The letters between me and one other user, oldest at the top. Page 1 holds the newest letters,
 * each page newest first; pulling down loads the next older page above. Opening the screen marks
 * the other user's letters to me as read.
 */
public class PrivateMsgDetailActivity extends ActionBarActivity implements RowAdapter.RowBinder<MessageMo> {

    private static final String INTENT_MY_ID = "intent_my_id";
    private static final String INTENT_OTHER_ID = "intent_other_id";
    private static final String INTENT_NICKNAME = "intent_nickname";
    /**
     * Also serves as the end test: a page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    PtrClassicFrameLayout ptrList;
    RecyclerView rvList;
    EditText etLetter;
    TextView tvSendLetter;
    private RowAdapter<MessageMo> adapter;
    private String myId;
    private String otherId;
    /**
     * The highest page loaded so far. It is set from a successful response, not when a request
     * starts, so a failed pull asks for the same page again.
     */
    private int mPageNo = 1;
    /**
     * Starts true so a pull made before page 1 arrives just closes the header.
     */
    private boolean isEnd = true;

    public static void startPrivateMsgDetailActivity(Context context, String myId, String otherId, String nickname) {
        Intent intent = new Intent(context, PrivateMsgDetailActivity.class);
        intent.putExtra(INTENT_MY_ID, myId);
        intent.putExtra(INTENT_OTHER_ID, otherId);
        intent.putExtra(INTENT_NICKNAME, nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_private_msg_detail);
        myId = getIntent().getStringExtra(INTENT_MY_ID);
        otherId = getIntent().getStringExtra(INTENT_OTHER_ID);
        setTitle(getIntent().getStringExtra(INTENT_NICKNAME));
        setLeftBack();
        ptrList = (PtrClassicFrameLayout) findViewById(R.id.ptr_list);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        etLetter = (EditText) findViewById(R.id.et_letter);
        tvSendLetter = (TextView) findViewById(R.id.tv_send_letter);

        PtrHeadViewMsg header = new PtrHeadViewMsg(this);
        ptrList.setHeaderView(header);
        ptrList.addPtrUIHandler(header);
        ptrList.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no older page left, the refresh closes at once. Otherwise the next older
                // page is requested, and getLetterList closes the header when the answer comes.
                if (isEnd) {
                    ptrList.refreshComplete();
                } else {
                    getLetterList(mPageNo + 1);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation at the bottom, beside the input.
        layoutManager.setStackFromEnd(true);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(null);
        adapter = new RowAdapter<>(this, this);
        rvList.setAdapter(adapter);
        tvSendLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or space-only input sends nothing, and the trimmed text is what gets sent.
                if (TextUtils.isEmpty(etLetter.getText().toString().trim())) {
                    return;
                }
                sendLetter(etLetter.getText().toString().trim());
            }
        });
        getLetterList(1);
        // Both ids must be decimal integer strings, or parseInt throws NumberFormatException here
        // and onCreate fails. The call's result is not used.
        NetApp.apiService(WebApiService.class)
                .apiUserCheckletter(Integer.parseInt(otherId), Integer.parseInt(myId), null)
                .enqueue(new BaseCallBack<BaseResponse>());
    }

    private void getLetterList(final int pageNo) {
        NetApp.apiService(WebApiService.class)
                .apiUserGetLetterDetailList(myId, otherId, pageNo, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetPrivateMessageListResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ptrList.refreshComplete();
                    }

                    @Override
                    public void onNext(GetPrivateMessageListResp resp) {
                        super.onNext(resp);
                        // The header is closed before the null check so that an empty response
                        // still ends the pull.
                        ptrList.refreshComplete();
                        if (resp == null || resp.result == null) {
                            return;
                        }
                        mPageNo = pageNo;
                        // For example, 20 letters back means another page may exist, while 13
                        // means this is the end. If the last page has exactly 20, one more pull is
                        // needed; it returns none and sets isEnd.
                        isEnd = resp.result.size() < PAGE_SIZE;
                        List<MessageMo> letters = new ArrayList<>(resp.result);
                        // Reversed into oldest-first order, which is the order the adapter's list
                        // keeps.
                        Collections.reverse(letters);
                        if (pageNo == 1) {
                            adapter.setListData(letters);
                            if (letters.size() > 0) {
                                // Scrolls to the newest letter, which is the last row.
                                rvList.scrollToPosition(letters.size() - 1);
                            }
                        } else {
                            // Older letters go in front of the ones already shown, so page 2's
                            // rows come before page 1's.
                            letters.addAll(adapter.getListData());
                            adapter.setListData(letters);
                        }
                    }
                });
    }

    private void sendLetter(String content) {
        NetApp.apiService(WebApiService.class)
                .apiUserSendLetter(otherId, myId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        etLetter.setText("");
                        // Reloading page 1 replaces the whole list and resets mPageNo to 1, so
                        // older pages pulled in earlier drop out until they are pulled again.
                        getLetterList(1);
                    }
                });
    }

    /**
     * My letters sit on the right without a picture, the other user's on the left with theirs.
     */
    @Override
    public void bindRow(RowAdapter.RowHolder holder, MessageMo data) {
        boolean mine = myId.equals(data.sendUserId);
        holder.ivIcon.setVisibility(mine ? View.GONE : View.VISIBLE);
        ImageLoaderUtil.loadImage(holder.ivIcon, data.sendFacePicUrl, R.drawable.ic_placeholder);
        holder.tvName.setText(data.sendUserName);
        holder.tvTime.setText(data.createTime);
        holder.tvContent.setText(data.content);
        holder.tvContent.setGravity(mine ? Gravity.END : Gravity.START);
    }
}
