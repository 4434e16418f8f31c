/*
 * Binds the one ImageView of an EventDetailActivity2.SeTuanViewHolder by id and clears it on
 * unbind, after which the binding holds no reference to the holder.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class EventDetailActivity2$SeTuanViewHolder_ViewBinding<T extends EventDetailActivity2.SeTuanViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventDetailActivity2$SeTuanViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: the null target left by the first makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
