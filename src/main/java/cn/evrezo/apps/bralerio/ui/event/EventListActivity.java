/*
 * Lists events in three tabs, each a `RefreshLoadRecyclerView` page in a `ViewPager`, where the
 * tab decides the sort order sent to the server. All three tabs share one set of search criteria
 * (city, "new" flag, type, search text) and one in-flight request. Pull-to-refresh and load-more
 * callbacks from any tab call `getEventList`, which cancels the previous request and writes the
 * reply into whichever tab is current when it arrives. The criteria change through the city
 * picker's result, the search box and the filter popup. Each change stores the new value and asks
 * the current tab to `autoRefresh`.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.EventAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.SearchViewHolder;
import cn.evrezo.apps.bralerio.ui.SelectCityActivity;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.CountryResponse;
import com.bralerio.sdk.respone.EventGeteventlist2Resp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventListActivity extends ActionBarActivity
        implements RefreshLoadRecyclerView.onRefreshLoadRecyclerViewListener,
        SearchViewHolder.onSearchViewHolderListener,
        EventActivityListFilter.OnListFilterListener {

    /**
     * Tab titles by page index. The order must match the order in which lists are added to
     * `tabViews` and the cases in `onPageSelected`.
     */
    private static final String[] TITLE = {"开展日期", "最新更新", "热门"};
    private static final int REQUEST_CITY = 1001; //点击选城市跳转的请求码
    /**
     * Sent as the page size, and also used as the end-of-data test: a reply with fewer items than
     * this marks the tab as having no more pages.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Only one request is live at a time across all tabs. Each new call cancels the previous one,
     * and `onDestroy` cancels the last.
     */
    Subscription lastSubscribe;
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<RefreshLoadRecyclerView> tabViews = new ArrayList<>();
    /**
     * Tabs map to sort ids as: tab 0 to 1, tab 1 to 0, tab 2 to 2. The initial value of 1 matches
     * tab 0, which is shown first.
     */
    private int orderId = 1; // 排序ID：0，最新更新，1，开始时间，2，最热
    private int cityID = 0; //搜索条件城市
    private int typeId; //搜索条件分类
    private int isNew = 1; //搜索条件最新
    private String searchData = "";  //搜索的内容
    /**
     * The last page that arrived successfully, shared by all tabs. It is set only in `onNext`, so
     * after pages 1 and 2 it holds 2 and a load asks for page 3. If that load fails, it stays 2
     * and the next load asks for page 3 again.
     */
    private int pageNo;
    private SearchViewHolder searchHolder;
    private PopupWindow moreSearchPop; //更多搜索pop
    private EventActivityListFilter filter; //更多搜索pop的布局


    public static void startEventListActivity(Context context) {
        Intent intent = new Intent(context, EventListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_event_list);
        setLeftBack();
        ButterKnife.bind(this);
        // Puts the `search_bottom` drawable at the right end of the title text.
        Drawable drawable = getResources().getDrawable(R.drawable.search_bottom);
        setTitle("活动集锦").setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        getTitleView().setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        initView();
        // The filter icon opens the city picker. Its result comes back through onActivityResult
        // under REQUEST_CITY.
        setRightImage(R.drawable.ic_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多搜索
                SelectCityActivity.startSelectCityActivity(EventListActivity.this, REQUEST_CITY);
            }
        });
        // The search bar replaces the title area. This activity receives its search, filter, back
        // and clear callbacks.
        searchHolder = new SearchViewHolder(this);
        setTitleView(searchHolder.contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        searchHolder.setSearchViewHolderListener(this);
    }


    private void initView() {
        // Each list gets its own adapter and layout manager, because a `LinearLayoutManager` can
        // be attached to only one `RecyclerView` at a time.
        RefreshLoadRecyclerView recentRecyclerView = new RefreshLoadRecyclerView(this);
        EventAdapter recentAdapter = new EventAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recentRecyclerView.setAdapter(recentAdapter, manager);

        RefreshLoadRecyclerView beginRecyclerView = new RefreshLoadRecyclerView(this);
        EventAdapter beginAdapter = new EventAdapter(this);
        LinearLayoutManager beginManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        beginRecyclerView.setAdapter(beginAdapter, beginManager);

        RefreshLoadRecyclerView hotRecyclerView = new RefreshLoadRecyclerView(this);
        EventAdapter hotAdapter = new EventAdapter(this);
        LinearLayoutManager hotManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        hotRecyclerView.setAdapter(hotAdapter, hotManager);

        // All three lists report to this activity, so `getEventList` cannot tell which tab asked
        // and always targets the current page.
        recentRecyclerView.setOnRefreshLoadRecyclerViewListener(this);
        beginRecyclerView.setOnRefreshLoadRecyclerViewListener(this);
        hotRecyclerView.setOnRefreshLoadRecyclerViewListener(this);

        // The order of insertion is the page index used by the pager, by `TITLE` and by the sort
        // mapping.
        tabViews.add(recentRecyclerView);
        tabViews.add(beginRecyclerView);
        tabViews.add(hotRecyclerView);
        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        //初始化adapter
        viewPager.setAdapter(pagerAdapter);
        //将Tablayout和ViewPager进行关联，让Tablayout和ViewPager联动
        tbLayout.setupWithViewPager(viewPager);
        //设置ViewPager
        viewPager.setCurrentItem(0);

        // Tab 0 is already current when the page listener below is added, so `onPageSelected`
        // never fires for it. The first load is started here instead. It is posted so it runs
        // after the pager has added the page.
        tabViews.get(0).post(new Runnable() {
            @Override
            public void run() {
                tabViews.get(0).autoRefresh();
            }
        });

        // All three callbacks are empty, so this listener has no effect. Sorting reacts to the
        // page listener instead.
        tbLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // viewpager的事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: //开展日期
                        orderId = 1;
                        break;
                    case 1: //最新更新
                        orderId = 0;
                        break;
                    case 2: // 热门
                        orderId = 2;
                        break;
                }
                // Each visit to a tab reloads it with that tab's sort order. Its old rows stay
                // until page 1 of the new reply clears them.
                tabViews.get(viewPager.getCurrentItem()).autoRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 为tabLayout设置分割线
        LinearLayout linearLayout = (LinearLayout) tbLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_view_divider));
        linearLayout.setDividerPadding(getResources().getDimensionPixelOffset(R.dimen.dp_8));
    }

    /**
     * Page 1 replaces a tab's rows, and a higher page appends to them. The request runs on the IO
     * scheduler and delivers on the main thread, where the current tab is read again at delivery
     * time.
     */
    private void getEventList(final int pageno) {
        if (lastSubscribe != null) {
            lastSubscribe.unsubscribe(); // 取消上一个订阅
        }
        // The request cut off may have been another tab's: the other tabs end their pull or load.
        for (RefreshLoadRecyclerView tab : tabViews) {
            // The current tab is skipped because its own request is the one being started.
            if (tab != tabViews.get(viewPager.getCurrentItem())) {
                tab.refreshComplete();
            }
        }
        Log.d("zc", "orderId\t" + orderId);
        // The arguments go in this order: city, new flag, sort id, search text, type, page size,
        // page number.
        lastSubscribe = NetApp.apiService(WebApiService.class)
                .apiGetEventMainList(
                        cityID,
                        isNew,
                        orderId,
                        searchData,
                        typeId,
                        PAGE_SIZE,
                        pageno
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EventGeteventlist2Resp>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                    }

                    @Override
                    public void onNext(EventGeteventlist2Resp eventGeteventlist2Resp) {
                        super.onNext(eventGeteventlist2Resp);
                        // The page number is recorded only here, so failures and cancelled
                        // requests never advance it.
                        tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                        pageNo = pageno;
                        // Clearing happens before the null checks. A page-1 reply that has no list
                        // therefore leaves the tab empty, and its no-more state unchanged.
                        if (pageno == 1) {
                            //第一页要清除原来的数据
                            tabViews.get(viewPager.getCurrentItem()).getAdapter().getData().clear();
                        }
                        if (eventGeteventlist2Resp != null && eventGeteventlist2Resp.result != null && eventGeteventlist2Resp.result.list != null) {
                            tabViews.get(viewPager.getCurrentItem()).getAdapter().addAll(eventGeteventlist2Resp.result.list);
                            // For example, 13 items sets `noMore(true)` and 20 items sets
                            // `noMore(false)`. If the last page holds exactly 20 items, one more
                            // load returns 0 items and only then sets `noMore(true)`.
                            if (eventGeteventlist2Resp.result.list.size() < PAGE_SIZE) {
                                tabViews.get(viewPager.getCurrentItem()).noMore(true);
                            } else {
                                tabViews.get(viewPager.getCurrentItem()).noMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                        // The error is handed to the current tab, which may not be the tab that
                        // started the request if the user switched pages meanwhile.
                        tabViews.get(viewPager.getCurrentItem()).setFail(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lastSubscribe != null) {
            lastSubscribe.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing. On success, `data` must carry both parcelable extras:
        // the city sets `cityID` and the head item sets `isNew`, while `typeId` is kept.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CITY) {
            CountryResponse.ResultBean cityData = data.getParcelableExtra("city_result_data");
            CountryResponse.ResultBean headData = data.getParcelableExtra("head_result_data");
            cityID = cityData.id;
            isNew = headData.id;
            tabViews.get(viewPager.getCurrentItem()).autoRefresh();
        }
    }

    @Override
    public void onRefreshListener() {
        // The empty view is hidden before page 1 is requested again.
        tabViews.get(viewPager.getCurrentItem()).setEmptyShowing(false);
        getEventList(1);
    }

    @Override
    public void onLoadListener() {
        // This asks for the page after the last one that arrived. For example, with `pageNo` at 3
        // it requests page 4.
        getEventList(pageNo + 1);
    }

    @Override
    public void onSearch(String data) {
        // The text is stored and the current tab is reloaded. `cleanSearch` below only clears the
        // text without reloading.
        searchData = data;
        tabViews.get(viewPager.getCurrentItem()).autoRefresh();
    }

    @Override
    public void showFilterView(View view) {
        // The popup and its filter view are built once, on first use, and then reused. The filter
        // reports back through `onCancelClick` and `onSubmitClick`.
        if (moreSearchPop == null) {
            moreSearchPop = new PopupWindow(this);
            filter = new EventActivityListFilter(this);
            filter.setListFilterListener(this);
            moreSearchPop.setContentView(filter);
            moreSearchPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            moreSearchPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            moreSearchPop.setBackgroundDrawable(getResources().getDrawable(R.color.b9));
            moreSearchPop.setFocusable(true);
            moreSearchPop.setOutsideTouchable(true);
        }
        // The filter's data is refreshed each time the popup is shown, not only when it is
        // created.
        filter.refreshData();
        // Below Android N, the popup drops down under the search bar. From N on, it is placed at
        // an absolute y instead: the bar's top on screen plus its height. For example, a top of 72
        // and a height of 144 give 216.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            moreSearchPop.showAsDropDown(searchHolder.rlActionbar);
        } else {
            int[] location = new int[2];
            searchHolder.rlActionbar.getLocationOnScreen(location);
            int offsetY = location[1] + searchHolder.rlActionbar.getHeight();
            // On N_MR1, the height is fixed to the space below the bar, for example 1920 − 216 =
            // 1704. The reused popup keeps that height for later shows.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                moreSearchPop.setHeight(screenHeight - offsetY);
            }
            moreSearchPop.showAtLocation(searchHolder.rlActionbar, Gravity.NO_GRAVITY, 0, offsetY);
        }
        // Dismissing the popup in any way, including `onCancelClick` and `onSubmitClick`, restores
        // the label to "高级搜索". Opening it sets the label to "收起条件".
        moreSearchPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchHolder.tvSearchFilter.setText("高级搜索");
            }
        });
        searchHolder.tvSearchFilter.setText("收起条件");
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void cleanSearch() {
        searchData = "";
    }

    @Override
    public void onCancelClick() {
        if (moreSearchPop != null) {
            moreSearchPop.dismiss();
        }
    }

    @Override
    public void onSubmitClick(int newId, int cityId, int typeId) {
        if (moreSearchPop != null) {
            moreSearchPop.dismiss();
        }
        isNew = newId;
        cityID = cityId;
        this.typeId = typeId;
        // Any refresh still shown on the current tab is ended before a new one is started.
        tabViews.get(viewPager.getCurrentItem()).refreshComplete();
        tabViews.get(viewPager.getCurrentItem()).autoRefresh();
    }

    /**
     * Serves the lists already built in `tabViews`, rather than creating pages. `instantiateItem`
     * adds the same list instance and returns it as the page key, which is why `isViewFromObject`
     * can compare by identity. `destroyItem` only removes it from the container, so the list and
     * its rows survive and are added back later.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tabViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(tabViews.get(position));
            return tabViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(tabViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This index needs `TITLE` to have at least as many entries as `tabViews`.
            return TITLE[position];
        }
    }
}
