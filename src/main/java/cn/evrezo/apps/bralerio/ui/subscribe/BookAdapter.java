/*
 * Binds each DoujinshiMo to one row view for BaseQuickAdapter. Name, type, theme alias, nickname
 * and hot count go into text views, the last three with fixed label prefixes. The cover image
 * loads with R.color.b7. A sale-status badge is shown only for status codes 0 and 1.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bralerio.sdk.model.DoujinshiMo;

public class BookAdapter extends BaseQuickAdapter<DoujinshiMo, BaseViewHolder> {


    public BookAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoujinshiMo item) {
        helper.setText(R.id.tv_name_view,item.doujinshiName)
        .setText(R.id.tv_title_view,item.type)
        .setText(R.id.tv_yuan_zuo,"作者: "+item.themeAlias)
        .setText(R.id.tv_shangchuanze,"上传者: "+item.nickname)
        .setText(R.id.tv_redu,"热度 "+item.hotCount);
        // The image view is looked up by id and passed with the cover URL and R.color.b7 to the
        // shared image loader.
        ImageLoaderUtil.loadImage(helper.getView(R.id.iv_icon),item.coverPicUrl,R.color.b7);
        View fmCode = helper.getView(R.id.fm_code);
        TextView tvSellStatus = helper.getView(R.id.tv_sell_status);
        // Codes 0 and 1 show the fm_code container, each with its own label. Any other code hides
        // the container and leaves the label text as it was.
        if (item.sellStatusCode == 0) {
            fmCode.setVisibility(View.VISIBLE);
            tvSellStatus.setText("通贩");
        }else if (item.sellStatusCode == 1) {
            fmCode.setVisibility(View.VISIBLE);
            tvSellStatus.setText("预约");
        } else {
            fmCode.setVisibility(View.GONE);
        }
    }
}
