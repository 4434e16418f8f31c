/*
 * Looks up the ViewPager under view_pager in the given root and stores it in the dialog's
 * viewPager field. unbind clears that field and drops the target, and it may run only once per
 * binding.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class ViewPagerActivityDialog_ViewBinding<T extends ViewPagerActivityDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ViewPagerActivityDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'viewPager' if the id is missing or the view found is
    // not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
