/*
 * Binds HomeFragment's RecyclerView and its PtrClassicFrameLayout by id and nulls both on unbind.
 * Each lookup is required, so a layout lacking either id throws at construction, and a second
 * unbind throws because the target is cleared at the end.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    // Stored so that unbind can later reach the same fragment.
    this.target = target;

    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.materialStylePtrFrame = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHome = null;
    target.materialStylePtrFrame = null;

    this.target = null;
  }
}
