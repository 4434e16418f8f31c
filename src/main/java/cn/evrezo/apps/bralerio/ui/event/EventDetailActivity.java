/*
 * Shows the details of one event whose id arrives as an intent extra. On creation and on every
 * pull-to-refresh it sends three independent RxJava requests: the event detail, a few recommended
 * books and a few circles. Each runs on the IO scheduler and delivers on the main thread, where it
 * fills text views or one of two grid adapters. The detail result is kept in eventMo, which the
 * click handlers need: map navigation, booth selection, the circle list, the want-to-go dialog and
 * the ticket dialog. The want-to-go state inside eventMo is then updated locally from the add and
 * delete responses.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.AbstractAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.circle.CircleListActivity;
import cn.evrezo.apps.bralerio.ui.garden.GardenRepoActivity;
import cn.evrezo.apps.bralerio.ui.stalls.SelectCircleMembersActivity;
import cn.evrezo.apps.bralerio.ui.tikect.TicketDetailActivity;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.view.PtrHeadView;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.SuperGridView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.respone.DoujinshiListRecommendByEventResp;
import com.bralerio.sdk.respone.EventAddwannagoResp;
import com.bralerio.sdk.respone.EventcirclelistResp;
import com.bralerio.sdk.respone.GetEventDetailResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.URISyntaxException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventDetailActivity extends ActionBarActivity {
    /**
     * Intent extra key written by startEventDetailActivity and read by getIntentExtra. The value
     * is a string id that onClick later parses as an int for the book list.
     */
    public static final String EVENT_ID = "event_id";

    @BindView(R.id.ptr_event_detail)
    PtrClassicFrameLayout ptrEventDetail;
    @BindView(R.id.iv_envent_detail)
    ImageView ivEnventDetail;
    @BindView(R.id.tv_date_and_address)
    TextView tvDateAndAddress;
    @BindView(R.id.iv_event_gps)
    ImageView ivEventGps;
    @BindView(R.id.tv_event_content)
    TextView tvEventContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_graden)
    ImageView ivGraden;
    @BindView(R.id.tv_time_add)
    TextView tvTimeAdd;
    @BindView(R.id.tv_want_go)
    TextView tvWantGo;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_tanwei)
    ImageView tvTanwei;
    @BindView(R.id.btn_benzi) Button btnBenzi;
    @BindView(R.id.gl_benzi)
    SuperGridView glBenzi;
    @BindView(R.id.btn_all_benzi)
    Button btnAllBenzi;
    @BindView(R.id.gl_doujinshi)
    SuperGridView glDoujinshi;
    @BindView(R.id.btn_doujinshi)
    Button btnDoujinshi;
    @BindView(R.id.btn_want_go)
    Button btnWantGo;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_envent_map)
    ImageView ivEnventMap;

    private GeoCoder baiduSearch;

    private String eventId;

    /**
     * Stays null until a detail response with a non-null result arrives. Each refresh replaces it,
     * which also resets any want-to-go flags changed locally back to the server's values. Handlers
     * that need event data check it for null first.
     */
    EventMo eventMo;

    /**
     * Both adapters are created in initView and refilled by the two list requests; a response that
     * fails their checks leaves the previous rows in place.
     */
    BenziAdapter benziAdapter;
    DoujinshiAdapter doujinshiAdapter;

    public static void startEventDetailActivity(Context context, String eventId) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra(EVENT_ID, eventId);
        context.startActivity(intent);
    }

    private void getIntentExtra() {
        eventId = getIntent().getStringExtra(EVENT_ID);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_event_detail);
        ButterKnife.bind(this);
        setLeftBack();
        // Must run before the requests, because all three read eventId. initView must also run
        // before them, since it creates the adapters and the refresh layout that their callbacks
        // write to.
        getIntentExtra();
        initView();
        // Initial load. The same calls run again on every pull-to-refresh.
        getEventDetail2();
        getDoujinshiListRecommendByEven();
        apiGeteventcirclelist();
    }

    private void initView() {
        PtrHeadView ptrHeadView = new PtrHeadView(this);
        ptrEventDetail.setHeaderView(ptrHeadView);
        ptrEventDetail.addPtrUIHandler(ptrHeadView);
        // Keeps horizontal drags, such as swipes across the grids, from starting a
        // pull-to-refresh.
        ptrEventDetail.disableWhenHorizontalMove(true);
        ptrEventDetail.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the detail request calls refreshComplete, so the header can close before
                // the two list requests have answered.
                getEventDetail2();
                getDoujinshiListRecommendByEven();
                apiGeteventcirclelist();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a refresh only when the content is scrolled to its top, so an ordinary
                // upward scroll does not trigger one.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Three columns; with the recommendation request asking for 6 items, a full response fills
        // two rows.
        glBenzi.setNumColumns(3);
        benziAdapter = new BenziAdapter(this);
        glBenzi.setAdapter(benziAdapter);
        glBenzi.setOnItemClickListener(new SuperGridView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearLayout parent, View view, int position) {
                // The position indexes the adapter's current list, so the click always opens the
                // book drawn in that cell.
                DoujinshiMo doujinshiMo = benziAdapter.getListData().get(position);
                BookDetailActivity2.startBookDetailActivity(EventDetailActivity.this, doujinshiMo);
            }
        });

        // Four columns match the 4 circles requested in apiGeteventcirclelist, so a full response
        // fills exactly one row.
        glDoujinshi.setNumColumns(4);
        doujinshiAdapter = new DoujinshiAdapter(this);
        glDoujinshi.setAdapter(doujinshiAdapter);
        glDoujinshi.setOnItemClickListener(new SuperGridView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearLayout parent, View view, int position) {
                EventcirclelistResp.ResultBean resultBean = doujinshiAdapter.getListData().get(position);
                CircleDetailActivity.startCircleDetailActivity(EventDetailActivity.this, resultBean.circleId);
            }
        });
    }

    //获取漫展详情
    private void getEventDetail2() {
        // Sends the logged-in user's token together with the event id. App.userMo must therefore
        // be set before this screen opens.
        NetApp.apiService(WebApiService.class)
                .apiEventGeteventdetail2(eventId, App.userMo.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetEventDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        // The refresh header is closed in both terminal callbacks, so it stops
                        // spinning whether the request succeeds or fails.
                        ptrEventDetail.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ptrEventDetail.refreshComplete();
                    }

                    @Override
                    public void onNext(GetEventDetailResponse getEventDetailResponse) {
                        if (getEventDetailResponse != null && getEventDetailResponse.result != null) {
                            eventMo = getEventDetailResponse.result;
                            // Puts the entry time on the first line and the entry address on the
                            // second.
                            tvDateAndAddress.setText(getEventDetailResponse.result.enterTime + "\n" + getEventDetailResponse.result.enterAddress);
                            ImageLoaderUtil.loadImage(ivEnventDetail, getEventDetailResponse.result.logoPicUrl);
                            // The description is HTML; Html.fromHtml turns its tags into styled
                            // text instead of showing them literally.
                            tvEventContent.setText(Html.fromHtml(getEventDetailResponse.result.description));
                            // Prefixing with "" turns the int count into a string. Passing a bare
                            // int to setText would be taken as a string resource id.
                            tvWantGo.setText("" + getEventDetailResponse.result.wannaGoCount);

                            setTitle(eventMo.name);
                        }
                    }
                });
    }

    //查询漫展本子推荐接口
    private void getDoujinshiListRecommendByEven() {
        NetApp.apiService(WebApiService.class)
                .apiGetDoujinshiListRecommendByEvent(eventId, 0, 6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DoujinshiListRecommendByEventResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DoujinshiListRecommendByEventResp doujinshiListRecommendByEventResp) {
                        super.onNext(doujinshiListRecommendByEventResp);
                        if (doujinshiListRecommendByEventResp != null && doujinshiListRecommendByEventResp.result != null) {
                            if (doujinshiListRecommendByEventResp.result.list != null) {
                                // The button stays hidden until a list arrives. Its label uses the
                                // server's total rather than the list size: a total of 25 shows 25
                                // even though the grid holds at most the few items returned.
                                btnAllBenzi.setVisibility(View.VISIBLE);
                                btnAllBenzi.setText("查看全部" + doujinshiListRecommendByEventResp.result.total + "本本子");
                                benziAdapter.setListData(doujinshiListRecommendByEventResp.result.list);
                            }
                        }
                    }
                });
    }

    private void apiGeteventcirclelist() {
        NetApp.apiService(WebApiService.class)
                .apiGeteventcirclelist(eventId, 0, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EventcirclelistResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(EventcirclelistResp eventcirclelistResp) {
                        super.onNext(eventcirclelistResp);
                        // A null or empty result leaves the button hidden and the adapter
                        // unchanged. The label's count is read only from the first element's
                        // totalCount.
                        if (eventcirclelistResp != null && eventcirclelistResp.result != null && eventcirclelistResp.result.size() > 0) {
                            btnDoujinshi.setVisibility(View.VISIBLE);
                            btnDoujinshi.setText("查看全" + eventcirclelistResp.result.get(0).totalCount + "个社团");
                            doujinshiAdapter.setListData(eventcirclelistResp.result);
                        }
                    }
                });
    }

    /**
     * The iv_envent_map case does nothing; the other ids each open a screen or start navigation.
     */
    @OnClick({R.id.iv_event_gps, R.id.btn_all_benzi, R.id.btn_doujinshi, R.id.iv_graden, R.id.tv_tanwei, R.id.iv_envent_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_envent_map:
                break;
            case R.id.iv_event_gps:
                searchLocationByBaidu();
                break;
            case R.id.iv_graden:
                GardenRepoActivity.startGardenRepoActivity(this, eventId);
                break;
            case R.id.tv_tanwei:
                // 跳转到选摊位的地方
                if (eventMo != null) {
                    // Needs the loaded event for its name, and passes the event id, that name and
                    // the current user's id.
                    SelectCircleMembersActivity.startSelectCircleMembersActivity(this, eventId, eventMo.name, App.userMo.id);
                }
                break;
            case R.id.btn_all_benzi:
                // eventId is parsed as an int here, so this path expects a numeric id string; a
                // non-numeric one throws NumberFormatException.
                BookListActivity.startBookListActivity(this, DoujinshiType.DOUJINSHI_OTHER, Integer.parseInt(eventId));
                break;
            case R.id.btn_doujinshi:
                if (eventMo != null) {
                    // The circle list gets the event's eventMainId, which is distinct from
                    // eventId, so it waits until the detail has loaded.
                    CircleListActivity.startCircleListActivity(this, String.valueOf(eventMo.eventMainId), eventId);
                }
                break;
        }
    }


    /**
     * 调转百度地图 查询漫展的具体地址
     */
    private void searchLocationByBaidu() {
        // The address comes from the loaded detail, so nothing happens before the first detail
        // response.
        if (eventMo == null) {
            return;
        }
        try {
            // The address is URL-encoded into the name parameter so spaces and non-ASCII
            // characters survive. The part from #Intent to end is Android's intent-URI syntax
            // giving the scheme and the target package.
            String nameclient = "intent://map/line?coordtype=&zoom=&region=上海&name=" + Uri.encode(eventMo.enterAddress) + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

            // Intent.getIntent parses the intent URI and throws URISyntaxException if it is
            // malformed; that exception is caught below.
            Intent intent = Intent.getIntent(nameclient);
            // The install check comes first because starting an intent bound to a package that is
            // not installed would throw ActivityNotFoundException.
            if (CommonUtil.isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); // 启动调用
                Log.e("GasStation", "百度地图客户端已经安装");
            } else {
                Log.e("GasStation", "没有安装百度地图客户端");
                ToastUtil.showShortToast("请先安装百度地图");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders recommended books as cover, type and name cells for glBenzi.
     */
    class BenziAdapter extends AbstractAdapter<DoujinshiMo> {
        public BenziAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            DoujinshiMo listBean = getListData().get(position);
            ViewHolder viewHolder;
            // View holder pattern: a cell's children are looked up once when it is inflated and
            // cached in its tag, so recycled cells skip findViewById and only rebind data.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflate(R.layout.item_event_detail_benzi);
                viewHolder.aivBenzi = (AutoImageView) convertView.findViewById(R.id.aiv_benzi);
                viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
                viewHolder.tvBenziName = (TextView) convertView.findViewById(R.id.tv_benzi_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvType.setText(listBean.type);
            viewHolder.tvBenziName.setText(listBean.doujinshiName);
            ImageLoaderUtil.loadImage(viewHolder.aivBenzi, listBean.coverPicUrl);
            return convertView;
        }

        public class ViewHolder {
            AutoImageView aivBenzi;
            TextView tvType;
            TextView tvBenziName;
        }
    }

    /**
     * Rows are circle entries from apiGeteventcirclelist. Each cell shows only picUrl, while the
     * grid's click handler reads circleId from the same row.
     */
    class DoujinshiAdapter extends AbstractAdapter<EventcirclelistResp.ResultBean> {
        public DoujinshiAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            EventcirclelistResp.ResultBean resultBean = getListData().get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflate(R.layout.item_doujinshi);
                viewHolder.aivDoujinshi = (AutoImageView) convertView.findViewById(R.id.aiv_doujinshi);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ImageLoaderUtil.loadImage(viewHolder.aivDoujinshi, resultBean.picUrl);
            return convertView;
        }

        public class ViewHolder {
            AutoImageView aivDoujinshi;
        }
    }


    /**
     * Handles the two bottom buttons; both do nothing until eventMo is loaded.
     */
    @OnClick({R.id.btn_want_go, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_want_go:
                showWantgoDialog();
                break;
            case R.id.btn_buy:
                showWantgoBuy();
                break;
        }
    }

    /**
     * Title and items depend on isWannaGo and WannaGoEnabled, where 1 means public and 0 means
     * hidden. For example, isWannaGo true with WannaGoEnabled 1 gives a cancel item first and a
     * hidden item second. Picking item 0 then deletes the entry, and item 1 re-adds it with 0.
     * When not going, the items are public and hidden, which add with 1 or 0.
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
                            // These conditions repeat the label expressions of the items array, so
                            // the action always matches the text the user tapped.
                            if (which == 0) {
                                if (eventMo.isWannaGo && eventMo.WannaGoEnabled == 1) {
                                    apiEventDelwannago();
                                } else {
                                    apiEventAddwannago(1);
                                }
                            } else {
                                if (eventMo.isWannaGo && eventMo.WannaGoEnabled == 0) {
                                    apiEventDelwannago();
                                } else {
                                    apiEventAddwannago(0);
                                }
                            }
                            dialog.dismiss();
                        }
                    }).show();
        }

    }


    /**
     * Three items; index 2 matches neither branch and only closes the dialog.
     */
    private void showWantgoBuy() {
        if (eventMo != null) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"买淘宝票", "CPP 电子票", "取消"
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // A null or empty sale link shows a toast. Otherwise the link is
                                // opened with ACTION_VIEW by whatever app handles that URI.
                                if (TextUtils.isEmpty(eventMo.tbSellLink)) {
                                    ToastUtil.showShortToast("暂无淘宝票");
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(eventMo.tbSellLink));
                                    startActivity(intent);
                                }
                            } else if (which == 1) {
                                // The ticket screen receives only the event name.
                                TicketDetailActivity.startTicketDetailActivity(EventDetailActivity.this, eventMo.name);
                            }
                            dialog.dismiss();
                        }
                    })
                    .show();

        }

    }


    //我想去这个活动接口
    private void apiEventAddwannago(int WannaGoEnabled) {
//    1.公开前往 WannaGoEnabled 公开是 1
//    1.隐身前往 WannaGoEnabled 隐身是 0
        NetApp.apiService(WebApiService.class)
                .apiEventAddwannago(eventMo.eventMainId, WannaGoEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EventAddwannagoResp>() {
                    @Override
                    public void onNext(EventAddwannagoResp eventAddwannagoResp) {
                        super.onNext(eventAddwannagoResp);
                        // Local state is updated from the response's WannaGoEnabled rather than
                        // the argument, so the next dialog shows the server's choice without a
                        // refetch.
                        eventMo.isWannaGo = true;
                        eventMo.WannaGoEnabled = eventAddwannagoResp.result.WannaGoEnabled;
                        tvWantGo.setText("" + eventAddwannagoResp.result.wannaGoCount);
                    }
                });
    }

    private void apiEventDelwannago() {
        NetApp.apiService(WebApiService.class)
                .apiEventDelwannago(eventMo.eventMainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EventAddwannagoResp>() {
                    @Override
                    public void onNext(EventAddwannagoResp eventAddwannagoResp) {
                        super.onNext(eventAddwannagoResp);
                        // Only a WannaGoEnabled of -1 clears isWannaGo; any other value leaves it
                        // set. The local WannaGoEnabled is not touched, and the count is always
                        // refreshed from the response.
                        if (eventAddwannagoResp.result.WannaGoEnabled == -1) {
                            eventMo.isWannaGo = false;
                        }
                        tvWantGo.setText("" + eventAddwannagoResp.result.wannaGoCount);

                    }
                });
    }

}
