/*
 * Binds a TicketDetailActivity's rvTicketDetail list and its tvEmpty text view by id under the
 * source view, and sets both fields back to null in unbind.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class TicketDetailActivity_ViewBinding<T extends TicketDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TicketDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type throws with the field's name
    // in the message.
    target.rvTicketDetail = Utils.findRequiredViewAsType(source, R.id.rv_ticket_detail, "field 'rvTicketDetail'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; the first sets target to null and a second throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTicketDetail = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
