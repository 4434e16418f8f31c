/*
 * Butter Knife binding for CircleEventsView. The constructor finds five views in source and
 * assigns them to the target's fields. unbind nulls each field and then the target.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleEventsView_ViewBinding<T extends CircleEventsView> implements Unbinder {
  protected T target;

  @UiThread
  public CircleEventsView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", CircleImageView.class);
    // viewTop and viewBottomLine are stored as plain Views, so no type check is done for them.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRound = null;
    target.viewTop = null;
    target.viewBottomLine = null;
    target.tvPosition = null;
    target.tvEventName = null;

    this.target = null;
  }
}
