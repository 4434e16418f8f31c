/*
 * Connects an EventAdapter.ViewHolder to the views of one inflated item. The constructor finds
 * nine views in the source view by id and stores each in the matching holder field. unbind later
 * sets those same fields, and the stored target, back to null. The constructor must run before
 * unbind, and unbind may run only once.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

public class EventAdapter$ViewHolder_ViewBinding<T extends EventAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public EventAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the view to have the given type;
    // otherwise the call fails with an exception whose message uses the quoted field name.
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivEvent = Utils.findRequiredViewAsType(source, R.id.iv_event, "field 'ivEvent'", AutoImageView.class);
    target.tvIconText = Utils.findRequiredViewAsType(source, R.id.tv_icon_text, "field 'tvIconText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDateAndAddress = Utils.findRequiredViewAsType(source, R.id.tv_date_and_address, "field 'tvDateAndAddress'", TextView.class);
    target.tvDoujinshiCount = Utils.findRequiredViewAsType(source, R.id.tv_doujinshi_count, "field 'tvDoujinshiCount'", TextView.class);
    target.tvCircleCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_count, "field 'tvCircleCount'", TextView.class);
    target.tvPositionEnabled = Utils.findRequiredViewAsType(source, R.id.tv_position_enabled, "field 'tvPositionEnabled'", TextView.class);
    target.tvTicketEnabled = Utils.findRequiredViewAsType(source, R.id.tv_ticket_enabled, "field 'tvTicketEnabled'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRecommend = null;
    target.ivEvent = null;
    target.tvIconText = null;
    target.tvName = null;
    target.tvDateAndAddress = null;
    target.tvDoujinshiCount = null;
    target.tvCircleCount = null;
    target.tvPositionEnabled = null;
    target.tvTicketEnabled = null;

    // Clearing the stored target is what the null check above relies on to reject a later call.
    this.target = null;
  }
}
