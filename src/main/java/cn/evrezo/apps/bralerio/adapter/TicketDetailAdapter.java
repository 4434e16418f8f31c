/*
 * Fills each ticket type row from a TicketDetailMo. The buy button is turned off when nothing is
 * left, and it is registered for the adapter's child click callback.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.widget.Button;

import cn.evrezo.apps.bralerio.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bralerio.sdk.model.TicketDetailMo;

@SuppressWarnings({"unchecked", "unused"})
public class TicketDetailAdapter extends BaseQuickAdapter<TicketDetailMo, BaseViewHolder> {

	public TicketDetailAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, TicketDetailMo item) {
		Button buy = helper.getView(R.id.btn_buy);
		// Only a value of exactly zero disables the button, which then shows 已完售 (sold out). Any
		// other remainCount, including a negative one, enables it as 购买 (buy).
		if (item.remainCount == 0) {
			buy.setBackgroundColor(mContext.getResources().getColor(R.color.b5));
			buy.setEnabled(false);
			buy.setText("已完售");
		} else {
			buy.setBackgroundColor(mContext.getResources().getColor(R.color.c2));
			buy.setEnabled(true);
			buy.setText("购买");
		}
		// The price is divided by 100.0, so 800 shows as 价格:8.0元.
		String price = "价格:" + item.price / 100.0 + "元";
		helper.addOnClickListener(R.id.btn_buy).
				setText(R.id.tv_ticket_detail_name, item.ticketTypeName).
				setText(R.id.tv_ticket_detail_price, price).
				setText(R.id.tv_ticket_buy_status, "每人限购" + item.userRemainCount + "张，您已有" + item.userHavingCount + "张").
				setText(R.id.tv_ticket_content, item.description);
	}
}
