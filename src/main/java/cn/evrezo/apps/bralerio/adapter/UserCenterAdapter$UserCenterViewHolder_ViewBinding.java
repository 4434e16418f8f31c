/*
 * Attaches the four menu item views of a UserCenterAdapter.UserCenterViewHolder by id in the
 * constructor. It releases them in unbind, which throws if it is called again after the fields
 * were cleared.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class UserCenterAdapter$UserCenterViewHolder_ViewBinding<T extends UserCenterAdapter.UserCenterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserCenterAdapter$UserCenterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist under source with the given view type, or the lookup fails with an
    // exception that names the quoted field.
    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.llUserMenuItem = Utils.findRequiredViewAsType(source, R.id.ll_user_menu_item, "field 'llUserMenuItem'", LinearLayout.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemIcon = null;
    target.tvItemName = null;
    target.llUserMenuItem = null;
    target.tvMsgCount = null;

    // Nulling the stored target is what makes a repeated unbind throw.
    this.target = null;
  }
}
