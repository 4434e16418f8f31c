/*
 * Shows one event page, opened with either a sub-event id or a main-event id passed as an intent
 * extra, and fills it from presenter callbacks. onCreate binds views, reads the extras and builds
 * the presenter, and onPostCreate starts the first request. Each detail callback then requests
 * whichever of the two details is still missing, so both load whichever id the page started with.
 * The shared fields eventId, eventMainId, eventMo and eventMainMo link these callbacks, and clicks
 * do nothing until eventMo arrives. The main detail's templateType chooses between sub-event tabs
 * with book and circle grids, or two tabs that switch between web-rendered description and ticket
 * text.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ApplyTanweiXZ;
import cn.evrezo.apps.bralerio.ui.CommonHtmlTextActivity;
import cn.evrezo.apps.bralerio.ui.CommonWebActivity;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.circle.CircleListActivity;
import cn.evrezo.apps.bralerio.ui.event.presenter.EventPresenterSimple;
import cn.evrezo.apps.bralerio.ui.event.presenter.IEventPresenter;
import cn.evrezo.apps.bralerio.ui.event.presenter.IEventPresenterView;
import cn.evrezo.apps.bralerio.ui.repo.RepoEventActivity;
import cn.evrezo.apps.bralerio.ui.tikect.TicketDetailActivity;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.DateFormat;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.MyLayoutManager;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.CommonBottomDialog;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.blankj.utilcode.utils.ConvertUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.respone.EventAddwannagoResp;
import com.bralerio.sdk.respone.EventcirclelistResp;
import com.bralerio.sdk.respone.GetEventMainDetailResp;
import com.bralerio.sdk.respone.GetWorksEfficheResp;

import java.net.URISyntaxException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts as the presenter's view: the presenter hands loaded data back through the set and want-go
 * callbacks below, which update the bound views and the shared fields.
 */
public class EventDetailActivity2 extends AppCompatActivity implements IEventPresenterView {
    /**
     * Intent extra keys. Each launcher sets only one of them, and initData uses the main id when
     * it is non-empty and the event id otherwise.
     */
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_MAIN_ID = "event_main_id";
    @BindView(R.id.coordinator_layout)
    CollapsingToolbarLayout coordinatorLayout;

