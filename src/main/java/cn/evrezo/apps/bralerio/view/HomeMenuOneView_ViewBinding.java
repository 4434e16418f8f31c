/*
 * Butter Knife binding for HomeMenuOneView. It finds four LinearLayout menu items in source and
 * assigns each to a target field. It gives each item a debouncing click listener that forwards to
 * target.onClick. The binding keeps its own reference to every item view, so unbind can clear the
 * target's fields and still detach the listeners afterwards.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class HomeMenuOneView_ViewBinding<T extends HomeMenuOneView> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View viewLlHouhuayuan;

  private View viewLlBook;

  private View viewLlGuangzhan;

  private View viewLlBuyTicket;

  @UiThread
  public HomeMenuOneView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so the error for a missing view says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_houhuayuan, "field 'llHouhuayuan' and method 'onClick'");
    target.llHouhuayuan = Utils.castView(view, R.id.ll_houhuayuan, "field 'llHouhuayuan'", LinearLayout.class);
    viewLlHouhuayuan = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has posted back after the previous one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four items call the same target.onClick and pass it the clicked view p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "field 'llBook' and method 'onClick'");
    target.llBook = Utils.castView(view, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    viewLlBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guangzhan, "field 'llGuangzhan' and method 'onClick'");
    target.llGuangzhan = Utils.castView(view, R.id.ll_guangzhan, "field 'llGuangzhan'", LinearLayout.class);
    viewLlGuangzhan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_ticket, "field 'llBuyTicket' and method 'onClick'");
    target.llBuyTicket = Utils.castView(view, R.id.ll_buy_ticket, "field 'llBuyTicket'", LinearLayout.class);
    viewLlBuyTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHouhuayuan = null;
    target.llBook = null;
    target.llGuangzhan = null;
    target.llBuyTicket = null;

    // Clearing each listener drops its reference to target, so later taps no longer reach the
    // unbound target.
    viewLlHouhuayuan.setOnClickListener(null);
    viewLlHouhuayuan = null;
    viewLlBook.setOnClickListener(null);
    viewLlBook = null;
    viewLlGuangzhan.setOnClickListener(null);
    viewLlGuangzhan = null;
    viewLlBuyTicket.setOnClickListener(null);
    viewLlBuyTicket = null;

    this.target = null;
  }
}
