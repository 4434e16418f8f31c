/*
 * Shows the user center menu as a list of labels. Each label has an icon chosen by its position
 * and an optional unread count badge. setMsgRead records a count for a position and asks
 * RecyclerView to rebind that row, and bindData reads the record back. Clicks are passed as
 * adapter positions to an optional OnItemClick listener.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class UserCenterAdapter extends BaseAdapter<String, BaseAdapter.BaseViewHolder> {

	/**
	 * Counts are keyed by list position, not by item.
	 */
	private Map<Integer, Integer> msgCount = new HashMap<>();
	private OnItemClick onItemClick;

	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	public UserCenterAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		// Each position gets its own view type, so a holder is reused only for that same position.
		return position;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserCenterViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center, parent, false));
	}

	public void setMsgRead(int position, int count) {
		msgCount.put(position, count);
		notifyItemChanged(position);
	}

	public interface OnItemClick {
		void onItemClick(int position);
	}

	public class UserCenterHeadViewHolder extends BaseViewHolder {

		public UserCenterHeadViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void bindData(Object data) {

		}
	}

	public class UserCenterViewHolder extends BaseViewHolder {

		@BindView(R.id.ll_user_menu_item)
		LinearLayout llUserMenuItem;
		@BindView(R.id.iv_item_icon)
		ImageView ivItemIcon;
		@BindView(R.id.tv_item_name)
		TextView tvItemName;
		@BindView(R.id.tv_msg_count)
		TextView tvMsgCount;

		public UserCenterViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener may be unset, and clicks are then ignored.
					if (null != onItemClick) {
						onItemClick.onItemClick(getAdapterPosition());
					}
				}
			});
		}

		@Override
		public void bindData(Object data) {
			tvItemName.setText(data.toString());
			ivItemIcon
					.setImageResource(CommonUtil.getImageIdByName("home_icon_" + getAdapterPosition()));
			if (msgCount.containsKey(getLayoutPosition())) {
				Integer count = msgCount.get(getLayoutPosition());
				// A count above zero shows the badge with the number. Zero or less, or no entry,
				// hides it, so setMsgRead(position, 0) clears a badge.
				if (count > 0) {
					tvMsgCount.setVisibility(View.VISIBLE);
					tvMsgCount.setText(String.valueOf(count));
				} else {
					tvMsgCount.setVisibility(View.GONE);
				}
			} else {
				tvMsgCount.setVisibility(View.GONE);
			}
		}
	}
}
