/*
 * Home-screen row holder that inflates a two-event layout and fills it from a HomeMo whose
 * homeData is a list of EventMo. It also wires taps to event screens. The (Context, ViewGroup)
 * constructor first inflates and binds through the other two constructors, then stores the Context
 * that every click handler later uses to start activities. bindData shows list element 1 in the
 * "hot" slot and element 0 in the "new" slot. Each image opens its own event by eventId, and the
 * rlGuangzhan area opens the event list.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.model.HomeMo;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.ui.event.EventListActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.model.EventMo;

import java.util.List;

public class HomeMenuTwoView extends BaseAdapter.BaseViewHolder {

    Context mContext;

    @BindView(R.id.iv_event_hot)
    ImageView ivEventHot;
    @BindView(R.id.tv_event_hot)
    TextView tvEventHot;
    @BindView(R.id.iv_event_new)
    ImageView ivEventNew;
    @BindView(R.id.tv_event_new)
    TextView tvEventNew;
    @BindView(R.id.rl_guangzhan)
    RelativeLayout rlGuangzhan;

    /**
     * Only this constructor assigns mContext, which all three click handlers pass to the activity
     * starters.
     */
    public HomeMenuTwoView(Context context, ViewGroup parent) {
        this(parent);
        mContext = context;
    }

    public HomeMenuTwoView(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_menu_two, parent, false));
    }

    public HomeMenuTwoView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Object o) {
        // homeData must be a List of EventMo with at least two entries; with fewer, get(1) throws
        // IndexOutOfBoundsException before any view is filled.
        HomeMo homeMo = (HomeMo) o;
        final List<EventMo> eventMos = (List<EventMo>) homeMo.homeData;

        ImageLoaderUtil.loadImage(ivEventHot, eventMos.get(1).picUrl);
        tvEventHot.setText(eventMos.get(1).name);

        ImageLoaderUtil.loadImage(ivEventNew, eventMos.get(0).picUrl);
        tvEventNew.setText(eventMos.get(0).name);

        // Each bind replaces the previous listener, so a reused holder opens the events of the
        // data it was last bound to.
        ivEventHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDetailActivity2.startEventDetailActivity(mContext, eventMos.get(1).eventId);
            }
        });

        ivEventNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDetailActivity2.startEventDetailActivity(mContext, eventMos.get(0).eventId);
            }
        });

        rlGuangzhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventListActivity.startEventListActivity(mContext);
            }
        });

    }
}
