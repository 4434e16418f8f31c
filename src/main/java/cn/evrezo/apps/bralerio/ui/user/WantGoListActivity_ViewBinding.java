/*
 * Binds a WantGoListActivity's pull-to-refresh frame and RecyclerView by id under the source view,
 * and clears both fields on unbind.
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

public class WantGoListActivity_ViewBinding<T extends WantGoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WantGoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a view of another type throws with the field's
    // name in the message.
    target.materialStylePtrFrame = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.materialStylePtrFrame = null;
    target.recyclerView = null;

    this.target = null;
  }
}
