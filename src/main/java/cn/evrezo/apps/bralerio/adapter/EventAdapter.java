/*
 * Shows a list of EventMo items as cards inflated from item_event. Each ViewHolder binds its views
 * through ButterKnife once, when it is created. bindCustomViewHolder then refills those views from
 * one event each time a holder is bound. A click on a card opens the event detail screen for the
 * event at the holder's current position. The Context passed to the constructor is used for
 * inflating, formatting strings and starting that screen.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.utils.DateFormat;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

import com.bralerio.sdk.model.EventMo;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

@SuppressWarnings({"unchecked", "unused"})
public class EventAdapter extends CommonAdapter<EventMo, EventAdapter.ViewHolder> {

    // The inner ViewHolder's click handler also reads this, which works because ViewHolder is a
    // non-static inner class with access to the adapter's fields and getItem.
    private Context context;

    public EventAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void bindCustomViewHolder(ViewHolder viewHolder, EventMo event, int position) {
        viewHolder.ivEvent.setScale(2.0f);
        viewHolder.tvName.setText(event.eventName);
        // enterTime and endTime are numeric strings, parsed again on every bind. Equal values give
        // one yyyy-MM-dd date, then • and the address. Different values give the start date, ~,
        // the end date, then • and the address.
        if (Long.parseLong(event.enterTime) == Long.parseLong(event.endTime)) {
            viewHolder.tvDateAndAddress.setText(DateFormat.formatDate(Long.parseLong(event.enterTime), "yyyy-MM-dd")
                    + "•" + event.enterAddress);
        } else {
            viewHolder.tvDateAndAddress
                    .setText(DateFormat.formatDate(Long.parseLong(event.enterTime), "yyyy-MM-dd") + "~"
                            + DateFormat.formatDate(Long.parseLong(event.endTime), "yyyy-MM-dd") + "•"
                            + event.enterAddress);
        }
        viewHolder.tvIconText.setText(event.type);
        // The counts are passed as format arguments to the doujinshi_count and circle_count string
        // resources.
        viewHolder.tvDoujinshiCount.setText(context.getString(R.string.doujinshi_count, event.doujinshiCount));
        viewHolder.tvCircleCount.setText(context.getString(R.string.circle_count, event.circleCount));
        // Every visibility is set in both branches because holders are reused. Leaving out a
        // branch would keep the previous event's badge or label on a recycled card.
        if (event.priority > 0) {
            viewHolder.ivRecommend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRecommend.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(event.positionEnabled)) {
            viewHolder.tvPositionEnabled.setVisibility(View.VISIBLE);
            viewHolder.tvPositionEnabled.setText(event.positionEnabled);
        } else {
            // The text is cleared as well as hidden, so a reused holder carries no leftover label.
            viewHolder.tvPositionEnabled.setText("");
            viewHolder.tvPositionEnabled.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(event.ticketEnabled)) {
            viewHolder.tvTicketEnabled.setVisibility(View.VISIBLE);
            viewHolder.tvTicketEnabled.setText(event.ticketEnabled);
        } else {
            viewHolder.tvTicketEnabled.setText("");
            viewHolder.tvTicketEnabled.setVisibility(View.GONE);
        }
        ImageLoaderUtil.loadImage(viewHolder.ivEvent, event.picUrl, R.color.b6);
    }

    // ButterKnife.bind fills the @BindView fields through the matching
    // EventAdapter$ViewHolder_ViewBinding. One click listener is installed for the holder's whole
    // lifetime.
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_recommend)
        ImageView ivRecommend;
        @BindView(R.id.iv_event)
        AutoImageView ivEvent;
        @BindView(R.id.tv_icon_text)
        TextView tvIconText;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date_and_address)
        TextView tvDateAndAddress;
        @BindView(R.id.tv_doujinshi_count)
        TextView tvDoujinshiCount;
        @BindView(R.id.tv_circle_count)
        TextView tvCircleCount;
        @BindView(R.id.tv_position_enabled)
        TextView tvPositionEnabled;
        @BindView(R.id.tv_ticket_enabled)
        TextView tvTicketEnabled;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 设置ItemView的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at creation, so it
                    // follows whatever item the holder shows now. Concatenating with an empty
                    // string turns eventId into a String.
                    EventDetailActivity2.startEventDetailActivity(context, "" + getItem(getLayoutPosition()).eventId);
                }
            });
        }
    }
}
