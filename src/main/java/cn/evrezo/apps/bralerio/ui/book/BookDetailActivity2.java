/*
 * Shows the detail screen for one doujinshi that arrives as an intent extra. onCreate binds the
 * views, builds the tabs and adapters, reads the parcel and creates the presenter. onPostCreate
 * then fires five presenter requests, and their answers come back through the IBookPresenterView
 * callbacks, which fill the extras, detail, sample pictures, events and authors; onResume reloads
 * the repo list each time the screen comes back. The shared doujinshiMo holds the id that every
 * request uses and the liked flag that the recommend toggle reads and updates. Like, unlike and
 * the wanna-buy lookup call WebApiService directly through RxJava, subscribing on io and observing
 * on the main thread.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.CommonWebActivity;
import cn.evrezo.apps.bralerio.ui.ViewPagerActivityDialog;
import cn.evrezo.apps.bralerio.ui.WebViewActivity;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.event.presenter.BookPresenterSimple;
import cn.evrezo.apps.bralerio.ui.event.presenter.IBookPresenterView;
import cn.evrezo.apps.bralerio.ui.repo.SendRepoActivity;
import cn.evrezo.apps.bralerio.ui.search.detail.DetailEventItemView;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;
import cn.evrezo.apps.bralerio.view.RepoAdapter;
import cn.evrezo.apps.bralerio.widget.AutoImageView;
import cn.evrezo.apps.bralerio.widget.CustomProgress;
import cn.evrezo.apps.bralerio.widget.ReportView;
import cn.evrezo.apps.bralerio.widget.SelectTanWeiView;
import cn.evrezo.apps.bralerio.widget.ShareView;

import com.blankj.utilcode.utils.ConvertUtils;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.WorksrepoGetrepoResp;
import com.bralerio.sdk.model.DoujinshiDetailMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.ExtraMo;
import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.GetDoJInshiEventListResp;
import com.bralerio.sdk.respone.GetDoujinshiAuthorListResp;
import com.bralerio.sdk.respone.GetDoujinshiSamplePicResp;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view and as the repo list's click listener, so both the presenter
 * callbacks and the repo row clicks land on this activity.
 */
