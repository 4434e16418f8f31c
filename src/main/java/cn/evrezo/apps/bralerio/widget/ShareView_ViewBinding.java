/*
 * ButterKnife.bind(this) in ShareView uses this binding class. The constructor finds the five
 * tiles and the background in the inflated source by id and stores them in the target's fields,
 * and unbind clears them. Each lookup is required, so a layout that lacks one of these ids, or
 * uses another view type for it, fails at bind time.
 */
package cn.evrezo.apps.bralerio.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class ShareView_ViewBinding<T extends ShareView> implements Unbinder {
  protected T target;

  @UiThread
  public ShareView_ViewBinding(T target, View source) {
    this.target = target;

    target.llShareWeixin = Utils.findRequiredViewAsType(source, R.id.ll_share_weixin, "field 'llShareWeixin'", LinearLayout.class);
    target.llShareCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_circle, "field 'llShareCircle'", LinearLayout.class);
    target.llShareWeibo = Utils.findRequiredViewAsType(source, R.id.ll_share_weibo, "field 'llShareWeibo'", LinearLayout.class);
    target.llShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
    target.llShareCopy = Utils.findRequiredViewAsType(source, R.id.ll_share_copy, "field 'llShareCopy'", LinearLayout.class);
    target.bgData = Utils.findRequiredViewAsType(source, R.id.bg_data, "field 'bgData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llShareWeixin = null;
    target.llShareCircle = null;
    target.llShareWeibo = null;
    target.llShareQq = null;
    target.llShareCopy = null;
    target.bgData = null;

    // Dropping the target reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
