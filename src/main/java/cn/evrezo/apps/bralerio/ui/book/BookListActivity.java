/*
 * Shows a paged list of works in one of several modes chosen by the launching intent: wish list,
 * recommended, one user's own works, or a searchable catalogue with newest and hottest tabs.
 * onCreate builds one or two RefreshLoadRecyclerView pages, and each page's refresh or load
 * callback goes to getBookList. getBookList picks the web API for the mode and fills whichever
 * page the ViewPager currently shows. Filter state (eventId, searchstring, bookTypes, sellstatus,
 * orderById) is shared across all pages; any filter change is followed by autoRefresh on the
 * current page. Pop-ups for event choice, the offline map and wish-list booth selection are built
 * from results of the same network calls.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.SearchViewHolder;
import cn.evrezo.apps.bralerio.ui.search.SearchAdapter;
import cn.evrezo.apps.bralerio.ui.search.SearchType;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.widget.EventListView;
import cn.evrezo.apps.bralerio.widget.OffLineView;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;
import cn.evrezo.apps.bralerio.widget.SelectTanWeiView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.OffLineEventMo;
import com.bralerio.sdk.respone.DoujinshiListResp;
import com.bralerio.sdk.respone.EventListResp;
import com.bralerio.sdk.respone.GetAuthorDoujinshiListResp;
import com.bralerio.sdk.respone.GetDoJInshiEventListResp;
import com.bralerio.sdk.respone.UserCollectDoujinshiListResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作品列表页
 */
