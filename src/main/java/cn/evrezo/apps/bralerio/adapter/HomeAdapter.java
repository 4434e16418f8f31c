/*
 * Builds the home screen list from HomeMo entries. Each entry's homeType decides which section
 * view its row becomes. getItemViewType returns the entry's HomeType value, and onCreateViewHolder
 * maps that value back to one of five section holders, each built from the adapter's context and
 * the parent.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.evrezo.apps.bralerio.model.HomeMo;
import cn.evrezo.apps.bralerio.model.HomeType;
import cn.evrezo.apps.bralerio.view.HomeBannerView;
import cn.evrezo.apps.bralerio.view.HomeMenuFourView;
import cn.evrezo.apps.bralerio.view.HomeMenuOneView;
import cn.evrezo.apps.bralerio.view.HomeMenuThreeView;
import cn.evrezo.apps.bralerio.view.HomeMenuTwoView;

public class HomeAdapter extends BaseAdapter<HomeMo, BaseAdapter.BaseViewHolder> {


    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return getListData().get(position).homeType.value();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The checks compare against value() because RecyclerView hands view types over as ints. A
        // viewType matching none of the five values yields null.
        if (viewType == HomeType.HOME_HEAD.value()) {
            return new HomeBannerView(mContext, parent);
        } else if (viewType == HomeType.HOME_ONE.value()) {
            return new HomeMenuOneView(mContext, parent);
        } else if (viewType == HomeType.HOME_TWO.value()) {
            return new HomeMenuTwoView(mContext, parent);
        } else if (viewType == HomeType.HOME_THREE.value()) {
            return new HomeMenuThreeView(mContext, parent);
        } else if (viewType == HomeType.HOME_FOUR.value()) {
            return new HomeMenuFourView(mContext, parent);
        }
        return null;
    }
}
