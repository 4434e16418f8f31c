/*
 * Binds the garden screen's views to fields of a GardenActivity and routes taps on three layouts
 * to its onClick, then undoes all of it in unbind. The constructor looks up each view under source
 * by id and stores it on target. The three clickable layouts are also kept in this object so
 * unbind can detach their listeners. Call the constructor once after the layout is inflated, and
 * unbind once when the activity is done, because a second unbind throws.
 */
package cn.evrezo.apps.bralerio.ui.garden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class GardenActivity_ViewBinding<T extends GardenActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next two keep the clickable layouts so unbind can clear their listeners
   * after the activity's own fields are already null.
   */
  private View viewLlTuijian;

  private View viewLlNews;

  private View viewLlDingyue;

  @UiThread
  public GardenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when source has no
    // view with this id; castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_tuijian, "field 'llTuijian' and method 'onClick'");
    target.llTuijian = Utils.castView(view, R.id.ll_tuijian, "field 'llTuijian'", RelativeLayout.class);
    viewLlTuijian = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending. All three layouts share one onClick on the target, which receives the tapped
    // view and must use it to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", RelativeLayout.class);
    viewLlNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dingyue, "field 'llDingyue' and method 'onClick'");
    target.llDingyue = Utils.castView(view, R.id.ll_dingyue, "field 'llDingyue'", RelativeLayout.class);
    viewLlDingyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    // The icon views are fetched as plain View, with no type check.
    target.ivTuijian = Utils.findRequiredView(source, R.id.iv_tuijian, "field 'ivTuijian'");
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    target.ivNews = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews'");
    target.tvDingyue = Utils.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'tvDingyue'", TextView.class);
    target.ivDingyue = Utils.findRequiredView(source, R.id.iv_dingyue, "field 'ivDingyue'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTuijian = null;
    target.llNews = null;
    target.llDingyue = null;
    target.tvTuijian = null;
    target.ivTuijian = null;
    target.tvNews = null;
    target.ivNews = null;
    target.tvDingyue = null;
    target.ivDingyue = null;
    target.viewPager = null;

    // Each listener captures target, so removing them stops these views from keeping the activity
    // reachable.
    viewLlTuijian.setOnClickListener(null);
    viewLlTuijian = null;
    viewLlNews.setOnClickListener(null);
    viewLlNews = null;
    viewLlDingyue.setOnClickListener(null);
    viewLlDingyue = null;

    this.target = null;
  }
}
