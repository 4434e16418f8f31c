/*
 * Binds three views of the book list screen, the tab layout, the view pager and the ll_offline
 * container, and nulls them again on unbind. The target reference is cleared last, so a second
 * unbind throws.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class BookListActivity_ViewBinding<T extends BookListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BookListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run in order, and each throws on a missing or mistyped view, so a failure on
    // viewPager leaves tbLayout already assigned.
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llOffline = Utils.findRequiredViewAsType(source, R.id.ll_offline, "field 'llOffline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbLayout = null;
    target.viewPager = null;
    target.llOffline = null;

    this.target = null;
  }
}