public class BookDetailActivity2 extends AppCompatActivity implements IBookPresenterView, RepoAdapter.RepoItemClickListener {
    /**
     * Extra key for the DoujinshiMo: startBookDetailActivity writes it and getIntentData reads it
     * back with getParcelableExtra.
     */
    public static final String INTENT_MO = "INTENT_MO";
    @BindView(R.id.tv_book_type)
    TextView tvBookType;
    @BindView(R.id.tv_web_buy)
    TextView tvWebBuy;
    @BindView(R.id.tv_consigment)
    TextView tvConsigment;
    @BindView(R.id.iv_icon)
    AutoImageView ivIcon;
    @BindView(R.id.toolbar_behavior)
    Toolbar toolbarBehavior;
    @BindView(R.id.coordinator_layout)
    CollapsingToolbarLayout coordinatorLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.ll_view_user)
    LinearLayout llViewUser;
    @BindView(R.id.tv_extra_1)
    TextView tvExtra1;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.ll_book_review)
    LinearLayout llBookReview;
    @BindView(R.id.ll_book_detail)
    LinearLayout llBookDetail;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_book_delegate)
    TextView tvBookDelegate;
    @BindView(R.id.tv_extra_2)
    TextView tvExtra2;
    @BindView(R.id.tv_extra_3)
    TextView tvExtra3;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_theme_alias)
    TextView tvThemeAlias;
    @BindView(R.id.tv_circle_empty)
    TextView tvCircleEmpty;
    /**
     * Feeds the horizontal author strip autoRecyclerView; ViewHolder clicks look their item up in
     * this adapter's list.
     */
    private MyAdapter myAdapter;
    @BindView(R.id.auto_recycler_view)
    RecyclerView autoRecyclerView;
    /**
     * Copy of the latest event list given to setDoujinshiEventListData, cleared and refilled on
     * each call.
     */
    private List<DoujinshiMo.EventData> itemList = new ArrayList<>();
    /**
     * Sample picture URLs in server order; the cover tap opens the viewer at index 0 of this list,
     * and it is cleared and refilled on each setBookPreviewImageList.
     */
    private List<String> bookImageList = new ArrayList<>();
    BookPresenterSimple bookPresenterSimple;
    /**
     * Taken from the intent; its doujinshiId keys every request, and its isliked flag drives the
     * recommend toggle.
     */
    DoujinshiMo doujinshiMo;
    /**
     * Last detail object delivered by the presenter.
     */
    DoujinshiDetailMo doujinshiDetailMo;
    /**
     * Progress dialog for like and unlike; each call replaces it, and the subscriber callbacks
     * dismiss it.
     */
    CustomProgress showLoading = null;

    private PopupWindow reportPopupWindow;//举报窗口
    private PopupWindow sharePopupWindow;//分享窗口
    ShareView shareView = null;//分享View

    /**
     * Index 0 holds an empty ResultBean that initView and setWorksRepo insert, so server items
     * start at position 1.
     */
    RepoAdapter repoAdapter;

    /**
     * The mo is written as a parcelable extra because getIntentData reads it with
     * getParcelableExtra.
     */
    public static void startBookDetailActivity(Context context, DoujinshiMo mo) {
        Intent intent = new Intent(context, BookDetailActivity2.class);
        intent.putExtra(INTENT_MO, mo);
        context.startActivity(intent);
    }

    /**
     * Must run after ButterKnife.bind because it writes tvTitle; the title uses doujinshiName and
     * falls back to name when that is empty.
     */
    private void getIntentData() {
        doujinshiMo = getIntent().getParcelableExtra(INTENT_MO);
        if (doujinshiMo != null) {
            tvTitle.setText(!TextUtils.isEmpty(doujinshiMo.doujinshiName) ? doujinshiMo.doujinshiName : doujinshiMo.name);
        }
        // Normalises the key that all later calls use: a doujinshiId of 0 takes id instead, so
        // doujinshiId 0 with id 42 becomes 42, and a nonzero doujinshiId is kept.
        doujinshiMo.doujinshiId = doujinshiMo.doujinshiId != 0 ? doujinshiMo.doujinshiId : doujinshiMo.id;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_book_detail2);
        // Binding has to come before initView and getIntentData, since both touch the bound views.
        ButterKnife.bind(this);
        initView();
        getIntentData();
        // The presenter is created here but sends nothing until initData, which runs from
        // onPostCreate.
        bookPresenterSimple = new BookPresenterSimple(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate has finished, so the presenter and doujinshiMo already
        // exist when the requests go out.
        initData();
    }


    private void initView() {
        setSupportActionBar(toolbarBehavior);
        // The navigation icon behaves like the back key.
        toolbarBehavior.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Title display is off because tvTitle in the layout shows the name.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        autoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myAdapter = new MyAdapter(this);
        autoRecyclerView.setAdapter(myAdapter);
        // The cover tap opens the image viewer at the first sample picture, and does nothing until
        // setBookPreviewImageList has filled bookImageList.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageList = (ArrayList<String>) bookImageList;
                if (imageList.size() > 0) {
                    ViewPagerActivityDialog.startViewPagerActivityDialog(BookDetailActivity2.this, imageList, 0);
                }
            }
        });

        // The tags 1, 2 and 3 tie each tab to one section: detail, event (circle) list and repo
        // list.
        tabLayout.addTab(tabLayout.newTab().setText("本子详情").setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText("参展信息").setTag(2));
        tabLayout.addTab(tabLayout.newTab().setText("REPO").setTag(3));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Exactly one section stays visible; for example, selecting REPO (tag 3) hides
                // llBookDetail and llCircle and shows recyclerView. Visibility before any
                // selection change comes from the layout.
                llBookDetail.setVisibility((int) tab.getTag() == 1 ? View.VISIBLE : View.GONE);
                llCircle.setVisibility((int) tab.getTag() == 2 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility((int) tab.getTag() == 3 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The activity is passed as both context and RepoAdapter.RepoItemClickListener, which
        // routes newRepo and onItemClick back here.
        repoAdapter = new RepoAdapter(this, this);
        WorksrepoGetrepoResp.ResultBean resultBean = new WorksrepoGetrepoResp.ResultBean();
        repoAdapter.insert(resultBean, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(repoAdapter);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }


    private void initData() {
        // All five requests use the normalised doujinshiId, and each answer comes back through its
        // own view callback below.
        bookPresenterSimple.apiDoujinshiGetDoujinshiExtraList(doujinshiMo.doujinshiId);
        bookPresenterSimple.apiDoujinshiGetDoujinshiDetail(doujinshiMo.doujinshiId);
        bookPresenterSimple.apiGetDoujinshiSamplePicList(doujinshiMo.doujinshiId);
        bookPresenterSimple.apiGetDoujinshiEventList(doujinshiMo.doujinshiId);
        bookPresenterSimple.apiGetDoujinshiAuthorList(doujinshiMo.doujinshiId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for page 1 with 20 repos for the current user on every resume, so the list reloads
        // when the user comes back, for example from SendRepoActivity.
        bookPresenterSimple.apiWorksrepoGetrepo(doujinshiMo.doujinshiId, 1, 20, PrefAppStore.getUserMo(this).id);
    }

    @Override
    public void setExtraData(List<ExtraMo> result) {
        String extras = "";
        for (ExtraMo extraMo : result) {
            extras = extras + extraMo.extraName + ": " + extraMo.extraContent + "  ";
        }
        tvExtra1.setText(extras);
    }

    @Override
    public void setDoujinshiData(DoujinshiDetailMo doujinshiDetailMo) {
        this.doujinshiDetailMo = doujinshiDetailMo;

        // Copies the server's liked state into doujinshiMo so the recommend toggle starts from it.
        doujinshiMo.isliked = doujinshiDetailMo.isliked;
        setTuijianIslike(doujinshiDetailMo.isliked);

        ImageLoaderUtil.loadImage(civIcon, doujinshiDetailMo.faceUrl);
        tvUserName.setText(doujinshiDetailMo.userName);
        // The delegate label shows only when uploadEnabled is exactly 1.
        tvBookDelegate.setVisibility(doujinshiDetailMo.uploadEnabled == 1 ? View.VISIBLE : View.GONE);

        // The user id is turned into a String once and captured for the click.
        final String userId = doujinshiDetailMo.userId + "";
        llViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.startUserDetailActivity(BookDetailActivity2.this, userId);
            }
        });

        // The button shows only when otherUrl is non-empty, and its click opens that URL in
        // WebViewActivity.
        btnShare.setVisibility(TextUtils.isEmpty(doujinshiDetailMo.otherUrl) ? View.GONE : View.VISIBLE);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWebViewActivity(BookDetailActivity2.this, doujinshiDetailMo.otherUrl);
            }
        });

        ImageLoaderUtil.loadImage(ivIcon, doujinshiDetailMo.orgCoverPicUrl, R.color.transparent);
        // Empty server fields here and below leave the text from the layout in place.
        if (!TextUtils.isEmpty(doujinshiDetailMo.name)) {
            tvName.setText(doujinshiDetailMo.name);
        }

        // The total heat is hidden at 0; a count of 15 shows as "总热度15".
        if (doujinshiDetailMo.doujinshiLikedCount != 0) {
            tvLove.setVisibility(View.VISIBLE);
            tvLove.setText("总热度" + doujinshiDetailMo.doujinshiLikedCount);
        } else {
            tvLove.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(doujinshiDetailMo.type)) {
            tvBookType.setText(doujinshiDetailMo.type + "·");
        }
        if (!TextUtils.isEmpty(doujinshiDetailMo.intro)) {
            tvDetail.setText(doujinshiDetailMo.intro);
        }

        // With a purchase url the web buy link shows and opens the url through ACTION_VIEW;
        // without one the consignment label shows instead.
        if (!TextUtils.isEmpty(doujinshiDetailMo.url)) {
            tvWebBuy.setVisibility(View.VISIBLE);
            tvConsigment.setVisibility(View.GONE);
            tvWebBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(doujinshiDetailMo.url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            });
        } else {
            tvWebBuy.setVisibility(View.GONE);
            tvConsigment.setVisibility(View.VISIBLE);
            // Status codes 3, 1 and 0 each get a label; any other code leaves the label's text
            // unchanged.
            if (doujinshiDetailMo.sellStatusCode == 3) {
                tvConsigment.setText("工事中");
            } else if (doujinshiDetailMo.sellStatusCode == 1) {
                tvConsigment.setText("预售");
            } else if (doujinshiDetailMo.sellStatusCode == 0) {
                tvConsigment.setText("通贩");
            }
        }
        if (!TextUtils.isEmpty(doujinshiDetailMo.themeAlias)) {
            tvThemeAlias.setText("原作：" + doujinshiDetailMo.themeAlias);
        }

        if (!TextUtils.isEmpty(doujinshiDetailMo.tag)) {
            // split takes a regex, so the bar is escaped to split on a literal '|'; "a||b" yields
            // "a", "" and "b", and the empty piece is skipped below.
            String[] split = doujinshiDetailMo.tag.split("\\|");
            TextView tag;
            // UNSPECIFIED specs let each tag measure at its natural size.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The running total adds each tag's width plus the 5dp margin, even for tags that were
            // not added. With a width of 300 px, three 120 px tags and a 10 px margin, the totals
            // are 130, 260 and 390, so the third tag is dropped. Because the total only grows,
            // every tag after the first one that does not fit is dropped too.
            int width = llTag.getWidth();
            int measuredWidth = 0;
            int margin = ConvertUtils.dp2px(this, 5);
            for (String tagName : split) {
                if (!TextUtils.isEmpty(tagName)) {
                    tag = (TextView) getLayoutInflater().inflate(R.layout.text_tag, null);
                    tag.setText(tagName);
                    tag.measure(widthMeasureSpec, heightMeasureSpec);
                    measuredWidth = measuredWidth + tag.getMeasuredWidth() + margin;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first child gets no left margin; each later one gets 5 px.
                    if (llTag.getChildCount() == 0) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(5, 0, 0, 0);
                    }
                    // 只添加一行内放得下的标签
                    if (width >= measuredWidth) {
                        llTag.addView(tag, layoutParams);
                    }
                }
            }
        }
    }

    @Override
    public void setDoujinshiEventListData(List<DoujinshiMo.EventData> eventList) {
        // The empty hint shows when no events came back.
        tvCircleEmpty.setVisibility(eventList.size() == 0 ? View.VISIBLE : View.GONE);
        itemList.clear();
        itemList.addAll(eventList);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (eventList != null) {
            // Adds one numbered row per event, counting from 1, to llCircle; the row's tag holds
            // its event, and a click opens that event's circle.
            for (int i = 0; i < eventList.size(); i++) {
                DetailEventItemView eventView = new DetailEventItemView(this);
                eventView.setData(eventList.get(i), i + 1);
                eventView.setTag(eventList.get(i));
                eventView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DoujinshiMo.EventData eventData = (DoujinshiMo.EventData) v.getTag();
                        CircleDetailActivity.startCircleDetailActivity(BookDetailActivity2.this,eventData.circleId);
                    }
                });
                llCircle.addView(eventView, layoutParams);
            }
        }
    }


    /**
     * Errors, empty results and refresh completion change nothing on this screen.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onEmpty(int type) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void setBookPreviewImageList(List<GetDoujinshiSamplePicResp.ResultBean> result) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each click listener captures this local list, so the views built in this call keep their
        // URLs even after bookImageList is cleared and refilled.
        final ArrayList<String> imageList = new ArrayList<>();
        bookImageList.clear();
        GetDoujinshiSamplePicResp.ResultBean item;
        for (int i = 0; i < result.size(); i++) {
            item = result.get(i);
            bookImageList.add(item.orgUrl);
            imageList.add(item.orgUrl);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoaderUtil.loadImage(imageView, item.orgUrl);
            // The tag is the picture's index, so a tap opens the viewer at that picture.
            imageView.setTag(i);
            // At density 2.75, for example, the minimum is 2.75 * 50 = 137px.
            imageView.setMinimumHeight((int) (density * 50));
            imageView.setMinimumWidth((int) (density * 50));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            llBookReview.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewPagerActivityDialog.startViewPagerActivityDialog(BookDetailActivity2.this, imageList, (int) view.getTag());
                }
            });
        }
        // The count shows the number of URLs just added, for example "预览图(4)" for four pictures.
        tvImageCount.setText("预览图(" + bookImageList.size() + ")");
    }

    @Override
    public void setWorksRepo(List<WorksrepoGetrepoResp.ResultBean> result) {
        repoAdapter.clear();
        WorksrepoGetrepoResp.ResultBean resultBean = new WorksrepoGetrepoResp.ResultBean();
        repoAdapter.insert(resultBean, 0);
        repoAdapter.addAll(result);
    }

    @Override
    public void setDoujinshiAuthorList(List<GetDoujinshiAuthorListResp.ResultBean> result) {
        // An empty author list adds nothing to the strip.
        if (result.size() > 0) {
            myAdapter.addItemList(result);
        }
    }


    /**
     * Creates one view_auto_image row per author; list storage and binding come from BaseAdapter.
     */
    class MyAdapter extends BaseAdapter<GetDoujinshiAuthorListResp.ResultBean, ViewHolder> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.view_auto_image, parent, false));
        }
    }

    /**
     * Holds one author row; a click looks up its item in myAdapter at getLayoutPosition.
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
                    GetDoujinshiAuthorListResp.ResultBean resultBean = myAdapter.getListData().get(getLayoutPosition());
                    // An author with a non-empty url opens that web page; otherwise the author's
                    // user detail opens by userId.
                    if (resultBean.url != null && !TextUtils.isEmpty(resultBean.url)) {
                        WebViewActivity.startWebViewActivity(BookDetailActivity2.this, resultBean.url);
                    } else {
                        UserDetailActivity.startUserDetailActivity(BookDetailActivity2.this, resultBean.userId);
                    }
                }
            });
        }

        @Override
        public void bindData(GetDoujinshiAuthorListResp.ResultBean data) {
            ImageLoaderUtil.loadImage(civIcon, data.facePicUrl);
            tvUserName.setText(data.name);
        }
    }

    /**
     * Swaps the label and the left icon between the recommended and not-recommended states; the
     * text starts with an ideographic space to keep it apart from the icon.
     */
    public void setTuijianIslike(boolean tuijianIslike) {
        Drawable drawable;
        if (tuijianIslike) {
            tvTuijian.setText("　已推荐");
            drawable = getResources().getDrawable(R.drawable.icon_love);
            // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTuijian.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvTuijian.setText("　推荐");
            drawable = getResources().getDrawable(R.drawable.icon_unlove);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTuijian.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void newRepo() {
        // Opens the repo editor with the value 3 and the doujinshi id as a String.
        SendRepoActivity.startSendRepoActivity(this, 3, String.valueOf(doujinshiMo.doujinshiId));
    }

    @Override
    public void onItemClick(int position) {
        // The position counts the placeholder at index 0. The page URL carries the repo author's
        // user id, the app token and the repo id.
        WorksrepoGetrepoResp.ResultBean resultBean = repoAdapter.getItem(position);
        String url = "https://www.doujin.example/mobilepage/repo/repoH5.do?" + "userid=" + resultBean.userId + "&token=" + NetApp.getAppToken() + "&worksid=" + resultBean.id;
        CommonWebActivity.startWebActivity(this, url);
    }

    @OnClick({R.id.tv_love, R.id.tv_tuijian, R.id.tv_buy, R.id.iv_report, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_love:
                BookFansActivity.startBookFansActivity(this, String.valueOf(doujinshiMo.doujinshiId));
                break;
            case R.id.tv_tuijian:
                // The toggle decides from doujinshiMo.isliked, which the detail sets as it shows it
                // and likeDoujinshi and unLikeDoujinshi set after a successful call.
                if (doujinshiMo.isliked) {
                    unLikeDoujinshi();
                } else {
                    likeDoujinshi();
                }
                break;
            case R.id.tv_buy:
                addXinyuanDan();
                break;
            case R.id.iv_report:
                showReportPop();
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
        }
    }

    /**
     * Fetches the events for the wanna-buy list and opens the picker only when at least one event
     * comes back; errors and empty answers show nothing.
     */
    private void addXinyuanDan() {
        if (doujinshiMo != null) {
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
                            if (getDoJInshiEventListResp != null && getDoJInshiEventListResp.result != null && getDoJInshiEventListResp.result.size() > 0) {
                                showSelectTanwei(getDoJInshiEventListResp.result);
                            }
                        }
                    });
        }
    }

    private void showSelectTanwei(List<DoujinshiMo.EventData> eventData) {
        // Focusable but not closed by outside touches; it closes only when the picker reports an
        // item click.
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

        SelectTanWeiView selectTanWeiView = new SelectTanWeiView(this);
        selectTanWeiView.setOnItemClickListener(new SelectTanWeiView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<Integer, DoujinshiMo.EventData> selectData) {
                popupWindow.dismiss();
            }
        });
        selectTanWeiView.setData(eventData, doujinshiMo.doujinshiId);
        popupWindow.setContentView(selectTanWeiView);
        if (itemList != null) {
            // ivIcon only provides the window to attach to; the popup sits at the bottom of the
            // screen.
            popupWindow.showAtLocation(ivIcon, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 弹出更多菜单（分享、举报）
     */
    private void showMoreMenu() {
        // Entry 0 opens the share popup and entry 1 the report popup; the dialog is dismissed
        // after either one.
        new AlertDialog.Builder(this).setItems(
                new String[]{"分享", "举报"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            showSharePop();
                        } else {
                            showReportPop();
                        }
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so it receives the results of share flows started
        // from ShareView.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示分享窗口
     */
    private void showSharePop() {
        if (doujinshiMo != null) {
            // The popup and its ShareView are built once and reused; the share data is set again
            // on every call.
            if (sharePopupWindow == null) {
                sharePopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sharePopupWindow.setFocusable(true);
                sharePopupWindow.setOutsideTouchable(true);
                sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

                shareView = new ShareView(this);
                sharePopupWindow.setContentView(shareView);
            }
            // Share text, cover and link come from the intent's doujinshiMo, not from the detail
            // object.
            shareView.setShareData(this, doujinshiMo.name, doujinshiMo.intro, doujinshiMo.coverPicUrl, doujinshiMo.shareUrl);
            sharePopupWindow.showAtLocation(ivIcon, Gravity.BOTTOM, 0, 0);
        }
    }

    private void showReportPop() {
        if (doujinshiMo != null) {
            // Built once and reused: it fills the screen over black at alpha 150 of 255, and the
            // id is set only when it is built.
            if (reportPopupWindow == null) {
                reportPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                reportPopupWindow.setFocusable(true);
                reportPopupWindow.setOutsideTouchable(true);
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#000000"));
                colorDrawable.setAlpha(150);
                reportPopupWindow.setBackgroundDrawable(colorDrawable);

                ReportView reportView = new ReportView(this);
                // Both cancel and save only dismiss the popup, and each checks that it is showing
                // first.
                reportView.setOnReportViewClick(new ReportView.onReportViewClick() {
                    @Override
                    public void onCancel() {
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
                reportView.setDoujinshiID(String.valueOf(doujinshiMo.doujinshiId));
                reportPopupWindow.setContentView(reportView);
            }
            // Dropped down from ivMore with no offset.
            reportPopupWindow.showAsDropDown(ivMore, 0, 0);
        }
    }

    /**
     * 取消推荐本子
     */
    private void unLikeDoujinshi() {
        if (doujinshiMo != null) {
            // Sends the user token with the request; the loading dialog is dismissed on next,
            // error or completion.
            showLoading = CustomProgress.show(this, "", true, null);
            NetApp.apiService(WebApiService.class)
                    .unLikedDoujinshiAll(String.valueOf(doujinshiMo.doujinshiId), PrefAppStore.getUserMo(this).token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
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
                            // The flag and label change only after a non-null response, so a
                            // failed call leaves the toggle as it was.
                            if (baseResponse != null) {
                                doujinshiMo.isliked = false;//标记为未喜欢
                                setTuijianIslike(false);
                            }
                        }
                    });
        }
    }

    /**
     * 推荐本子
     */
    private void likeDoujinshi() {
        if (doujinshiMo != null) {
            // onCompleted does nothing here, so the dialog is dismissed only in onNext or onError.
            showLoading = CustomProgress.show(this, "", true, null);
            NetApp.apiService(WebApiService.class)
                    .likedDoujinshiAll(String.valueOf(doujinshiMo.doujinshiId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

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
                            // As with unliking, only a non-null response sets the flag and the
                            // label to recommended.
                            if (baseResponse != null) {
                                doujinshiMo.isliked = true;//标记为喜欢
                                setTuijianIslike(true);
                            }
                        }
                    });
        }
    }

}
