/*
 * Fills a CommunityViewHolder's ivIcon and tvName from the views with ids iv_icon and tv_name in
 * source. unbind sets both fields and the target to null.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class CommunityViewHolder_ViewBinding<T extends CommunityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails the lookup with an error naming the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;

    this.target = null;
  }
}
