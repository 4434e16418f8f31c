package cn.evrezo.apps.bralerio.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeActivity;

import com.bralerio.sdk.model.NewestTagMo;

import java.util.List;

/**
 * Popular tags as wrapping text chips. Tapping a chip opens that tag's subscription page.
 */
public class PopularView extends LinearLayout {
    @BindView(R.id.fix_view)
    FixGridLayout fixView;

    public PopularView(Context context) {
        this(context, null);
    }

    public PopularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_fix_grid, this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces the chips with one per tag, in list order.
     */
    public void setSearchTag(List<NewestTagMo> searchTag) {
        fixView.removeAllViews();
        for (NewestTagMo newestTagMo : searchTag) {
            TextView textView = (TextView) View.inflate(getContext(), R.layout.item_popular_view, null);
            textView.setText(newestTagMo.tag);
            // The tag is read from the tapped chip, not from the loop variable.
            textView.setTag(newestTagMo);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewestTagMo tagMo = (NewestTagMo) view.getTag();
                    SubscribeActivity.startSubscribeActivity(getContext(), tagMo.tag);
                }
            });
            fixView.addView(textView);
        }
    }
}
