/*
 * Connects UserCollectActivity's circle list field and pull-to-refresh field to the views with ids
 * rv_circle_list and material_style_ptr_frame_circle in a layout. On unbind it nulls them so the
 * activity no longer holds those views.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserCollectActivity_ViewBinding<T extends UserCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view is absent or not of the stated class, naming the field in the
    // message.
    target.rvCircleList = Utils.findRequiredViewAsType(source, R.id.rv_circle_list, "field 'rvCircleList'", RecyclerView.class);
    target.materialStylePtrFrameCircle = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame_circle, "field 'materialStylePtrFrameCircle'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCircleList = null;
    target.materialStylePtrFrameCircle = null;

    this.target = null;
  }
}
