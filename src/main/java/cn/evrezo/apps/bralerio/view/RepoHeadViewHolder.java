/*
 * Holder for the list's header row. It binds ll_repo and forwards taps to newRepo on the shared
 * listener, and does nothing when that listener is null. The handler is set once in the
 * constructor, since the header carries no per-position data.
 */
package cn.evrezo.apps.bralerio.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;

import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

public class RepoHeadViewHolder extends BaseViewHolder {

    @BindView(R.id.ll_repo)
    LinearLayout llRepo;
    private RepoAdapter.RepoItemClickListener repoItemClickListener;

    public RepoHeadViewHolder(RepoAdapter.RepoItemClickListener listener, View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.repoItemClickListener = listener;
        llRepo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repoItemClickListener != null)
                    repoItemClickListener.newRepo();
            }
        });

    }
}
