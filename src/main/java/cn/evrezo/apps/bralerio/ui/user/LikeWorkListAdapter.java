/*
 * Inflates item_like_work rows and fills them from GetEventMsgResp entries. BaseAdapter holds the
 * list and the context. Each ViewHolder finds its three text views once, when it is created, and
 * reuses them every time bindData is called.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.utils.DateFormat;

import com.bralerio.sdk.respone.GetEventMsgResp;

/**
 * Rows of the site-wide announcement list: sender name, text and send time.
 */
public class LikeWorkListAdapter extends BaseAdapter<GetEventMsgResp.ResultBean, LikeWorkListAdapter.ViewHolder> {

    public LikeWorkListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching the row, so the RecyclerView can attach it
        // itself and the row's layout params still come from the parent.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_like_work, parent, false));
    }

    class ViewHolder extends BaseAdapter.BaseViewHolder<GetEventMsgResp.ResultBean> {
        TextView tvName;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_like_work_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_like_work_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_like_work_time);
        }

        @Override
        public void bindData(GetEventMsgResp.ResultBean data) {
            tvName.setText(data.name);
            tvContent.setText(data.content);
            // createTime is formatted with the pattern yyyy-MM-dd HH:mm: a four-digit year, month
            // and day, then the hour on a 24-hour clock and the minute.
            tvTime.setText(DateFormat.formatDate(data.createTime, "yyyy-MM-dd HH:mm"));
        }
    }
}
