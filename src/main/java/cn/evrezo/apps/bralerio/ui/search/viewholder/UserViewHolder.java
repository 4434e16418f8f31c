/*
 * Binds one author row in search results, showing the author's name and round avatar, and opens
 * that author's detail screen on tap. The click handler looks the author up in mDatas by the
 * current layout position, so that item must be an AuthorMo or the cast fails.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.respone.SearchAuthorListResp;

import de.hdodenhof.circleimageview.CircleImageView;

//用户
public class UserViewHolder extends BaseViewHolder {

    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.tv_name)
    TextView tvName;

    public UserViewHolder(Context context, View itemView) {
        super(context, itemView);

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SearchAuthorListResp.AuthorMo author = (SearchAuthorListResp.AuthorMo) mDatas.get(getLayoutPosition());
                //TO:用户详情
                UserDetailActivity.startUserDetailActivity(mContext,author.id);
            }
        });
    }

    @Override
    public void bindView(BaseMo data) {
        final SearchAuthorListResp.AuthorMo author = (SearchAuthorListResp.AuthorMo) data;
       // The name is set without an empty check, so a null name clears the label instead of
       // leaving older text.
       this.tvName.setText(author.name);
        ImageLoaderUtil.loadImage(this.civIcon, author.facePicUrl);
    }
}
