/*
 * Shows a circle's home page: a header with logo, intro, follow button, members and events, above
 * a three-column grid of the circle's books loaded nine per page. initView builds the list and
 * header, then sends four independent requests (detail, members, events, books) whose main-thread
 * callbacks write into the header ViewHolder or the adapter; a pull-to-refresh sends the same
 * four. circleId must come from the intent before any request. eventId picks which event's books
 * are listed, and pageNo records the last book page applied so load-more can ask for the next.
 */
package cn.evrezo.apps.bralerio.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.CircleDetailAdapter;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.book.BookDetailActivity2;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.utils.ToastUtil;
import cn.evrezo.apps.bralerio.view.CircleAuthorView;
import cn.evrezo.apps.bralerio.view.CircleEventsView;
import cn.evrezo.apps.bralerio.view.HeadPacingItemDecoration;
import cn.evrezo.apps.bralerio.view.PtrHeadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.CircleDetailMo;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.respone.CircleJoinCircleResp;
import com.bralerio.sdk.respone.CircleMemberListAllResp;
import com.bralerio.sdk.respone.GetcircledetailResp;
import com.bralerio.sdk.respone.Getcircledoujinshilist2Resp;
import com.bralerio.sdk.respone.GetcircleeventlistResp;
import com.bralerio.sdk.respone.LikeCircleResp;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社团首页
 */

public class CircleDetailActivity extends ActionBarActivity {

    /**
     * Extra key under which the circle id travels from startCircleDetailActivity to initIntent.
     */
    public static final String INTENT_ID = "INTENT_ID";

