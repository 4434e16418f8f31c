/*
 * Shows the ticket types of one event and lets the user pick how many to buy. The entry points
 * store an event name and sometimes a ticket id in the intent, and onCreate reads them back.
 * getTicketDetail then asks the ticket service, by id or by name, on an io thread and handles the
 * reply on the main thread, where the first result fills the header and the whole list fills the
 * adapter. A child click in a row opens a PopupWindows purchase dialog that shares the activity's
 * price field and hands the chosen count on to TicketPayDetailActivity.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.TicketDetailAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.api.exception.ResultException;
import com.bralerio.sdk.model.TicketDetailMo;
import com.bralerio.sdk.respone.GettickettypeResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 票详情 : 查询 某类票的详细信息
 */

public class TicketDetailActivity extends ActionBarActivity {

    /**
     * Intent extra keys: TICKET_ID carries an int read back with default 0, EVENT_NAME a String
     * used as title and query key.
     */
    public static final String TICKET_ID = "ticket_id";
    public static final String EVENT_NAME = "event_name";


    /**
     * Opens the screen for one known ticket id, so getTicketDetail queries by id.
     */
    public static void startTicketDetailActivity(Context context, String eventName, int ticketId) {
        Intent intent = new Intent();
        intent.putExtra(EVENT_NAME, eventName);
        intent.putExtra(TICKET_ID, ticketId);
        intent.setClass(context, TicketDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts no TICKET_ID extra, so getIntExtra returns 0 and getTicketDetail queries by event name
     * instead.
     */
    public static void startTicketDetailActivity(Context context, String eventName) {
        Intent intent = new Intent();
        intent.putExtra(EVENT_NAME, eventName);
        intent.setClass(context, TicketDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.rv_ticket_detail)
    RecyclerView rvTicketDetail;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private TicketDetailAdapter ticketAdapter;

    /**
     * The header and its three child views are built by hand in onCreate, not bound, and are
     * filled from the first element of the reply.
     */
    private View headView;
    ImageView ivHeadTicketDetail;
    TextView tvHeadTicketDetailName;
    TextView tvHeadTicketDetailContent;
    /**
     * 0 means no id was passed and selects the name-based query.
     */
    private int ticketId;
    private String eventName;

    /**
     * Must run before setTitle and getTicketDetail in onCreate, since both read the fields set
     * here.
     */
    private void getIntentExtra() {
        eventName = getIntent().getStringExtra(EVENT_NAME);
        ticketId = getIntent().getIntExtra(TICKET_ID, 0);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ticket_detail);
        ButterKnife.bind(this);
        setLeftBack();
        getIntentExtra();
        setTitle(eventName);
        rvTicketDetail.setLayoutManager(new LinearLayoutManager(this));
        rvTicketDetail.setItemAnimator(null);
        ticketAdapter = new TicketDetailAdapter(R.layout.item_ticket_detail);
        rvTicketDetail.setAdapter(ticketAdapter);


        // Inflated with no parent, then its children are looked up once and kept for onNext to
        // fill.
        headView = getLayoutInflater().inflate(R.layout.head_tikcet_detail, null);
        ivHeadTicketDetail = (ImageView) headView.findViewById(R.id.iv_head_ticket_detail);
        tvHeadTicketDetailName = (TextView) headView.findViewById(R.id.tv_head_ticket_detail_name);
        tvHeadTicketDetailContent = (TextView) headView.findViewById(R.id.tv_head_ticket_detail_content);

        ticketAdapter.setHeaderView(headView);

        // The request is asynchronous, so the header and list stay empty until onNext runs on the
        // main thread.
        getTicketDetail();
        rvTicketDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // A click on a child view in a row opens the purchase popup for that row's item;
                // the constructor shows it at once, and each click replaces the stored popup.
                popupWindows = new PopupWindows(TicketDetailActivity.this, view, (TicketDetailMo) adapter.getData().get(position));
            }
        });
    }

    /**
     * Both branches pass App.userMo.id and fill the screen in the same way; they differ only in
     * the query key and in error handling.
     */
    private void getTicketDetail() {
        if (ticketId == 0) {
            //没有票 id 时按活动名查询
            NetApp.apiService(WebApiService.class).apiTicketGettickettype(
                    eventName,
                    App.userMo.id
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GettickettypeResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Only a ResultException whose errCode is "-99999" switches to the empty view;
                    // any other error leaves the list as it was.
                    if (e instanceof ResultException) {
                        if (((ResultException) e).errCode.equals("-99999")) {
                            showEmpty();
                        }
                    }
                }

                @Override
                public void onNext(GettickettypeResponse gettickettypeResponse) {
                    // A null or empty result changes nothing. Otherwise the header shows element
                    // 0, and element 0 also stays in the adapter list.
                    if (gettickettypeResponse.result != null && gettickettypeResponse.result.size() > 0) {
                        ImageLoaderUtil.loadImage(ivHeadTicketDetail, gettickettypeResponse.result.get(0).ticketMainPicUrl);
                        tvHeadTicketDetailName.setText(gettickettypeResponse.result.get(0).ticketMainName);
                        tvHeadTicketDetailContent.setText(gettickettypeResponse.result.get(0).ticketMainDescription);
                        ticketAdapter.setNewData(gettickettypeResponse.result);
                    }

                }
            });
        } else {
            //按票 id 查询
            NetApp.apiService(WebApiService.class).apiTicketGettickettype(
                    ticketId,
                    App.userMo.id
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GettickettypeResponse>() {
                @Override
                public void onCompleted() {

                }

                // In the id-based query, errors are dropped and showEmpty is not called.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(GettickettypeResponse gettickettypeResponse) {
                    if (gettickettypeResponse.result != null && gettickettypeResponse.result.size() > 0) {
                        ImageLoaderUtil.loadImage(ivHeadTicketDetail, gettickettypeResponse.result.get(0).ticketMainPicUrl);
                        tvHeadTicketDetailName.setText(gettickettypeResponse.result.get(0).ticketMainName);
                        tvHeadTicketDetailContent.setText(gettickettypeResponse.result.get(0).ticketMainDescription);
                        ticketAdapter.setNewData(gettickettypeResponse.result);
                    }

                }
            });
        }

    }

    /**
     * Swaps the list for tvEmpty; it is reached only from the name-based query's error path.
     */
    private void showEmpty() {
        rvTicketDetail.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The most recently opened purchase popup, replaced on every child click.
     */
    PopupWindows popupWindows;
    /**
     * Unit price in cents. It is set by each PopupWindows constructor and read by the popup's price
     * handlers, which divide a total by 100 only once, so 10 cents × 3 shows 0.3 and not
     * 0.30000000000000004.
     */
    double price;

    /**
     * Purchase dialog for one ticket type. Its add, remove and confirm handlers keep the typed
     * count between 0 and countpiao and redraw the total from the activity's price field.
     */
    public class PopupWindows extends PopupWindow {
        /**
         * Computed as userRemainCount minus userHavingCount, for example 5 − 2 = 3. It can be
         * negative, which the confirm handler clamps to 0.
         */
        private int countpiao;    //余票
        private Button addbtn;
        private Button removebtn;
        private TextView countedit;
        private TextView allprice;
        private Button ensurebtn;
        private RelativeLayout popup_ticketbg;
        TicketDetailMo ticketDetailMo;

        /**
         * The two-argument constructor runs first and creates the views and listeners, so
         * countedit exists before it is set to "0" here. The listeners only read countpiao and
         * price when clicked, after these assignments.
         */
        public PopupWindows(Context mContext, View parent, TicketDetailMo ticketDetailMo) {
            this(mContext, parent);
            this.ticketDetailMo = ticketDetailMo;
            countpiao = ticketDetailMo.userRemainCount - ticketDetailMo.userHavingCount;
            countedit.setText("0");
            // price arrives in cents and is kept in cents. For example, 1500 stays 1500.0.
            price = ticketDetailMo.price;
        }

        /**
         * Builds the popup and shows it centered in the parent's window. Used alone, it leaves
         * ticketDetailMo null and countpiao 0.
         */
        public PopupWindows(Context mContext, View parent) {
            super(parent);
            View view = View.inflate(mContext, R.layout.popup_buyticket, null);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set along with outside-touchable and focusable, so a tap
            // outside the popup can dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setFocusable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            update();
            popup_ticketbg = (RelativeLayout) view.findViewById(R.id.popup_ticketbg);
            addbtn = (Button) view.findViewById(R.id.addbtn);
            removebtn = (Button) view.findViewById(R.id.removebtn);
            countedit = (TextView) view.findViewById(R.id.countedit);
            allprice = (TextView) view.findViewById(R.id.allprice);
            ensurebtn = (Button) view.findViewById(R.id.ensurebtn);

            addbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count only goes up while it is below countpiao. The total is price ×
                    // count, in yuan, so 1500 cents × 3 shows "总价：45.0元".
                    if (count() < countpiao) {
                        countedit.setText(count()
                                + 1 + "");
                        allprice.setText("总价：" + price * count() / 100 + "元");
                    }
                }
            });
            // Steps down only from 1..countpiao. For example, with countpiao 3 and count 3 it goes
            // to 2, and the total becomes 1500 × 2 / 100 = 30.0. A typed value above countpiao is
            // left for the confirm handler to clamp.
            removebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (count() > 0 &&
                            count() <= countpiao) {
                        countedit.setText(count()
                                - 1 + "");
                        allprice.setText("总价：" + price * count() / 100 + "元");
                    }
                }
            });
            // Confirm has three outcomes: count 0 keeps the popup open, a count above countpiao is
            // clamped, and a count in range goes on to payment.
            ensurebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (count() == 0) {
                        ensurebtn.setFocusable(false);
                    } else if (count() > countpiao) {
                        // A typed count above what the user may still buy is brought down to it,
                        // and the popup stays open to show it.
                        countedit.setText(Math.max(countpiao, 0) + "");
                        allprice.setText("总价：" + price * count() / 100 + "元");
                    } else {
                        ensurebtn.setFocusable(true);
                        // Writes the count into the same model object that is handed to the pay
                        // screen; the popup closes after the new activity starts.
                        ticketDetailMo.userBuyCount = count();
                        TicketPayDetailActivity.startTicketPayDetailActivity(TicketDetailActivity.this, ticketDetailMo);
                        dismiss();
                    }

                }
            });
            // Redraws the total when an editor action fires; an empty field shows "总价：0元".
            // Returning false leaves the action's default handling in place.
            countedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (!countedit.getText().toString().trim().equals("")) {
                        allprice.setText("总价：" + price * Integer.parseInt(countedit.getText().toString())
                                / 100 + "元");
                    } else {
                        allprice.setText("总价：" + 0 + "元");
                    }
                    return false;
                }
            });

        }

        /**
         * The count typed or set in countedit. A cleared field counts as 0.
         */
        private int count() {
            String text = countedit.getText().toString().trim();
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        }

    }
}
