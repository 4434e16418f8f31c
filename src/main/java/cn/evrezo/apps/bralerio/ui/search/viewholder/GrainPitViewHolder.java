/*
 * Shows one tag in a list where the row position sets the text size and decides whether a tap
 * opens the subscription screen. Positions 0 and 1 are drawn at 40sp and 14sp and every later row
 * at 18sp. A tap starts SubscribeActivity with the tag only for positions from 2 up to, but not
 * including, the last; with five items, only positions 2 and 3 react.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.NewestTagMo;

public class GrainPitViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_data)
    TextView tvData;

    public GrainPitViewHolder(final Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final NewestTagMo tag = (NewestTagMo) mDatas.get(getLayoutPosition());
                int count=mDatas.size();
                if(getLayoutPosition()>1&&getLayoutPosition()<count-1) {
                    //TO:订阅标签
                    SubscribeActivity.startSubscribeActivity(context,tag.tag);
                }
            }
        });
    }

    @Override
    public void bindView(BaseMo data) {
        final NewestTagMo tag = (NewestTagMo) data;
        // The size is set on every bind because a recycled holder would otherwise keep the size
        // from its previous position.
        if(getLayoutPosition()==0){
            tvData.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
        }else if (getLayoutPosition()==1){
            tvData.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else {
            tvData.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
        tvData.setText(tag.tag);
    }

}
