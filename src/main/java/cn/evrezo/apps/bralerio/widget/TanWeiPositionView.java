/*
 * A label view that inflates its layout and binds a name text and a position text, then fills them
 * through setData or setOnlyPosition.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;

/**
 * 摊位位置
 */
public class TanWeiPositionView extends FrameLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    public TanWeiPositionView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_position_tanwei, this);
        ButterKnife.bind(this);
    }

    public void setData(String name, String position) {
        tvName.setText(name);
        // A null or empty position hides the second text with INVISIBLE, which keeps its space so
        // the layout does not shift.
        if (TextUtils.isEmpty(position)) {
            tvPosition.setVisibility(INVISIBLE);
        } else {
            tvPosition.setVisibility(VISIBLE);
            tvPosition.setText(position);
        }
    }

    public void setOnlyPosition(String position){
        // The position is shown in the name text, and the second text is hidden.
        tvName.setText(position);
        tvPosition.setVisibility(INVISIBLE);
    }
}
