/*
 * Builds its rows from view_offline and, in setData, fills rg_event with one radio button per
 * event. OK and cancel both go to the listener. On OK the chosen event is found by the index of
 * its checked button, which matches its place in the kept list, and the type flag is the index of
 * the checked button in rg_type. The event's display name goes along with it.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.model.OffLineEventMo;

import java.util.List;

/**
 * Offline-guide picker: which event to save and how much of each book to keep. The flag given
 * on OK is 0 for everything with covers, 1 for no covers, 2 for no intros.
 */
public class OffLineView extends LinearLayout {
    private RadioGroup rgEvent;
    private RadioGroup rgType;
    private List<OffLineEventMo> eventList;
    private OnItemClickListener onItemClickListener;

    public OffLineView(Context context) {
        super(context);
        init();
    }

    public interface OnItemClickListener {
        void onOffLineOkClick(int flag, OffLineEventMo data, String offlineEventDay);

        void onCancel();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_offline, this);
        rgEvent = (RadioGroup) findViewById(R.id.rg_event);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An index among the group's children, not a view id, so it lines up with
                // eventList.
                int index = checkedIndex(rgEvent);
                // Nothing to save without an event.
                if (index < 0 || onItemClickListener == null) {
                    return;
                }
                OffLineEventMo data = eventList.get(index);
                // The flag is -1 if no type button is checked; the name passed is the same text
                // shown on the event's button.
                onItemClickListener.onOffLineOkClick(checkedIndex(rgType), data, eventName(data));
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCancel();
                }
            }
        });
    }

    /**
     * One choice per event; the first starts checked.
     */
    public void setData(List<OffLineEventMo> eventList) {
        this.eventList = eventList;
        // Old buttons go first, so calling setData again replaces the choices rather than adding
        // to them.
        rgEvent.removeAllViews();
        for (OffLineEventMo eventMo : eventList) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(eventName(eventMo));
            rgEvent.addView(radioButton);
        }
        if (rgEvent.getChildCount() > 0) {
            // An empty list checks nothing, and OK then does nothing until setData supplies
            // events.
            rgEvent.check(rgEvent.getChildAt(0).getId());
        }
    }

    /**
     * The name the saved guide is listed under: the main event's name, then the day's.
     */
    private String eventName(OffLineEventMo eventMo) {
        if (TextUtils.isEmpty(eventMo.totalName)) {
            return eventMo.name;
        }
        return eventMo.totalName + " " + eventMo.name;
    }

    private int checkedIndex(RadioGroup group) {
        // Every child is cast to RadioButton, so the group must hold only radio buttons as direct
        // children.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
