/*
 * Shows the user's ticket orders in a pull-to-refresh list. The list is filled first from the
 * locally stored copy, then from the network, and the network result also replaces that stored
 * copy. Tapping an order copies its tickets into ticketOrderMoList and opens a full-screen
 * PopupWindows that pages through one QR code per ticket, with the activity itself acting as the
 * page-change listener. The popup and the pager share activity fields (the inflated view, the
 * ticket list, the page counter text and shareCode), so the list must be set before the popup is
 * built. While the popup is open, the window is held at full brightness, and dismissing it
 * restores the system brightness.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.utils.CapturePhotoUtils;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.DateFormat;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.TicketOrderMo;
import com.bralerio.sdk.respone.TicketGetorderResp;
import com.bralerio.sdk.respone.TicketGetorderlistResp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyTicketListActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.rv_my_ticket_list)
    RecyclerView rvMyTicketList;
    @BindView(R.id.ptr_my_ticket_list)
    PtrClassicFrameLayout ptrMyTicketList;

    /**
     * Created once in initViews and reused for both the cached and the fresh data; setNewData
     * replaces its whole list each time.
     */
    MyTicketAdapter myTicketAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_ticket_list);
        // Binding must happen before initViews, which uses rvMyTicketList and ptrMyTicketList;
        // without it both fields are still null.
        ButterKnife.bind(this);
        setTitle("我的票单");
        setLeftBack();
        initViews();
    }

    private void initViews() {
        // The header is both installed and registered as a UI handler, so it receives pull
        // progress and refresh-state changes to draw itself.
        final PtrHeadView ptrHeadView = new PtrHeadView(this);
        ptrMyTicketList.setHeaderView(ptrHeadView);
        ptrMyTicketList.addPtrUIHandler(ptrHeadView);
        ptrMyTicketList.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A completed pull reloads from the network; refreshComplete in getMyTickes'
                // callbacks is what closes the header again.
                getMyTickes();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is already at its top, so a downward drag
                // elsewhere scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        rvMyTicketList.setLayoutManager(new LinearLayoutManager(this));
        rvMyTicketList.setItemAnimator(null);
        myTicketAdapter = new MyTicketAdapter(R.layout.item_my_ticket);
        rvMyTicketList.setAdapter(myTicketAdapter);
        rvMyTicketList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is an order; its ticketList becomes the data
                // initViewPager reads, so this assignment must come before PopupWindows is
                // constructed.
                TicketGetorderlistResp.ResultBean resultBean = (TicketGetorderlistResp.ResultBean) adapter.getData().get(position);
                ticketOrderMoList = resultBean.ticketList;
                lookpopup = new PopupWindows(MyTicketListActivity.this, view);
                // 255 maps to screenBrightness 1.0 in setLight, so the codes show at full
                // brightness until the dismiss listener below resets it.
                setLight(MyTicketListActivity.this, 255);
                lookpopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the codes gives the window back the system's brightness.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                        getWindow().setAttributes(lp);
                    }
                });
            }
        });

        // The stored response fills the list at once, so it is not empty while the request runs or
        // when it fails; this is null when nothing has been stored yet.
        TicketGetorderlistResp ticketGetorderlistResp = PrefAppStore.getMyTicketsList(this);
        if (ticketGetorderlistResp != null) {
            myTicketAdapter.setNewData(ticketGetorderlistResp.result);
        }
        // A network load always follows, whether or not cached data was shown.
        getMyTickes();
    }

    private void getMyTickes() {
        // Uses the same fixed arguments on every call, and the result replaces the list rather
        // than being appended; work runs on the io scheduler and callbacks on the main thread so
        // they can touch the adapter and header.
        NetApp.apiService(WebApiService.class).apiTicketGetorderlist2(1, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TicketGetorderlistResp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without this a failed request would leave the header stuck in its
                        // refreshing state.
                        ptrMyTicketList.refreshComplete();
                    }

                    @Override
                    public void onNext(TicketGetorderlistResp ticketGetorderlistResp) {
                        super.onNext(ticketGetorderlistResp);
                        ptrMyTicketList.refreshComplete();
                        // A null response or null result leaves both the shown list and the stored
                        // copy unchanged.
                        if (ticketGetorderlistResp != null && ticketGetorderlistResp.result != null) {
                            myTicketAdapter.setNewData(ticketGetorderlistResp.result);
                            // The whole response is stored, which is what initViews reads on the
                            // next start.
                            PrefAppStore.setMyTicketsList(MyTicketListActivity.this, ticketGetorderlistResp);
                        }
                    }
                });
    }

    /**
     * Binds one order per row: name, ticket type, end date formatted with formatDate6, and ticket
     * count.
     */
    class MyTicketAdapter extends BaseQuickAdapter<TicketGetorderlistResp.ResultBean, BaseViewHolder> {

        public MyTicketAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketGetorderlistResp.ResultBean item) {
            helper.setText(R.id.tv_ticket_name, item.name);
            helper.setText(R.id.tv_ticket_type, "票种：" + item.type);
            helper.setText(R.id.tv_peiod_user, "使用期限：" + DateFormat.formatDate6(item.ticketEndTime));
            // For example, a ticketCount of 3 shows as "共3张".
            helper.setText(R.id.tv_ticket_count, "共" + item.ticketCount + "张");
        }
    }

    /**
     * Fetches one order by its id and, on a non-null result, replaces ticketOrderMoList and opens
     * a popup anchored on the given view; failures are left to BaseSubscriber.
     */
    private void apiGetOrderInf(String wx_orderid, final View view) {
        NetApp.apiService(WebApiService.class).apiTicketGetorder(wx_orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TicketGetorderResp>() {
                    @Override
                    public void onNext(TicketGetorderResp ticketGetorderResp) {
                        super.onNext(ticketGetorderResp);
                        if (ticketGetorderResp != null && ticketGetorderResp.result != null) {
                            ticketOrderMoList = ticketGetorderResp.result;
                            // Same order as the list tap: the list is set first because the popup
                            // constructor builds its pages from it.
                            lookpopup = new PopupWindows(MyTicketListActivity.this, view);
                        }
                    }
                });
    }


    private Bitmap qrBitmap;
    private String imgpath;
    private String qqimgstr;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share library can complete the flows it started in
        // other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps the bitmap as an image and sends it to the one platform given.
     */
    public void share(SHARE_MEDIA share_media, Bitmap bitmap) {
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this).setPlatform(share_media)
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

    private String shareCode;

    /**
     * Holds the most recently opened popup; each tap replaces the reference.
     */
    private PopupWindows lookpopup;
    private TextView popup_titletxt;
    private TextView codetxt;
    private TextView howtxt;
    private TextView detailId;
    /**
     * Tickets for the popup's pages; written by the list tap or apiGetOrderInf just before a popup
     * is built.
     */
    private List<TicketOrderMo> ticketOrderMoList;
    /**
     * Full-screen overlay with three panels (codes, share buttons, details), and each click
     * handler below leaves exactly one of them visible.
     */
    public class PopupWindows extends PopupWindow {
        private RelativeLayout popup_black;
        private LinearLayout code_input;
        private Button popup_finshbtn;
        private ImageView codeicon;
        private TextView sharetxt;
        private TextView detailtxt;
        private LinearLayout llQr;
        private LinearLayout share_blackrel;
        private Button share_qq;
        private Button share_wechat;
        private Button save_to_pic;
        private Button share_back;
        private RelativeLayout popup_detail;
        private Button detail_back;

        public PopupWindows(Context mContext, View parent) {
            super(parent);
            // Assigns the activity's view field, which initViewPager reads, so this must run
            // before initViewPager.
            view = View.inflate(mContext, R.layout.popup_lookticket, null);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setContentView(view);
            // Shown across the whole window from the top of the parent's screen.
            showAtLocation(parent, Gravity.TOP, 0, 0);
            update();
            popup_black = view.findViewById(R.id.popup_black);
            popup_black.setVisibility(View.VISIBLE);
            code_input = view.findViewById(R.id.code_input);
            popup_finshbtn = view.findViewById(R.id.popup_finshbtn);
            codeicon = view.findViewById(R.id.codeicon);
            sharetxt = view.findViewById(R.id.sharetxt);
            detailtxt = view.findViewById(R.id.detailtxt);
            detailId = view.findViewById(R.id.tv_ticket_detail_id);
            popup_titletxt = view.findViewById(R.id.popup_titletxt);
            howtxt = view.findViewById(R.id.howtxt);
            codetxt = view.findViewById(R.id.codetxt);
            llQr = view.findViewById(R.id.ll_qr);
            share_blackrel = view.findViewById(R.id.share_blackrel);
            share_qq = view.findViewById(R.id.share_qq);
            share_wechat = view.findViewById(R.id.share_wechat);
            save_to_pic = view.findViewById(R.id.save_to_pic);
            share_back = view.findViewById(R.id.share_back);
            popup_detail = view.findViewById(R.id.popup_detail);
            detail_back = view.findViewById(R.id.detail_back);
            // Runs after popup_titletxt, howtxt and codetxt are found, because initViewPager
            // writes ticket text into them.
            initViewPager();
            popup_finshbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            sharetxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches from the codes panel to the share panel.
                    popup_black.setVisibility(View.GONE);
                    share_blackrel.setVisibility(View.VISIBLE);
                    popup_detail.setVisibility(View.GONE);
                }
            });
            share_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup_black.setVisibility(View.VISIBLE);
                    share_blackrel.setVisibility(View.GONE);
                    popup_detail.setVisibility(View.GONE);
                }
            });
            detailtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup_black.setVisibility(View.GONE);
                    share_blackrel.setVisibility(View.GONE);
                    popup_detail.setVisibility(View.VISIBLE);
                }
            });
            detail_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share_blackrel.setVisibility(View.GONE);
                    popup_detail.setVisibility(View.GONE);
                    popup_black.setVisibility(View.VISIBLE);
                }
            });
            share_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // createBitMapByView snapshots llQr at click time, so the shared image is what
                    // that area shows now.
                    share(SHARE_MEDIA.WEIXIN, CommonUtil.createBitMapByView(llQr));
                }
            });
            share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(SHARE_MEDIA.QQ, CommonUtil.createBitMapByView(llQr));
                }
            });
            save_to_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the same snapshot through the content resolver; a null path is
                    // reported as a failed save.
                    String imagePath = CapturePhotoUtils.insertImage(getContentResolver(), CommonUtil.createBitMapByView(llQr), "cpp", "cpp");
                    if (imagePath == null) {
                        ToastUtil.showShortToast("保存失败");
                    } else {
                        ToastUtil.showShortToast("保存成功");
                    }
                }
            });

        }
    }

    /**
     * Root of the popup's inflated layout, shared between the popup constructor and initViewPager.
     */
    View view;
    private ArrayList<LinearLayout> views;
    private LinearLayout view1;
    private ImageView offlineImage;
    private TextView offlinetxt;
    private ViewPager mPager;
    private TextView tvTicketDetailName;
    private TextView tvTicketDetailId;

    /**
     * Builds one page per ticket: a QR bitmap from its code, its name with type, and its number
     * with a "NO." prefix. The pager and page list are reset first, so opening another order
     * starts from an empty set.
     */
    public void initViewPager() {
        mPager = view.findViewById(R.id.viewpager);
        offlinetxt = view.findViewById(R.id.offlinetxt);
        mPager.removeAllViews();
        if (views != null) {
            views.clear();
        }
        views = new ArrayList<LinearLayout>();

        LayoutInflater mInflater = LayoutInflater.from(this);
        // The counter starts on the first page; with three tickets it reads "1/3", and an empty
        // list gives "1/0" and no pages.
        offlinetxt.setText("1/" + ticketOrderMoList.size());
        for (int i = 0; i < ticketOrderMoList.size(); i++) {
            TicketOrderMo ticketOrdeMo = ticketOrderMoList.get(i);
            view1 = (LinearLayout) mInflater.inflate(R.layout.viewpager_img, null);
            offlineImage = view1.findViewById(R.id.homeviewimg);
            tvTicketDetailName = (TextView) view1.findViewById(R.id.tv_ticket_detail_name);
            tvTicketDetailId = (TextView) view1.findViewById(R.id.tv_ticket_detail_id);

            // A null or empty code leaves the image blank instead of calling Create2DCode.
            if (TextUtils.isEmpty(ticketOrdeMo.code)) {
                qrBitmap = null;
            } else {
                qrBitmap = CommonUtil.Create2DCode(ticketOrdeMo.code, this);
                imgpath = ticketOrdeMo.code;
            }

            offlineImage.setImageBitmap(qrBitmap);
            // These popup-wide fields are rewritten on each pass, so after the loop they show the
            // last ticket's name, type and end time.
            popup_titletxt.setText(ticketOrdeMo.name);
            tvTicketDetailName.setText(ticketOrdeMo.name + "(" + ticketOrdeMo.type + ")");
            tvTicketDetailId.setText("NO." + ticketOrdeMo.ticketNo);
            howtxt.setText(ticketOrdeMo.type);
            codetxt.setText(ticketOrdeMo.ticketEndTime);
            views.add(view1);
        }
        // The size check keeps get(0) from running on an empty list.
        if (ticketOrderMoList.size() > 0) {
            shareCode = ticketOrderMoList.get(0).code;
        }

        mPager.setAdapter(new myPagerAdapter());
        mPager.setCurrentItem(0);
        // The activity receives page changes to update the counter and shareCode.
        mPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private int currentItem = 1;

    //当新的页面被选中时调用
    @Override
    public void onPageSelected(int position) {
        // position is zero-based and the counter shows it plus one; for example, position 1 of 3
        // tickets reads "2/3".
        currentItem = position;
        mPager.setCurrentItem(currentItem, false);
        for (int i = 0; i < views.size(); i++) {
            if (i == currentItem) {
                offlinetxt.setText((i + 1) + "/" + ticketOrderMoList.size());
            }
        }
        // shareCode follows the ticket code of the page now shown.
        shareCode = ticketOrderMoList.get(currentItem).code;
    }

    /**
     * Serves the prebuilt layouts in views, one per ticket, in list order.
     */
    class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; it stays in views, so it can be added again when the user
            // pages back.
            container.removeView(views.get(position));
        }


        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(views.get(position));
            views.get(position).setClickable(false);
            return views.get(position);
        }

    }

    /**
     * Scales 0 to 255 onto the window's 0.0 to 1.0 brightness; for example, 255 gives 1.0 and 128
     * gives about 0.5. This affects only this activity's window.
     */
    private void setLight(Activity context, int brightness) {
        // Sets the current window layout parameters.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        context.getWindow().setAttributes(lp);
    }
}
