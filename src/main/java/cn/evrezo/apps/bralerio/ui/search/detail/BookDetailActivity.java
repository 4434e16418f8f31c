/*
 * Shows the detail page for one doujinshi. It reads a DoujinshiMo from the launching intent, loads
 * an H5 page for it, and starts seven independent RxJava requests whose results fill separate
 * parts of the screen on the main thread. The detail response is kept in result, and the share,
 * report, recommend and buy actions each check it, so they do nothing until it has arrived. The
 * event-list and wanna-buy responses fill itemList and wantGoItemList, sample pictures fill
 * bookImageList for the cover viewer, and the author list feeds a horizontal RecyclerView through
 * MyAdapter and ViewHolder. Two tabs switch between the detail section and the event section.
 */
package cn.evrezo.apps.bralerio.ui.search.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.ViewPagerActivityDialog;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.CustomProgress;
import cn.evrezo.apps.bralerio.widget.ReportView;
import cn.evrezo.apps.bralerio.widget.SelectTanWeiView;
import cn.evrezo.apps.bralerio.widget.ShareView;

import com.blankj.utilcode.utils.ConvertUtils;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiDetailMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.ExtraMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.DoujinshiGetDoujinshiDetailResp;
import com.bralerio.sdk.respone.GetDoJInshiEventListResp;
import com.bralerio.sdk.respone.GetDoujinshiAuthorListResp;
import com.bralerio.sdk.respone.GetDoujinshiExtraListResp;
import com.bralerio.sdk.respone.GetDoujinshiSamplePicResp;
import com.bralerio.sdk.respone.GetWorksRepoResp;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends ActionBarActivity, which supplies setLeftBack, setRightImage and iv_right; none of these
 * are declared in this class.
 */
public class BookDetailActivity extends ActionBarActivity {
    /**
     * Intent extra key under which startBookDetailActivity stores the Parcelable DoujinshiMo that
     * getIntentData reads back.
     */
    public static final String INTENT_MO = "INTENT_MO";
    /**
     * The views below are bound by ButterKnife.bind in onCreate and stay null until that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.tv_consigment)
    TextView tvConsigment;
    @BindView(R.id.civ_icon)
    ImageView civIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_book_type)
    TextView tvBookType;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_theme_alias)
    TextView tvThemeAlias;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.ll_book_detail)
    LinearLayout llBookDetail;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.wb_book_detail)
    WebView wbBookDetail;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tv_book_delegate)
    TextView tvBookDelegate;
    @BindView(R.id.iv_icon)
    AutoImageView ivIcon;
    @BindView(R.id.tv_extra_1)
    TextView tvExtra1;
    @BindView(R.id.tv_extra_2)
    TextView tvExtra2;
    @BindView(R.id.tv_extra_3)
    TextView tvExtra3;
    @BindView(R.id.auto_recycler_view)
    RecyclerView autoRecyView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.tv_circle_empty)
    TextView tvCircleEmpty;
    @BindView(R.id.ll_view_user)
    LinearLayout llViewUser;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.tv_web_buy)
    TextView tvWebBuy;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.fm_icon)
    FrameLayout fmIcon;
    @BindView(R.id.btn_share)
    Button btnShare;
    /**
     * Server detail for this doujinshi, set only when the detail request returns a non-null
     * result. Until then it is null, and the null checks in the share, report, recommend and buy
     * paths make those paths do nothing. Its isliked flag is changed locally after a like or
     * unlike response.
     */
    private DoujinshiDetailMo result;

