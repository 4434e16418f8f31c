/*
 * Binds the doing screen's search box, its tv_search text view, the list and the pull-to-refresh
 * frame into the activity, and clears them on unbind. No listeners are attached here, only fields
 * are written, and a second unbind throws IllegalStateException.
 */
package cn.evrezo.apps.bralerio.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoingActivity_ViewBinding<T extends DoingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DoingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The frame is typed as PtrClassicFrameLayout, so the layout must use that class or a subclass
    // under material_style_ptr_frame, or this lookup throws.
    target.materialStylePtrFrame = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.materialStylePtrFrame = null;

    this.target = null;
  }
}
