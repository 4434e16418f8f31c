package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.respone.GetusercollectuserandcircleResp;

/**
 * Rows of followed users and circles, each an icon and a name. Tapping a row opens that circle's
 * or user's page.
 */
public class UserCollectAdapter extends BaseAdapter<GetusercollectuserandcircleResp.ResultBean, BaseAdapter.BaseViewHolder<GetusercollectuserandcircleResp.ResultBean>> {

    /**
     * The type of a circle row, as CodeScanActivity stores a followed circle. Any other type is a
     * user.
     */
    public static final int TYPE_CIRCLE = 1;

    public UserCollectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<GetusercollectuserandcircleResp.ResultBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_user, parent, false));
    }

    class CollectViewHolder extends BaseViewHolder<GetusercollectuserandcircleResp.ResultBean> {
        ImageView civIcon;
        TextView tvName;

        public CollectViewHolder(View itemView) {
            super(itemView);
            civIcon = (ImageView) itemView.findViewById(R.id.civ_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetusercollectuserandcircleResp.ResultBean mo = getListData().get(getLayoutPosition());
                    if (mo.type == TYPE_CIRCLE) {
                        CircleDetailActivity.startCircleDetailActivity(mContext, mo.id);
                    } else {
                        UserDetailActivity.startUserDetailActivity(mContext, mo.id);
                    }
                }
            });
        }

        @Override
        public void bindData(GetusercollectuserandcircleResp.ResultBean mo) {
            tvName.setText(mo.name);
            // Circles followed by scanning a code carry no picture, so they show the placeholder.
            ImageLoaderUtil.loadImage(civIcon, mo.picUrl, R.drawable.ic_placeholder);
        }
    }
}
