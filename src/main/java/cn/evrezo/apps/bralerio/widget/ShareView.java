/*
 * A panel of share tiles inflated from a layout. Each tile click either sends the stored link,
 * title, description and thumbnail to one social platform through the share SDK, or copies the
 * link. Callers must first store the content and the hosting activity with setShareData. share
 * then reads those fields, and this view itself receives the SDK's result callbacks.
 */
package cn.evrezo.apps.bralerio.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.CommonUtil;
import cn.evrezo.apps.bralerio.utils.ToastUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享视图
 */
public class ShareView extends LinearLayout implements View.OnClickListener, UMShareListener {
    @BindView(R.id.ll_share_weixin)
    LinearLayout llShareWeixin;
    @BindView(R.id.ll_share_circle)
    LinearLayout llShareCircle;
    @BindView(R.id.ll_share_weibo)
    LinearLayout llShareWeibo;
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.ll_share_copy)
    LinearLayout llShareCopy;
    @BindView(R.id.bg_data)
    LinearLayout bgData;

    /**
     * These start as empty strings, so they are null only if setShareData is given null.
     */
    private String shareTitle = "", shareData = "", imageUrl = "", shareUrl = "";
    /**
     * ShareAction needs this activity; it stays null until setShareData runs.
     */
    private Activity activity;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr and delegates to the three-argument constructor, so init runs
        // exactly once.
        this(context, attrs, -1);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // The children must be inflated into this view before binding, because the binding looks
        // them up by id inside it.
        inflate(getContext(), R.layout.view_share, this);
        ButterKnife.bind(this);
        llShareCircle.setOnClickListener(this);
        llShareCopy.setOnClickListener(this);
        llShareQq.setOnClickListener(this);
        llShareWeibo.setOnClickListener(this);
        llShareWeixin.setOnClickListener(this);
        // Drawable alpha runs from 0 to 255, so 100 leaves the background about 39 percent opaque.
        bgData.getBackground().setAlpha(100);
    }

    /**
     * This only stores values, and nothing is sent until a tile is clicked. Calling it again
     * replaces all five values.
     */
    public void setShareData(Activity activity, String _title, String _data, String _imageUrl, String _shareUrl) {
        this.shareTitle = _title;
        this.shareData = _data;
        this.imageUrl = _imageUrl;
        this.shareUrl = _shareUrl;
        this.activity = activity;
    }

    public void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(shareData);//描述
        // The thumbnail is built from imageUrl with this view's context, while the share itself
        // runs on the stored activity.
        web.setThumb(new UMImage(getContext(), imageUrl));
        // Passing this as the callback routes start, result, error and cancel events to the
        // methods below. shareData goes out both as the description and as plain text.
        new ShareAction(activity).setPlatform(platform).setCallback(this).withMedia(web).withText(shareData).share();
    }

    @Override
    public void onClick(View v) {
        // Each share tile id maps to one platform constant. The copy tile sends nothing: it only
        // hands shareUrl to CommonUtil.copy and then shows a short toast. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_share_weibo:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_copy:
                CommonUtil.copy(getContext(), shareUrl);
                ToastUtil.showShortToast("复制成功");
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
