/*
 * Binds EventActivityListFilter's views by id and routes clicks on tv_new and tv_finish to its
 * onItemClick, then undoes all of this in unbind. The two clickable views are also kept in fields
 * of their own, so unbind can remove their listeners after it nulls the target's fields. Because
 * unbind nulls target, a second call throws.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import com.google.android.flexbox.FlexboxLayout;

public class EventActivityListFilter_ViewBinding<T extends EventActivityListFilter> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_new view so unbind can remove its click listener.
   */
  private View view2131690187;

  /**
   * Holds the tv_finish view for the same reason.
   */
  private View view2131690188;

  @UiThread
  public EventActivityListFilter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flexActivityType = Utils.findRequiredViewAsType(source, R.id.flex_activity_type, "field 'flexActivityType'", FlexboxLayout.class);
    target.flexBoxCity = Utils.findRequiredViewAsType(source, R.id.flex_box_city, "field 'flexBoxCity'", FlexboxLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", Button.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
    target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ScrollView.class);
    // A single lookup serves both the field, after castView checks its class, and the click
    // wiring.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onItemClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    view2131690187 = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onItemClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131690188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flexActivityType = null;
    target.flexBoxCity = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.slContent = null;
    target.tvNew = null;
    target.tvFinish = null;

    // The listeners capture target, so removing them stops the views from keeping the filter
    // reachable once the binding is released.
    view2131690187.setOnClickListener(null);
    view2131690187 = null;
    view2131690188.setOnClickListener(null);
    view2131690188 = null;

    this.target = null;
  }
}
