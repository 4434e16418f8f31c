/*
 * Binds the single map ImageView of EventMapActivity by id once the activity's view is ready and
 * sets it back to null on unbind; a second unbind throws because the target has already been
 * cleared.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class EventMapActivity_ViewBinding<T extends EventMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EventMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivEventMap = Utils.findRequiredViewAsType(source, R.id.iv_event_map, "field 'ivEventMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEventMap = null;

    this.target = null;
  }
}
