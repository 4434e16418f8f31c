/*
 * Butter Knife binding for PtrFootView. The constructor finds the load-more text view in source
 * and assigns it to the target. unbind clears that field and then the target.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class PtrFootView_ViewBinding<T extends PtrFootView> implements Unbinder {
  protected T target;

  @UiThread
  public PtrFootView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoadMore = null;

    this.target = null;
  }
}
