/*
 * Binds the view fields of an `EventDetailActivity` to the views of a layout root, and routes
 * clicks on eight of those views back into the activity. The constructor finds every view and
 * attaches the click listeners, and `unbind` undoes all of it. The order is fixed: construct once,
 * then unbind once. A second `unbind` throws, because `target` is cleared at the end of the first.
 * `btnWantGo` and `btnBuy` call `onViewClicked`, and the other six clickable views call `onClick`.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.SuperGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  /**
   * Kept so that `unbind` can null the activity's fields. It becomes null after `unbind`, which is
   * how a repeated `unbind` is detected.
   */
  protected T target;

  /**
   * This and the seven similar fields hold the raw views that were given click listeners, so
   * `unbind` can detach them without going through the activity's fields.
   */
  private View btnDoujinshiView;

  private View ivEventGpsView;

  private View btnAllBenziView;

  private View ivEnventMapView;

  private View ivGradenView;

  private View tvTanweiView;

  private View btnWantGoView;

  private View btnBuyView;

  /**
   * Each required lookup fails with an exception when the id is missing from `source` or the view
   * has the wrong type. The quoted strings only describe the field or method in that error
   * message.
   */
  @UiThread
  public EventDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDateAndAddress = Utils.findRequiredViewAsType(source, R.id.tv_date_and_address, "field 'tvDateAndAddress'", TextView.class);
    target.ptrEventDetail = Utils.findRequiredViewAsType(source, R.id.ptr_event_detail, "field 'ptrEventDetail'", PtrClassicFrameLayout.class);
    // For a clickable view, one `findRequiredView` result serves three uses: it is cast into the
    // activity field, kept locally for `unbind`, and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_doujinshi, "field 'btnDoujinshi' and method 'onClick'");
    target.btnDoujinshi = Utils.castView(view, R.id.btn_doujinshi, "field 'btnDoujinshi'", Button.class);
    btnDoujinshiView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, and then forwards the clicked view so `onClick` can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEnventDetail = Utils.findRequiredViewAsType(source, R.id.iv_envent_detail, "field 'ivEnventDetail'", ImageView.class);
    target.tvTimeAdd = Utils.findRequiredViewAsType(source, R.id.tv_time_add, "field 'tvTimeAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_event_gps, "field 'ivEventGps' and method 'onClick'");
    target.ivEventGps = Utils.castView(view, R.id.iv_event_gps, "field 'ivEventGps'", ImageView.class);
    ivEventGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEventContent = Utils.findRequiredViewAsType(source, R.id.tv_event_content, "field 'tvEventContent'", TextView.class);
    target.btnBenzi = Utils.findRequiredViewAsType(source, R.id.btn_benzi, "field 'btnBenzi'", Button.class);
    target.glBenzi = Utils.findRequiredViewAsType(source, R.id.gl_benzi, "field 'glBenzi'", SuperGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_benzi, "field 'btnAllBenzi' and method 'onClick'");
    target.btnAllBenzi = Utils.castView(view, R.id.btn_all_benzi, "field 'btnAllBenzi'", Button.class);
    btnAllBenziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.glDoujinshi = Utils.findRequiredViewAsType(source, R.id.gl_doujinshi, "field 'glDoujinshi'", SuperGridView.class);
    target.tvWantGo = Utils.findRequiredViewAsType(source, R.id.tv_want_go, "field 'tvWantGo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_envent_map, "field 'ivEnventMap' and method 'onClick'");
    target.ivEnventMap = Utils.castView(view, R.id.iv_envent_map, "field 'ivEnventMap'", ImageView.class);
    ivEnventMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_graden, "field 'ivGraden' and method 'onClick'");
    target.ivGraden = Utils.castView(view, R.id.iv_graden, "field 'ivGraden'", ImageView.class);
    ivGradenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tanwei, "field 'tvTanwei' and method 'onClick'");
    // The view under this id must be an `ImageView`, or the cast throws.
    target.tvTanwei = Utils.castView(view, R.id.tv_tanwei, "field 'tvTanwei'", ImageView.class);
    tvTanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `line2` is bound as a plain `View`, so no cast is needed.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // This view, like `btnBuy` below, goes to `onViewClicked` rather than `onClick`, so the
    // activity handles these two views in a separate method.
    view = Utils.findRequiredView(source, R.id.btn_want_go, "field 'btnWantGo' and method 'onViewClicked'");
    target.btnWantGo = Utils.castView(view, R.id.btn_want_go, "field 'btnWantGo'", Button.class);
    btnWantGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The fields are nulled first, then each listener is detached and its holder cleared, and
   * `target` is nulled last. Each anonymous listener captured `target`, so a view that outlives
   * the activity would keep the activity reachable until its listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the first call set `this.target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvDateAndAddress = null;
    target.ptrEventDetail = null;
    target.btnDoujinshi = null;
    target.ivEnventDetail = null;
    target.tvTimeAdd = null;
    target.ivEventGps = null;
    target.tvTime = null;
    target.tvEventContent = null;
    target.btnBenzi = null;
    target.glBenzi = null;
    target.btnAllBenzi = null;
    target.glDoujinshi = null;
    target.tvWantGo = null;
    target.ivEnventMap = null;
    target.ivGraden = null;
    target.tvTanwei = null;
    target.line2 = null;
    target.btnWantGo = null;
    target.btnBuy = null;

    btnDoujinshiView.setOnClickListener(null);
    btnDoujinshiView = null;
    ivEventGpsView.setOnClickListener(null);
    ivEventGpsView = null;
    btnAllBenziView.setOnClickListener(null);
    btnAllBenziView = null;
    ivEnventMapView.setOnClickListener(null);
    ivEnventMapView = null;
    ivGradenView.setOnClickListener(null);
    ivGradenView = null;
    tvTanweiView.setOnClickListener(null);
    tvTanweiView = null;
    btnWantGoView.setOnClickListener(null);
    btnWantGoView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    this.target = null;
  }
}
