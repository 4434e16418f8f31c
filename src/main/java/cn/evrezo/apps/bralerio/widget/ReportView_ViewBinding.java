/*
 * Looks up the report view's widgets in source by id, stores them in the target's fields and hooks
 * clicks on five of them. tvWeigui, tvDaotu and tvBuLian all go to onClick, and tvOk and tvCancel
 * both go to saveReportClick, so each target method has to tell its views apart by the view it is
 * given. unbind undoes all of this, and can run once.
 */
package cn.evrezo.apps.bralerio.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class ReportView_ViewBinding<T extends ReportView> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can take their listeners off after the target's
   * fields are cleared.
   */
  private View viewTvWeigui;

  private View viewTvDaotu;

  private View viewTvBuLian;

  private View viewTvOk;

  private View viewTvCancel;

  @UiThread
  public ReportView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_weigui, "field 'tvWeigui' and method 'onClick'");
    target.tvWeigui = Utils.castView(view, R.id.tv_weigui, "field 'tvWeigui'", TextView.class);
    viewTvWeigui = view;
    // The debouncing listener lets one click through, then ignores further clicks on any such
    // listener until a reset posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daotu, "field 'tvDaotu' and method 'onClick'");
    target.tvDaotu = Utils.castView(view, R.id.tv_daotu, "field 'tvDaotu'", TextView.class);
    viewTvDaotu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bu_lian, "field 'tvBuLian' and method 'onClick'");
    target.tvBuLian = Utils.castView(view, R.id.tv_bu_lian, "field 'tvBuLian'", TextView.class);
    viewTvBuLian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two get no listener, so no view is kept for them.
    target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", LinearLayout.class);
    target.etReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'etReportContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'saveReportClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveReportClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'saveReportClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveReportClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWeigui = null;
    target.tvDaotu = null;
    target.tvBuLian = null;
    target.base = null;
    target.etReportContent = null;
    target.tvOk = null;
    target.tvCancel = null;

    // Each listener holds the target, so clearing them lets the target be released while the views
    // live on.
    viewTvWeigui.setOnClickListener(null);
    viewTvWeigui = null;
    viewTvDaotu.setOnClickListener(null);
    viewTvDaotu = null;
    viewTvBuLian.setOnClickListener(null);
    viewTvBuLian = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    this.target = null;
  }
}
