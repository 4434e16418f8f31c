/*
 * Fills each ticket row from a TicketMo with its name, price and picture, using the item layout id
 * given to the constructor.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.widget.ImageView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bralerio.sdk.model.TicketMo;

@SuppressWarnings({"unchecked", "unused"})
public class TicketAdapter extends BaseQuickAdapter<TicketMo, BaseViewHolder> {

	public TicketAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, TicketMo item) {
		// price is divided by 100.0 before display, so 1250 becomes 12.5元 and 1000 becomes 10.0元.
		String price = item.price / 100.0 + "元";
		helper.setText(R.id.tv_ticket_name, item.name).setText(R.id.tv_ticket_price, price);
		ImageView imageView = helper.getView(R.id.iv_ticket);
		ImageLoaderUtil.loadImage(imageView, item.picUrl);
	}

}