    @BindView(R.id.iv_envent_detail)
    AutoImageView ivEnventDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_behavior)
    Toolbar toolbarBehavior;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_want_go)
    TextView tvWantGo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_tanwei_num)
    TextView tvTanweiNum;
    @BindView(R.id.tv_address_map)
    TextView tvAddressMap;
    @BindView(R.id.tv_repo_num)
    TextView tvRepoNum;
    @BindView(R.id.ll_want_go_tx)
    LinearLayout llWantGoTx;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.sq)
    LinearLayout sq;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.webview_ticket)
    WebView webviewTicket;
    @BindView(R.id.tv_activity_num)
    TextView tvActivityNum;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    @BindView(R.id.tv_setuan_num)
    TextView tvSetuanNum;
    @BindView(R.id.recycler_view_activity)
    RecyclerView recyclerViewActivity;
    @BindView(R.id.recycler_view_book)
    RecyclerView recyclerViewBook;
    @BindView(R.id.recycler_view_setuan)
    RecyclerView recyclerViewSetuan;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_bootom)
    LinearLayout llBootom;

    @BindView(R.id.ll_want_go)
    LinearLayout llWantGo;

    @BindView(R.id.ll_sq_tanwei)
    LinearLayout llSqTanwei;
    @BindView(R.id.ll_event_web_detail)
    LinearLayout llEventWebDetail;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.ll_ditu)
    LinearLayout llDitu;
    @BindView(R.id.ll_repo)
    LinearLayout llRepo;
    @BindView(R.id.ll_only_type)
    LinearLayout llOnlyType;
    /**
     * Created by the first showLoading call and reused after that; initData is the only caller of
     * showLoading here.
     */
    private CustomProgress loading;

    /**
     * Reuses the existing dialog and shows it only when hidden, so repeated calls never stack a
     * second one.
     */
    public void showLoading() {
        if (loading != null) {
            if (!loading.isShowing()) {
                loading.show();
            }
        } else {
            loading = CustomProgress.show(this, "", true, null);
        }
    }

    /**
     * Does nothing if showLoading was never called. Only setEventDetail2 calls this.
     */
    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Kept in a field so the bottom dialog's own listener callbacks can reach it; sqTanwei
     * replaces it with a new dialog each time it opens.
     */
    CommonBottomDialog dialog;

    /**
     * Sets only the event id; setEventDetail2 then takes the main id from the loaded event.
     */
    public static void startEventDetailActivity(Context context, String eventId) {
        Intent intent = new Intent(context, EventDetailActivity2.class);
        intent.putExtra(EVENT_ID, eventId);
        context.startActivity(intent);
    }

    /**
     * Sets only the main id; setEventMainDetail then takes the event id from the first sub-event
     * of the main detail.
     */
    public static void startEventDetailMainActivity(Context context, String eventMainId) {
        Intent intent = new Intent(context, EventDetailActivity2.class);
        intent.putExtra(EVENT_MAIN_ID, eventMainId);
        context.startActivity(intent);
    }

    /**
     * Starts as the intent extra and is later overwritten by setEventDetail2 and by sub-event tab
     * selection; the book and circle "more" links read its current value.
     */
    private String eventId;
    /**
     * Empty when the page is opened by event id, until setEventMainDetail stores the loaded id;
     * that stops setEventDetail2 from requesting the main detail again.
     */
    private String eventMainId;
    private IEventPresenter mPresenter;
    private WorksEfficheAdapter worksEfficheAdapter;
    /**
     * The adapters read these three list fields directly, so each setter replaces the reference
     * and then calls notifyDataSetChanged; a null list shows as zero rows.
     */
    private List<GetWorksEfficheResp.ResultBean> works;
    private BookAdapter bookAdapter;
    private List<DoujinshiMo> doujinshiMos;
    private SeTuanAdapter seTuanadapter;
    private List<EventcirclelistResp.ResultBean> circles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView so the layout is drawn under a translucent status
        // bar.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.ac_event_detail_new);
        // Binding must happen after setContentView and before initView, which uses the bound
        // views.
        ButterKnife.bind(this);
        eventId = getIntent().getStringExtra(EVENT_ID);
        eventMainId = getIntent().getStringExtra(EVENT_MAIN_ID);
        initView();
        // The presenter is built here but first used in onPostCreate, which runs after onCreate
        // returns, so initData always finds it set.
        mPresenter = new EventPresenterSimple(this);
    }

    private void initView() {
        setSupportActionBar(toolbarBehavior);
        // The toolbar's navigation icon acts as the back key.
        toolbarBehavior.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        ivEnventDetail.setScale(1.77777778f);
        // Hidden until setEventMainDetail decides which tabs, if any, to build.
        tabLayout.setVisibility(View.GONE);
        // This listener does nothing; the listeners that react to tabs are added in
        // setEventMainDetail.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


        bookAdapter = new BookAdapter();
        // Books show in three columns with 10 dp gaps between cells and none at the outer edges,
        // so the six books requested per load fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewBook.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(this, 10), false));
        recyclerViewBook.setLayoutManager(gridLayoutManager);
        recyclerViewBook.setAdapter(bookAdapter);

        seTuanadapter = new SeTuanAdapter();
        // Circles use four columns, which matches the four circles requested per load.
        GridLayoutManager setuan = new GridLayoutManager(this, 4);
        recyclerViewSetuan.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(this, 10), false));

        recyclerViewSetuan.setLayoutManager(setuan);
        recyclerViewSetuan.setAdapter(seTuanadapter);

        worksEfficheAdapter = new WorksEfficheAdapter();
        // Notices are listed vertically through the app's own MyLayoutManager.
        recyclerViewActivity.setLayoutManager(new MyLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewActivity.setAdapter(worksEfficheAdapter);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading starts here, after onCreate has bound the views and built the presenter.
        initData();
    }

    private void initData() {
        showLoading();
        // When both extras are present the main id wins. With neither, getEventDetail2 is called
        // with the null that getStringExtra returns for a missing key.
        if (!TextUtils.isEmpty(eventMainId)) {
            mPresenter.getEventMainDetil(eventMainId);
        } else {
            mPresenter.getEventDetail2(eventId);
        }
    }

    private GetEventMainDetailResp.ResultBean  eventMainMo;
    /**
     * Presenter callback for the main-event detail. It stores the detail, records its id, requests
     * the notices, fills the header, and then builds tabs according to templateType. It clears the
     * tabs before rebuilding them, so a later call replaces the earlier tabs.
     */
    @Override
    public void setEventMainDetail(GetEventMainDetailResp.ResultBean mo) {
        eventMainMo = mo;
        // Storing the id as text marks the main detail as loaded; setEventDetail2 checks this
        // string before asking for the main detail.
        eventMainId = mo.eventMainId + "";
        // Notices are requested by main id, so they stay the same whichever sub-event tab is
        // chosen.
        mPresenter.apiGetWorksEffiche(eventMainMo.eventMainId);

        tvAddress.setText(eventMainMo.enterAddress);
        tvData.setText(DateFormat.formatDate(eventMainMo.enterTime, "yyyy-MM-dd"));//入场时间

        ImageLoaderUtil.loadImage(ivEnventDetail, eventMainMo.picUrl, R.color.b7, R.color.b7);
        tvTitle.setText(mo.eventName);
        for (GetEventMainDetailResp.ResultBean.EventListBean item : mo.eventList) {
            // The first sub-event is requested only when the page was opened by main id. When it
            // was opened by event id, eventId is already set and this does nothing.
            if (TextUtils.isEmpty(eventId)){
                mPresenter.getEventDetail2(item.eventId + "");
                break;
            }
        }

        // A templateType of 0 shows the sq and llOnlyType sections and may build sub-event tabs.
        // Any other value builds the two fixed web-content tabs instead.
        if (eventMainMo.templateType == 0) {
            sq.setVisibility(View.VISIBLE);
            llOnlyType.setVisibility(View.VISIBLE);
            // Tabs appear only with two or more sub-events. With a single sub-event the tab bar
            // stays hidden, and that sub-event, requested by the loop above, is the only one
            // shown.
            if (mo != null && mo.eventList != null && mo.eventList.size() > 1) {
                // Cleared first so that a repeated callback does not add the same sub-events
                // twice.
                tabLayout.removeAllTabs();
                tabLayout.setVisibility(View.VISIBLE);
                for (GetEventMainDetailResp.ResultBean.EventListBean item : mo.eventList) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    // Each tab's tag is its sub-event bean, which the listener below casts back.
                    tab.setTag(item);
                    tab.setText(item.name);
                    tabLayout.addTab(tab);
                }
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // each tab carries one sub-event; reload its books and circles
                    GetEventMainDetailResp.ResultBean.EventListBean  tag = (GetEventMainDetailResp.ResultBean.EventListBean ) tab.getTag();
                    // Only eventId changes here. eventMo still holds the sub-event from
                    // setEventDetail2, so the buy, map, want-go and apply actions keep using that
                    // sub-event.
                    eventId = String.valueOf(tag.eventId);

                    // Uses the same arguments as setEventDetail2: 6 and 0 for books, 4 for
                    // circles.
                    mPresenter.getDoujinshiListRecommendByEven(eventId, 6, 0);
                    mPresenter.apiGetEventCircleList(eventId, 4);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {

            // The two fixed tabs carry tags 0 and 1, but the listener below decides by position;
            // the two agree because the tabs are added in that order.
            tabLayout.removeAllTabs();
            tabLayout.setVisibility(View.VISIBLE);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(0);
            tab.setText("活动介绍");
            TabLayout.Tab tabTicket = tabLayout.newTab();
            tabTicket.setTag(1);
            tabTicket.setText("购票须知");
            tabLayout.addTab(tab);
            tabLayout.addTab(tabTicket);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 shows the description page and hides the ticket page; position 1
                    // does the reverse.
                    if (tab.getPosition() == 0) {
                        llEventWebDetail.setVisibility(View.VISIBLE);
                        llTicket.setVisibility(View.GONE);
                    } else {
                        llEventWebDetail.setVisibility(View.GONE);
                        llTicket.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // The starting state matches the first tab: description visible and ticket notes
            // hidden.
            llEventWebDetail.setVisibility(View.VISIBLE);
            llLive.setVisibility(View.VISIBLE);
            webview.getSettings().setDefaultTextEncodingName("utf-8");
            // JavaScript is enabled so scripts in the returned HTML can run, and the text is
            // shrunk one step.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            // The HTML goes through getNewContent first so that its images fit the WebView width.
            webview.loadDataWithBaseURL("",
                    getNewContent(mo.description), "text/html", "utf-8", "");
            llTicket.setVisibility(View.GONE);
            webviewTicket.getSettings().setDefaultTextEncodingName("utf-8");
            webviewTicket.getSettings().setJavaScriptEnabled(true);
            webviewTicket.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            webviewTicket.loadDataWithBaseURL("",
                    getNewContent(mo.ticketDescription), "text/html", "utf-8", "");
        }


        // These header labels come from the main detail, so they do not change when a sub-event
        // tab is picked.
        tvName.setText(mo.type + " · " + mo.eventName);
        tvWantGo.setText(" " + mo.wannaGoCount);

        tvRepoNum.setText(mo.worksCount + "条");
        // Shows how many position pictures exist, or 0 when the list is null; ll_ditu opens the
        // pictures held on eventMo.
        tvAddressMap.setText((mo.positionPicUrl != null ? mo.positionPicUrl.size() : 0) + "张");
    }

    // 过滤图片宽度
    public String getNewContent(String htmltext) {
        // Parses the HTML, sets width="100%" and height="auto" on every img, and returns the
        // serialized document. For example, an img with width="800" comes back with width="100%"
        // height="auto", so it scales to the view. Any exception returns the input unchanged.
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");

            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }
    }

    /**
     * Presenter callback for notices. It replaces the list, refreshes the adapter and shows the
     * count in the header, using 0 for a null list.
     */
    @Override
    public void setWorksEffiche(List<GetWorksEfficheResp.ResultBean> data) {
        works = data;
        worksEfficheAdapter.notifyDataSetChanged();
        tvActivityNum.setText("活动公告（ " +  (data != null ? data.size() : 0) + " )");
    }

    private EventMo eventMo;
    /**
     * Presenter callback for one sub-event. It hides the loading dialog even for a null result.
     * For a non-null result it records the id, fetches the main detail if it is still unknown, and
     * requests this sub-event's books and circles.
     */
    @Override
    public void setEventDetail2(EventMo eventDetail) {
        dismissLoading();
        eventMo = eventDetail;
        if (eventMo != null) {
            // The "more" links follow the sub-event shown, also when the page was opened by main id.
            eventId = eventMo.eventId;
            // When the page was opened by event id, this asks for the main detail. By the time
            // that detail arrives, eventId is already non-empty, so setEventMainDetail does not
            // request this sub-event again and the two callbacks do not loop.
            if (TextUtils.isEmpty(eventMainId)){
                mPresenter.getEventMainDetil(eventDetail.eventMainId + "");
            }

            mPresenter.getDoujinshiListRecommendByEven(eventMo.eventId, 6, 0);
            mPresenter.apiGetEventCircleList(eventMo.eventId, 4);
        }
    }

    /**
     * The count is shown in the "more" link text, separately from the rows in list that the grid
     * displays.
     */
    @Override
    public void setRecommendList(int count, List<DoujinshiMo> list) {
        tvBookNum.setText("查看更多" + count);
        doujinshiMos = list;
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEventCircleList(int count, List<EventcirclelistResp.ResultBean> result) {
        tvSetuanNum.setText("查看更多" + count);
        circles = result;
        seTuanadapter.notifyDataSetChanged();
    }

    /**
     * Called after an add request. eventMo is non-null here because in this class the request
     * starts only from showWantgoDialog, which checks it. The callback records the chosen
     * visibility flag and shows the new total.
     */
    @Override
    public void addWantGo(EventAddwannagoResp.ResultBean resultBean) {
        eventMo.isWannaGo = true;
        eventMo.WannaGoEnabled = resultBean.WannaGoEnabled;
        tvWantGo.setText("" + (resultBean.wannaGoCount));
    }

    @Override
    public void delWantGo(EventAddwannagoResp.ResultBean resultBean) {
        // The going flag is cleared only when the reply carries WannaGoEnabled == -1; the count
        // label updates in every case.
        if (resultBean.WannaGoEnabled == -1 && eventMo != null) {
            eventMo.isWannaGo = false;
        }

        tvWantGo.setText("" + (resultBean.wannaGoCount));
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty(int type) {

    }

    /**
     * One handler covers every listed id; ButterKnife wires these ids when bind runs in onCreate.
     */
    @OnClick({R.id.tv_address, R.id.tv_setuan_num, R.id.tv_book_num, R.id.iv_share, R.id.ll_sq_tanwei, R.id.ll_ditu,
            R.id.tv_jianjie, R.id.ll_want_go_tx, R.id.ll_repo, R.id.ll_want_go, R.id.tv_buy})
    public void onViewClicked(View view) {
        // Every action needs the sub-event detail, so taps are ignored until setEventDetail2
        // delivers a non-null event.
        if (eventMo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_buy:
                showWantgoBuy();
                break;
            case R.id.tv_address:
                searchLocationByBaidu();
                break;
            case R.id.tv_jianjie:
                CommonHtmlTextActivity.startCommonHtmlTextActivity(this, eventMo.description);
                break;
            case R.id.ll_sq_tanwei:
                // The booth application opens unless approveClosed is 1, in which case a toast is
                // shown instead.
                if (eventMo.approveClosed != 1) {
                    sqTanwei();
                } else {
                    ToastUtil.showShortToast("申请摊位已经关闭");
                }
                break;
            case R.id.ll_ditu:
                EventMapActivity.startEventMapActivity(this, eventMo.positionPicUrl);
                break;
            case R.id.ll_repo:
                // Prefers the main event's name and falls back to the sub-event name when the main
                // detail has not arrived.
                RepoEventActivity.startRepoEventActivity(this, eventMainMo != null ? eventMainMo.eventName : eventMo.name, String.valueOf(eventMo.eventMainId));
                break;
            case R.id.ll_want_go:
                showWantgoDialog();
                break;
            case R.id.tv_setuan_num:
                // Uses the main id from eventMo together with the current eventId, which follows
                // the selected sub-event tab.
                CircleListActivity.startCircleListActivity(this, eventMo.eventMainId + "", eventId);
                break;
            case R.id.tv_book_num:
                // eventId must be a numeric string here, or parseInt throws.
                BookListActivity.startBookListActivity(this, DoujinshiType.DOUJINSHI_OTHER, Integer.parseInt(eventId));
                break;
        }
    }

    /**
     * Does nothing until the main detail is loaded. With at least one sub-event it offers a bottom
     * dialog to pick one. With an empty or null list it applies for the current eventId under the
     * main event's name.
     */
    private void sqTanwei() {
        if (eventMainMo != null) {
            if (eventMainMo.eventList != null && eventMainMo.eventList.size() > 0) {
                dialog = new CommonBottomDialog(this);
                dialog.setOnDialogListener(new CommonBottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        dialog.dismiss();
                        // position indexes eventMainMo.eventList, so the dialog rows must stay in
                        // that list's order, which is the order onCreate fills them in.
                        GetEventMainDetailResp.ResultBean.EventListBean eventListBean = eventMainMo.eventList.get(position);
                        sqTanweiEvent(String.valueOf(eventListBean.eventId), eventListBean.name);
                    }

                    @Override
                    public void onCreate() {
                        List<GetEventMainDetailResp.ResultBean.EventListBean> eventList = eventMainMo.eventList;
                        for (GetEventMainDetailResp.ResultBean.EventListBean item : eventList) {
                            dialog.setDataText(new String[]{item.name});
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            } else {
                sqTanweiEvent(eventId, eventMainMo.eventName);
            }
        }
    }

    /**
     * Passes eventMo.rule from the loaded sub-event, even when the picked sub-event is a different
     * one.
     */
    private void sqTanweiEvent(String eventId, String eventName) {
        if (eventMo != null) {
            ApplyTanweiXZ.startSqTanweiXz(this, eventId, eventName, eventMo.rule);
        }
    }

    /**
     * Builds an intent URI for an external map app that routes to the entrance address, and starts
     * it only when CommonUtil finds that package installed. Otherwise a toast asks the user to
     * install it. A malformed URI is only printed.
     */
    private void searchLocationByBaidu() {
        if (eventMo != null) {
            try {
                // Uri.encode keeps spaces and reserved characters in the address from breaking the
                // URI.
                String nameclient = "intent://map/line?coordtype=&zoom=&region=上海&name="+ Uri.encode(eventMo.enterAddress) +"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

                Intent intent = Intent.getIntent(nameclient);
                if (CommonUtil.isInstallByread("com.baidu.BaiduMap")) {
                    startActivity(intent);
                    Log.e("GasStation", "百度地图客户端已经安装");
                } else {
                    Log.e("GasStation", "没有安装百度地图客户端");
                    ToastUtil.showShortToast("请先安装百度地图");
                }


            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Three-item menu. Item 0 opens the sale link in a web page, or shows a toast when the link is
     * empty. Item 1 opens the ticket screen only when the main detail has haveTicketCode == 1.
     * Item 2 just closes the dialog.
     */
    private void showWantgoBuy() {
        if (eventMo != null) {
            new AlertDialog.Builder(this).setItems(new String[]{"买淘宝票", "CPP 电子票", "取消"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        if (TextUtils.isEmpty(eventMo.tbSellLink)){
                            ToastUtil.showShortToast("暂无淘宝票");
                        }else {
                            CommonWebActivity.startWebActivity(EventDetailActivity2.this, eventMo.tbSellLink);
                        }
                    } else if (which == 1) {
                        if (eventMainMo != null && eventMainMo.haveTicketCode == 1){
                            TicketDetailActivity.startTicketDetailActivity(EventDetailActivity2.this, eventMo.name);
                        }else {
                            ToastUtils.showShortToast(EventDetailActivity2.this, "不好意思,该活动还没有电子票或已经卖完了哦");
                        }
                    }
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * The title and item labels follow the current state. Example: isWannaGo true with
     * WannaGoEnabled 1 makes item 0 a cancel entry, so tapping it deletes, while item 1 still adds
     * with flag 0. When the user is not going, item 0 adds with 1 and item 1 adds with 0.
     */
    private void showWantgoDialog() {
        if (eventMo != null) {
            String titleString = "";
            if (eventMo.isWannaGo) {
                if (eventMo.WannaGoEnabled == 0) {
                    titleString = "已选择:隐身前往";
                } else {
                    titleString = "已选择:公开前往";
                }
            } else {
                titleString = "请选择参展方式";
            }
            TextView title = new TextView(this);
            title.setText(titleString);
            title.setGravity(Gravity.CENTER);
            new AlertDialog.Builder(this)
                    .setCustomTitle(title)
                    .setItems(new String[]{eventMo.isWannaGo && eventMo.WannaGoEnabled == 1 ? "取消行程" : "公开前往", eventMo.isWannaGo && eventMo.WannaGoEnabled == 0 ? "取消行程" : "隐身前往"}, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each branch matches the label built above: an item cancels only when
                            // it names the state already chosen, and otherwise adds with its own
                            // flag.
                            if (which == 0) {
                                if (eventMo.isWannaGo && eventMo.WannaGoEnabled == 1) {
                                    mPresenter.apiEventDelwannago(eventMo.eventMainId);
                                } else {
                                    mPresenter.apiEventAddwannago(eventMo.eventMainId, 1);
                                }
                            } else {
                                if (eventMo.isWannaGo && eventMo.WannaGoEnabled == 0) {
                                    mPresenter.apiEventDelwannago(eventMo.eventMainId);
                                } else {
                                    mPresenter.apiEventAddwannago(eventMo.eventMainId, 0);
                                }
                            }
                            dialog.dismiss();
                        }

                    })
                    .show();
        }
    }

    /**
     * Notice list adapter that reads the outer works field; its holders open a notice page on tap.
     */
    class WorksEfficheAdapter extends RecyclerView.Adapter<WorksEfficheViewHolder> {

        @Override
        public WorksEfficheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WorksEfficheViewHolder(getLayoutInflater().inflate(R.layout.item_works_effiche, parent, false));
        }

        @Override
        public void onBindViewHolder(WorksEfficheViewHolder holder, int position) {
            holder.bindData(works.get(position));
        }

        @Override
        public int getItemCount() {
            return works != null ? works.size() : 0;
        }
    }

    class WorksEfficheViewHolder extends RecyclerView.ViewHolder {
        public WorksEfficheViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition indexes works, so a new list must always be followed by a
                    // notify call, or a tap can open the wrong row.
                    GetWorksEfficheResp.ResultBean resultBean = works.get(getLayoutPosition());
                    // The page URL carries the notice's user id, the app token from NetApp and the
                    // works id as query parameters.
                    String url = "https://www.repo-host.example/mobilepage/repo/repoH5.do?userid="
                            +  resultBean.userId
                            +"&token="+ NetApp.getAppToken()+"&worksid="+resultBean.id;
                    CommonWebActivity.startWebActivity(v.getContext(), url);
                }
            });
        }

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public void bindData(GetWorksEfficheResp.ResultBean resultBean) {
            ImageLoaderUtil.loadImage(ivIcon, resultBean.facePicUrl);
            tvName.setText(resultBean.name);
            tvTime.setText(resultBean.createTime);
        }
    }

    /**
     * Circle grid adapter over the outer circles field; only each circle's picture is bound.
     */
    class SeTuanAdapter extends RecyclerView.Adapter<SeTuanViewHolder> {

        @Override
        public SeTuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SeTuanViewHolder(getLayoutInflater().inflate(R.layout.item_setuan, parent, false));
        }

        @Override
        public void onBindViewHolder(SeTuanViewHolder holder, int position) {
            holder.bindData(circles.get(position));
        }

        @Override
        public int getItemCount() {
            return circles != null ? circles.size() : 0;
        }
    }

    class SeTuanViewHolder extends RecyclerView.ViewHolder {
        public SeTuanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the picture takes taps here, whereas the other two holders listen on the whole
            // row.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleDetailActivity.startCircleDetailActivity(EventDetailActivity2.this, circles.get(getLayoutPosition()).circleId);
                }
            });
        }

        @BindView(R.id.iv_image)
        ImageView imageView;

        public void bindData(EventcirclelistResp.ResultBean resultBean) {
            ImageLoaderUtil.loadImage(imageView, resultBean.picUrl, R.color.b7, R.color.b7);
        }
    }

    /**
     * Book grid adapter over the outer doujinshiMos field.
     */
    class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(getLayoutInflater().inflate(R.layout.item_view_book_event, parent, false));
        }

        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            holder.bindData(doujinshiMos.get(position));
        }

        @Override
        public int getItemCount() {
            return doujinshiMos != null ? doujinshiMos.size() : 0;
        }
    }

    class BookViewHolder extends RecyclerView.ViewHolder {
        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole DoujinshiMo at the tapped position to the book detail
                    // screen.
                    BookDetailActivity2.startBookDetailActivity(EventDetailActivity2.this, doujinshiMos.get(getLayoutPosition()));
                }
            });
        }

        @BindView(R.id.aiv_benzi)
        AutoImageView aivBenzi;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_type)
        TextView tvType;

        public void bindData(DoujinshiMo doujinshiMo) {
            ImageLoaderUtil.loadImage(aivBenzi, doujinshiMo.coverPicUrl, R.color.b7, R.color.b7);
            tvUserName.setText("by: " + doujinshiMo.themeAlias);
            tvBookName.setText(doujinshiMo.doujinshiName);
            tvType.setText(doujinshiMo.type);
        }
    }

    /**
     * Divides spacing between neighbouring columns so that every gap between two cells equals
     * spacing. Example without edges, with spanCount 3 and spacing 30: the columns get left/right
     * offsets of 0/20, 10/10 and 20/0, so each inner gap is 20+10 or 10+20 = 30. Integer division
     * keeps the gaps exact: with 4 columns and spacing 30, the rights 23, 15 and 8 meet the lefts
     * 7, 15 and 22.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is derived from the adapter position alone, so every item is assumed to
            // span exactly one column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges, the same 3-column, 30-pixel example gives left/right offsets of 30/10,
            // 20/20 and 10/30, and the first row also gets top spacing, so the outer borders equal
            // the inner gaps.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Without edges, only rows after the first get top spacing, leaving no space above
                // the first row; position < spanCount identifies that first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
