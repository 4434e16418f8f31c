/*
 * Binds thirteen views of a SubscribeActivity in the constructor, each looked up by id under the
 * source view and cast to its declared type, and sets those same thirteen fields back to null in
 * unbind. Every lookup is required. A missing id, or a view of another type, makes the constructor
 * throw, and the message names the field. unbind may be called only once.
 */
package cn.evrezo.apps.bralerio.ui.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SubscribeActivity_ViewBinding<T extends SubscribeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Header views first: the icon, name, count and subscribe text, then the header's container.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // Parts of the collapsing app bar, then the tab strip and pager, the outer coordinator and the
    // pull-to-refresh frame.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarBehavior = Utils.findRequiredViewAsType(source, R.id.toolbar_behavior, "field 'toolbarBehavior'", Toolbar.class);
    target.fmSearch = Utils.findRequiredViewAsType(source, R.id.fm_search, "field 'fmSearch'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.pcfCircleDetail = Utils.findRequiredViewAsType(source, R.id.pcf_circle_detail, "field 'pcfCircleDetail'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only guard against a second unbind; after the first call it is
    // null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvSubscribe = null;
    target.llHead = null;
    target.appbar = null;
    target.toolbarLayout = null;
    target.toolbarBehavior = null;
    target.fmSearch = null;
    target.tabs = null;
    target.viewpager = null;
    target.mainContent = null;
    target.pcfCircleDetail = null;

    // Cleared last, after the fields, so any later call hits the guard above.
    this.target = null;
  }
}
