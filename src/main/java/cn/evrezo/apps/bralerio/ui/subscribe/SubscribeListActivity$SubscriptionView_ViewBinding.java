/*
 * Looks up the four row views of a SubscriptionView by id and stores them in its fields; the
 * lookup fails if a view is missing or of the wrong type. unbind nulls those fields and the stored
 * target, so a second call throws.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class SubscribeListActivity$SubscriptionView_ViewBinding<T extends SubscribeListActivity.SubscriptionView>
        implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeListActivity$SubscriptionView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field label, which Utils puts into the error message when the view
    // cannot be found or cast.
    target.tvSubscribeIcon =
        Utils.findRequiredViewAsType(source, R.id.tv_subscribe_icon, "field 'tvSubscribeIcon'",
            ImageView.class);
    target.tvSubscribe =
        Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'",
            TextView.class);
    target.tvSubscribeCount =
        Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'tvSubscribeCount'",
            TextView.class);
    target.rlSubscribe =
        Utils.findRequiredViewAsType(source, R.id.rl_subscribe, "field 'rlSubscribe'",
            RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvSubscribeIcon = null;
    target.tvSubscribe = null;
    target.tvSubscribeCount = null;
    target.rlSubscribe = null;

    // Clearing the target is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
