/*
 * Shows one event entry of a doujinshi as a compact row. Every constructor path ends in init,
 * which inflates view_event_doujinshi_item into this FrameLayout and binds the three TextViews.
 * setData then fills those views from an EventData.
 */
package cn.evrezo.apps.bralerio.ui.search.detail;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.model.DoujinshiMo;

public class DetailEventItemView extends FrameLayout {

    @BindView(R.id.tv_tanweihao)
    TextView tvTanweihao;
    @BindView(R.id.tv_id_name)
    TextView tvIdName;
    @BindView(R.id.tv_name)
    TextView tvName;

    public DetailEventItemView(Context context) {
        this(context, null);
    }

    public DetailEventItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DetailEventItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailEventItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Must run before setData, because the bound TextViews stay null until ButterKnife.bind runs
     * after inflation.
     */
    private void init() {
        inflate(getContext(), R.layout.view_event_doujinshi_item, this);
        ButterKnife.bind(this);
    }

    /**
     * A null resultBean leaves the row unchanged. An empty circleName keeps whatever name text was
     * already there, while the position label and eventName are always written. index is not read.
     */
    public void setData(DoujinshiMo.EventData resultBean, int index) {
        if (resultBean != null) {
            if (!TextUtils.isEmpty(resultBean.circleName))
                tvName.setText(resultBean.circleName);
            tvTanweihao.setText("摊位号: " + resultBean.position);
            tvIdName.setText(resultBean.eventName);
        }
    }
}
