/*
 * Inflates the friend tab layout and hands its pull-to-refresh frame and RecyclerView to a
 * UserCollectList, which the fragment starts with one refresh.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.user.UserCollectList;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Main tab 3: the users and circles the signed-in user follows, the list of UserCollectActivity.
 */
public class FriendFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_friend, container, false);
        // The casts expect the ptr frame and list ids to exist in fm_friend with these types;
        // refresh is called at once, so loading starts each time the view is created.
        new UserCollectList((PtrClassicFrameLayout) view.findViewById(R.id.material_style_ptr_frame_circle),
                (RecyclerView) view.findViewById(R.id.rv_circle_list)).refresh();
        return view;
    }
}
