/*
 * Sets the layout, binds the two views with ButterKnife, then hands them to a new UserCollectList
 * and starts its first load.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.ActionBarActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 我的收藏: the users and circles the signed-in user follows.
 */
public class UserCollectActivity extends ActionBarActivity {

    @BindView(R.id.rv_circle_list)
    RecyclerView rvCircleList;
    @BindView(R.id.material_style_ptr_frame_circle)
    PtrClassicFrameLayout materialStylePtrFrameCircle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_collect);
        // Binding has to follow setContentView, since the views are looked up in the layout it
        // installs.
        ButterKnife.bind(this);
        setLeftBack();
        setTitle("我的收藏");
        // refresh starts the load of page 1; later pages and pull-to-refresh are left to
        // PagedListLoader.
        new UserCollectList(materialStylePtrFrameCircle, rvCircleList).refresh();
    }
}
