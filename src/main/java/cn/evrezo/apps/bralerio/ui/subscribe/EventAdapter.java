/*
 * Fills one event row from an EventMo. It sets the banner image at scale 2.0 and the name, and
 * builds a date-and-address line from numeric timestamp strings. It adds formatted doujinshi and
 * circle counts, shows a recommend marker only for positive priority, and sets two status labels
 * from approveClosedCode and haveTicketCode.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.DateFormat;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bralerio.sdk.model.EventMo;

public class EventAdapter extends BaseQuickAdapter<EventMo, BaseViewHolder> {

    public EventAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventMo eventMo) {
        AutoImageView ivEvent = helper.getView(R.id.iv_event);
        ivEvent.setScale(2.0f);
        helper.setText(R.id.tv_name, eventMo.eventName);
        // A start~end range is shown only when the two timestamps differ. Equal timestamps give a
        // single date; either way "•" separates the address.
        if (Long.parseLong(eventMo.enterTime) != Long.parseLong(eventMo.endTime)) {
            // Each timestamp string goes through Long.parseLong, so a null or non-numeric value
            // throws NumberFormatException and the row is not filled further.
            helper.setText(R.id.tv_date_and_address, DateFormat.formatDate(Long.parseLong(eventMo.enterTime),
                    "yyyy-MM-dd") + "~" + DateFormat.formatDate(Long.parseLong(eventMo.endTime), "yyyy-MM-dd") + "•" + eventMo.enterAddress);
        } else {
            helper.setText(R.id.tv_date_and_address, DateFormat.formatDate(Long.parseLong(eventMo.enterTime),
                    "yyyy-MM-dd") + "•" + eventMo.enterAddress);
        }
        helper.setText(R.id.tv_icon_text, eventMo.type);
        // doujinshi_count and circle_count are format strings that take the count as their
        // argument. mContext is the context held by BaseQuickAdapter.
        helper.setText(R.id.tv_doujinshi_count, mContext.getString(R.string.doujinshi_count, eventMo.doujinshiCount))
                .setText(R.id.tv_circle_count, mContext.getString(R.string.circle_count, eventMo.circleCount));
        View ivRecommend = helper.getView(R.id.iv_recommend);
        // Only a priority above zero shows the icon; zero or negative hides it. Both branches set
        // visibility because row views are reused.
        if (eventMo.priority > 0) {
            ivRecommend.setVisibility(View.VISIBLE);
        } else {
            ivRecommend.setVisibility(View.GONE);
        }
        TextView tvPositionEnabled = helper.getView(R.id.tv_position_enabled);
        // Both status labels are made visible on every bind. Their text depends only on whether
        // the code equals 0, so any nonzero code gets the second label.
        tvPositionEnabled.setVisibility(View.VISIBLE);
        tvPositionEnabled.setText(eventMo.approveClosedCode == 0 ? "申摊关闭" : "可申摊");
        TextView tvTicketEnabled = helper.getView(R.id.tv_ticket_enabled);
        tvTicketEnabled.setVisibility(View.VISIBLE);
        tvTicketEnabled.setText(eventMo.haveTicketCode == 0 ? "未开票" : "已开票");
        // The banner loads last, with R.color.b6, into the view whose scale was set above.
        ImageLoaderUtil.loadImage(ivEvent, eventMo.appPicUrl, R.color.b6);
    }
}
