/*
 * A filter panel where the user picks new or finished, one city and one main event type, and the
 * picks are reported through OnListFilterListener when OK is pressed. Each constructor inflates
 * the layout and sets defaults: an entry with id 0 for both city and type, with tvNew selected.
 * refreshData fetches the cities and the types; each list gets its id-0 entry put first and is
 * drawn as tappable chips in a FlexboxLayout, each tagged with its bean. Tapping a chip stores
 * that bean as the selection and re-marks the chips; OK sends the selected ids, while Cancel only
 * notifies the listener.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.CountryResponse;
import com.bralerio.sdk.respone.EventMainTypeResp;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventActivityListFilter extends FrameLayout {


    @BindView(R.id.flex_activity_type)
    FlexboxLayout flexActivityType;
    @BindView(R.id.flex_box_city)
    FlexboxLayout flexBoxCity;
    @BindView(R.id.tv_cancel)
    Button tvCancel;
    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.sl_content)
    ScrollView slContent;


    /**
     * Built once in initView and inserted at the front of every fetched list, so the default
     * choice appears as a chip and keeps id 0.
     */
    CountryResponse.ResultBean allCityMo;
    EventMainTypeResp.ResultBean allEventMainMo;

    /**
     * Start as the id-0 entries, so pressing OK before any tap sends 0 for both city and type.
     */
    CountryResponse.ResultBean selectCityMo;
    EventMainTypeResp.ResultBean selectEventMainMo;



    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * Starts true to match tvNew, which initView marks as selected.
     */
    private boolean isNew = true;
    private int cityId = 0;
    private int typeId = 0;


    public EventActivityListFilter(Context context) {
        this(context, null);
    }

    public EventActivityListFilter(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EventActivityListFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so initView runs whichever one is used.
        initView();
    }

    /**
     * Null until setListFilterListener is called, and both buttons check for null, so until then
     * their clicks do nothing.
     */
    private OnListFilterListener listFilterListener;

    public void setListFilterListener(OnListFilterListener listFilterListener) {
        this.listFilterListener = listFilterListener;
    }

    /**
     * Starts two independent requests whose replies may arrive in either order; each reply
     * rebuilds only its own chip box.
     */
    public void refreshData() {
        initCity();
        initEventMainType();
    }


    private void initView() {
        // The layout is attached to this view first, so the ButterKnife lookups that follow can
        // find its ids.
        inflate(getContext(), R.layout.view_activity_filter, this);
        ButterKnife.bind(this);


        allCityMo = new CountryResponse.ResultBean();
        allCityMo.id = 0;
        allCityMo.name = "全部";
        selectCityMo = allCityMo;

        allEventMainMo = new EventMainTypeResp.ResultBean();
        allEventMainMo.id = 0;
        allEventMainMo.name = "全部";
        selectEventMainMo = allEventMainMo;

        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listFilterListener != null) {
                    // isNew is sent as 1 for new and 0 for finished.
                    listFilterListener.onSubmitClick(isNew ? 1 :0, selectCityMo.id, selectEventMainMo.id);
                }
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listFilterListener != null) {
                    listFilterListener.onCancelClick();
                }
            }
        });

        tvNew.setSelected(true);
        // lastToggle tracks the selected toggle, so only one of tvNew and tvFinish is selected at a
        // time.
        lastToggle = tvNew;
    }

    private View lastToggle;

    /**
     * Clicks reach this method through the generated binding. Tapping the toggle that is already
     * selected leaves it selected, and isNew follows the id of the tapped view.
     */
    @OnClick({R.id.tv_new, R.id.tv_finish})
    public void onItemClick(View view) {
        if (lastToggle != view) {
            lastToggle.setSelected(false);
            view.setSelected(true);
        }
        lastToggle = view;
        switch (view.getId()) {
            case R.id.tv_new:
                isNew = true;
                break;
            case R.id.tv_finish:
                isNew = false;
                break;

        }
    }


    /**
     * On a non-null reply, allEventMainMo is put at index 0 of the result and the type chips are
     * rebuilt from that list.
     */
    private void initEventMainType() {

        NetApp.apiService(WebApiService.class).getEventMainTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EventMainTypeResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EventMainTypeResp eventMainTypeResp) {
                        if (eventMainTypeResp != null) {
                            eventMainTypeResp.result.add(0,allEventMainMo);
                            bindEventType(eventMainTypeResp.result);
                            notifyCityData();
                        }
                    }
                });
    }

    /**
     * Only a reply with a non-null result rebuilds the city chips, with allCityMo first; a failed
     * request leaves the box unchanged.
     */
    public void initCity() {
        NetApp.apiService(WebApiService.class).apiCommonCppGetCity().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CountryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CountryResponse countryResponse) {
                        if (countryResponse.result != null) {
                            countryResponse.result.add(0,allCityMo);
                            bindCityData(countryResponse.result);
                            notifyCityData();
                        }
                    }
                });
    }

    /**
     * Chips are matched by id rather than by object, so a selection with id 5 marks the chip whose
     * tagged bean has id 5, even after a refresh has replaced the beans.
     */
    private void notifyEventMainType() {
        for (int i = 0; i < flexActivityType.getChildCount(); i++) {
            TextView tvKeyWord = (TextView) flexActivityType.getChildAt(i).findViewById(R.id.tv_data);
            EventMainTypeResp.ResultBean tag = (EventMainTypeResp.ResultBean) tvKeyWord.getTag();
            if (selectEventMainMo.id == tag.id) {
                tvKeyWord.setSelected(true);
            } else {
                tvKeyWord.setSelected(false);
            }
        }
    }
    private void notifyCityData() {
        for (int i = 0; i < flexBoxCity.getChildCount(); i++) {
            TextView tvKeyWord = (TextView) flexBoxCity.getChildAt(i).findViewById(R.id.tv_data);
            CountryResponse.ResultBean tag = (CountryResponse.ResultBean) tvKeyWord.getTag();
            if (selectCityMo.id == tag.id) {
                tvKeyWord.setSelected(true);
            } else {
                tvKeyWord.setSelected(false);
            }
        }

    }
    /**
     * Rebuilds the type box from scratch. Each chip is inflated against this view for its layout
     * params but not attached to it, is tagged with its bean for typeClick and
     * notifyEventMainType, and is then added to the flex box.
     */
    private void bindEventType(List<EventMainTypeResp.ResultBean> result) {
        flexActivityType.removeAllViews();
        for (EventMainTypeResp.ResultBean item : result) {
            FrameLayout inflate = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_flex_box_item, this, false);
            TextView tvKeyWord = (TextView) inflate.findViewById(R.id.tv_data);
            tvKeyWord.setText(item.name);
            tvKeyWord.setTag(item);
            if (item.id == selectEventMainMo.id) {
                tvKeyWord.setSelected(true);
            } else {
                tvKeyWord.setSelected(false);
            }
            tvKeyWord.setOnClickListener(typeClick);
            flexActivityType.addView(inflate);
        }
    }

    /**
     * One listener shared by every city chip; it reads the tapped chip's bean from its tag.
     */
    private OnClickListener cityClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CountryResponse.ResultBean tag = (CountryResponse.ResultBean) v.getTag();
            selectCityMo = tag;
            notifyCityData();
        }
    };

    private OnClickListener typeClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EventMainTypeResp.ResultBean tag = (EventMainTypeResp.ResultBean) v.getTag();
            selectEventMainMo = tag;
            notifyEventMainType();
        }
    };


    /**
     * Works like bindEventType, but for the city box, with cityClick and selectCityMo.
     */
    public void bindCityData(List<CountryResponse.ResultBean> result) {
        flexBoxCity.removeAllViews();
        for (CountryResponse.ResultBean item : result) {
            FrameLayout inflate = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_flex_box_item, this, false);
            TextView tvKeyWord = (TextView) inflate.findViewById(R.id.tv_data);
            tvKeyWord.setText(item.name);
            tvKeyWord.setTag(item);
            if (item.id == selectCityMo.id) {
                tvKeyWord.setSelected(true);
            } else {
                tvKeyWord.setSelected(false);
            }
            tvKeyWord.setOnClickListener(cityClick);
            flexBoxCity.addView(inflate);
        }

    }

    /**
     * onSubmitClick receives isNew as 1 or 0, then the city id and the type id, where 0 is the id
     * of the inserted first entry.
     */
    public interface OnListFilterListener {
        void onCancelClick();

        void onSubmitClick(int isNew, int cityId, int type);
    }

}
