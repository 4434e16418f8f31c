/*
 * Connects EventDetailActivity2 to its layout: the constructor fills thirty-five view fields by id
 * and attaches a debouncing click listener to eleven views, each passing the clicked view to the
 * activity's onViewClicked. The eleven clickable views are also kept in private fields, because
 * unbind nulls the activity's fields first and still needs those views to detach their listeners.
 * The constructor runs on the UI thread once the layout exists; unbind may run once, and
 * afterwards the activity holds no views from this binding.
 */
package cn.evrezo.apps.bralerio.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

public class EventDetailActivity2_ViewBinding<T extends EventDetailActivity2> implements Unbinder {
  protected T target;

  /**
   * Each of these eleven fields holds one view that gets a click listener below; they are private
   * so that unbind, not the activity, takes care of detaching those listeners.
   */
  private View view2131689719;

  private View view2131690164;

  private View view2131690224;

  private View view2131689671;

  private View view2131689742;

  private View view2131689744;

  private View view2131689739;

  private View view2131689738;

  private View view2131689746;

  private View view2131689749;

  private View view2131689668;

  /**
   * target is final because every anonymous listener below captures it and calls back into it on
   * click.
   */
  @UiThread
  public EventDetailActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each click target below; only the private field it is copied into keeps
    // each one.
    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from source or the view is not of the given class, so a missing view fails here rather than
    // later as a null field.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CollapsingToolbarLayout.class);
    target.ivEnventDetail = Utils.findRequiredViewAsType(source, R.id.iv_envent_detail, "field 'ivEnventDetail'", AutoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbarBehavior = Utils.findRequiredViewAsType(source, R.id.toolbar_behavior, "field 'toolbarBehavior'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWantGo = Utils.findRequiredViewAsType(source, R.id.tv_want_go, "field 'tvWantGo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvTanweiNum = Utils.findRequiredViewAsType(source, R.id.tv_tanwei_num, "field 'tvTanweiNum'", TextView.class);
    target.tvAddressMap = Utils.findRequiredViewAsType(source, R.id.tv_address_map, "field 'tvAddressMap'", TextView.class);
    target.tvRepoNum = Utils.findRequiredViewAsType(source, R.id.tv_repo_num, "field 'tvRepoNum'", TextView.class);
    target.llWantGoTx = Utils.findRequiredViewAsType(source, R.id.ll_want_go_tx, "field 'llWantGoTx'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.sq = Utils.findRequiredViewAsType(source, R.id.sq, "field 'sq'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webviewTicket = Utils.findRequiredViewAsType(source, R.id.webview_ticket, "field 'webviewTicket'", WebView.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_num, "field 'tvActivityNum'", TextView.class);
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.tvSetuanNum = Utils.findRequiredViewAsType(source, R.id.tv_setuan_num, "field 'tvSetuanNum'", TextView.class);
    target.recyclerViewActivity = Utils.findRequiredViewAsType(source, R.id.recycler_view_activity, "field 'recyclerViewActivity'", RecyclerView.class);
    target.recyclerViewBook = Utils.findRequiredViewAsType(source, R.id.recycler_view_book, "field 'recyclerViewBook'", RecyclerView.class);
    target.recyclerViewSetuan = Utils.findRequiredViewAsType(source, R.id.recycler_view_setuan, "field 'recyclerViewSetuan'", RecyclerView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llBootom = Utils.findRequiredViewAsType(source, R.id.ll_bootom, "field 'llBootom'", LinearLayout.class);
    target.llWantGo = Utils.findRequiredViewAsType(source, R.id.ll_want_go, "field 'llWantGo'", LinearLayout.class);
    target.llSqTanwei = Utils.findRequiredViewAsType(source, R.id.ll_sq_tanwei, "field 'llSqTanwei'", LinearLayout.class);
    target.llEventWebDetail = Utils.findRequiredViewAsType(source, R.id.ll_event_web_detail, "field 'llEventWebDetail'", LinearLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.llTicket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    target.llDitu = Utils.findRequiredViewAsType(source, R.id.ll_ditu, "field 'llDitu'", LinearLayout.class);
    target.llRepo = Utils.findRequiredViewAsType(source, R.id.ll_repo, "field 'llRepo'", LinearLayout.class);
    target.llOnlyType = Utils.findRequiredViewAsType(source, R.id.ll_only_type, "field 'llOnlyType'", LinearLayout.class);
    // The eleven click targets are looked up again as plain Views even though each is already
    // bound to a field above; the description string names the method, so a missing id reports
    // which handler lost its view.
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    // The view is stored before its listener is set, pairing each stored field with the listener
    // that unbind will later remove.
    view2131689719 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been let through, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so one handler serves all eleven views and must tell them
        // apart by the view it gets; a tap on tv_address, for example, arrives as the same object
        // stored in tvAddress.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setuan_num, "method 'onViewClicked'");
    view2131690164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_num, "method 'onViewClicked'");
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sq_tanwei, "method 'onViewClicked'");
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ditu, "method 'onViewClicked'");
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jianjie, "method 'onViewClicked'");
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_want_go_tx, "method 'onViewClicked'");
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repo, "method 'onViewClicked'");
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_want_go, "method 'onViewClicked'");
    view2131689749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper so that a subclass binding overriding unbind must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null only at the end of unbind, so this check makes a second call throw
    // before it reaches the listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared so it no longer holds views of this layout once the
    // binding is released.
    target.coordinatorLayout = null;
    target.ivEnventDetail = null;
    target.tvTitle = null;
    target.toolbarBehavior = null;
    target.tabLayout = null;
    target.tvName = null;
    target.tvWantGo = null;
    target.tvAddress = null;
    target.tvData = null;
    target.tvTanweiNum = null;
    target.tvAddressMap = null;
    target.tvRepoNum = null;
    target.llWantGoTx = null;
    target.tvBuy = null;
    target.tvJianjie = null;
    target.sq = null;
    target.webview = null;
    target.webviewTicket = null;
    target.tvActivityNum = null;
    target.tvBookNum = null;
    target.tvSetuanNum = null;
    target.recyclerViewActivity = null;
    target.recyclerViewBook = null;
    target.recyclerViewSetuan = null;
    target.nestedScrollview = null;
    target.ivShare = null;
    target.llBootom = null;
    target.llWantGo = null;
    target.llSqTanwei = null;
    target.llEventWebDetail = null;
    target.llLive = null;
    target.llTicket = null;
    target.llDitu = null;
    target.llRepo = null;
    target.llOnlyType = null;

    // Listeners are removed through the private copies, since the activity's fields were just
    // nulled; left in place, each view would keep pointing at a listener that still captures the
    // activity.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131690164.setOnClickListener(null);
    view2131690164 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;

    // Cleared last so that the null check at the top guards the whole sequence above.
    this.target = null;
  }
}
