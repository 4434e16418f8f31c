/*
 * Holds a ListView that fills this layout. setData keeps the given event list and builds one label
 * per event in the same order, so a tapped row's position is also that event's index in the kept
 * list, and the click handler looks the event up there.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralerio.sdk.model.OffLineEventMo;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling list of events, one row each; tapping a row picks that event.
 */
public class EventListView extends LinearLayout {
    private ListView listView;
    private List<OffLineEventMo> eventList;
    private OnItemClickListener onItemClickListener;

    public EventListView(Context context) {
        super(context);
        init();
    }

    public interface OnItemClickListener {
        void onEventItemSelectClick(OffLineEventMo data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {
        listView = new ListView(getContext());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // Row position equals the event's index, since the labels were added in list
                    // order.
                    onItemClickListener.onEventItemSelectClick(eventList.get(position));
                }
            }
        });
    }

    /**
     * Each call swaps in a new adapter; the list is kept as given, not copied, and later taps read
     * from it.
     */
    public void setData(List<OffLineEventMo> eventList) {
        this.eventList = eventList;
        List<String> names = new ArrayList<>();
        for (OffLineEventMo eventMo : eventList) {
            // The main event's name goes before the day's when there is one.
            names.add(TextUtils.isEmpty(eventMo.totalName) ? eventMo.name : eventMo.totalName + " " + eventMo.name);
        }
        // Each label shows in the platform's single-line text row.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
