/*
 * Binds a SelectCityActivity's selectCityView to the select_city_view view and clears it again on
 * unbind.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.SelectCityView;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SelectCityView, and names the field in the
    // message.
    target.selectCityView = Utils.findRequiredViewAsType(source, R.id.select_city_view, "field 'selectCityView'", SelectCityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectCityView = null;

    this.target = null;
  }
}
