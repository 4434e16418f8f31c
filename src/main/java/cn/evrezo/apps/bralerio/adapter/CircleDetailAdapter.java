/*
 * Fills each row of a caller-chosen layout with one DoujinshiMo: its type, name, an author line
 * and its picture. That layout must contain the four view ids used in convert.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.text.TextUtils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bralerio.sdk.model.DoujinshiMo;

public class CircleDetailAdapter extends BaseQuickAdapter<DoujinshiMo, BaseViewHolder> {

    public CircleDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoujinshiMo item) {
        helper.setText(R.id.tv_doujinshi_type, item.type)
                .setText(R.id.tv_data_bottom, item.doujinshiName)
                .setText(R.id.tv_doujinshi_by, "by: " + (TextUtils.isEmpty(item.outAuthorName)?"":item.outAuthorName));
        // The view is cast to AutoImageView, so iv_doujinshi in the layout must be that type.
        ImageLoaderUtil.loadImage((AutoImageView)helper.getView(R.id.iv_doujinshi), item.picUrl, R.color.b7);
    }
}
