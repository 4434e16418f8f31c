/*
 * Fills a row holder's avatar and user-name fields from the row's root view and clears both again
 * on unbind. A second unbind throws IllegalStateException because the target has already been set
 * to null.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookDetailActivity2$ViewHolder_ViewBinding<T extends BookDetailActivity2.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookDetailActivity2$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws
    // IllegalStateException with the quoted field name in its message, and a field assigned before
    // the failing lookup stays set.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.tvUserName = null;

    this.target = null;
  }
}
