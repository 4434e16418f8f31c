/*
 * Inflates view_select_city and keeps two fixed head beans built from the two head labels' text;
 * selectHead records which one is current and marks its label selected. showActivityMenu fetches
 * the cities off the main thread and, back on it, rebuilds cityList and the adapter in the same
 * order, so a tapped row's position indexes cityList. The listener gets the current head and that
 * city together.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.CountryResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Event filter page: a head toggle between new and ended events (id 1 or 0, the isNew filter)
 * over a list of cities with "全部" (id 0) first. Tapping a city reports it with the head choice.
 */
public class SelectCityView extends LinearLayout {
    private TextView tvNew;
    private TextView tvFinish;
    private ListView lvCity;
    /**
     * Both heads are compared by identity in selectHead, so the listener always receives one of
     * these same instances as the head.
     */
    private final CountryResponse.ResultBean newHead = new CountryResponse.ResultBean();
    private final CountryResponse.ResultBean finishHead = new CountryResponse.ResultBean();
    /**
     * Never null once init has run, because init selects the new-events head.
     */
    private CountryResponse.ResultBean selectHead;
    private final List<CountryResponse.ResultBean> cityList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SelectCityView(Context context) {
        this(context, null);
    }

    public SelectCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnItemClickListener {
        void onItemClick(CountryResponse.ResultBean headResultData, CountryResponse.ResultBean cityResultData);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_select_city, this);
        tvNew = (TextView) findViewById(R.id.tv_new);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        lvCity = (ListView) findViewById(R.id.lv_city);
        newHead.id = 1;
        // Names come from the labels' text, so each head carries what the user sees.
        newHead.name = tvNew.getText().toString();
        finishHead.id = 0;
        finishHead.name = tvFinish.getText().toString();
        selectHead(newHead);
        tvNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHead(newHead);
            }
        });
        tvFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHead(finishHead);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(selectHead, cityList.get(position));
                }
            }
        });
    }

    private void selectHead(CountryResponse.ResultBean head) {
        selectHead = head;
        // Exactly one of the two labels is selected at a time.
        tvNew.setSelected(head == newHead);
        tvFinish.setSelected(head == finishHead);
    }

    /**
     * Loads the cities that have events and shows them. Until they arrive the list is empty.
     */
    public void showActivityMenu() {
        // Each call sends a new request; it runs on the io scheduler and the result is handled on
        // the main thread.
        NetApp.apiService(WebApiService.class).apiCommonCppGetCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CountryResponse>() {
                    @Override
                    public void onNext(CountryResponse countryResponse) {
                        // A null response or result leaves the list that was shown before.
                        if (countryResponse != null && countryResponse.result != null) {
                            CountryResponse.ResultBean allCity = new CountryResponse.ResultBean();
                            allCity.id = 0;
                            allCity.name = "全部";
                            // Clearing first keeps repeated loads from stacking rows; the all row
                            // is rebuilt each time.
                            cityList.clear();
                            cityList.add(allCity);
                            // With two cities returned the list holds three rows: the all row at
                            // position 0, then the cities at 1 and 2.
                            cityList.addAll(countryResponse.result);
                            List<String> names = new ArrayList<>();
                            for (CountryResponse.ResultBean city : cityList) {
                                names.add(city.name);
                            }
                            // A new adapter per load; before any load the list has no adapter and
                            // no rows.
                            lvCity.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                        }
                    }
                });
    }
}
