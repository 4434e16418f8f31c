/*
 * Binds one circle row in search results, showing the circle's name and logo, and opens that
 * circle's detail screen when the row is tapped. The click handler reads the model from the shared
 * mDatas list by the row's current layout position, so that list must match the adapter's rows,
 * while bindView uses only the object passed to it.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.respone.CircleGetcircleListResp;

//圈子
public class CommunityViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;

    public CommunityViewHolder(Context context, View itemView) {
        super(context, itemView);

        ButterKnife.bind(this, itemView);

        // The circle is looked up at click time rather than kept from bind time, so a recycled
        // holder opens the circle at its current position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CircleGetcircleListResp.CircleMo circle = (CircleGetcircleListResp.CircleMo) mDatas.get(getLayoutPosition());
                //TO:圈子详情
                CircleDetailActivity.startCircleDetailActivity(mContext,circle.id);
            }
        });
    }

    @Override
    public void bindView(BaseMo data) {
        final CircleGetcircleListResp.CircleMo circle = (CircleGetcircleListResp.CircleMo) data;
        if (circle != null) {
            // With a null or empty name the label is left as it was, so it keeps the text from
            // this holder's previous binding.
            if (!TextUtils.isEmpty(circle.name)) {
                this.tvName.setText(circle.name);
            }
            ImageLoaderUtil.loadImage(this.ivIcon, circle.logoPicUrl);

        }
    }

}
