/*
 * Stores the TextView with id tv_data in a GrainPitViewHolder's tvData field, and unbind clears
 * that field and the target.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class GrainPitViewHolder_ViewBinding<T extends GrainPitViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GrainPitViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming tvData if the view is missing.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvData = null;

    this.target = null;
  }
}
