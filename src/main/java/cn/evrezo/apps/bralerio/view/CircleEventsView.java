/*
 * Renders one event row with a position label and the event name, plus a top view and a bottom
 * line that callers can hide. initView inflates the layout into this view and binds the children.
 * setEventMo writes the two texts, and hideViewTop and hideBottomLine each make one decoration
 * invisible.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.respone.GetcircleeventlistResp;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleEventsView extends LinearLayout {

    @BindView(R.id.iv_round)
    CircleImageView ivRound;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom_line)
    View viewBottomLine;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_event_name)
    TextView tvEventName;

    GetcircleeventlistResp.EventMo eventMo;

    public CircleEventsView(Context context) {
        super(context);
        initView();
    }

    public CircleEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CircleEventsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_cicle_event, this);
        ButterKnife.bind(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the line's space, so the row height stays the same when the
     * line is hidden.
     */
    public void hideBottomLine() {
        viewBottomLine.setVisibility(INVISIBLE);
    }

    public void hideViewTop() {
        viewTop.setVisibility(INVISIBLE);
    }
    public void setEventMo(GetcircleeventlistResp.EventMo eventMo){
        this.eventMo = eventMo;
        // A fixed label and two spaces come before the position; for example, position 12 shows
        // the label followed by "  12".
        tvPosition.setText("摊位号:  "+eventMo.position);
        tvEventName.setText(eventMo.eventName);
    }

}
