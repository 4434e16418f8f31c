/*
 * Holder for one repo content row. It shows the user name, text, title and avatar, plus a strip of
 * equally sized images from picList. A tap on the whole row reports getLayoutPosition() to the
 * shared listener, while each image gets a handler with an empty body.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.WorksrepoGetrepoResp;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class RepoViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_repo_data)
    TextView tvRepoData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_repo_img)
    LinearLayout llRepoImg;
    private View view;
    private Context context;

    private RepoAdapter.RepoItemClickListener repoItemClickListener;

    public RepoViewHolder(RepoAdapter.RepoItemClickListener listener, View view) {
        super(view);
        // The Context is kept so that each bindData call can create new ImageViews.
        this.context = view.getContext();
        ButterKnife.bind(this, view);
        this.repoItemClickListener = listener;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position counts the header row as 0, so the first content row
                // reports 1.
                repoItemClickListener.onItemClick(getLayoutPosition());
            }
        });
    }

    public void bindData(WorksrepoGetrepoResp.ResultBean bean) {
        tvUserName.setText(bean.userName);
        tvRepoData.setText(bean.context);
        tvTitle.setText(bean.name);
        ImageLoaderUtil.loadImage(ivIcon, bean.facePicUrl);
        if (bean.picList != null && bean.picList.size() > 0) {
            llRepoImg.setVisibility(View.VISIBLE);
            // Holders are reused, so removing the old children first stops images from an earlier
            // bind from staying next to the new ones.
            llRepoImg.removeAllViews();
            for (WorksrepoGetrepoResp.PicBean img : bean.picList) {

                ImageView imageView = new ImageView(context);

                // A zero width with weight 1 gives each picture an equal share of the width when
                // llRepoImg lays out horizontally; with three pictures, each gets a third.
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

                imgLp.weight = 1f;

                llRepoImg.addView(imageView, imgLp);

                ImageLoaderUtil.loadImage(imageView, img.picUrl);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else {
            // A null or empty picList hides the strip completely, so no leftover images from a
            // reused row are shown.
            llRepoImg.setVisibility(View.GONE);
        }

    }
}