public class BookListActivity extends ActionBarActivity
        implements SearchAdapter.onItemClickListener,
        SearchAdapter.WantBuyLongClickListener,
        RefreshLoadRecyclerView.onRefreshLoadRecyclerViewListener,
        SearchViewHolder.onSearchViewHolderListener,
        BookListFilter.onBookListFilterListener {

    /**
     * 数据类型
     */
    private static final String DOUJINSHITYPE = "DOUJINSHITYPE";
    /**
     * Intent extra key for the user whose works are listed; the constant's string differs from its
     * name, so senders must use this constant rather than a literal.
     */
    private static final String USER_ID = "User_id";
    /**
     * Page titles for the two catalogue tabs, indexed by pager position, so the pager may never
     * hold more than two pages.
     */
    public static final String[] TITLE = {"最新", "最热"};
    /**
     * Intent extra key for the event filter; a launch without it leaves eventId at 0 in onCreate.
     */
    private static String EVENT_ID = "EVENT_ID";

    /**
     * 启动activity的方法
     *
     * @param context
     * @param DouType 数据类型
     */
    public static void startBookListActivity(Context context, DoujinshiType DouType, int eventId) {

        // Carries the mode, the signed-in user's id read from PrefAppStore, and an event id that
        // seeds the eventId filter.
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra(DOUJINSHITYPE, DouType);
        intent.putExtra(USER_ID, PrefAppStore.getUserMo(context).id);
        intent.putExtra(EVENT_ID, eventId);
        context.startActivity(intent);
    }

    /**
     * 启动activity的方法
     *
     * @param context
     * @param DouType 数据类型
     */
    public static void startBookListActivity(Context context, DoujinshiType DouType) {

        // Same as the launcher above but without an event id, so onCreate falls back to eventId 0.
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra(DOUJINSHITYPE, DouType);
        intent.putExtra(USER_ID, PrefAppStore.getUserMo(context).id);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param DouType 数据
     * @param uid     用户的id
     */
    public static void startBookListActivity(Context context, DoujinshiType DouType, String uid) {
        // Lists for the given user id instead of the stored one; for MY_BOOK this id is compared
        // with App.userMo.id to pick the title.
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra(DOUJINSHITYPE, DouType);
        intent.putExtra(USER_ID, uid);
        context.startActivity(intent);
    }

    public static void startBookListActivity(Context context, String uid,
                                             DoujinshiType DouType) {
        // Same behaviour as the (context, DouType, uid) overload with the arguments in another
        // order; both put the same two extras.
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra(DOUJINSHITYPE, DouType);
        intent.putExtra(USER_ID, uid);
        context.startActivity(intent);
    }


    @BindView(R.id.tb_layout)
    TabLayout tbLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_offline)
    LinearLayout llOffline;

    private DoujinshiType douType;
    private String userId;

    /**
     * One list view per pager page, holding the index that the pager and the tab positions use; it
     * has one entry, or two when initTab runs.
     */
    private List<RefreshLoadRecyclerView> tabViews = new ArrayList<>();


    /**
     * Page number of the last page whose response succeeded; onLoadListener asks for the one after
     * it, so a failed load leaves it unchanged and the same page is requested again.
     */
    int currPageNo = 1;
    int orderById = 0;//0=最新 3=最热

    //选择的活动id
    private int eventId = 0;
    /**
     * Free-text search key sent only by the catalogue query; an empty string is sent when no
     * search is active.
     */
    private String searchstring = "";
    /**
     * Comma-separated type ids sent with the catalogue and recommended queries; it starts at "0"
     * and is replaced by the filter dialog or the filter pop-up.
     */
    private String bookTypes = "0";
    /**
     * Sale status filter, set only through onSubmitClick and used only by the catalogue query.
     */
    private String sellstatus = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_book_list);
        ButterKnife.bind(this);
        // Reads the mode passed by a launcher; the branches below and in getBookList compare it
        // against DoujinshiType constants.
        douType = (DoujinshiType) getIntent().getSerializableExtra(DOUJINSHITYPE);
        userId = getIntent().getStringExtra(USER_ID);
        // Defaults to 0 when the launcher did not pass an event id.
        eventId = getIntent().getIntExtra(EVENT_ID, 0);

        setLeftBack();

        String title = "本子+周边";
        // The first page exists in every mode; only the catalogue branch adds a second.
        RefreshLoadRecyclerView refreshLoadRecyclerView = new RefreshLoadRecyclerView(this);
        tabViews.add(refreshLoadRecyclerView);

        // Recommended mode: the right button opens BookTagDialogActivity, whose result comes back
        // through onActivityResult.
        if (douType == DoujinshiType.DOUJINSHI_COLLECT) {
            title = "推荐的本子";
            setRightImage(R.drawable.ic_filter, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookTagDialogActivity.startBookTagDialogActivity(BookListActivity.this, false);
                }
            });

        } else if (douType == DoujinshiType.DOUJINSHI_WANTGO) {
            // Wish-list mode: the right button opens the event picker, which stays closed until
            // getBookList has loaded eventList.
            title = "我的心愿单";
            //显示筛选
            setRightImage(R.drawable.ic_filter, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEventListPop();
                }
            });
        } else if (douType == DoujinshiType.MY_BOOK) {
            //我的本子+周边
            if (userId.equals(App.userMo.id)) {
                // Title depends on whether the listed user is the signed-in user in App.userMo.
                title = "我的本子+周边";
            } else {
                title = "Ta的本子+周边";
            }
        } else {
            // Any mode not handled above gets a search bar as the title view and the two sorted
            // tabs; this activity is registered as its listener for search, filter and back.
            searchViewHolder = new SearchViewHolder(this);
            searchViewHolder.setSearchViewHolderListener(this);
            setTitleView(searchViewHolder.contentView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            initTab();
        }

        // setTitle runs after the branches so the chosen title is used; initView must come after
        // initTab so the adapters cover every page.
        setTitle(title);
        initView();

        //要控件初始化完成之后才能找到控件
        tabViews.get(0).post(new Runnable() {
            @Override
            public void run() {
                // Triggers the first load for page 0; autoRefresh leads to onRefreshListener and
                // getBookList with page 1.
                tabViews.get(0).autoRefresh();
            }
        });
    }

    /**
     * Set only in the catalogue branch of onCreate; showFilterView reads its action bar and filter
     * label.
     */
    private SearchViewHolder searchViewHolder;

    /**
     * 本子+周边的tab
     */
    private void initTab() {

        // Second page, sorted by popularity, added so the pager shows two pages and the tab layout
        // two tabs.
        RefreshLoadRecyclerView refreshLoadRecyclerView = new RefreshLoadRecyclerView(this);
        tabViews.add(refreshLoadRecyclerView);
        tbLayout.setVisibility(View.VISIBLE);
        //本子+周边添加切换选项
        tbLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 sorts newest first (orderById 0) and tab 1 hottest (orderById 3), matching
                // the order of TITLE.
                if (tab.getPosition() == 0) {
                    orderById = 0;
                } else {
                    orderById = 3;
                }
                // orderById is set before autoRefresh because the refresh calls onRefreshListener,
                // which reads it to pick the sort order.
                tabViews.get(tab.getPosition()).autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Binds tabs to pager pages; the pager adapter is set later in initView, and the tab texts
        // come from its getPageTitle.
        tbLayout.setupWithViewPager(viewPager);
    }


    /**
     * Gives each page its own SearchAdapter so the pages keep separate item lists, then installs
     * the pager adapter and, when there are two tabs, dividers between them.
     */
    private void initView() {

        SearchAdapter mSearchAdapter;
        for (RefreshLoadRecyclerView recyclerView : tabViews) {

            // This activity receives item clicks for every page and opens the detail screen.
            mSearchAdapter = new SearchAdapter(this);
            mSearchAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mSearchAdapter, new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
            recyclerView.setOnRefreshLoadRecyclerViewListener(this);

            //心愿单
            if (douType == DoujinshiType.DOUJINSHI_WANTGO) {
                // Wish-list rows use the WAN_BY layout and report long presses to onItemLongClick;
                // every other mode uses the BOOK layout.
                mSearchAdapter.setSearchType(SearchType.WAN_BY);
                mSearchAdapter.setWantBuyLongClickListener(this);
            } else {
                mSearchAdapter.setSearchType(SearchType.BOOK);
            }
        }

        // The pager shows the RefreshLoadRecyclerView instances directly as its pages.
        viewPager.setAdapter(new MyPagerAdapter());
        //默认显示第一个
        viewPager.setCurrentItem(0);

        // The click listener only checks the mode and takes no action in any mode.
        tv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (douType != DoujinshiType.DOUJINSHI_OTHER) {
                }
            }
        });


        // Only the two-tab catalogue layout gets dividers; getChildAt(0) is the tab strip inside
        // TabLayout.
        if (tabViews.size() > 1) {
            //此段代码是TabLayout加入分隔线
            LinearLayout linearLayout = (LinearLayout) tbLayout.getChildAt(0);
            //在中间显示分隔线
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            //此处设置分隔符为自定义样式的drawable
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_view_divider));
            //此处设置距离边缘的距离 即GAP
            linearLayout.setDividerPadding(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on resultCode rather than requestCode, so any activity returning
        // RESULT_FILTER applies the filter.
        switch (resultCode) {
            //搜索结果返回，需要加载筛选信息
            case BookTagDialogActivity.RESULT_FILTER:
                //开始搜索
                eventId = Integer.parseInt(data.getStringExtra("book_event_id"));
                // An empty search key keeps the previous searchstring instead of clearing it.
                if (!TextUtils.isEmpty(data.getStringExtra("book_search_key"))) {
                    searchstring = data.getStringExtra("book_search_key");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("book_type_ids"))) {
                    // Removes list brackets from the ids, so "[1, 2]" becomes "1, 2"; an empty
                    // value keeps the previous bookTypes.
                    bookTypes = data.getStringExtra("book_type_ids").replace("[", "").replace("]", "");
                }

                // Posted so the refresh runs after the activity has resumed and the pager reports
                // its current page.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        tabViews.get(viewPager.getCurrentItem()).autoRefresh();
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefreshListener() {
        // A pull-to-refresh always reloads from page 1 with the current tab's sort order;
        // getBookList clears the list when page 1 arrives.
        getBookList(1, orderById);
    }


    @Override
    public void onLoadListener() {
        // Loading more asks for the page after the last one that succeeded, e.g. currPageNo 2
        // requests page 3.
        getBookList(currPageNo + 1, orderById);
    }

    @Override
    public void onSearch(String data) {
        // Search text applies to the page now shown; the other tab keeps old results until it is
        // refreshed.
        searchstring = data;
        tabViews.get(viewPager.getCurrentItem()).autoRefresh();
    }

    @Override
    public void showFilterView(View view) {
        // The filter pop-up and its BookListFilter are built once and reused; refreshData is still
        // called on every show.
        if (moreSearchPop == null) {
            moreSearchPop = new PopupWindow(this);
            filter = new BookListFilter(this);
            filter.setListFilterListener(this);
            moreSearchPop.setContentView(filter);
            moreSearchPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            moreSearchPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            moreSearchPop.setBackgroundDrawable(getResources().getDrawable(R.color.b9));

            moreSearchPop.setFocusable(true);
            moreSearchPop.setOutsideTouchable(true);
        }
        filter.refreshData();

        // Before Android 7.0 the pop-up drops below the action bar; from 7.0 on it is placed at an
        // absolute screen offset below the bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            moreSearchPop.showAsDropDown(searchViewHolder.rlActionbar);
        } else {
            int[] location = new int[2];
            searchViewHolder.rlActionbar.getLocationOnScreen(location);
            // Screen y of the bar's bottom edge, e.g. a bar at y 72 with height 144 gives an
            // offset of 216.
            int offsetY = location[1] + searchViewHolder.rlActionbar.getHeight();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                //Android 7.1 上将弹窗高度限定为标题栏下方的剩余屏幕高度
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                // With a 1920-pixel display and offset 216, the pop-up height becomes 1704,
                // filling the screen under the bar.
                moreSearchPop.setHeight(screenHeight - offsetY);
            }
            moreSearchPop.showAtLocation(searchViewHolder.rlActionbar, Gravity.NO_GRAVITY, 0, offsetY);
        }

        // Set on every show; dismissing by any route puts the filter label back to its closed
        // text, while the line below switches it to the open text.
        moreSearchPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                searchViewHolder.tvSearchFilter.setText("高级搜索");
            }
        });

        searchViewHolder.tvSearchFilter.setText("收起条件");
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void cleanSearch() {
        // Only clears the stored key; the list is not reloaded here.
        searchstring = "";
    }


    @Override
    public void onItemClick(SearchType searchType, BaseMo baseMo) {
        // Casts without checking, so every adapter item passed here must be a DoujinshiMo.
        BookDetailActivity2.startBookDetailActivity(this, (DoujinshiMo) baseMo);
    }

    private PopupWindow eventListPop;

    /**
     * Does nothing until a wish-list fetch has filled eventList; after that the window is built
     * once with that list and the height of the page shown at that moment, then reused.
     */
    private void showEventListPop() {
        if (eventList != null) {
            if (eventListPop == null) {
                eventListPop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                        tabViews.get(viewPager.getCurrentItem()).getHeight());
                eventListPop.setOutsideTouchable(true);
                eventListPop.setFocusable(true);
                eventListPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
                EventListView eventListView = new EventListView(this);
                eventListView.setData(eventList);
                eventListView.setOnItemClickListener(new EventListView.OnItemClickListener() {
                    @Override
                    public void onEventItemSelectClick(OffLineEventMo data) {
                        // Choosing an event sets the filter, closes the window and reloads the
                        // current page from page 1.
                        eventId = data.id;
                        eventListPop.dismiss();
                        tabViews.get(viewPager.getCurrentItem()).autoRefresh();
                    }
                });
                eventListPop.setContentView(eventListView);
            }
            eventListPop.showAsDropDown(findViewById(R.id.rl_actionbar));
        }
    }


    /**
     * 获取作品列表
     *
     * @param pageNo
     */
    private void getBookList(final int pageNo, int ordBy) {

        // Each mode calls a different endpoint, all with page size 20; every callback writes to
        // the page shown when the response arrives, not necessarily the page that started the
        // request.
        if (douType == DoujinshiType.DOUJINSHI_WANTGO) {
            NetApp.apiService(WebApiService.class)
                    .apiGetWannaBuyDoujinshiList(pageNo, 20, eventId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<DoujinshiListResp>() {
                        @Override
                        public void onNext(DoujinshiListResp doujinshiListResp) {
                            super.onNext(doujinshiListResp);
                            if (doujinshiListResp == null || doujinshiListResp.result == null) {
                                // A null wish-list response stops further loading but does not
                                // call refreshComplete, and currPageNo stays unchanged.
                                tabViews.get(viewPager.getCurrentItem()).noMore(true);
                                return;
                            }

                            currPageNo = pageNo;
                            if (pageNo == 1) {
                                // Page 1 replaces the list; later pages are appended.
                                tabViews.get(viewPager.getCurrentItem()).getAdapter().clear();
                            }
                            tabViews.get(viewPager.getCurrentItem()).getAdapter().addAll(doujinshiListResp.result.list);
                            // Shows the offline-event bar once any wish-list page has loaded; an
                            // alpha of 160 of 255 leaves its background partly see-through.
                            llOffline.setVisibility(View.VISIBLE);
                            llOffline.getBackground().setAlpha(160);
                            llOffline.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BookListActivity.this.showOffLinePop();
                                }
                            });
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            // Fewer than 20 items marks the end of the list; this branch never
                            // sets noMore back to false.
                            if (doujinshiListResp.result.list.size() < 20) {
                                tabViews.get(viewPager.getCurrentItem()).noMore(true);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            tabViews.get(viewPager.getCurrentItem()).setFail(e);
                        }
                    });

            // 取得活动列表
            NetApp.apiService(WebApiService.class)
                    .apiEventGeteventlist("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<EventListResp>() {
                        @Override
                        public void onNext(EventListResp eventListResp) {
                            if (eventListResp != null && eventListResp.result != null) {
                                // A null response or result keeps the previous eventList.
                                eventList = eventListResp.result;
                            }
                            super.onNext(eventListResp);
                        }
                    });
        } else if (douType == DoujinshiType.DOUJINSHI_OTHER) {
            // Catalogue query: the only call that sends the sort order, search key and sale
            // status.
            NetApp.apiService(WebApiService.class)
                    .apiDoujinshiGetDoujinshiList(pageNo, 20, eventId, ordBy, searchstring, bookTypes, sellstatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<DoujinshiListResp>() {
                        @Override
                        public void onNext(DoujinshiListResp doujinshiListResp) {
                            super.onNext(doujinshiListResp);
                            // Unlike the wish-list branch, the page number is stored and page 1
                            // cleared before the null check, so an empty response still empties
                            // the list.
                            currPageNo = pageNo;
                            if (pageNo == 1) {
                                tabViews.get(viewPager.getCurrentItem()).getAdapter().clear();
                            }
                            if (doujinshiListResp == null || doujinshiListResp.result == null) {
                                return;
                            }
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            // A full page of 20 allows more loading; a shorter page ends it.
                            if (doujinshiListResp.result.list.size() >= 20
                                    ) {
                                tabViews.get(viewPager.getCurrentItem()).noMore(false);
                            } else {
                                tabViews.get(viewPager.getCurrentItem()).noMore(true);
                            }
                            tabViews.get(viewPager.getCurrentItem()).getAdapter().addAll(doujinshiListResp.result.list);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // The loading view is closed when the request finishes or fails, not
                            // on each item.
                            dismissLoadingView();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissLoadingView();
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            tabViews.get(viewPager.getCurrentItem()).setFail(e);
                            // Redraws the page so the failure state set just above shows in the
                            // list.
                            tabViews.get(viewPager.getCurrentItem()).getAdapter().notifyDataSetChanged();
                        }
                    });
        } else if (douType == DoujinshiType.MY_BOOK) {
            //我的本子+周边
            NetApp.apiService(WebApiService.class)
                    .apiGetAuthorDoujinshiList(pageNo, 20, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<GetAuthorDoujinshiListResp>() {
                        // Overrides completion with an empty body, so the BaseSubscriber
                        // completion handling does not run for this request.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            tabViews.get(viewPager.getCurrentItem()).setFail(e);
                        }

                        @Override
                        public void onNext(GetAuthorDoujinshiListResp getAuthorDoujinshiListResp) {
                            // Stores the page and clears on page 1 before checking for a null
                            // response, the same order as the catalogue branch.
                            currPageNo = pageNo;
                            if (pageNo == 1) {
                                tabViews.get(viewPager.getCurrentItem()).getAdapter().clear();
                            }
                            if (getAuthorDoujinshiListResp == null || getAuthorDoujinshiListResp.result == null) {
                                return;
                            }
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            // Same end-of-list rule: 20 or more keeps loading open.
                            if (getAuthorDoujinshiListResp.result.list.size() >= 20) {
                                tabViews.get(viewPager.getCurrentItem()).noMore(false);
                            } else {
                                tabViews.get(viewPager.getCurrentItem()).noMore(true);
                            }

                            tabViews.get(viewPager.getCurrentItem()).getAdapter().addAll(getAuthorDoujinshiListResp.result.list);
                        }
                    });
        } else {
            //收藏
            NetApp.apiService(WebApiService.class)
                    .apiGetUserCollectDoujinshiList(pageNo, 20, eventId, ordBy, bookTypes, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<UserCollectDoujinshiListResp>() {
                        @Override
                        public void onNext(UserCollectDoujinshiListResp doujinshiListResp) {
                            super.onNext(doujinshiListResp);
                            // A null response returns before currPageNo is updated, so the next
                            // load retries the same page.
                            if (doujinshiListResp == null || doujinshiListResp.result == null) {
                                return;
                            }
                            currPageNo = pageNo;
                            if (pageNo == 1) {
                                tabViews.get(viewPager.getCurrentItem()).getAdapter().clear();
                            }
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            // Here the result itself is the list of items rather than a wrapper
                            // with a list field.
                            if (doujinshiListResp.result.size() >= 20) {
                                tabViews.get(viewPager.getCurrentItem()).noMore(false);
                            } else {
                                tabViews.get(viewPager.getCurrentItem()).noMore(true);
                            }
                            tabViews.get(viewPager.getCurrentItem()).getAdapter().addAll(doujinshiListResp.result);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tabViews.get(viewPager.getCurrentItem()).refreshComplete();
                            tabViews.get(viewPager.getCurrentItem()).setFail(e);
                        }
                    });
        }

    }

    /**
     * Built on first use in showOffLinePop and reused afterwards.
     */
    private PopupWindow offlineWindow;

    /**
     * 显示离线弹窗
     */
    private void showOffLinePop() {
        // Requires the wish-list event list; the view is filled with that list only when the
        // window is first built.
        if (eventList != null) {
            if (offlineWindow == null) {
                offlineWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                offlineWindow.setOutsideTouchable(true);
                offlineWindow.setFocusable(true);
                offlineWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_40));
                OffLineView offLineView = new OffLineView(this);
                offLineView.setData(eventList);
                offLineView.setOnItemClickListener(new OffLineView.OnItemClickListener() {
                    @Override
                    public void onOffLineOkClick(int flag, OffLineEventMo data, String offlineEventDay) {
                        // Remembers the chosen event before opening the map for it with the chosen
                        // flag and day.
                        currentOfflineMo = data;
                        OffLineMapActivity.startOffLineMapActivity(BookListActivity.this, flag, data, offlineEventDay);
                        offlineWindow.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        offlineWindow.dismiss();
                    }
                });
                offlineWindow.setContentView(offLineView);
            }
            // Anchored to the bottom of the window that holds iv_center.
            offlineWindow.showAtLocation(iv_center, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Serves the prebuilt views from tabViews by position instead of inflating pages.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return tabViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view object is also the page key, so isViewFromObject can compare by identity.
            container.addView(tabViews.get(position));
            return tabViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the instance stays in tabViews and is added again when the
            // page comes back.
            container.removeView(tabViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLE, so a position beyond the two titles would fail.
            return TITLE[position];
        }
    }


    /**
     * Null until a wish-list request has returned events; both event-based pop-ups stay closed
     * while it is null.
     */
    private List<OffLineEventMo> eventList;
    private OffLineEventMo currentOfflineMo;
    private BookListFilter filter;
    private PopupWindow moreSearchPop;


    @Override
    public void onCancelClick() {
        if (moreSearchPop != null) {
            moreSearchPop.dismiss();
        }
    }

    @Override
    public void onSubmitClick(String sellstatus, String eventid, String bookType) {
        // Expects eventid to be a decimal integer string.
        eventId = Integer.parseInt(eventid);
        bookTypes = bookType;
        this.sellstatus = sellstatus;
        // Filters apply to the current page, which reloads from page 1 before the pop-up closes.
        tabViews.get(viewPager.getCurrentItem()).autoRefresh();
        if (moreSearchPop != null) {
            moreSearchPop.dismiss();
        }
    }

    /**
     * 心愿单长按到这个方法
     * 是否需要加入心愿单
     *
     * @param doujinshiMo
     * @param position
     */
    @Override
    public void onItemLongClick(DoujinshiMo doujinshiMo, int position) {
        // Only wish-list adapters have this listener registered, in initView.
        addXinyuanDan(doujinshiMo);

    }

    /***
     * 长按加入心愿单
     *
     * @param doujinshiMo
     */
    private void addXinyuanDan(final DoujinshiMo doujinshiMo) {
        if (doujinshiMo != null) {
            // Asks which events this work is offered at and shows the booth picker only when that
            // list is not empty.
            NetApp.apiService(WebApiService.class)
                    .apigetDoujinshiEventListWannaBuy(doujinshiMo.doujinshiId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetDoJInshiEventListResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(GetDoJInshiEventListResp getDoJInshiEventListResp) {
                            if (getDoJInshiEventListResp != null && getDoJInshiEventListResp.result != null
                                    && getDoJInshiEventListResp.result.size() > 0) {
                                showSelectTanwei(doujinshiMo, getDoJInshiEventListResp.result);
                            }
                        }

                    });
        }
    }

    /***
     * 控制长摁出现的弹窗
     * @param doujinshiMo
     * @param eventData
     */
    private void showSelectTanwei(final DoujinshiMo doujinshiMo, final List<DoujinshiMo.EventData> eventData) {
        // A new pop-up is built for every long press; outside touches do not close it, so it
        // closes through the view's item callback.
        final PopupWindow wantPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wantPopupWindow.setFocusable(true);
        wantPopupWindow.setOutsideTouchable(false);
        wantPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        SelectTanWeiView tanWeiView = new SelectTanWeiView(this);
        tanWeiView.setOnItemClickListener(new SelectTanWeiView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<Integer, DoujinshiMo.EventData> selectData) {
                wantPopupWindow.dismiss();
                //没有选中任何场次就删除此张本子
                if (selectData != null && selectData.size() == 0) {
                    tabViews.get(viewPager.getCurrentItem()).getAdapter().remove(doujinshiMo);
                }
            }
        });
        // Passes the work's id with the events so the view can tie the selection to this work.
        tanWeiView.setData(eventData, doujinshiMo.doujinshiId);
        wantPopupWindow.setContentView(tanWeiView);
        wantPopupWindow.showAtLocation(iv_center, Gravity.BOTTOM, 0, 0);
    }


}