    /**
     * Opens the screen for one circle; the id is the only input, and every request the activity
     * makes sends it.
     */
    public static void startCircleDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra(INTENT_ID, id);
        context.startActivity(intent);
    }

    @BindView(R.id.rv_circle_detail)
    RecyclerView rvCircleDetail;
    /**
     * Holds the book grid's data; the header view is attached to it, so the header scrolls
     * together with the books.
     */
    CircleDetailAdapter circleDetailAdapter;
    @BindView(R.id.pcf_circle_detail)
    PtrClassicFrameLayout pcfCircleDetail;

    /**
     * Null when the intent carries no INTENT_ID extra; it is passed unchecked to every request.
     */
    String circleId;
    /**
     * Event filter for the book list: 0 lists the books of all events, and any other value comes
     * from a tapped event row. Load-more and refresh reuse whatever value is current.
     */
    int eventId = 0;

    private void initIntent() {
        this.circleId = getIntent().getStringExtra(INTENT_ID);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_circle_detail);
        // Binding must come before initView, which uses rvCircleDetail and pcfCircleDetail
        // straight away.
        ButterKnife.bind(this);
        setTitle("社团首页");
        // Read before initView, because initView sends the first requests with circleId.
        initIntent();
        setLeftBack();
        initView();
    }

    /**
     * Last book page whose result was applied. It starts at 1 and changes only in
     * getcircledoujinshilist2's onNext. Example: after pages 1 and 2 load it is 2, and load-more
     * asks for page 3; if page 3 comes back empty it stays 2.
     */
    int pageNo = 1;

    private void initView() {
        PtrHeadView header = new PtrHeadView(this);
        pcfCircleDetail.setHeaderView(header);
        pcfCircleDetail.addPtrUIHandler(header);
        // A pull repeats the four startup requests. Only the book-list callback calls
        // refreshComplete, so the header spinner stops when that answer or its error arrives,
        // whatever the other three requests do.
        pcfCircleDetail.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getCircleDetail();
                getCircleMembers();
                getCircleEventList(circleId, 1, 3);
                getcircledoujinshilist2(circleId, eventId, 1, 9);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list cannot scroll further up, so a downward
                // drag in mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Three columns, so the book page size of 9 fills three full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvCircleDetail.setLayoutManager(layoutManager);
        rvCircleDetail.addItemDecoration(new HeadPacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.dp_10), 1));
        circleDetailAdapter = new CircleDetailAdapter(R.layout.item_circle_detail);
        circleDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last applied one, under the current eventId; pageNo
                // itself changes only when the answer is applied.
                getcircledoujinshilist2(circleId, eventId, pageNo + 1, 9);
            }
        }, rvCircleDetail);
        rvCircleDetail.setAdapter(circleDetailAdapter);
        rvCircleDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the tapped item to DoujinshiMo and opens its book page.
                BookDetailActivity2.startBookDetailActivity(CircleDetailActivity.this, (DoujinshiMo) adapter.getData().get(position));
            }
        });
        // The header and its ViewHolder are created before the requests below, because their
        // callbacks write into viewHolder.
        headView = getLayoutInflater().inflate(R.layout.header_circle_detail, null);
        viewHolder = new ViewHolder(headView);
        circleDetailAdapter.setHeaderView(headView);
        getCircleDetail();
        getCircleMembers();
        getCircleEventList(circleId, 1, 3);
        getcircledoujinshilist2(circleId, eventId, 1, 9);
        // Returns to the all-events list: eventId goes back to 0, this link hides, the section
        // title resets, and page 1 replaces the grid.
        viewHolder.tvAllCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventId = 0;
                viewHolder.tvAllCircle.setVisibility(View.GONE);
                viewHolder.tvCircleName.setText("历届本子");
                getcircledoujinshilist2(circleId, eventId, 1, 9);
            }
        });
        viewHolder.tvCircleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinCircle();
            }
        });
        circleDetailAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Sends the join request. Any non-null answer shows the confirmation toast; its result field
     * is not examined.
     */
    private void joinCircle() {
        NetApp.apiService(WebApiService.class).circleMemberApplyCircle(circleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CircleJoinCircleResp>() {
                    @Override
                    public void onNext(CircleJoinCircleResp circleJoinCircleResp) {
                        super.onNext(circleJoinCircleResp);
                        if (circleJoinCircleResp != null) {
                            ToastUtil.showShortToast("您加入社团的申请已送达");
                        }
                    }
                });
    }

    /**
     * Inflated once in initView and kept as the adapter's header; viewHolder holds the views
     * inside it.
     */
    View headView;
    ViewHolder viewHolder;

    /**
     * Fills the header's title, intro and logo, and sets up the follow button. App.userMo must
     * already be set, since its id goes into the request. Nothing changes when the answer or its
     * result is null.
     */
    private void getCircleDetail() {
        NetApp.apiService(WebApiService.class).apiCircleGetcircledetail(circleId, App.userMo.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetcircledetailResp>() {
                    @Override
                    public void onNext(GetcircledetailResp getcircledetailResp) {
                        super.onNext(getcircledetailResp);
                        if (getcircledetailResp != null && getcircledetailResp.result != null) {
                            CircleDetailMo circleDetailMo = getcircledetailResp.result;
                            viewHolder.tvCircleIntro.setText(circleDetailMo.intro);
                            ImageLoaderUtil.loadImage(viewHolder.ivCircleDetail, circleDetailMo.logoPicUrl);
                            viewHolder.tvCircleTitle.setText(circleDetailMo.name);
                            // The button text and click action follow isLiked, on every load and
                            // refresh.
                            if (getcircledetailResp.result.isLiked) {
                                viewHolder.tvGuanzhu.setText("已关注");
                                viewHolder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        unlikeCircle();
                                    }
                                });
                            } else {
                                viewHolder.tvGuanzhu.setText("+关注");
                                viewHolder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        likeCircle();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Follows the circle. The check code joins the circle id and the user id between fixed
     * literals and hashes the result with CommonUtil.shaEncrypt. unlikeCircle builds the same
     * string, so any change must be made in both methods. On success the button shows the followed
     * text and its click switches to unlikeCircle, without reloading the detail.
     */
    private void likeCircle() {
        StringBuilder code = new StringBuilder();
        code.append("cc|").append(circleId).append("evrezo").append(App.userMo.id).append("|")
                .append("benzi");
        String codeStr = CommonUtil.shaEncrypt(code.toString());
        NetApp.apiService(WebApiService.class).apiCircleLikecircle(App.userMo.id, circleId, codeStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LikeCircleResp>() {
                    @Override
                    public void onNext(LikeCircleResp likeCircleResp) {
                        super.onNext(likeCircleResp);
                        if (likeCircleResp != null && likeCircleResp.result != null) {
                            viewHolder.tvGuanzhu.setText("已关注");
                            viewHolder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unlikeCircle();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Mirror of likeCircle. On a non-null result the button goes back to the follow text and its
     * click to likeCircle, so repeated taps alternate between the two requests.
     */
    private void unlikeCircle() {
        StringBuilder code = new StringBuilder();
        code.append("cc|").append(circleId).append("evrezo").append(App.userMo.id).append("|")
                .append("benzi");
        String codeStr = CommonUtil.shaEncrypt(code.toString());
        NetApp.apiService(WebApiService.class).apiCircleUnLikecircleall(App.userMo.id, circleId, codeStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LikeCircleResp>() {
                    @Override
                    public void onNext(LikeCircleResp likeCircleResp) {
                        super.onNext(likeCircleResp);
                        if (likeCircleResp != null && likeCircleResp.result != null) {
                            viewHolder.tvGuanzhu.setText("+关注");
                            viewHolder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    likeCircle();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Rebuilds the member row in llAuthors from the circle's full member list.
     */
    public void getCircleMembers() {
        NetApp.apiService(WebApiService.class).circleMemberGetCircleMemberListAll(circleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CircleMemberListAllResp>() {
                    @Override
                    public void onNext(CircleMemberListAllResp circleMemberListAllResp) {
                        // Clearing first stops a refresh from appending a second copy of the
                        // member list; an answer without a list leaves it empty.
                        viewHolder.llAuthors.removeAllViews();
                        if (circleMemberListAllResp == null || circleMemberListAllResp.result == null) {
                            return;
                        }
                        // Adds one CircleAuthorView per member, in response order.
                        for (CircleMemberListAllResp.ResultBean authorListBean : circleMemberListAllResp.result) {
                            CircleAuthorView circleAuthorView = new CircleAuthorView(CircleDetailActivity.this);
                            circleAuthorView.setAuthorMo(authorListBean);
                            viewHolder.llAuthors.addView(circleAuthorView);
                        }
                    }
                });
    }

    /**
     * Lists the circle's events in llEventList; startup and refresh ask for page 1 with three
     * items. Tapping a row filters the book grid to that event.
     */
    private void getCircleEventList(String circleId, int pageNo, int pageSize) {
        NetApp.apiService(WebApiService.class).apiCircleGetcircleeventlist(circleId, pageNo, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetcircleeventlistResp>() {
                    // These empty overrides do not call the BaseSubscriber versions, so completion
                    // and errors of this request have no visible effect.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetcircleeventlistResp getcircleeventlistResp) {
                        if (getcircleeventlistResp != null && getcircleeventlistResp.result != null) {
                            // Cleared only when a list arrives, so a failed or empty answer keeps
                            // the earlier rows. Clearing also makes the child count below track
                            // each row's position.
                            viewHolder.llEventList.removeAllViews();
                            for (final GetcircleeventlistResp.EventMo eventMo : getcircleeventlistResp.result) {
                                CircleEventsView circleEventsView = new CircleEventsView(CircleDetailActivity.this);
                                circleEventsView.setEventMo(eventMo);
                                // The first row hides its top part, and the row whose addition
                                // makes the count equal the list size (the last one) hides its
                                // bottom line. Example: with three events, row 1 loses its top and
                                // row 3 its bottom line; a single event loses both.
                                if (viewHolder.llEventList.getChildCount() == 0) {
                                    circleEventsView.hideViewTop();
                                }
                                viewHolder.llEventList.addView(circleEventsView);
                                if (viewHolder.llEventList.getChildCount() == getcircleeventlistResp.result.size()) {
                                    circleEventsView.hideBottomLine();
                                }
                                circleEventsView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Sets the activity's eventId field, which load-more and
                                        // refresh read later. This click asks for page 1 with 9
                                        // items, as the other book-list calls do.
                                        eventId = eventMo.eventId;
                                        viewHolder.tvAllCircle.setVisibility(View.VISIBLE);
                                        viewHolder.tvCircleName.setText(eventMo.eventName);
                                        getcircledoujinshilist2(circleId, eventId, 1, 9);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of books for the given circle and event. The parameters shadow the fields of
     * the same names, and pageNo is final so the callback can read the page it asked for.
     */
    private void getcircledoujinshilist2(String circleId, int eventId, final int pageNo, int pageSize) {
        NetApp.apiService(WebApiService.class).apiCircleGetcircledoujinshilist2(circleId, eventId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Getcircledoujinshilist2Resp>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Skips UI work once the activity is closing. Otherwise it ends both the
                        // pull spinner and the load-more state, so either can be tried again.
                        if (!isFinishing()) {
                            pcfCircleDetail.refreshComplete();
                            circleDetailAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(Getcircledoujinshilist2Resp getcircledoujinshilist2Resp) {
                        super.onNext(getcircledoujinshilist2Resp);
                        if (!isFinishing()) {
                            pcfCircleDetail.refreshComplete();
                            if (getcircledoujinshilist2Resp != null && getcircledoujinshilist2Resp.result != null) {
                                // Applies the answer when it has books or is page 1: page 1
                                // replaces the grid (an empty page 1 empties it), later pages
                                // append, and pageNo takes the page number. An empty later page
                                // leaves pageNo unchanged and marks the end, as does a null answer
                                // or result. Example: page 3 with 0 books calls loadMoreEnd, and
                                // pageNo stays 2.
                                if (getcircledoujinshilist2Resp.result.size() > 0 || pageNo == 1) {
                                    CircleDetailActivity.this.pageNo = pageNo;
                                    if (pageNo == 1) {
                                        circleDetailAdapter.setNewData(getcircledoujinshilist2Resp.result);
                                    } else {
                                        circleDetailAdapter.addData(getcircledoujinshilist2Resp.result);
                                    }
                                    circleDetailAdapter.loadMoreComplete();
                                } else {
                                    circleDetailAdapter.loadMoreEnd();
                                }
                            } else {
                                circleDetailAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Holds the views inside headView; the activity's callbacks reach the header only through this
     * holder.
     */
    static class ViewHolder {
        @BindView(R.id.iv_circle_detail)
        ImageView ivCircleDetail;
        @BindView(R.id.tv_circle_title)
        TextView tvCircleTitle;
        @BindView(R.id.tv_circle_intro)
        TextView tvCircleIntro;
        @BindView(R.id.tv_guanzhu)
        TextView tvGuanzhu;
        @BindView(R.id.tv_circle_author)
        TextView tvCircleAuthor;
        @BindView(R.id.tv_circle_add)
        TextView tvCircleAdd;
        @BindView(R.id.ll_authors)
        LinearLayout llAuthors;
        @BindView(R.id.ll_event_list)
        LinearLayout llEventList;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_all_circle)
        TextView tvAllCircle;

        @BindView(R.id.view_line)
        View viewLine;

        @BindView(R.id.view_line_book)
        View viewLineBook;

        @BindView(R.id.view_line_event)
        View viewLineEvent;
        @BindView(R.id.tv_event_name)
        TextView tvEventName;

        @BindView(R.id.ll_content)
        View contentView;

        /**
         * Posting defers the height reads until after the current UI-thread work, giving layout
         * the chance to measure the titles; read at once, every height would be 0. The casts
         * require viewLine and viewLineBook to sit in a RelativeLayout and viewLineEvent in a
         * LinearLayout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Match each divider line's height to its title once laid out
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewLine.getLayoutParams();
                    params.height = tvCircleAuthor.getHeight();
                    viewLine.setLayoutParams(params);

                    params = (RelativeLayout.LayoutParams) viewLineBook.getLayoutParams();
                    params.height = tvCircleName.getHeight();
                    viewLineBook.setLayoutParams(params);

                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewLineEvent.getLayoutParams();
                    params2.height = tvEventName.getHeight();
                    viewLineEvent.setLayoutParams(params2);
                }
            });

        }
    }
}
