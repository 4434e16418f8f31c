/*
 * Lists the current user's subscribed tags with pull-to-refresh and endless loading, and tapping a
 * row opens SubscribeActivity for that tag. Every load goes through refreshData(page): page 1
 * clears the list when its response arrives, and later pages append. Paginate reads pageNo,
 * isLoading and isEnd through the callbacks, and responses set them. A page counts as full at 20
 * items, meaning more may follow.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.view.CustomLoadingListItemCreator;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.GetUserSubscriptionListResp;
import com.paginate.Paginate;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeListActivity extends ActionBarActivity implements Paginate.Callbacks {
    /**
     * Last page that arrived successfully; load-more asks for the page after it.
     */
    int pageNo;
    /**
     * Set by onLoadMore and cleared when a response or an error comes back.
     */
    boolean isLoading = false;
    @BindView(R.id.material_style_ptr_frame)
    PtrClassicFrameLayout materialStylePtrFrame;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Starts true so Paginate asks for nothing more before the first page has arrived.
     */
    private boolean isEnd = true;
    /** The list request still on its way, if any. */
    private Subscription page;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_subscribe_list);
        ButterKnife.bind(this);
        setTitle("订阅掉坑");
        setLeftBack();
        initView();
    }

    private void initView() {
        myAdapter = new MyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myAdapter);
        PtrHeadView ptrHeadView = new PtrHeadView(this);
        materialStylePtrFrame.setHeaderView(ptrHeadView);
        materialStylePtrFrame.addPtrUIHandler(ptrHeadView);
        materialStylePtrFrame.disableWhenHorizontalMove(true);
        // The first load is started directly, before the pull handler is set, so no pull animation
        // is shown for it.
        refreshData(1);
        materialStylePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });

        // Paginate calls onLoadMore when the list scrolls within 2 items of its end, and shows a
        // loading row while hasLoadedAllItems returns false.
        Paginate.with(recyclerView, this)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingTriggerThreshold(2)
                .build();

        myAdapter.notifyDataSetChanged();
    }

    /**
     * Every page is requested 20 at a time for App.userMo's id. page holds the latest request so a
     * new refresh or onDestroy can drop it.
     */
    private void refreshData(final int pageno) {//订阅列表
        if (pageno == 1 && page != null) {
            // A page still on its way belongs to the list as it was before this refresh.
            page.unsubscribe();
        }
        page = NetApp.apiService(WebApiService.class).apiGetUserSubscriptionList(pageno, 20, App.userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetUserSubscriptionListResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoading = false;
                        // After an error, load-more stops until a pull refresh brings a full page.
                        isEnd = true;
                        materialStylePtrFrame.refreshComplete();
                    }

                    @Override
                    public void onNext(GetUserSubscriptionListResp getUserSubscriptionListResp) {
                        super.onNext(getUserSubscriptionListResp);
                        isLoading = false;
                        materialStylePtrFrame.refreshComplete();
                        // pageNo moves only when a response arrives, so a failed page is not
                        // skipped over.
                        pageNo = pageno;
                        // The old items stay on screen during a refresh and are replaced only when
                        // page 1 arrives.
                        if (pageNo == 1)//初始化清空数据
                            myAdapter.cleanItem();
                        if (getUserSubscriptionListResp != null&&getUserSubscriptionListResp.result!=null ) {
                            // For example, 20 items leave isEnd false and the next load asks for
                            // pageNo + 1, while 7 items end paging. If the last page has exactly
                            // 20 items, one more request is made and its shorter or empty result
                            // ends paging.
                            if (getUserSubscriptionListResp.result.size() >= 20) {//判断是否加载全部结束
                                isEnd = false;
                            } else {
                                isEnd = true;
                            }
                            myAdapter.addItemList(getUserSubscriptionListResp.result);
                        } else {
                            isEnd = true;
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null) {
            page.unsubscribe();
        }
    }

    @Override
    public void onLoadMore() {
        isLoading = true;
        // A new page is requested only while more may follow.
        if (!isEnd) {
            refreshData(pageNo + 1);
        }
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isEnd;
    }

    /**
     * Rows are built as SubscriptionView; refreshData fills and clears the items through cleanItem
     * and addItemList.
     */
    private class MyAdapter extends BaseAdapter<GetUserSubscriptionListResp.ResultBean, BaseAdapter.BaseViewHolder<GetUserSubscriptionListResp.ResultBean>> {
        public MyAdapter(Context c) {
            super(c);
        }

        @Override
        public BaseAdapter.BaseViewHolder<GetUserSubscriptionListResp.ResultBean> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubscriptionView(parent);
        }
    }

    /**
     * Not static, so the row's click handler can start SubscribeActivity from the enclosing
     * activity.
     */
    class SubscriptionView extends BaseAdapter.BaseViewHolder<GetUserSubscriptionListResp.ResultBean> {
        @BindView(R.id.tv_subscribe_icon)
        ImageView tvSubscribeIcon;
        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;
        @BindView(R.id.tv_subscribe_count)
        TextView tvSubscribeCount;
        @BindView(R.id.rl_subscribe)
        RelativeLayout rlSubscribe;

        public SubscriptionView(ViewGroup parent) {
            // Inflated against the parent for its layout params but not attached, since the
            // RecyclerView attaches rows itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_list, parent, false));
        }

        public SubscriptionView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final GetUserSubscriptionListResp.ResultBean data) {
            ImageLoaderUtil.loadImage(tvSubscribeIcon, data.picUrl);
            tvSubscribe.setText(data.tag);
            tvSubscribeCount.setText(data.repoCount + "条");
            // The listener is replaced on every bind, so a recycled row opens the tag it currently
            // shows.
            rlSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubscribeActivity.startSubscribeActivity(SubscribeListActivity.this, data.tag);
                }
            });
        }
    }


}
