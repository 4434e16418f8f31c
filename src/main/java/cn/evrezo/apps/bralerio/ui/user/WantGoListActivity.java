/*
 * Lists the user's want-to-go events in pages of 20, combining a pull-to-refresh frame with
 * Paginate's scroll-triggered loading. refreshData fetches a page, and its callbacks update three
 * shared flags. isLoadMore is reported to Paginate by isLoading(). isEnd is reported by
 * hasLoadedAllItems() and gates onLoadMore. mPageNo is the base for the next page. Page 1 replaces
 * the adapter contents and later pages append. Each row is a SubscriptionView that fills its views
 * from an EventMo and opens the event's detail screen when tapped.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.view.CustomLoadingListItemCreator;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.respone.WannagolistResp;
import com.paginate.Paginate;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WantGoListActivity extends ActionBarActivity implements Paginate.Callbacks {
    @BindView(R.id.material_style_ptr_frame)
    PtrClassicFrameLayout materialStylePtrFrame;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyAdapter myAdapter;
    /**
     * Set when Paginate asks for more rows and cleared when a response arrives. While true,
     * isLoading() stops Paginate from requesting again.
     */
    private boolean isLoadMore = false;
    /**
     * The last page number for which data arrived; the next scroll load requests mPageNo + 1.
     */
    private int mPageNo = 1;
    /**
     * Starts true, so Paginate sees all items as loaded and makes no scroll-triggered request
     * until the first page arrives. It becomes false only when a page returns at least 20 items.
     */
    private boolean isEnd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_want_go_list);
        ButterKnife.bind(this);
        setTitle("参展行程");
        setLeftBack();
        initView();
    }

    /**
     * The PtrHeadView is both the pull header and a UI handler, so it can both draw itself and
     * react to the pull state.
     */
    private void initView() {
        PtrHeadView ptrHeadView = new PtrHeadView(this);
        materialStylePtrFrame.setHeaderView(ptrHeadView);
        materialStylePtrFrame.addPtrUIHandler(ptrHeadView);
        materialStylePtrFrame.disableWhenHorizontalMove(true);
        myAdapter = new MyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myAdapter);
        // The first page is requested before the pull handler is attached. Its result also arrives
        // later on the main thread, after setup has finished.
        refreshData(1);
        materialStylePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is allowed only when the recycler view is scrolled to its top, so a
                // downward drag mid-list scrolls the list instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
        // Paginate calls onLoadMore as the user scrolls near the end of the list, within a
        // threshold of 2 items. It shows a loading row built by CustomLoadingListItemCreator while
        // isLoading() is true and hasLoadedAllItems() is false.
        Paginate.with(recyclerView, this).addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingTriggerThreshold(2).build();
        myAdapter.notifyDataSetChanged();
    }

    /**
     * The page size 20 here must match the threshold checked in onNext. That check is how the code
     * tells whether more pages remain.
     */
    private void refreshData(final int pageno) {
        NetApp.apiService(WebApiService.class).apiWannagolist(pageno, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<WannagolistResp>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                materialStylePtrFrame.refreshComplete();
                // An error stops further scroll loading until a later successful response sets
                // isEnd back to false.
                isEnd = true;
            }

            @Override
            public void onNext(WannagolistResp wannagolistResp) {
                super.onNext(wannagolistResp);
                materialStylePtrFrame.refreshComplete();
                // isLoadMore is cleared for any response, even one with no result, so Paginate may
                // ask again on the next scroll.
                isLoadMore = false;
                if (null != wannagolistResp && null != wannagolistResp.result) {
                    // A refresh clears the old rows only once new data is in hand, so a failed
                    // refresh leaves the current list visible.
                    if (pageno == 1)
                        myAdapter.cleanItem();
                    mPageNo = pageno;
                    // For example, a page of 20 items keeps loading open, while 7 items sets
                    // isEnd. A response with a null result changes neither isEnd nor mPageNo.
                    if (wannagolistResp.result.size() >= 20) {
                        isEnd = false;
                    } else {
                        isEnd = true;
                    }
                    myAdapter.addItemList(wannagolistResp.result);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // When isEnd is true, no request is made, but isLoadMore is still set to true here.
        if (!isEnd)
            refreshData(mPageNo + 1);
    }

    @Override
    public boolean isLoading() {
        return isLoadMore;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isEnd;
    }

    /**
     * A row holder for one EventMo. It is an inner, non-static class so that its click handler can
     * start the detail screen using the enclosing activity as the context.
     */
    class SubscriptionView extends BaseAdapter.BaseViewHolder<EventMo> {
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.iv_want_go)
        ImageView ivWantGo;
        @BindView(R.id.tv_want_go_name)
        TextView tvWantGoName;
        @BindView(R.id.tv_want_go_address)
        TextView tvWantGoAddress;
        @BindView(R.id.tv_want_go_one)
        TextView tvWantGoOne;
        @BindView(R.id.tv_want_go_two)
        TextView tvWantGoTwo;
        @BindView(R.id.tv_want_go_three)
        TextView tvWantGoThree;
        @BindView(R.id.ll_want_go)
        LinearLayout llWantGo;

        /**
         * Inflates item_want_go against parent without attaching it, which is how RecyclerView
         * expects row views to be created.
         */
        public SubscriptionView(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_want_go, parent, false));
        }

        public SubscriptionView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final EventMo data) {
            tvItemTime.setText(data.enterTime);
            tvWantGoAddress.setText(data.enterAddress);
            tvWantGoName.setText(data.name);
            tvWantGoOne.setText(data.positionEnabled);
            tvWantGoTwo.setText(data.PositionIsAnnounced);
            tvWantGoThree.setText(data.ticketEnabled);
            // The default background is reset on every bind because holders are recycled. Without
            // this, a row reused after showing code 4 or 2 would keep that color.
            tvWantGoThree.setBackgroundResource(R.drawable.btn_bg);
            // A ticketEnabledCode of 4 selects color b4 and 2 selects Coral; any other code keeps
            // btn_bg.
            if (data.ticketEnabledCode == 4) {
                tvWantGoThree.setBackgroundResource(R.color.b4);
            } else if (data.ticketEnabledCode == 2) {
                tvWantGoThree.setBackgroundResource(R.color.Coral);
            }
            ImageLoaderUtil.loadImage(ivWantGo, data.picUrl);
            // A new listener is set on each bind, capturing the current data, so a recycled row
            // opens the event it now shows rather than an earlier one.
            llWantGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventDetailActivity2.startEventDetailActivity(WantGoListActivity.this, data.eventId);
                }
            });
        }
    }

    /**
     * Every view type gets a SubscriptionView, so the viewType argument is not used.
     */
    private class MyAdapter extends BaseAdapter<EventMo, BaseAdapter.BaseViewHolder<EventMo>> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<EventMo> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubscriptionView(parent);
        }
    }
}
