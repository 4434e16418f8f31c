/*
 * Binds the fixView field of an AutoLineView to the FixGridLayout found in the given source view,
 * and clears that field again on unbind.
 */
package cn.evrezo.apps.bralerio.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.search.FixGridLayout;

public class AutoLineView_ViewBinding<T extends AutoLineView> implements Unbinder {
  protected T target;

  @UiThread
  public AutoLineView_ViewBinding(T target, View source) {
    // Kept so unbind can later clear the same target's field.
    this.target = target;

    target.fixView = Utils.findRequiredViewAsType(source, R.id.fix_view, "field 'fixView'", FixGridLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fixView = null;

    this.target = null;
  }
}
