/*
 * Stores one ImageView and six TextViews into the ActivityViewHolder's fields, each looked up by
 * id in source. unbind clears all seven fields and the target.
 */
package cn.evrezo.apps.bralerio.ui.search.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class ActivityViewHolder_ViewBinding<T extends ActivityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups search source and its children, and each one throws with its field named when the id
    // is absent or the view has the wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // activity_state is bound to activityState and tv_state to tvState, and both are TextViews.
    target.activityState = Utils.findRequiredViewAsType(source, R.id.activity_state, "field 'activityState'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With the fields cleared, the holder no longer refers to the bound views.
    target.ivIcon = null;
    target.tvTitleView = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.activityState = null;
    target.tvNum = null;
    target.tvState = null;

    this.target = null;
  }
}
