/*
 * A filter panel with three groups: a single-choice sold status, a single-choice event list loaded
 * from the server, and a book-kind choice (all, book only, periphery only) that reloads a
 * multi-select list of doujinshi type chips. The current choices live in lastSold, selectEvent and
 * doujinshiTypeMoMap, and every chip's highlight is recomputed from that state whenever it
 * changes. refreshData starts both server loads. OK turns the state into three strings for the
 * listener's onSubmitClick, and Cancel forwards onCancelClick. If no listener is set, neither
 * button does anything.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.CustomProgress;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiTypeMo;
import com.bralerio.sdk.model.EventMo;
import com.bralerio.sdk.respone.GetDoujinshiTypeResp;
import com.bralerio.sdk.respone.GetEventListOenAllResp;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 书籍列表过滤器
 */
public class BookListFilter extends FrameLayout {
    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.tv_sold_all)
    TextView tvSoldAll;
    @BindView(R.id.tv_sold_tf)
    TextView tvSoldTf;
    @BindView(R.id.tv_sold_gs)
    TextView tvSoldGs;
    @BindView(R.id.tv_sold_ws)
    TextView tvSoldWs;
    @BindView(R.id.tv_sold_un_tb)
    TextView tvSoldUnTb;
    @BindView(R.id.tv_jysf)
    TextView tvJysf;
    @BindView(R.id.tv_zbzf)
    TextView tvZbzf;
    @BindView(R.id.iv_match_event)
    ImageView ivMatchEvent;
    @BindView(R.id.flex_box_exhibitors_status)
    FlexboxLayout flexBoxExhibitorsStatus;
    @BindView(R.id.flex_box_exhibitors_status_all)
    FlexboxLayout flexBoxExhibitorsStatusAll;
    @BindView(R.id.tv_type_all)
    TextView tvTypeAll;
    @BindView(R.id.tv_only_book)
    TextView tvOnlyBook;
    @BindView(R.id.tv_only_periphery)
    TextView tvOnlyPeriphery;
    @BindView(R.id.flex_box_detail)
    FlexboxLayout flexBoxDetail;
    @BindView(R.id.flex_box_type)
    FlexboxLayout flexBoxType;
    @BindView(R.id.flex_box_sold)
    FlexboxLayout flexBoxSold;
    @BindView(R.id.tv_cancel)
    Button tvCancel;
    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private CustomProgress loading;
    /**
     * Type list from the last server response, without the synthetic "all" entry; when "all" is
     * selected, OK sends every id in this list.
     */
    private List<DoujinshiTypeMo> typeMos = new ArrayList<>();
    /**
     * Selected types keyed by id, where key 0 is the "all" entry. The click rules keep it from
     * ever becoming empty, and "all" is never stored together with a specific type.
     */
    private Map<Integer, DoujinshiTypeMo> doujinshiTypeMoMap = new HashMap<>();
    /**
     * Currently selected sold chip; its String tag is the sold value sent on OK.
     */
    private TextView lastSold;
    private TextView lastType;
    private int soldType = 0;
    private int type = 0;
    /**
     * Synthetic "all" event with eventId "0". It is the default selection and is put first in the
     * server event list.
     */
    private EventMo allEventMo = new EventMo();
    private EventMo selectEvent;
    private DoujinshiTypeMo allDoujinshiTypeMo = new DoujinshiTypeMo();
    /**
     * Book kind sent to the type request: 2 for all, 0 for book only, 1 for periphery only, as
     * mapped in selectBookType.
     */
    private int bookType = 2;
    private onBookListFilterListener listFilterListener;

    public void setListFilterListener(onBookListFilterListener listFilterListener) {
        this.listFilterListener = listFilterListener;
    }

    /**
     * Event chips carry their EventMo as the tag; a tap replaces the selection and then
     * re-highlights both event boxes.
     */
    View.OnClickListener eventItemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EventMo eventMo = (EventMo) v.getTag();
            selectEvent = eventMo;
            notifyEvent();
        }
    };

    /**
     * Toggles a type. Picking a specific type drops "all", picking "all" drops everything else,
     * and the last remaining selection cannot be removed. Example: {0}, tap 3 gives {3}; tap 5
     * gives {3,5}; tap 3 gives {5}; tap 5 is ignored because it is the only one; tap 0 gives {0}.
     */
    View.OnClickListener doujinshiTypeClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            DoujinshiTypeMo doujinshiTypeMo = (DoujinshiTypeMo) v.getTag();
            if (doujinshiTypeMo != null) {
                if (doujinshiTypeMoMap.containsKey(doujinshiTypeMo.id)) {
                    if (doujinshiTypeMoMap.size() == 1) {
                        return;
                    }
                    doujinshiTypeMoMap.remove(doujinshiTypeMo.id);
                } else {
                    if (doujinshiTypeMo.id != 0 && doujinshiTypeMoMap.containsKey(0)) {
                        doujinshiTypeMoMap.remove(0);
                    }else if (doujinshiTypeMo.id == 0){
                        doujinshiTypeMoMap.clear();
                    }
                    doujinshiTypeMoMap.put(doujinshiTypeMo.id, doujinshiTypeMo);
                }
                notifyDoujinShi();
            }
        }
    };

    public BookListFilter(Context context) {
        this(context, null);
    }

    public BookListFilter(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BookListFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sets the defaults (sold "all", type "all", event "all") before any data loads, so OK already
     * produces valid values before refreshData has run.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_book_filter, this);
        ButterKnife.bind(this);
        allEventMo.eventId = "0";
        allEventMo.eventMainId = 0;
        allEventMo.name = "全部";
        selectEvent = allEventMo;
        allDoujinshiTypeMo.id = 0;
        allDoujinshiTypeMo.name = "全部";
        allDoujinshiTypeMo.isSelected = true;
        doujinshiTypeMoMap.put(0,allDoujinshiTypeMo);
        tvSoldAll.setSelected(true);
        lastSold = tvSoldAll;
        tvTypeAll.setSelected(true);
        lastType = tvTypeAll;
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listFilterListener != null){
                    listFilterListener.onCancelClick();
                }
            }
        });
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listFilterListener != null){
                    // The chip tag is cast to String, and "-1" is sent as an empty string.
                    String soldType = (String) lastSold.getTag();
                    if (soldType.equals("-1")){
                        soldType = "";
                    }
                    StringBuffer sb = new StringBuffer();
                    // With specific types chosen, their ids are joined in HashMap iteration order.
                    // With "all" chosen, every id in typeMos is sent instead. Example: map {3,5}
                    // gives "3,5" in either order; "all" with typeMos ids 1 and 2 gives "1,2";
                    // "all" before any types have loaded gives "".
                    if (!doujinshiTypeMoMap.containsKey(0)) {
                         Set<Map.Entry<Integer, DoujinshiTypeMo>> entries =
                                 doujinshiTypeMoMap.entrySet();
                        for (Map.Entry<Integer, DoujinshiTypeMo> item : entries) {
                            sb.append(item.getValue().id).append(",");
                        }
                    }else {
                        Iterator<DoujinshiTypeMo> iterator = typeMos.iterator();
                        while (iterator.hasNext()) {
                            DoujinshiTypeMo next = iterator.next();
                            sb.append(next.id).append(",");
                        }
                    }
                    // drop the trailing comma
                    String s = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                    Log.d("zc", "onClick: "+s);
                    // eventId is "0" when the synthetic "all" event is selected.
                    listFilterListener.onSubmitClick(soldType, selectEvent.eventId, s);
                }
            }
        });
        // The arrow shows or hides the overflow box that holds events beyond the first five.
        ivMatchEvent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flexBoxExhibitorsStatusAll.getVisibility() == View.VISIBLE)
                    flexBoxExhibitorsStatusAll.setVisibility(GONE);
                else
                    flexBoxExhibitorsStatusAll.setVisibility(VISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_sold_all, R.id.tv_sold_tf, R.id.tv_sold_gs, R.id.tv_sold_ws, R.id.tv_sold_un_tb, R.id.tv_jysf, R.id.tv_zbzf, R.id.tv_type_all, R.id.tv_only_book, R.id.tv_only_periphery})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sold_all:
            case R.id.tv_sold_tf:
            case R.id.tv_sold_gs:
            case R.id.tv_sold_ws:
            case R.id.tv_sold_un_tb:
            case R.id.tv_jysf:
            case R.id.tv_zbzf:
                // Single selection within the sold group; tapping the chip that is already
                // selected changes nothing.
                if (lastSold != view) {
                    lastSold.setSelected(false);
                    view.setSelected(true);
                    lastSold = (TextView) view;
                }
                break;
            case R.id.tv_type_all:
            case R.id.tv_only_book:
            case R.id.tv_only_periphery:
                selectBookType(view);
                break;
        }
    }

    /**
     * Highlights the tapped kind chip, sets bookType from it and always re-fetches the type list,
     * even if the same chip is tapped again. The selected type ids are kept, and they are
     * highlighted again if they appear in the new list.
     */
    private void selectBookType(View view) {
        if (lastType != view) {
            lastType.setSelected(false);
            view.setSelected(true);
            lastType = (TextView) view;
        }
        if (view == tvOnlyBook) {
            bookType = 0;
        } else if (view == tvOnlyPeriphery) {
            bookType = 1;
        } else {
            bookType = 2;
        }
        getDoujinshiType();
    }

    /**
     * Starts the two requests independently; each one rebuilds its own chips when it answers.
     */
    public void refreshData() {
        showLoading();
        getEventListOpenAll();
        getDoujinshiType();
    }

    private void showLoading() {
    }

    private void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    private void getEventListOpenAll() {
        NetApp.apiService(WebApiService.class).apiGetEventListOenAll(null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetEventListOenAllResp>() {
                    @Override
                    public void onNext(GetEventListOenAllResp getEventListOenAllResp) {
                        super.onNext(getEventListOenAllResp);
                        if (getEventListOenAllResp != null && getEventListOenAllResp.result != null) {
                            // The "all" event goes in at index 0, so it becomes the first chip and
                            // counts toward the five shown directly.
                            getEventListOenAllResp.result.add(0, allEventMo);
                            initEventList(getEventListOenAllResp.result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each visible chip is selected only if its eventId matches selectEvent. The overflow box is
     * rescanned inside the loop once for each visible chip that does not match; the repeated
     * passes give the same result.
     */
    private void notifyEvent() {
        for (int index = 0; index < flexBoxExhibitorsStatus.getChildCount(); index++) {
            View childAt = flexBoxExhibitorsStatus.getChildAt(index);
            TextView tvData = childAt.findViewById(R.id.tv_data);
            EventMo eventMo = (EventMo) tvData.getTag();
            if (selectEvent.eventId.equals(eventMo.eventId)) {
                tvData.setSelected(true);
            } else {
                tvData.setSelected(false);
                for (int index1 = 0; index1 < flexBoxExhibitorsStatusAll.getChildCount(); index1++) {
                    View childAt1 = flexBoxExhibitorsStatusAll.getChildAt(index1);
                    TextView tvData1 = childAt1.findViewById(R.id.tv_data);
                    EventMo eventMo1 = (EventMo) tvData1.getTag();
                    if (selectEvent.eventId.equals(eventMo1.eventId)) {
                        tvData1.setSelected(true);
                    } else {
                        tvData1.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * A type chip is highlighted exactly when its id is a key in doujinshiTypeMoMap.
     */
    private void notifyDoujinShi() {
        for (int index = 0; index < flexBoxDetail.getChildCount(); index++) {
            FrameLayout frameLayout = (FrameLayout) flexBoxDetail.getChildAt(index);
            TextView tvData = frameLayout.findViewById(R.id.tv_data);
            DoujinshiTypeMo doujinshiTypeMo = (DoujinshiTypeMo) tvData
                    .getTag();
            if (doujinshiTypeMoMap.containsKey(doujinshiTypeMo.id)) {
                tvData.setSelected(true);
            } else {
                tvData.setSelected(false);
            }
        }
    }

    private void initEventList(List<EventMo> datas) {
        // Both boxes are emptied first, so the count check below starts from zero and a second
        // refresh adds no overflow chip twice.
        flexBoxExhibitorsStatus.removeAllViews();
        flexBoxExhibitorsStatusAll.removeAllViews();
        Iterator<EventMo> iterator = datas.iterator();
        while (iterator.hasNext()) {
            EventMo eventMo = iterator.next();
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate
                    (R.layout.view_flex_box_item, this, false);
            TextView tvType = frameLayout.findViewById(R.id.tv_data);
            tvType.setText(eventMo.name);
            tvType.setTag(eventMo);
            if (eventMo.eventId.equals(selectEvent.eventId)) {
                tvType.setSelected(true);
            } else {
                tvType.setSelected(false);
            }
            tvType.setOnClickListener(eventItemClick);
            // the first five events are shown directly, the rest in the expandable box
            if (flexBoxExhibitorsStatus.getChildCount() < 5) {
                flexBoxExhibitorsStatus.addView(frameLayout);
            } else {
                flexBoxExhibitorsStatusAll.addView(frameLayout);
            }
        }
    }

    /**
     * Rebuilds all type chips from scratch and takes each chip's highlight from doujinshiTypeMoMap
     * rather than from the item's own flag.
     */
    private void initType(List<DoujinshiTypeMo> datas) {
        flexBoxDetail.removeAllViews();
        Iterator<DoujinshiTypeMo> iterator = datas.iterator();
        while (iterator.hasNext()) {
            DoujinshiTypeMo doujinshiTypeMo = iterator.next();
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate
                    (R.layout.view_flex_box_item, this, false);
            TextView tvType = frameLayout.findViewById(R.id.tv_data);
            tvType.setText(doujinshiTypeMo.name);
            tvType.setTag(doujinshiTypeMo);
            tvType.setOnClickListener(doujinshiTypeClick);
            if (doujinshiTypeMoMap.containsKey(doujinshiTypeMo.id)){
                tvType.setSelected(true);
            }else {
                tvType.setSelected(false);
            }
            flexBoxDetail.addView(frameLayout);
        }
    }

    private void getDoujinshiType() {
        NetApp.apiService(WebApiService.class).apiGetDoujinshiType(bookType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetDoujinshiTypeResp>() {
                    @Override
                    public void onNext(GetDoujinshiTypeResp getDoujinshiTypeResp) {
                        super.onNext(getDoujinshiTypeResp);
                        if (getDoujinshiTypeResp != null) {
                            // typeMos is filled before the "all" entry is inserted, so it holds
                            // only real types; that is why OK can expand "all" straight from it.
                            typeMos.clear();
                            typeMos.addAll(getDoujinshiTypeResp.result);
                            // A new "all" item is made for each response. Selection checks go by
                            // id, so it still matches key 0 in the map even though the map holds
                            // allDoujinshiTypeMo.
                            DoujinshiTypeMo doujinshiTypeMo = new DoujinshiTypeMo();
                            doujinshiTypeMo.id = 0;
                            doujinshiTypeMo.name = "全部";
                            doujinshiTypeMo.isSelected = true;
                            getDoujinshiTypeResp.result.add(0, doujinshiTypeMo);
                            initType(getDoujinshiTypeResp.result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Callback for the panel buttons. soldId is empty when the "-1" chip is chosen, eventId is "0"
     * for all events, and typeId is a comma-separated list of type ids.
     */
    public interface onBookListFilterListener {
        void onSubmitClick(String soldId, String eventId, String typeId);

        void onCancelClick();
    }
}
