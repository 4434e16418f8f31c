/*
 * Looks up the two views that MyTicketListActivity marks with BindView and assigns them to its
 * fields, failing if an id is missing or has the wrong type. unbind clears those fields again.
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

public class MyTicketListActivity_ViewBinding<T extends MyTicketListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTicketListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMyTicketList = Utils.findRequiredViewAsType(source, R.id.rv_my_ticket_list, "field 'rvMyTicketList'", RecyclerView.class);
    target.ptrMyTicketList = Utils.findRequiredViewAsType(source, R.id.ptr_my_ticket_list, "field 'ptrMyTicketList'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyTicketList = null;
    target.ptrMyTicketList = null;

    this.target = null;
  }
}
