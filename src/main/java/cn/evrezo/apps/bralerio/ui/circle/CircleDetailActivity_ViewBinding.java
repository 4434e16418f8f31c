/*
 * Binds CircleDetailActivity's book list and pull-to-refresh frame. The constructor looks each
 * view up by id in source and checks it against its class, throwing if either is missing. unbind
 * sets both fields back to null, and a second unbind throws.
 */
package cn.evrezo.apps.bralerio.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCircleDetail = Utils.findRequiredViewAsType(source, R.id.rv_circle_detail, "field 'rvCircleDetail'", RecyclerView.class);
    target.pcfCircleDetail = Utils.findRequiredViewAsType(source, R.id.pcf_circle_detail, "field 'pcfCircleDetail'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target at the end makes the second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCircleDetail = null;
    target.pcfCircleDetail = null;

    this.target = null;
  }
}
