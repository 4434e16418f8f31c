/*
 * Shows the result of a ticket purchase. It loads the order whose id is kept in app preferences,
 * writes a summary of the first ticket and the ticket count, and offers buttons to view tickets,
 * buy more or return to the main screen. Viewing tickets opens a full-screen popup; its
 * constructor finds its views into shared activity fields and then calls initViewPager, which
 * builds one page per ticket with a QR image. The popup switches between a main panel, a share
 * panel and a detail panel, and can share or save a snapshot of its QR area. The network request
 * is held in a subscription that onDestroy cancels.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.BaseActivity;
import cn.evrezo.apps.bralerio.utils.CapturePhotoUtils;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.TicketOrderMo;
import com.bralerio.sdk.respone.TicketGetorderResp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购票系统
 */

public class BuyTicketSucceedActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.paysuceed_icon)
    ImageView paysuceedIcon;
    @BindView(R.id.paysuceed_txt)
    TextView paysuceedTxt;
    @BindView(R.id.suceedlin)
    LinearLayout suceedlin;
    @BindView(R.id.cpnametxt)
    TextView cpnametxt;
    @BindView(R.id.paydesc_rel)
    RelativeLayout paydescRel;
    @BindView(R.id.lookbtn)
    Button lookbtn;
    @BindView(R.id.goonbtn)
    Button goonbtn;
    @BindView(R.id.backbtn)
    Button backbtn;

    /**
     * Tickets of the current order, replaced by the server result in onNext; pager pages are built
     * from it in the same order, so page i shows ticket i.
     */
    List<TicketOrderMo> ticketOrderMoList = new ArrayList<TicketOrderMo>();

    /**
     * Content view of the latest PopupWindows, set in its constructor before initViewPager looks
     * up the pager and counter in it.
     */
    private View view;
    private PopupWindows lookpopup;
    /**
     * QR image of the most recently built page; the QQ share handler also passes it to
     * CommonUtil.createDir.
     */
    private Bitmap qrBitmap;
    private String imgpath;

    /**
     * Popup text views found in the PopupWindows constructor; initViewPager writes each ticket
     * into them in turn, so they end up showing the last ticket.
     */
    private TextView popup_titletxt, howtxt, codetxt;
    private TextView tvTicketDetailId, tvTicketDetailName;

    private ViewPager mPager;
    /**
     * Prebuilt pages, one per ticket; the adapter adds and removes these same objects rather than
     * creating new ones.
     */
    private ArrayList<LinearLayout> views;
    private LinearLayout view1;
    private TextView offlinetxt;
    private ImageView offlineImage;
    /**
     * Code of the ticket on the shown page: the first ticket after a rebuild, then the selected
     * one from onPageSelected.
     */
    private String shareCode;

    /**
     * Index of the selected page, written by onPageSelected.
     */
    private int currentItem = 1;

    /**
     * Order id sent with every order request, both the first load and the reload from lookbtn.
     */
    private String wx_orderid;

    /**
     * Holds the request made by the latest apiGetOrderInf call, so onDestroy can stop its callback
     * from writing to views of a destroyed activity.
     */
    private Subscription orderSubscription;

    private String qqimgstr;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buy_ticket_succes);
        ButterKnife.bind(this);

        // Read before the first request, which needs it.
        wx_orderid = PrefAppStore.getBuyTicketOrderId(this);

        lookbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ticketOrderMoList starts as an empty list and is only ever replaced by a
                // non-null result. Until it holds the order's tickets, the order is loaded again
                // and the popup opens when it answers.
                if (!ticketOrderMoList.isEmpty()) {
                    // The popup shows itself in its constructor, so creating it is enough to open
                    // it.
                    lookpopup = new PopupWindows(BuyTicketSucceedActivity.this, paydescRel);

                } else {
                    apiGetOrderInf(true);
                }
            }
        });

        goonbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ticket list and closes this screen, so Back does not return to it.
                TicketListActivity.startTicketListActivity(BuyTicketSucceedActivity.this);
                finish();
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // back and the activities above it are closed; the winType extra of 1001 goes with
                // it.
                Intent i = new Intent(BuyTicketSucceedActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("winType", "1001");
                startActivity(i);
                finish();

            }
        });
        // The first load only fills the summary line; the popup waits until the user asks for it.
        apiGetOrderInf(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
    }

    //查看订单
    private void apiGetOrderInf(final boolean isShowPop) {

        // Fetches the order on an IO thread and handles the reply on the main thread, since onNext
        // writes views; isShowPop says whether to open the ticket popup once the reply arrives.
        orderSubscription = NetApp.apiService(WebApiService.class).apiTicketGetorder(wx_orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TicketGetorderResp>() {
                    @Override
                    public void onNext(TicketGetorderResp ticketGetorderResp) {
                        super.onNext(ticketGetorderResp);

                        // A null reply or null result leaves the current list as it is. An empty
                        // result replaces the list, skips the summary, and still opens the popup
                        // when asked, with no pages.
                        if (ticketGetorderResp != null && ticketGetorderResp.result != null) {

                            ticketOrderMoList = ticketGetorderResp.result;

                            if (ticketOrderMoList.size() > 0) {

                                TicketOrderMo ticketOrdeMo = ticketOrderMoList.get(0);

                                // The summary uses the first ticket's type and name and the list
                                // size; with three tickets it ends in X3.
                                cpnametxt.setText("恭喜您入手" + ticketOrdeMo.type + ticketOrdeMo.name.toString() + ticketOrdeMo.type + "X" + ticketOrderMoList.size());
                            }

                            if (isShowPop) {
                                lookpopup = new PopupWindows(BuyTicketSucceedActivity.this, paydescRel);
                            }

                        }
                    }
                });
    }

    /**
     * Wraps the bitmap as a share image and sends it to the given platform through the share SDK;
     * the callback methods are empty, so success, failure and cancel give no feedback here.
     */
    public void share(SHARE_MEDIA sharePlateform, Bitmap shareImage) {

        UMImage image = new UMImage(BuyTicketSucceedActivity.this, shareImage);

        new ShareAction(this)
                .setPlatform(sharePlateform)  //传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {


                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .withMedia(image)
                .share();

    }

    public void shareWechatFriend() {

    }

    public void shareqq() {


    }

    /**
     * Must run after the PopupWindows constructor has set view and the popup text views, which it
     * reads. It rebuilds every page from ticketOrderMoList.
     */
    public void initViewPager() {

        mPager = (ViewPager) view.findViewById(R.id.viewpager);
        offlinetxt = (TextView) view.findViewById(R.id.offlinetxt);
        // Clears pages left from an earlier build before new ones are made.
        mPager.removeAllViews();
        if (views != null) {
            views.clear();
        }

        views = new ArrayList<LinearLayout>();
        LayoutInflater mInflater = LayoutInflater.from(this);

        // The counter starts at page one of the list size, for example 1/3.
        offlinetxt.setText("1/" + ticketOrderMoList.size());
        for (int i = 0; i < ticketOrderMoList.size(); i++) {
            TicketOrderMo ticketOrdeMo = ticketOrderMoList.get(i);

            // Inflated without a parent; the adapter attaches it when the pager asks for that
            // page.
            view1 = (LinearLayout) mInflater.inflate(R.layout.viewpager_img, null);
            offlineImage = (ImageView) view1.findViewById(R.id.homeviewimg);
            tvTicketDetailId = (TextView) view1.findViewById(R.id.tv_ticket_detail_id);
            tvTicketDetailName = (TextView) view1.findViewById(R.id.tv_ticket_detail_name);


            // An empty code gives an empty image. After the loop, imgpath holds the last non-empty
            // code, while qrBitmap holds the last ticket's image.
            if (TextUtils.isEmpty(ticketOrdeMo.code)) {
                qrBitmap = null;
            } else {
                qrBitmap = CommonUtil.Create2DCode(ticketOrdeMo.code, this);
                imgpath = ticketOrdeMo.code;
            }

            offlineImage.setImageBitmap(qrBitmap);
            popup_titletxt.setText(ticketOrdeMo.name);
            tvTicketDetailName.setText(ticketOrdeMo.name + "(" + ticketOrdeMo.type + ")");
            tvTicketDetailId.setText("NO." + ticketOrdeMo.ticketNo);
            howtxt.setText(ticketOrdeMo.type);
            codetxt.setText(ticketOrdeMo.ticketEndTime);

            views.add(view1);  //往集合中添加数据
        }

        // Guarded because get(0) would throw on an empty list.
        if (ticketOrderMoList.size() > 0) {
            shareCode = ticketOrderMoList.get(0).code;
        }
        mPager.setAdapter(new myPagerAdapter());
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The loop writes the counter only for the selected index, shown 1-based, so position 1 of
        // 3 gives 2/3. shareCode then follows the same index, which relies on views and
        // ticketOrderMoList having the same size.
        currentItem = position;
        mPager.setCurrentItem(currentItem, false);
        for (int i = 0; i < views.size(); i++) {
            if (i == currentItem) {
                offlinetxt.setText(i + 1 + "/" + ticketOrderMoList.size());
            }
        }
        shareCode = ticketOrderMoList.get(currentItem).code;
    }

    /**
     * Serves the prebuilt pages: instantiateItem adds the stored view and returns it as the page
     * key, so isViewFromObject can compare by identity and destroyItem removes that same object.
     */
    class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {

            container.removeView(views.get(position));

        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            views.get(position).setClickable(false);
            return views.get(position);
        }

    }


    /**
     * Full-screen, focusable popup shown at the top of parent as soon as it is constructed. The
     * constructor then finds its views, fills the pager through initViewPager and wires buttons
     * that switch which of three panels is visible.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {
            super(parent);

            // Stored in the activity field because initViewPager looks up the pager and counter in
            // it.
            view = View.inflate(mContext, R.layout.popup_lookticket, null);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            update();

            popup_black = (RelativeLayout) view.findViewById(R.id.popup_black);
            popup_black.setVisibility(view.VISIBLE);
            code_input = (LinearLayout) view.findViewById(R.id.code_input);
            popup_finshbtn = (Button) view.findViewById(R.id.popup_finshbtn);
            codeicon = (ImageView) view.findViewById(R.id.codeicon);
            sharetxt = (TextView) view.findViewById(R.id.sharetxt);
            detailtxt = (TextView) view.findViewById(R.id.detailtxt);
            popup_titletxt = (TextView) view.findViewById(R.id.popup_titletxt);
            howtxt = (TextView) view.findViewById(R.id.howtxt);
            codetxt = (TextView) view.findViewById(R.id.codetxt);

            share_blackrel = (LinearLayout) view.findViewById(R.id.share_blackrel);
            share_qq = (Button) view.findViewById(R.id.share_qq);
            share_wechat = (Button) view.findViewById(R.id.share_wechat);
            save_to_pic = (Button) view.findViewById(R.id.save_to_pic);//保存到相册
            share_back = (Button) view.findViewById(R.id.share_back);
            popup_detail = (RelativeLayout) view.findViewById(R.id.popup_detail);
            detail_back = (Button) view.findViewById(R.id.detail_back);
            llQr = (LinearLayout) view.findViewById(R.id.ll_qr);

            // Called only after the lookups above, since initViewPager writes popup_titletxt,
            // howtxt and codetxt.
            initViewPager();

            popup_finshbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindows.this.dismiss();
                }
            });


            // Each panel handler leaves exactly one of popup_black, share_blackrel and
            // popup_detail visible: sharetxt shows the share panel, detailtxt shows the details,
            // and share_back and detail_back return to the main panel.
            sharetxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup_black.setVisibility(view.GONE);
                    share_blackrel.setVisibility(view.VISIBLE);
                    popup_detail.setVisibility(view.GONE);

                }
            });

            share_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup_black.setVisibility(view.VISIBLE);
                    share_blackrel.setVisibility(view.GONE);
                    popup_detail.setVisibility(view.GONE);

                }
            });

            detailtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup_black.setVisibility(view.GONE);
                    share_blackrel.setVisibility(view.GONE);
                    popup_detail.setVisibility(view.VISIBLE);
                }
            });

            detail_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share_blackrel.setVisibility(view.GONE);
                    popup_detail.setVisibility(view.GONE);
                    popup_black.setVisibility(view.VISIBLE);
                }
            });

            share_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares a bitmap taken from the QR area as it is drawn at that moment.
                    share(SHARE_MEDIA.WEIXIN, CommonUtil.createBitMapByView(llQr));
                }
            });

            share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // qrBitmap and a name made from imgpath plus ".jpg" go to CommonUtil.createDir, and
                // the result is kept in qqimgstr. The shared image is still the llQr snapshot.
                qqimgstr = CommonUtil.createDir(imgpath + ".jpg", qrBitmap);
                share(SHARE_MEDIA.QQ, CommonUtil.createBitMapByView(llQr));
                }
            });

            save_to_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inserts a snapshot of the QR area into the device image store, with cpp as
                    // title and description; a null result is reported as a failure.
                    String imageFile = CapturePhotoUtils.insertImage(BuyTicketSucceedActivity.this.getContentResolver(),
                            CommonUtil.createBitMapByView(llQr), "cpp", "cpp");
                    if (imageFile != null) {
                        ToastUtil.showShortToast("保存成功");
                    } else {
                        ToastUtil.showShortToast("保存失败");
                    }

                }
            });
        }

        private RelativeLayout popup_black;
        private LinearLayout code_input, llQr;
        private Button popup_finshbtn;
        private ImageView codeicon;
        private TextView sharetxt, detailtxt;
        private LinearLayout share_blackrel;
        private Button share_qq, share_wechat, detail_back, save_to_pic;
        private RelativeLayout popup_detail;
        private Button share_back;

    }

}
