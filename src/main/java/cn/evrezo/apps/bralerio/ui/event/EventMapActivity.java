/*
 * Shows a single venue map image, loaded from a URL that the caller passes in the starting
 * `Intent` through `startEventMapActivity`. Tapping the image opens a full preview of the same
 * URL.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;
import cn.evrezo.apps.bralerio.ui.ImgPreviewActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

public class EventMapActivity extends ActionBarActivity {
    /**
     * Extra key that both the starter and `onCreate` must use for the URL.
     */
    private static final String POSITION_URL = "POSITION_URL"; //场地图的url

    @BindView(R.id.iv_event_map)
    ImageView ivEventMap;
    //场地图的url
    private String positionUrl;

    public static void startEventMapActivity(Context context, String positionurl) {
        Intent intent = new Intent(context, EventMapActivity.class);
        intent.putExtra(POSITION_URL, positionurl);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_event_map);
        ButterKnife.bind(this);
        setTitle("场地图");
        setLeftBack();
        // This is null if the activity was started without the extra. The value goes unchanged to
        // both the image loader and the preview.
        positionUrl = getIntent().getStringExtra(POSITION_URL);
        ImageLoaderUtil.loadImage(ivEventMap, positionUrl);
        ivEventMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgPreviewActivity.startImgPreviewActivity(EventMapActivity.this, positionUrl);
            }
        });
    }
}
