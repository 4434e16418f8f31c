/*
 * Binds the TabLayout and ViewPager of EventListActivity by id and clears both on unbind; a layout
 * lacking either id makes construction throw an IllegalStateException from the required lookup.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class EventListActivity_ViewBinding<T extends EventListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EventListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so a repeat call throws rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
