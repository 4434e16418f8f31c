/*
 * Shows one offline book passed in as a parcelable extra: its name as the title and as text, its
 * type, its tags in a tag layout and its intro. onCreate reads the extra, inflates and binds the
 * views, then initData fills them.
 */
package cn.evrezo.apps.bralerio.ui.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.widget.TagLayout;

import com.bralerio.sdk.model.DoujinshiMo;

public class OffLineBookDetailActivity extends ActionBarActivity {
    private static final String INTENT_DATA = "intent_data";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tag_layout)
    TagLayout tagLayout;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    private DoujinshiMo mDoujinshiMo;

    public static void startOffLineBookDetail(Context context, DoujinshiMo doujinshiMo) {
        Intent intent = new Intent(context, OffLineBookDetailActivity.class);
        intent.putExtra(INTENT_DATA, doujinshiMo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftBack();
        mDoujinshiMo = getIntent().getParcelableExtra(INTENT_DATA);
        setContentView(R.layout.ac_offline_book_detail);
        // initData writes to the bound views, so it must run after this bind.
        ButterKnife.bind(this);
        setTitle(mDoujinshiMo.name);
        initData();
    }

    private void initData() {
        tvTag.setText(mDoujinshiMo.type);
        tvName.setText(mDoujinshiMo.name);
        // split takes a regular expression, so the pipe is escaped; "a|b" gives the two tags a and
        // b.
        String[] split = mDoujinshiMo.tag.split("\\|");
        tagLayout.addDataList(split);
        tvDetail.setText(mDoujinshiMo.intro);
    }
}
