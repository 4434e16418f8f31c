/*
 * Adapter for repo results that places a fixed header row at position 0 and content rows after it.
 * When a footer exists, it takes the last position. createCustomViewHolder chooses the holder by
 * view type, and both holder kinds share the listener given to the constructor.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.evrezo.apps.bralerio.R;

import com.bralerio.sdk.WorksrepoGetrepoResp;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

public class RepoAdapter extends CommonAdapter<WorksrepoGetrepoResp.ResultBean, BaseViewHolder> {
    private LayoutInflater inflate;
    private RepoItemClickListener listener;

    private static final int TYPE_CONTENT = 1;
    private static final int HEAD_VIEW = 91;

    public interface RepoItemClickListener {
        void newRepo();

        void onItemClick(int position);
    }
    public RepoAdapter(RepoItemClickListener listener, Context context) {
        inflate = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than HEAD_VIEW that reaches this method builds a RepoViewHolder.
        return viewType == HEAD_VIEW ? new RepoHeadViewHolder(listener, inflate.inflate(R.layout.repo_head, parent, false)) : new RepoViewHolder(listener, inflate.inflate(R.layout.item_repo_event, parent, false));
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, WorksrepoGetrepoResp.ResultBean data, int position) {
        int viewType = getItemViewType(position);
        // Header rows get no data. Content rows are filled only through the TYPE_CONTENT case, and
        // any other type is left untouched.
        if (viewType != HEAD_VIEW) {
            switch (viewType) {
                case TYPE_CONTENT:
                    ((RepoViewHolder) holder).bindData(data);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a footer set and getItemCount() at 5: position 0 maps to HEAD_VIEW,
        // positions 1 to 3 map to TYPE_CONTENT, and position 4 maps to 233333.
        return position == 0 ? HEAD_VIEW : (getFooter() != null && getItemCount() - 1 == position ? 233333 : TYPE_CONTENT);
    }
}
