/*
 * Connects LikeWorkListActivity's list field and pull-to-refresh field to the views with ids
 * rv_like_worl_list and ptr_like_work_list in a layout, and clears both on unbind.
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

public class LikeWorkListActivity_ViewBinding<T extends LikeWorkListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LikeWorkListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, so a layout without either
    // view fails here instead of at first use.
    target.rvLikeWorlList = Utils.findRequiredViewAsType(source, R.id.rv_like_worl_list, "field 'rvLikeWorlList'", RecyclerView.class);
    target.ptrLikeWorkList = Utils.findRequiredViewAsType(source, R.id.ptr_like_work_list, "field 'ptrLikeWorkList'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLikeWorlList = null;
    target.ptrLikeWorkList = null;

    this.target = null;
  }
}
