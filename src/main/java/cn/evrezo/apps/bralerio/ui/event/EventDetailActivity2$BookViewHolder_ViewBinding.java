/*
 * Fills the four view fields of an EventDetailActivity2.BookViewHolder from its item view and sets
 * them back to null on unbind. Each lookup goes through ButterKnife's Utils, which throws when the
 * id is absent or the view is of another type, so a layout that drops one of these ids fails at
 * construction.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

public class EventDetailActivity2$BookViewHolder_ViewBinding<T extends EventDetailActivity2.BookViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventDetailActivity2$BookViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.aivBenzi = Utils.findRequiredViewAsType(source, R.id.aiv_benzi, "field 'aivBenzi'", AutoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aivBenzi = null;
    target.tvUserName = null;
    target.tvBookName = null;
    target.tvType = null;

    this.target = null;
  }
}
