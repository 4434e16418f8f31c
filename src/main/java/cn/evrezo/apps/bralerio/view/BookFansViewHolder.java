/*
 * Holds the avatar and name views of one fan row; they are looked up once in the constructor.
 * bindData fills them from a fan record, and each tap goes to the adapter's listener.
 */
package cn.evrezo.apps.bralerio.view;

import android.view.View;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BookFansAdapter;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.respone.FansListResp;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fan row: avatar and name. A tap reports the row's position to the listener.
 */
public class BookFansViewHolder extends BaseViewHolder {

    CircleImageView civIcon;
    TextView tvName;

    public BookFansViewHolder(final BookFansAdapter.BookFansItemClickListener listener, View itemView) {
        super(itemView);
        civIcon = (CircleImageView) itemView.findViewById(R.id.civ_icon);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it stays right after rows have
                // been inserted or moved.
                listener.onItemClick(getLayoutPosition());
            }
        });
    }

    public void bindData(FansListResp.ResultBean data) {
        tvName.setText(data.name);
        // The avatar URL goes through ImageLoaderUtil, whose non-animated load the CircleImageView
        // needs.
        ImageLoaderUtil.loadImage(civIcon, data.facePicUrl);
    }
}
