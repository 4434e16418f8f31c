/*
 * Points a TanWeiPositionView's name and position fields at the text views found in the source
 * view, and unbind sets them back to null.
 */
package cn.evrezo.apps.bralerio.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class TanWeiPositionView_ViewBinding<T extends TanWeiPositionView> implements Unbinder {
  protected T target;

  @UiThread
  public TanWeiPositionView_ViewBinding(T target, View source) {
    this.target = target;

    // A view missing from the source fails here, with the field's name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPosition = null;

    this.target = null;
  }
}
