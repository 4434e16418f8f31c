/*
 * Fills a UserViewHolder's civIcon, which must be a CircleImageView, and its tvName from ids
 * civ_icon and tv_name in source. unbind clears both fields and the target.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserViewHolder_ViewBinding<T extends UserViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or a plain ImageView at civ_icon, fails with an error naming the field.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.tvName = null;

    this.target = null;
  }
}
