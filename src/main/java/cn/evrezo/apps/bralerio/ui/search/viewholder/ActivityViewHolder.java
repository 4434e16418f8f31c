/*
 * Binds one event search result into a list row and opens that event's detail screen when the row
 * is tapped. The click handler does not keep the bound object; it looks up the tapped item by
 * layout position in mDatas. The adapter must therefore supply the shared row list through
 * setDatas. bindView loads the picture with Glide and fills the title, address, time and state
 * texts.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.respone.SearchEventListResp;

public class ActivityViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.activity_state)
    TextView activityState;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * The click casts the mDatas entry at getLayoutPosition to EventMo. The list must be set
     * before the first tap and must hold an EventMo at that index, or the lookup throws.
     */
    public ActivityViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchEventListResp.EventMo eventMo = (SearchEventListResp.EventMo) mDatas.get(getLayoutPosition());
                EventDetailActivity2.startEventDetailActivity(mContext, eventMo.id + "");
            }
        });
    }

    @Override
    public void bindView(BaseMo baseMo) {
        SearchEventListResp.EventMo data = (SearchEventListResp.EventMo) baseMo;
        if (data != null) {
            // Glide is given the application context, so the load is not tied to an activity
            // lifecycle. Images are cached on disk in all forms and cropped to a circle.
            Glide.with(App.getAppCtx())
                    .load(data.PicUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .transform(new ImageLoaderUtil.GlideCircleTransform(App.getAppCtx()))
                    .into(ivIcon);
            tvTitleView.setText(data.name);
            tvAddress.setText("地点: (" + data.enterAddress + ")");
            tvTime.setText("时间: " + data.enterTime);
            tvState.setText(data.isAnnounced);
            // The background changes only when enabled is non-empty. With an empty value, a
            // recycled row keeps its previous background even though the text below is still
            // overwritten.
            if (!TextUtils.isEmpty(data.enabled)) {
                if (data.enabled.equals("开放申请")) {
                    activityState.setBackgroundResource(R.drawable.bg_round_c2);
                } else {
                    activityState.setBackgroundResource(R.drawable.bg_round_b5);
                }
            }
            activityState.setText(data.enabled);
        }
    }
}
