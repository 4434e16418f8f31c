/*
 * Shows all tickets as a two-column grid with pull-to-refresh. getTicketList asks for pages of 20
 * on an io thread and handles them on the main thread. For page 1, the first ticket is moved out
 * of the list into a header banner and the remaining tickets replace the grid data; any other page
 * is appended. Tapping the banner or a grid item opens TicketDetailActivity with that ticket's
 * name and id.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.TicketAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.view.GridSpacingItemDecoration2;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.TicketMo;
import com.bralerio.sdk.respone.GetTicketListResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 票列表 : 全站的票列表查询
 */

public class TicketListActivity extends ActionBarActivity {

    /**
     * Starts the list screen; it needs no extras.
     */
    public static void startTicketListActivity(Context context) {
        context.startActivity(new Intent(context, TicketListActivity.class));
    }

    @BindView(R.id.rv_ticket)
    RecyclerView rvTicket;
    @BindView(R.id.pcf_ticket)
    PtrClassicFrameLayout pcfTicket;

    private TicketAdapter ticketAdapter;

    private View headView;
    private ImageView ivHeadTicket;
    private TextView tvHeadTicket;
    /**
     * The ticket shown in the banner. It stays null until page 1 arrives, and the banner click
     * does nothing while it is null.
     */
    private TicketMo headTicketMo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ticket_list);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.ticket));
        setLeftBack();
        initView();
        // The first load and every pull-to-refresh both request page 1, which replaces the data;
        // this file never requests another page.
        getTicketList(1);
    }

    private void initView() {
        PtrHeadView ptrHeadView = new PtrHeadView(this);
        pcfTicket.setHeaderView(ptrHeadView);
        pcfTicket.addPtrUIHandler(ptrHeadView);
        pcfTicket.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                getTicketList(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a refresh start only when the content is scrolled to the top and can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // The grid decoration is given the same span count of 2 as the layout manager.
        rvTicket.setLayoutManager(new GridLayoutManager(this, 2));
        rvTicket.setItemAnimator(null);
        rvTicket.addItemDecoration(new GridSpacingItemDecoration2(2, 10, true));
        ticketAdapter = new TicketAdapter(R.layout.item_ticket);
        rvTicket.setAdapter(ticketAdapter);


        headView = getLayoutInflater().inflate(R.layout.item_head_ticket, null);
        ivHeadTicket = (ImageView) headView.findViewById(R.id.iv_head_ticket);
        tvHeadTicket = (TextView) headView.findViewById(R.id.tv_head_ticket);

        ticketAdapter.setHeaderView(headView);

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headTicketMo != null) {
                    TicketDetailActivity.startTicketDetailActivity(TicketListActivity.this, headTicketMo.name, headTicketMo.id);
                }
            }
        });


        rvTicket.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TicketMo ticketMo = (TicketMo) adapter.getData().get(position);
                TicketDetailActivity.startTicketDetailActivity(TicketListActivity.this, ticketMo.name, ticketMo.id);
            }
        });
    }

    /**
     * pageIndex 1 resets the banner and grid; any other page only appends.
     */
    private void getTicketList(final int pageIndex) {
        NetApp.apiService(WebApiService.class).apiTicketGetticketmainlist(
                pageIndex,
                20
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetTicketListResponse>() {
            @Override
            public void onCompleted() {
                // The refresh is ended on completion and on error alike, so the pull header never
                // stays in its loading state.
                pcfTicket.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                pcfTicket.refreshComplete();
            }

            @Override
            public void onNext(GetTicketListResponse ticketListResponse) {
                if (ticketListResponse != null && ticketListResponse.result != null && ticketListResponse.result.size() > 0) {
                    // A null response or an empty result leaves the banner and grid unchanged.
                    if (pageIndex==1){
                        headTicketMo = ticketListResponse.result.get(0);
                        ImageLoaderUtil.loadImage(ivHeadTicket,headTicketMo.coverPicUrl);
                        // The price is divided by 100.0 for display, for example 1500 → "15.0元".
                        tvHeadTicket.setText(headTicketMo.eventName+" "+headTicketMo.type +
                                ": "+ headTicketMo.price/100.0+"元");
                        List<TicketMo> ticketMos = ticketListResponse.result;
                        // The first element is removed from the response list before the adapter
                        // gets it, so the banner ticket does not also appear in the grid; 20
                        // results give 1 banner and 19 cells.
                        ticketMos.remove(0);
                        ticketAdapter.setNewData(ticketMos);
                    }else {
                        ticketAdapter.addData(ticketListResponse.result);
                    }
                }
            }
        });
    }
}
