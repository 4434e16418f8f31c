/*
 * Connects the target's rvCircleDetail field to the RecyclerView with id rv_circle_detail under
 * the source view, and sets it back to null on unbind; the target can be SubScribeRecyclerView or
 * any subtype.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class SubScribeRecyclerView_ViewBinding<T extends SubScribeRecyclerView> implements Unbinder {
  protected T target;

  @UiThread
  public SubScribeRecyclerView_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCircleDetail = Utils.findRequiredViewAsType(source, R.id.rv_circle_detail, "field 'rvCircleDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCircleDetail = null;

    this.target = null;
  }
}
