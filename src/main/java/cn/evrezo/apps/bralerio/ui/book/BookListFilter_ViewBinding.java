/*
 * Connects a BookListFilter to its inflated layout. The constructor looks up each required view
 * under source and stores it in the matching field of the target. For ten TextViews it also
 * installs a debouncing click listener that forwards the clicked view to target.onBindClick. Those
 * ten views are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind runs at most once per binding: it nulls all twenty view fields of the target, removes the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * T may be BookListFilter or any subclass of it, since only the fields and onBindClick declared
 * for T's bound are touched.
 */
public class BookListFilter_ViewBinding<T extends BookListFilter> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null as its marker that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * The ten clickable views are held here as well as in the target, because unbind nulls the
   * target's fields before it removes the listeners and still needs a reference to each view.
   */
  private View tvSoldAllView;

  private View tvSoldTfView;

  private View tvSoldGsView;

  private View tvSoldWsView;

  private View tvTypeAllView;

  private View tvOnlyBookView;

  private View tvOnlyPeripheryView;

  private View tvSoldUnTbView;

  private View tvJysfView;

  private View tvZbzfView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of another class
   * throws at once. The description string names the field for that error, so a layout without
   * tv_ok fails here rather than with a later NullPointerException.
   */
  @UiThread
  public BookListFilter_ViewBinding(final T target, View source) {
    this.target = target;

    target.flexBoxSold = Utils.findRequiredViewAsType(source, R.id.flex_box_sold, "field 'flexBoxSold'", FlexboxLayout.class);
    target.flexBoxExhibitorsStatus = Utils.findRequiredViewAsType(source, R.id.flex_box_exhibitors_status, "field 'flexBoxExhibitorsStatus'", FlexboxLayout.class);
    target.flexBoxType = Utils.findRequiredViewAsType(source, R.id.flex_box_type, "field 'flexBoxType'", FlexboxLayout.class);
    target.flexBoxDetail = Utils.findRequiredViewAsType(source, R.id.flex_box_detail, "field 'flexBoxDetail'", FlexboxLayout.class);
    // Clickable views are found as plain View and then cast, so one lookup serves both the typed
    // target field and the listener. The description also names onBindClick because a missing view
    // would break both.
    View view = Utils.findRequiredView(source, R.id.tv_sold_all, "field 'tvSoldAll' and method 'onBindClick'");
    target.tvSoldAll = Utils.castView(view, R.id.tv_sold_all, "field 'tvSoldAll'", TextView.class);
    tvSoldAllView = view;
    // Each listener captures target and passes the clicked view through, so onBindClick has to
    // tell the ten sources apart by the view it receives, for example by its id.
    // DebouncingOnClickListener drops a repeat tap that comes before its queued re-enable step has
    // run, so a quick double tap reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold_tf, "field 'tvSoldTf' and method 'onBindClick'");
    target.tvSoldTf = Utils.castView(view, R.id.tv_sold_tf, "field 'tvSoldTf'", TextView.class);
    tvSoldTfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold_gs, "field 'tvSoldGs' and method 'onBindClick'");
    target.tvSoldGs = Utils.castView(view, R.id.tv_sold_gs, "field 'tvSoldGs'", TextView.class);
    tvSoldGsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold_ws, "field 'tvSoldWs' and method 'onBindClick'");
    target.tvSoldWs = Utils.castView(view, R.id.tv_sold_ws, "field 'tvSoldWs'", TextView.class);
    tvSoldWsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_all, "field 'tvTypeAll' and method 'onBindClick'");
    target.tvTypeAll = Utils.castView(view, R.id.tv_type_all, "field 'tvTypeAll'", TextView.class);
    tvTypeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_only_book, "field 'tvOnlyBook' and method 'onBindClick'");
    target.tvOnlyBook = Utils.castView(view, R.id.tv_only_book, "field 'tvOnlyBook'", TextView.class);
    tvOnlyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_only_periphery, "field 'tvOnlyPeriphery' and method 'onBindClick'");
    target.tvOnlyPeriphery = Utils.castView(view, R.id.tv_only_periphery, "field 'tvOnlyPeriphery'", TextView.class);
    tvOnlyPeripheryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold_un_tb, "field 'tvSoldUnTb' and method 'onBindClick'");
    target.tvSoldUnTb = Utils.castView(view, R.id.tv_sold_un_tb, "field 'tvSoldUnTb'", TextView.class);
    tvSoldUnTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // From here the buttons, the bottom container, the extra flex box, the scroll view and the
    // image are only assigned, with no listener. For that reason they need no private field for
    // unbind.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", Button.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flexBoxExhibitorsStatusAll = Utils.findRequiredViewAsType(source, R.id.flex_box_exhibitors_status_all, "field 'flexBoxExhibitorsStatusAll'", FlexboxLayout.class);
    target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ScrollView.class);
    target.ivMatchEvent = Utils.findRequiredViewAsType(source, R.id.iv_match_event, "field 'ivMatchEvent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_jysf, "field 'tvJysf' and method 'onBindClick'");
    target.tvJysf = Utils.castView(view, R.id.tv_jysf, "field 'tvJysf'", TextView.class);
    tvJysfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zbzf, "field 'tvZbzf' and method 'onBindClick'");
    target.tvZbzf = Utils.castView(view, R.id.tv_zbzf, "field 'tvZbzf'", TextView.class);
    tvZbzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and checking for null makes a second unbind fail loudly instead of
    // doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these target fields hits null, so the target must not touch its views
    // once unbound.
    target.flexBoxSold = null;
    target.flexBoxExhibitorsStatus = null;
    target.flexBoxType = null;
    target.flexBoxDetail = null;
    target.tvSoldAll = null;
    target.tvSoldTf = null;
    target.tvSoldGs = null;
    target.tvSoldWs = null;
    target.tvTypeAll = null;
    target.tvOnlyBook = null;
    target.tvOnlyPeriphery = null;
    target.tvSoldUnTb = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llBottom = null;
    target.flexBoxExhibitorsStatusAll = null;
    target.slContent = null;
    target.ivMatchEvent = null;
    target.tvJysf = null;
    target.tvZbzf = null;

    // Each listener holds target through its captured variable. Clearing it stops the views from
    // keeping the target reachable.
    tvSoldAllView.setOnClickListener(null);
    tvSoldAllView = null;
    tvSoldTfView.setOnClickListener(null);
    tvSoldTfView = null;
    tvSoldGsView.setOnClickListener(null);
    tvSoldGsView = null;
    tvSoldWsView.setOnClickListener(null);
    tvSoldWsView = null;
    tvTypeAllView.setOnClickListener(null);
    tvTypeAllView = null;
    tvOnlyBookView.setOnClickListener(null);
    tvOnlyBookView = null;
    tvOnlyPeripheryView.setOnClickListener(null);
    tvOnlyPeripheryView = null;
    tvSoldUnTbView.setOnClickListener(null);
    tvSoldUnTbView = null;
    tvJysfView.setOnClickListener(null);
    tvJysfView = null;
    tvZbzfView.setOnClickListener(null);
    tvZbzfView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
