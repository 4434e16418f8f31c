/*
 * setData keeps the event list and the doujinshi id and adds one CheckBox per event, in list
 * order, so a row's child index is its event's index. save collects the checked rows and sends
 * their event ids in one request under a spinner. Only on success does it write the new wanted
 * state back into the same event objects before telling the listener. Cancel reports at once with
 * no data.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.evrezo.apps.bralerio.BaseSubscriber;
import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.respone.BaseResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wish-list picker for one doujinshi: one check row per event (day) it is listed at, checked
 * where it is already wanted. Ended events cannot be changed. OK saves the checked events as the
 * whole wish for this doujinshi, so none checked takes it off the wish list.
 */
public class SelectTanWeiView extends LinearLayout {
    private LinearLayout llEvents;
    /**
     * Held by reference; a successful save changes wannaBuy on these objects.
     */
    private List<DoujinshiMo.EventData> eventList;
    private int doujinshiId;
    private OnItemClickListener onItemClickListener;

    public SelectTanWeiView(Context context) {
        super(context);
        init();
    }

    /**
     * selectData maps each checked row's position to its event. It is null when the picker was
     * cancelled, and is passed only after a successful save otherwise.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Map<Integer, DoujinshiMo.EventData> selectData);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_select_tanwei, this);
        llEvents = (LinearLayout) findViewById(R.id.ll_events);
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save(v);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, null);
                }
            }
        });
    }

    /**
     * Replaces any rows from an earlier call.
     */
    public void setData(List<DoujinshiMo.EventData> eventList, int doujinshiId) {
        this.eventList = eventList;
        this.doujinshiId = doujinshiId;
        llEvents.removeAllViews();
        for (DoujinshiMo.EventData eventData : eventList) {
            CheckBox checkBox = new CheckBox(getContext());
            // The label is the event name with its day, then the booth position if there is one,
            // and a mark for an ended event.
            String text = eventData.eventName + " DAY" + eventData.day;
            if (!TextUtils.isEmpty(eventData.position)) {
                text += " 摊位 " + eventData.position;
            }
            if (eventData.isOverEndTime) {
                text += " (已结束)";
            }
            checkBox.setText(text);
            checkBox.setChecked(eventData.wannaBuy);
            // Disabling keeps the checked state, so an ended event that was wanted stays checked
            // and is sent again on every save.
            checkBox.setEnabled(!eventData.isOverEndTime);
            llEvents.addView(checkBox);
        }
    }

    private void save(final View view) {
        // LinkedHashMap keeps rows in screen order, so selectData iterates top to bottom.
        final Map<Integer, DoujinshiMo.EventData> selectData = new LinkedHashMap<>();
        StringBuilder eventIds = new StringBuilder();
        for (int i = 0; i < llEvents.getChildCount(); i++) {
            if (((CheckBox) llEvents.getChildAt(i)).isChecked()) {
                DoujinshiMo.EventData eventData = eventList.get(i);
                selectData.put(i, eventData);
                if (eventIds.length() > 0) {
                    eventIds.append(',');
                }
                // With rows 0 and 2 checked and event ids 12 and 15, eventIds becomes 12,15 and
                // selectData holds keys 0 and 2.
                eventIds.append(eventData.eventId);
            }
        }
        // An empty message shows only the spinner; back may close it, and there is no cancel
        // listener.
        final CustomProgress progress = CustomProgress.show(getContext(), "", true, null);
        // eventid carries every checked event id, comma separated; empty clears the wish.
        NetApp.apiService(WebApiService.class).wannaBuyDoujinshi(String.valueOf(doujinshiId), eventIds.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // The spinner is closed before the base subscriber handles the error; the
                        // listener is not called and wannaBuy is left as it was.
                        progress.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        progress.dismiss();
                        for (int i = 0; i < eventList.size(); i++) {
                            // Rows not in selectData are set not wanted, so eventList matches what
                            // was saved.
                            eventList.get(i).wannaBuy = selectData.containsKey(i);
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, selectData);
                        }
                    }
                });
    }
}
