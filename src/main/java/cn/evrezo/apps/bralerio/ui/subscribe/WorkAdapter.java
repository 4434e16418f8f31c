/*
 * Fills one row of a works list from a WorksMo: author name, text, counts, title, the avatar and
 * the first picture. Image URLs are built from the API server prefix plus a "/face" or "/upload"
 * path.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.support.annotation.LayoutRes;
import android.view.View;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bralerio.sdk.NetSdkEnv;
import com.bralerio.sdk.model.WorksMo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class WorkAdapter extends BaseQuickAdapter<WorksMo, BaseViewHolder> {
    private Map<Integer, Integer> pagerSelect = new HashMap<>();

    public WorkAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksMo bean) {

        // With no user, the name is empty and the avatar URL is just the prefix plus "/face".
        helper.setText(R.id.tv_user_name, bean.user != null ? bean.user.nickname : "")
                .setText(R.id.tv_repo_data, bean.context)
                .setText(R.id.tv_tuijian, "推荐 " + bean.recommendCount)
                .setText(R.id.tv_huifu, "回复 " + bean.discussCount)
                .setText(R.id.tv_showchang, "收藏 " + bean.collectCount)
                .setText(R.id.tv_title, bean.name);
        //bind data
        ImageLoaderUtil.loadImage((CircleImageView) helper.getView(R.id.iv_icon), NetSdkEnv.getApiServerPrefix() + "/face" + (bean.user != null ? bean.user.facePicUrl : ""));
        View imgLayout = helper.getView(R.id.ll_repo_img);
        // The picture block shows only when the list is non-empty, and only the first picture
        // loads at 16:9. For example, 3 pictures give "1/3". Visibility is set in both branches
        // because rows are reused.
        if (bean.picList != null && bean.picList.size() > 0) {
            helper.setText(R.id.tv_img_size, "1/" + bean.picList.size());
            AutoImageView autoImageView = helper.getView(R.id.auto_image);
            autoImageView.setScale(16f / 9);
            ImageLoaderUtil.loadImage(autoImageView, NetSdkEnv.getApiServerPrefix() + "/upload" + bean.picList.get(0).picUrl);

            imgLayout.setVisibility(View.VISIBLE);
        } else {
            imgLayout.setVisibility(View.GONE);
        }

    }

}
