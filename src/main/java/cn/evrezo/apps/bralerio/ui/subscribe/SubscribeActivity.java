/*
 * Shows one tag's page: a collapsing header with the tag's icon, name, count and a subscribe
 * toggle, above three paged lists for that tag, all inside one pull-to-refresh frame. A pull, the
 * automatic pull posted at setup, or a search runs refreshData. refreshData requests the header
 * detail and makes the visible tab reload with the current search text. onLoadFinish, the tabs'
 * callback, ends the spinner. The app bar's last vertical offset is shared state: it decides
 * whether the title and toolbar subscribe action show, and a pull may start only while the bar is
 * fully expanded. resultBean holds the latest header detail, and doSubscribe reads it to choose
 * between subscribing and unsubscribing.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.SearchViewHolder;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.UserMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.GetRepoTagDetailResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeActivity extends ActionBarActivity implements SearchViewHolder.onSearchViewHolderListener, View.OnClickListener, SubScribeRecyclerView.OnLoadListener {
    /**
     * Extra key that startSubscribeActivity writes the tag under and onCreate reads it back from.
     */
    private static final String INTENT_ID = "intent_id";
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.civ_icon)
    ImageView civIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar_behavior)
    Toolbar toolbarBehavior;
    @BindView(R.id.fm_search)
    FrameLayout fmSearch;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.pcf_circle_detail)
    PtrClassicFrameLayout pcfCircleDetail;
    /**
     * Last offset reported by the app bar: 0 when fully expanded, growing more negative as it
     * collapses; read by the pull check and by initDetail.
     */
    private int offset = 0;
    /**
     * Tab titles by position, in the same order the pages are added to tabViews: book, event, then
     * repo.
     */
    private static final String[] TITLE = {"本子", "活动", "讨论"};
    /**
     * The three page views, built once in initView and kept for the screen's life; the pager adds
     * and removes these same instances.
     */
    private List<SubScribeRecyclerView> tabViews = new ArrayList<>();
    private SearchViewHolder searchHolder;
    /**
     * Current search text, empty until onSearch; only the visible tab receives it on each refresh.
     */
    private String searchData = "";
    /**
     * The tag from the intent, used as the collapsed title, as the key of the header and subscribe
     * requests, and as each tab's filter.
     */
    private String tagData;
    /**
     * Null until the first header response arrives; until then the toolbar action is never set and
     * doSubscribe does nothing.
     */
    private GetRepoTagDetailResponse.ResultBean resultBean;
    private UserMo userMo;
    /** The header request still on its way, if any; dropped with the screen. */
    private Subscription header;

    public static void startSubscribeActivity(Context c, String tag) {
        Intent intent = new Intent(c, SubscribeActivity.class);
        intent.putExtra(INTENT_ID, tag);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_subscribe);
        ButterKnife.bind(this);
        setLeftBack();
        // Captured once. refreshData dereferences userMo.id, so App.userMo must be set before this
        // screen opens.
        userMo = App.userMo;
        // Read before initView, because initView hands the tag to every tab.
        tagData = getIntent().getStringExtra(INTENT_ID);
        initView();
        searchHolder = new SearchViewHolder(this, false);
        searchHolder.setSearchViewHolderListener(this);
        // The search box is built after initView and placed in its own slot in the header.
        fmSearch.addView(searchHolder.contentView);
    }

    private void initView() {
        // The title and subscribe action appear once the bar has collapsed a third of the toolbar
        // layout's height (integer division). For example, with height 600 the threshold is 200:
        // an offset of -250 shows them, and -100 clears them.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                offset = verticalOffset;
                if (Math.abs(verticalOffset) >= toolbarLayout.getHeight() / 3) {
                    setTitle(tagData);
                    if (resultBean != null) {
                        if (resultBean.isSubscript) {
                            setRightText("取消订阅", SubscribeActivity.this);
                        } else {
                            setRightText("订阅", SubscribeActivity.this);
                        }
                    }
                } else {
                    // An empty text with a null listener takes the toolbar action away while the
                    // header is still mostly visible.
                    setRightText("", null);
                    setTitle("");
                }

            }
        });
        SubScribeRecyclerView book = new SubScribeRecyclerView(this);
        book.setOnLoadListener(this);
        book.setType(SubScribeRecyclerView.TYPE_BOOK);
        book.setThemTag(tagData);
        SubScribeRecyclerView event = new SubScribeRecyclerView(this);
        event.setOnLoadListener(this);
        event.setType(SubScribeRecyclerView.TYPE_EVENT);
        event.setThemTag(tagData);
        SubScribeRecyclerView work = new SubScribeRecyclerView(this);
        work.setOnLoadListener(this);
        work.setThemTag(tagData);
        work.setType(SubScribeRecyclerView.TYPE_REPO);
        tabViews.add(book);
        tabViews.add(event);
        tabViews.add(work);
        viewpager.setAdapter(new MyPagerAdapter());
        // The tab labels come from MyPagerAdapter.getPageTitle.
        tabs.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page reloads itself whenever it becomes the selected page.
                tabViews.get(viewpager.getCurrentItem()).autoRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        PtrHeadView ptrHeadView = new PtrHeadView(this);
        pcfCircleDetail.setHeaderView(ptrHeadView);
        pcfCircleDetail.addPtrUIHandler(ptrHeadView);
        pcfCircleDetail.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The current tab is checked instead of the frame's content view, so a pull starts
                // only when the bar is fully expanded and that list is at its top.
                return (offset == 0) && PtrDefaultHandler.checkContentCanBePulledDown(frame, tabViews.get(viewpager.getCurrentItem()), header);
            }
        });
        // Keeps horizontal swipes between pages from being taken as the start of a pull.
        pcfCircleDetail.disableWhenHorizontalMove(true);
        // trigger the first refresh once the layout is attached
        pcfCircleDetail.post(new Runnable() {
            @Override
            public void run() {
                // Runs onRefreshBegin, so the first load goes through the same refreshData path as
                // a manual pull.
                pcfCircleDetail.autoRefresh();
            }
        });
    }

    /**
     * Only the visible tab gets the new text and reloads; the other tabs keep their last text
     * until they are visible during a refresh.
     */
    private void searchData() {
        tabViews.get(viewpager.getCurrentItem()).setSearchData(searchData);
        tabViews.get(viewpager.getCurrentItem()).autoRefresh();

    }

    /**
     * The header request and the list reload run independently, and the header arriving does not
     * end the spinner. The subscription is kept in header so onDestroy can drop it.
     */
    private void refreshData() {
        //刷新头部信息
        header = NetApp.apiService(WebApiService.class).apiWorksrepoGetrepotagdetail(tagData, userMo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetRepoTagDetailResponse>() {
                    @Override
                    public void onNext(GetRepoTagDetailResponse getRepoTagDetailResponse) {
                        super.onNext(getRepoTagDetailResponse);
                        // A null response or result leaves the previous header and resultBean as
                        // they were.
                        if (getRepoTagDetailResponse != null && getRepoTagDetailResponse.result != null)
                            initDetail(getRepoTagDetailResponse.result);
                    }

                });
        //刷新版块列表
        searchData();
    }

    /**
     * Stores the detail and fills the header. It then repeats the offset check from the app bar
     * listener so the toolbar shows the new state without waiting for a scroll. The header
     * button's click listener is set here, so it has no effect before the first load.
     */
    private void initDetail(GetRepoTagDetailResponse.ResultBean data) {
        resultBean = data;
        tvName.setText(data.tag);
        ImageLoaderUtil.loadImage(civIcon, data.picUrl);
        tvNum.setText(data.repoCount + "订阅");
        if (data.isSubscript) {
            tvSubscribe.setText("取消订阅");
        } else {
            tvSubscribe.setText("订阅");
        }
        if (Math.abs(offset) >= toolbarLayout.getHeight() / 3) {
            setTitle(tagData);
            if (resultBean != null) {
                if (resultBean.isSubscript) {
                    setRightText("取消订阅", SubscribeActivity.this);
                } else {
                    setRightText("订阅", SubscribeActivity.this);
                }
            }
        } else {
            setRightText("", null);
            setTitle("");
        }
        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubscribe();
            }
        });
    }

    @Override
    public void onSearch(String data) {
        searchData = data;
        // Goes through the pull frame rather than searchData, so the header is fetched again and
        // the spinner shows.
        pcfCircleDetail.autoRefresh();
    }

    @Override
    public void showFilterView(View view) {

    }


    @Override
    public void onBackClick() {
    }

    @Override
    public void cleanSearch() {

    }

    /**
     * The request is chosen from resultBean.isSubscript. On success, only the flag and the header
     * button text change. The toolbar action text follows on the next offset change or header
     * load.
     */
    public void doSubscribe() {
        // Both requests send the same code, which is hashed by CommonUtil.shaEncrypt from a string
        // built around the user id stored by PrefAppStore, along with the tag and App.userMo's id.
        String code = CommonUtil.shaEncrypt("cc|" + PrefAppStore.getUserMo(this).id + "evrezo|benzi");
        if (resultBean != null) {
            if (resultBean.isSubscript) {
                NetApp.apiService(WebApiService.class).apiWorksSubscriptionUnsubscript(code, tagData, App.userMo.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                super.onNext(baseResponse);
                                resultBean.isSubscript = false;
                                tvSubscribe.setText("订阅");
                            }

                        });
            } else {
                NetApp.apiService(WebApiService.class).apiWorksSubscriptionSubscript(code, tagData, App.userMo.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                super.onNext(baseResponse);
                                resultBean.isSubscript = true;
                                tvSubscribe.setText("取消订阅");
                            }

                        });
            }
        }

    }

    /**
     * Reached from the toolbar action, which is registered with this activity as its listener.
     */
    @Override
    public void onClick(View view) {
        doSubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a header request still on its way so its onNext does not touch this screen's
        // views.
        if (header != null) {
            header.unsubscribe();
        }
    }

    @Override
    public void onLoadFinish() {
        // Each tab was given this activity as its load listener, so any tab finishing a load ends
        // the pull spinner.
        pcfCircleDetail.refreshComplete();
    }

    /**
     * instantiateItem returns the page view itself as the key, which is why isViewFromObject
     * compares by identity.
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
            // Only detaches the view; it stays in tabViews and is added back when the page
            // returns.
            container.removeView(tabViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }
    }
}