    /**
     * Entry point for opening this screen; the item travels as a Parcelable extra under INTENT_MO.
     */
    public static void startBookDetailActivity(Context context, DoujinshiMo mo) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(INTENT_MO, mo);
        context.startActivity(intent);
    }

    /**
     * Item from the intent. getIntentData rewrites its doujinshiId, and every request and the
     * stall picker read the id from here.
     */
    private DoujinshiMo mo;

    private MyAdapter myAdapter;
    /**
     * Events from the event-list request. Each delivered list replaces the previous one instead of
     * being appended to it.
     */
    private List<DoujinshiMo.EventData> itemList = new ArrayList<>();
    /**
     * Events from the wanna-buy request, passed to SelectTanWeiView. Only a non-empty result
     * replaces the list, so it stays empty if that request fails or returns nothing.
     */
    private List<DoujinshiMo.EventData> wantGoItemList = new ArrayList<>();

    /**
     * Original-size sample picture URLs, appended in response order; the cover click copies this
     * list before adding the cover.
     */
    private List<String> bookImageList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_book_detail);
        // Binding has to follow setContentView so the ids resolve, and has to come before
        // getIntentData, which loads the bound WebView.
        ButterKnife.bind(this);
        setLeftBack();
        // The requests started here observe on the main thread, so their callbacks are queued on
        // the main looper and run only after onCreate returns. That is why myAdapter, which is
        // created below, already exists when setAuthorData uses it.
        getIntentData();

        // Authors scroll sideways in a single row.
        autoRecyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myAdapter = new MyAdapter(this);
        autoRecyView.setAdapter(myAdapter);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy keeps bookImageList free of the cover. Example: three samples plus a
                // cover give four images, opened at index 0, which is the cover. With no cover the
                // first sample opens first, and with neither the click does nothing.
                ArrayList<String> imageList = new ArrayList<>(bookImageList);
                if (result != null && !TextUtils.isEmpty(result.orgCoverPicUrl)) {
                    imageList.add(0, result.orgCoverPicUrl);
                }
                if (imageList.size() > 0) {
                    ViewPagerActivityDialog.startViewPagerActivityDialog(BookDetailActivity.this, imageList, 0);
                }
            }
        });

        // Each tab carries an Integer tag: 1 for the detail section and 2 for the event section.
        // The listener below unboxes it to decide which section to show.
        tabLayout.addTab(tabLayout.newTab().setText("本子详情").setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText("参展信息").setTag(2));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // After a selection exactly one of the two sections is visible; a tag other than 1
                // or 2 would hide both.
                llBookDetail.setVisibility((int) tab.getTag() == 1 ? View.VISIBLE : View.GONE);
                llCircle.setVisibility((int) tab.getTag() == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The right action-bar icon offers the same share and report actions as iv_share and
        // iv_report.
        setRightImage(R.drawable.icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
    }

    private void showMoreMenu() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"分享", "举报"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is share, and every other index, which here can only be 1, is
                        // report; the dialog is dismissed after either choice.
                        if (which == 0) {
                            showSharePop();
                        } else {
                            showReportPop();
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void getIntentData() {
        mo = getIntent().getParcelableExtra(INTENT_MO);
        if (mo != null) {
            // From here on, the page and every request use this id. It falls back to mo.id when
            // doujinshiId is 0.
            mo.doujinshiId = mo.doujinshiId != 0 ? mo.doujinshiId : mo.id;
            // The title prefers doujinshiName and falls back to name when that is null or empty.
            setTitle(!TextUtils.isEmpty(mo.doujinshiName) ? mo.doujinshiName : mo.name);
            // The WebView shows a server page keyed by the same id that the requests below use.
            wbBookDetail.loadUrl(NetSdkEnv.getDoujinshiImgH5(mo.doujinshiId));
        }

        // The seven requests below run on the io scheduler and deliver on the main thread. They
        // are independent and may finish in any order. Because every onError is empty, a failure
        // leaves only that request's section unfilled.
        NetApp.apiService(WebApiService.class)
                .apiDoujinshiGetDoujinshiExtraList(mo.doujinshiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoujinshiExtraListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetDoujinshiExtraListResp getDoujinshiExtraListResp) {
                        // The extras are applied only when the response and its result are
                        // non-null; setExtraData then also requires exactly three entries.
                        if (getDoujinshiExtraListResp != null && getDoujinshiExtraListResp.result != null) {
                            setExtraData(getDoujinshiExtraListResp.result);
                        }
                    }
                });

        NetApp.apiService(WebApiService.class)
                .apiDoujinshiGetDoujinshiDetail(mo.doujinshiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DoujinshiGetDoujinshiDetailResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DoujinshiGetDoujinshiDetailResp doujinshiGetDoujinshiDetailResp) {
                        if (doujinshiGetDoujinshiDetailResp != null && doujinshiGetDoujinshiDetailResp.result != null) {
                            // This is the only request that sets result, so it is what enables the
                            // share, report, recommend and buy actions.
                            result = doujinshiGetDoujinshiDetailResp.result;
                            setDoujinshiData(doujinshiGetDoujinshiDetailResp.result);
                        }

                    }
                });


        NetApp.apiService(WebApiService.class)
                .apiGetDoujinshiEventList(mo.doujinshiId)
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

                        // Only a non-empty list reaches setDoujinshiEventListData; an empty or
                        // missing list leaves the event section as it was laid out.
                        if (getDoJInshiEventListResp != null && getDoJInshiEventListResp.result != null && getDoJInshiEventListResp.result.size() > 0) {
                            setDoujinshiEventListData(getDoJInshiEventListResp.result);
                        }
                    }
                });


        NetApp.apiService(WebApiService.class)
                .apigetDoujinshiEventListWannaBuy(mo.doujinshiId)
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

                        if (getDoJInshiEventListResp != null && getDoJInshiEventListResp.result != null && getDoJInshiEventListResp.result.size() > 0) {
                            // Clearing before adding means a repeated response replaces entries
                            // instead of duplicating them.
                            wantGoItemList.clear();
                            wantGoItemList.addAll(getDoJInshiEventListResp.result);
                        }
                    }
                });

        NetApp.apiService(WebApiService.class)
                .apiGetDoujinshiSamplePicList(mo.doujinshiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoujinshiSamplePicResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetDoujinshiSamplePicResp getDoujinshiSamplePicResp) {
                        if (getDoujinshiSamplePicResp != null && getDoujinshiSamplePicResp.result != null && getDoujinshiSamplePicResp.result.size() > 0) {
                            for (GetDoujinshiSamplePicResp.ResultBean item : getDoujinshiSamplePicResp.result) {
                                // Each original URL is appended, and the label shows the running
                                // total; for example, five pictures give a count of 5 in
                                // parentheses.
                                bookImageList.add(item.orgUrl);
                            }
                            tvImageCount.setText("预览图(" + bookImageList.size() + ")");
                        }
                    }
                });

        // The user id comes from the stored user, and this endpoint takes the doujinshi id as a
        // string rather than a number.
        NetApp.apiService(WebApiService.class)
                .apiGetWorksRepoHotest(String.valueOf(mo.doujinshiId), 3, PrefAppStore.getUserMo(this).id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetWorksRepoResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetWorksRepoResp getWorksRepoResp) {
                        if (getWorksRepoResp != null && getWorksRepoResp.result != null) {
                            // Any non-null result reveals the icon frame; its content is not read.
                            showRepo(getWorksRepoResp.result);
                        }
                    }
                });

        NetApp.apiService(WebApiService.class)
                .apiGetDoujinshiAuthorList(String.valueOf(mo.doujinshiId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDoujinshiAuthorListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetDoujinshiAuthorListResp getDoujinshiAuthorListResp) {
                        if (getDoujinshiAuthorListResp != null && getDoujinshiAuthorListResp.result != null) {
                            // The author list is passed on only when the response and its result
                            // are non-null.
                            setAuthorData(getDoujinshiAuthorListResp.result);
                        }
                    }
                });
    }

    /**
     * Authors reach the adapter only when at least one is present; an empty list changes nothing.
     */
    private void setAuthorData(List<GetDoujinshiAuthorListResp.ResultBean> result) {
        if (result.size() > 0) {
            myAdapter.addItemList(result);
        }
    }

    /**
     * Only makes fmIcon visible.
     */
    private void showRepo(GetWorksRepoResp.ResultBean result) {
        fmIcon.setVisibility(View.VISIBLE);
    }

    private void setDoujinshiEventListData(List<DoujinshiMo.EventData> result) {
        // The section shows only while its tab, the second, is selected.
        llCircle.setVisibility(tabLayout.getSelectedTabPosition() == 1 ? View.VISIBLE : View.GONE);
        // The empty-state label is shown only for a list with no items.
        tvCircleEmpty.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);

        // itemList holds the latest events and is also checked by showSelectTanwei before it shows
        // its popup.
        itemList.clear();
        itemList.addAll(result);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                DetailEventItemView itemView = new DetailEventItemView(this);
                // Each row gets a 1-based position, so the third event is shown with 3. It also
                // keeps its event as the view tag for the click handler.
                itemView.setData(result.get(i), (i + 1));
                itemView.setTag(result.get(i));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag set above supplies the event, so a single listener body serves
                        // every row and opens the circle by its circleId.
                        DoujinshiMo.EventData data = (DoujinshiMo.EventData) v.getTag();
                        CircleDetailActivity.startCircleDetailActivity(BookDetailActivity.this, data.circleId);
                    }
                });
                llCircle.addView(itemView, params);

            }
        }
    }

    /**
     * A single ButterKnife handler for five views; tv_buy has no field here and is matched by id
     * only.
     */
    @OnClick({R.id.tv_love, R.id.tv_tuijian, R.id.tv_buy, R.id.iv_share, R.id.iv_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_love:
                addLikeBook();
                break;
            case R.id.tv_tuijian:
                // Recommend toggles. A liked detail is unliked; anything else, including a detail
                // that has not loaded yet, goes to likeDoujinshi, which itself returns early
                // without result.
                if (result != null && result.isliked) {
                    unLikeDoujinshi();
                } else {
                    likeDoujinshi();
                }
                break;
            case R.id.tv_buy:
                addXinyuanDan();
                break;
            case R.id.iv_share:
                showSharePop();
                break;
            case R.id.iv_report:
                showReportPop();
                break;
        }
    }

    private void showReportPop() {
        if (result != null) {
            // The report popup is built on the first call and reused afterwards, so the doujinshi
            // id is given to ReportView only that first time.
            if (reportPopupWindow == null) {
                reportPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                reportPopupWindow.setFocusable(true);
                reportPopupWindow.setOutsideTouchable(true);
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#000000"));
                // Alpha 150 out of 255 dims the screen behind the full-screen popup.
                colorDrawable.setAlpha(150);
                reportPopupWindow.setBackgroundDrawable(colorDrawable);
                ReportView reportView = new ReportView(this);
                reportView.setOnReportViewClick(new ReportView.onReportViewClick() {
                    @Override
                    public void onCancel() {
                        // Cancel and save both just dismiss the popup; this class does nothing
                        // else with the outcome.
                        if (reportPopupWindow.isShowing()) {
                            reportPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onSave() {
                        if (reportPopupWindow.isShowing()) {
                            reportPopupWindow.dismiss();
                        }
                    }
                });
                reportView.setDoujinshiID(String.valueOf(result.doujinshiId));
                reportPopupWindow.setContentView(reportView);
            }
            // Anchored below iv_right, the right action-bar view inherited from the parent class.
            reportPopupWindow.showAsDropDown(iv_right, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls super first, then hands every activity result to UMShareAPI, which uses it to
        // complete share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showSharePop() {
        if (result != null) {
            // The popup and its ShareView are built once, but setShareData runs on every show, so
            // the content always comes from the current result.
            if (sharePopupWindow == null) {
                sharePopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sharePopupWindow.setFocusable(true);
                sharePopupWindow.setOutsideTouchable(true);
                sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
                shareView = new ShareView(this);
                sharePopupWindow.setContentView(shareView);
            }
            shareView.setShareData(this, result.name, result.intro, result.coverPicUrl, result.shareUrl);
            // ivIcon only supplies the window token; the popup itself is placed at the bottom of
            // the screen.
            sharePopupWindow.showAtLocation(ivIcon, Gravity.BOTTOM, 0, 0);
        }
    }

    private PopupWindow reportPopupWindow;
    private PopupWindow sharePopupWindow;


    /**
     * Created together with sharePopupWindow and reused along with it.
     */
    ShareView shareView = null;

    private void addLikeBook() {
    }

    private void addXinyuanDan() {
        if (result != null) {
            // The stall picker opens only after the detail has loaded.
            showSelectTanwei();
        }
    }

    private void showSelectTanwei() {
        // A new popup is built on every call, unlike the share and report popups, which are kept
        // in fields.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        final SelectTanWeiView tanWeiView = new SelectTanWeiView(this);
        tanWeiView.setOnItemClickListener(new SelectTanWeiView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<Integer, DoujinshiMo.EventData> selectData) {
                // Any item click closes the popup.
                popupWindow.dismiss();
            }
        });

        // The picker receives the wanna-buy events and the id taken from mo, not from result.
        tanWeiView.setData(wantGoItemList, mo.doujinshiId);
        popupWindow.setContentView(tanWeiView);
        if (itemList != null) {
            popupWindow.showAtLocation(ivIcon, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Fills the detail section from the server model. The click listeners capture this parameter,
     * so they keep using the detail that was current when they were set.
     */
    private void setDoujinshiData(final DoujinshiDetailMo result) {
        this.result = result;

        // The recommend button state follows the server flag until a like or unlike response
        // changes it.
        setTuijianIslike(result.isliked);
        ImageLoaderUtil.loadImage(civIcon, result.faceUrl);
        tvUserName.setText(result.userName);
        // The delegate label is hidden when uploadEnabled is 1 and shown for any other value.
        tvBookDelegate.setVisibility(result.uploadEnabled == 1 ? View.GONE : View.VISIBLE);
        // The numeric id is turned into a String because startUserDetailActivity receives it as
        // text here.
        final String userId = "" + result.userId;
        llViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.startUserDetailActivity(BookDetailActivity.this, userId);
            }
        });

        // The external link button is shown only when otherUrl is non-empty and opens it with
        // ACTION_VIEW.
        btnShare.setVisibility(TextUtils.isEmpty(result.otherUrl) ? View.GONE : View.VISIBLE);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.otherUrl));
                startActivity(intent);
            }
        });


        // A transparent placeholder is shown while the original-size cover loads.
        ImageLoaderUtil.loadImage(ivIcon, result.orgCoverPicUrl, R.color.transparent);

        if (!TextUtils.isEmpty(result.name)) {
            tvName.setText(result.name);
        }
        // A zero count hides the label instead of showing 0.
        if (result.doujinshiLikedCount != 0) {
            tvLove.setVisibility(View.VISIBLE);
            tvLove.setText("总热度" + (result.doujinshiLikedCount));
        } else {
            tvLove.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(result.type)) {
            tvBookType.setText(result.type + "·");
        }

        if (!TextUtils.isEmpty(result.intro)) {
            tvDetail.setText(result.intro);
        }
        // With a purchase url only tvWebBuy is shown, and it opens that url. Without one only
        // tvConsigment is shown, with a label chosen by sellStatusCode.
        if (!TextUtils.isEmpty(result.url)) {
            tvWebBuy.setVisibility(View.VISIBLE);
            tvConsigment.setVisibility(View.GONE);
            tvWebBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.url)));
                }
            });

        } else {
            tvWebBuy.setVisibility(View.GONE);
            tvConsigment.setVisibility(View.VISIBLE);
            // Codes 3, 1 and 0 each set their own label; any other code leaves the label text as
            // it was.
            if (result.sellStatusCode == 3) {
                tvConsigment.setText("工事中");
            } else if (result.sellStatusCode == 1) {
                tvConsigment.setText("预售");
            } else if (result.sellStatusCode == 0) {
                tvConsigment.setText("通贩");
            }
        }
        if (!TextUtils.isEmpty(result.themeAlias)) {
            tvThemeAlias.setText("原作：" + result.themeAlias);
        }
        if (!TextUtils.isEmpty(result.tag)) {
            // Tags arrive as one string separated by '|'. The bar is escaped because split takes a
            // regex, and empty pieces such as the one in 'a||b' are skipped below.
            String[] split = result.tag.split("\\|");
            // 用来计算TextView的宽和高
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // 获得装载标签的容器的宽度
            int tagWidth = llTag.getWidth();
            // 获得装载标签的总宽度
            int totalWidth = 0;
            // Each tag's width estimate adds 5dp of spacing, converted to pixels for this screen.
            int margin = ConvertUtils.dp2px(this, 5);
            for (String item : split) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                TextView tagTextView = (TextView) getLayoutInflater().inflate(R.layout.text_tag, null);

                tagTextView.setText(item);
                // Measuring with UNSPECIFIED specs gives the text's natural width before the view
                // has a parent.
                tagTextView.measure(w, h);
                int pxWidth = tagTextView.getMeasuredWidth() + margin;
                // 累加每个标签的宽度
                totalWidth += pxWidth;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (llTag.getChildCount() == 0) // 第一个元素左边没有空隙
                {
                    param.setMargins(0, 0, 0, 0);
                } else // 其他元素都有空隙
                {
                    // setMargins takes pixels, so this left gap is 5px.
                    param.setMargins(5, 0, 0, 0);
                }
                // 如果加不下这个标签了就放弃这个标签
                if (tagWidth >= totalWidth) {
                    // totalWidth grows even for tags that are not added, so once one tag
                    // overflows, every later tag is dropped as well. Example: width 300 and margin
                    // 10 with tags measuring 100, 120 and 60 give totals 110, 240 and 310, so the
                    // first two are added and the third is not.
                    llTag.addView(tagTextView, param);
                }
            }
        }
    }

    /**
     * Switches the recommend button between its liked and unliked label and icon; both labels
     * begin with a full-width space. setCompoundDrawables draws nothing without bounds, so each
     * drawable is first given its minimum size.
     */
    private void setTuijianIslike(boolean islike) {
        if (islike) {
            tvTuijian.setText("　已推荐");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_love);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTuijian.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvTuijian.setText("　推荐");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_unlove);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTuijian.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Progress dialog shared by the like and unlike requests; each request replaces this reference
     * with a new dialog.
     */
    CustomProgress showLoading = null;

    private void unLikeDoujinshi() {
        if (result != null) {
            showLoading = CustomProgress.show(BookDetailActivity.this, "", true, null);
            // Unlike sends the stored user token, while the like request below sends only the id.
            NetApp.apiService(WebApiService.class)
                    .unLikedDoujinshiAll(String.valueOf(result.doujinshiId), PrefAppStore.getUserMo(this).token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            // The dialog is dismissed in every callback, so it closes however the
                            // request ends.
                            if (showLoading != null) {
                                showLoading.dismiss();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (showLoading != null) {
                                showLoading.dismiss();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if (showLoading != null) {
                                showLoading.dismiss();
                            }
                            // Any non-null response counts as success: the local flag and the
                            // button change without reloading the detail.
                            if (baseResponse != null) {
                                result.isliked = false;
                                setTuijianIslike(false);
                            }
                        }
                    });
        }
    }

    private void likeDoujinshi() {
        if (result != null) {
            showLoading = CustomProgress.show(BookDetailActivity.this, "", true, null);
            NetApp.apiService(WebApiService.class)
                    .likedDoujinshiAll(String.valueOf(result.doujinshiId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the dialog closes and the button keeps its previous state.
                            if (showLoading != null) {
                                showLoading.dismiss();
                            }
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if (showLoading != null) {
                                showLoading.dismiss();
                            }
                            // On a non-null response the local flag and the button switch to
                            // liked, mirroring unLikeDoujinshi.
                            if (baseResponse != null) {
                                result.isliked = true;
                                setTuijianIslike(true);
                            }
                        }
                    });
        }
    }

    /**
     * Fills the three extra lines only when exactly three entries arrive, each shown as name, a
     * space, then content. With two or four entries all three views keep their earlier text.
     */
    private void setExtraData(List<ExtraMo> extraMos) {
        if (extraMos.size() == 3) {
            ExtraMo extraMo = extraMos.get(0);
            tvExtra1.setText(extraMo.extraName + " " + extraMo.extraContent);
            ExtraMo extraMo1 = extraMos.get(1);
            tvExtra2.setText(extraMo1.extraName + " " + extraMo1.extraContent);
            ExtraMo extraMo2 = extraMos.get(2);
            tvExtra3.setText(extraMo2.extraName + " " + extraMo2.extraContent);
        }
    }

    /**
     * Adapter for the author row; the list handling comes from BaseAdapter, and this class
     * supplies only the item layout.
     */
    class MyAdapter extends BaseAdapter<GetDoujinshiAuthorListResp.ResultBean, ViewHolder> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new ViewHolder(getLayoutInflater().inflate(R.layout.view_auto_image, parent, false));
        }
    }

    /**
     * An inner class so it can reach myAdapter and start activities from this screen.
     */
    class ViewHolder extends BaseAdapter.BaseViewHolder<GetDoujinshiAuthorListResp.ResultBean> {
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition selects the row's current item from the adapter list, and
                    // that item's userId opens the author's profile.
                    UserDetailActivity.startUserDetailActivity(BookDetailActivity.this, myAdapter.getListData().get(getLayoutPosition()).userId);
                }
            });
        }

        @Override
        public void bindData(GetDoujinshiAuthorListResp.ResultBean data) {
            // Each row shows the author's face picture and name.
            ImageLoaderUtil.loadImage(civIcon, data.facePicUrl);
            tvUserName.setText(data.name);
        }
    }
}
