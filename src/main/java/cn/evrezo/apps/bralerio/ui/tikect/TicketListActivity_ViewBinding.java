/*
 * ButterKnife view binding for TicketListActivity: the constructor looks up the grid and the
 * refresh layout in the given view and assigns them to the activity's fields, and unbind clears
 * them. Calling unbind a second time throws.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TicketListActivity_ViewBinding<T extends TicketListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TicketListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so binding
    // fails at once rather than later.
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerView.class);
    target.pcfTicket = Utils.findRequiredViewAsType(source, R.id.pcf_ticket, "field 'pcfTicket'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvTicket = null;
    target.pcfTicket = null;

    this.target = null;
  }
}
