/*
 * Shows a paged, searchable list of circles for one event that arrives in the launching Intent.
 * onCreate binds the views and calls initView, which reads the event, wires up the RecyclerView,
 * the pull header, the search button and Paginate, then loads page 1 through initData.
 * loadListData fetches a page on the io scheduler and updates the shared fields pageIndex, isEnd
 * and isLoadMore on the main thread; Paginate's callbacks read those fields to decide when to ask
 * for the next page. MyAdapter and ViewHolder draw each circle, and tapping a row opens
 * CircleDetailActivity with that circle's id.
 */
package cn.evrezo.apps.bralerio.ui.doing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.view.CustomLoadingListItemCreator;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.CircleGetcircleListResp;
import com.bralerio.sdk.respone.SearchEventListResp;
import com.paginate.Paginate;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoingActivity extends ActionBarActivity {
    /**
     * Extra key that startDoingActivity writes and initView reads back with getParcelableExtra.
     */
    private static final String INTENT_EVENT_MO = "INTENT_EVENT_MO";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.material_style_ptr_frame)
    PtrClassicFrameLayout materialStylePtrFrame;

    Paginate paginate;
    private MyAdapter myAdapter;

    /**
     * Number of the last page that came back with items; the next request asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Starts true so Paginate asks for nothing before the first page arrives; each reply then sets
     * it from the page size.
     */
    private boolean isEnd = true;
    /**
     * True from a next-page request until its reply or error; Paginate reads it through isLoading.
     */
    private boolean isLoadMore = false;
    /**
     * One buffer shared by every row's bindData, created on first use.
     */
    StringBuffer sb;

    /**
     * The event being shown: its name becomes the title and its id limits each page request.
     */
    private SearchEventListResp.EventMo mEventMo;


    /**
     * initView reads mEventMo.name with no null check, so this Activity must be started with this
     * extra, as this method does.
     */
    public static void startDoingActivity(Context context,SearchEventListResp.EventMo eventMo) {
        Intent intent = new Intent(context, DoingActivity.class);
        intent.putExtra(INTENT_EVENT_MO,eventMo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_doing);
        // Binding must follow setContentView so the ids exist, and precede initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        mEventMo = getIntent().getParcelableExtra(INTENT_EVENT_MO);


        setTitle(mEventMo.name);
        setLeftBack();
        myAdapter = new MyAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLayoutManager(layoutManager);

        PtrHeadView ptrHeadView = new PtrHeadView(this);
        materialStylePtrFrame.setHeaderView(ptrHeadView);
        materialStylePtrFrame.addPtrUIHandler(ptrHeadView);
        materialStylePtrFrame.disableWhenHorizontalMove(true);
        // checkCanDoRefresh allows a pull only while the list is at its top; onRefreshBegin starts
        // no request, so it ends the pull at once instead of leaving the header spinning.
        materialStylePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
        // Runs after mEventMo is set, because loadListData sends mEventMo.id.
        initData();
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(DoingActivity.this);
                String s = etSearch.getText().toString();
                // Empty text is ignored, so clearing the box keeps the current list. A search
                // always asks for page 1, which replaces the list, and empties it when nothing
                // matches.
                if (!TextUtils.isEmpty(s)) {
                    loadListData(1,s);
                }
            }
        });
        // Paginate calls onLoadMore when the list scrolls within 2 items of its end, unless
        // isLoading or hasLoadedAllItems is true, and shows a loading row made by
        // CustomLoadingListItemCreator.
        paginate = Paginate.with(recyclerView, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // The next page is requested only when 20 or more items are shown. isLoadMore
                // tells Paginate a request is in flight and is cleared in onNext and onError. The
                // box text is read again here, so later pages use whatever text is typed now.
                if (myAdapter.getItemCount() >= 20) {
                    isLoadMore = true;
                    String s = etSearch.getText().toString();
                    // Example: after page 1 returns 20 items, this asks for page 2; pageIndex
                    // becomes 2 only when page 2 comes back with items.
                    loadListData(pageIndex + 1,s);
                }
            }

            @Override
            public boolean isLoading() {
                return isLoadMore;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return isEnd;
            }
        }).
                addLoadingListItem(true).setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .setLoadingTriggerThreshold(2).build();

        myAdapter.notifyDataSetChanged();

    }

    /**
     * Starts two independent requests: the event list, whose result goes to setEventList, and page
     * 1 of circles with an empty search, which fills the list.
     */
    private void initData() {
        NetApp.apiService(WebApiService.class).apiCircleGetchangeeventlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchEventListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SearchEventListResp searchEventListResp) {
                        setEventList(searchEventListResp.result);
                    }
                });
        // An empty search string asks for the first page without a text filter.
        loadListData(1,"");
    }

    private void setEventList(List<SearchEventListResp.EventMo> result) {

    }

    /**
     * pageNo is the page to fetch, counting from 1, with the page size fixed at 20 and the
     * results limited to mEventMo.id. pageIndex moves only when a page returns items, so a failed
     * or empty page keeps the old number.
     */
    public void loadListData(final int pageNo, String search) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // fields and the adapter are only touched on the UI thread.
        NetApp.apiService(WebApiService.class).apiGetcirclelist(pageNo, 20, String.valueOf(mEventMo.id) ,0,search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CircleGetcircleListResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure marks the list as ended, so Paginate stops asking and hides
                        // its loading row; the items already shown stay, and the error then goes
                        // to BaseSubscriber.
                        isEnd = true;
                        isLoadMore = false;
                        myAdapter.notifyDataSetChanged();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(CircleGetcircleListResp circleGetcircleListResp) {
                        // Cleared before either branch, so Paginate may trigger again whatever the
                        // reply holds.
                        isLoadMore = false;
                        if (circleGetcircleListResp != null && circleGetcircleListResp.result != null
                                && circleGetcircleListResp.result.size() > 0) {
                            // Must be set before setData, which reads pageIndex to decide whether
                            // to replace the list or append to it.
                            pageIndex = pageNo;
                            setData(circleGetcircleListResp.result);
                            // A full page of 20 means more may follow: 20 items set isEnd to
                            // false, while 7 items set it to true.
                            if(circleGetcircleListResp.result.size()< 20){
                                isEnd = true;
                            }else{
                                isEnd = false;
                            }

                            myAdapter.notifyDataSetChanged();
                        }else{
                            // An empty reply ends paging; on page 1, as for a search with no hits,
                            // the old list is cleared, while on a later page the shown items stay.
                            isEnd = true;
                            if (pageNo == 1) {
                                myAdapter.cleanItem();
                            }
                            myAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Page 1 replaces the adapter's items and later pages are appended; this relies on pageIndex
     * already holding the page just received.
     */
    private void setData(List<CircleGetcircleListResp.CircleMo> result) {
        if (pageIndex == 1) {
            myAdapter.cleanItem();
        }
        myAdapter.addItemList(result);
    }

    /**
     * Only creates rows; filling a row is left to ViewHolder.bindData.
     */
    class MyAdapter extends BaseAdapter<CircleGetcircleListResp.CircleMo, ViewHolder> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle, null));
        }
    }

    /**
     * An inner class so that rows can reach sb, myAdapter and DoingActivity.this.
     */
    class ViewHolder extends BaseAdapter.BaseViewHolder<CircleGetcircleListResp.CircleMo> {
        @BindView(R.id.iv_circle)
        ImageView ivCircle;
        @BindView(R.id.tv_title_view)
        TextView tvTitleView;
        @BindView(R.id.tv_section)
        TextView tvSection;
        @BindView(R.id.tv_doujinshi_list)
        TextView tvDoujinshiList;
        @BindView(R.id.tv_position)
        TextView tvPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through DoingActivity$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the id comes from the item this
                    // row shows at that moment.
                    CircleDetailActivity.startCircleDetailActivity(DoingActivity.this,
                            myAdapter.getListData().get(getLayoutPosition()).id);
                }
            });
        }

        @Override
        public void bindData(CircleGetcircleListResp.CircleMo data) {

            ImageLoaderUtil.loadImage(ivCircle, data.logoPicUrl);
            tvTitleView.setText(data.name);
            // the buffer is shared between rows, so reset it once per row before joining the names
            if (sb == null) {
                sb = new StringBuffer();
            }
            sb.setLength(0);
            // Joins the names, each followed by two spaces: names A and B give "A  B  ".
            for (CircleGetcircleListResp.CircleMo.CircleDouojinshiBean item : data.doujinshiList) {
                sb.append(item.name);
                sb.append("  ");
            }
            tvDoujinshiList.setText(sb.toString());

            // TextUtils.isEmpty is true for both null and "", and hiding the view in that case
            // stops a recycled row from keeping an earlier row's section; position below works the
            // same way.
            if (!TextUtils.isEmpty(data.section)) {
                tvSection.setVisibility(View.VISIBLE);
                tvSection.setText(data.section);
            } else {
                tvSection.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.position)) {
                tvPosition.setVisibility(View.VISIBLE);
                tvPosition.setText(data.position);
            } else {
                tvPosition.setVisibility(View.GONE);
            }
        }
    }
}
