/*
 * Fills the three views of one book grid cell into a BookViewHolder's fields from the cell's root
 * view, and clears them on unbind so the holder stops referencing those views. The constructor
 * must run first, because unbind uses the stored target to tell a live binding from a cleared one.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

public class UserDetailActivity$BookViewHolder_ViewBinding<T extends UserDetailActivity.BookViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserDetailActivity$BookViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is
    // missing from the cell layout or names a view of another class.
    target.ivDoujinshi = Utils.findRequiredViewAsType(source, R.id.iv_doujinshi, "field 'ivDoujinshi'", AutoImageView.class);
    target.tvDoujinshiType = Utils.findRequiredViewAsType(source, R.id.tv_doujinshi_type, "field 'tvDoujinshiType'", TextView.class);
    target.tvDoujinshiName = Utils.findRequiredViewAsType(source, R.id.tv_doujinshi_name, "field 'tvDoujinshiName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDoujinshi = null;
    target.tvDoujinshiType = null;
    target.tvDoujinshiName = null;

    this.target = null;
  }
}
