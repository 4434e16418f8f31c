/*
 * Connects BookDetailActivity to its layout. The constructor stores each needed view in a target
 * field and routes clicks on five views to target.onClick(View), and unbind reverses both. The
 * five clickable views are also kept in this object's own fields, because unbind needs them to
 * detach listeners and tv_buy has no field on the target. Every lookup is required, so a missing
 * view or a wrong type stops binding with an error naming the field. unbind must follow the
 * constructor and may run only once.
 */
package cn.evrezo.apps.bralerio.ui.search.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners without going through the
   * target's fields.
   */
  private View viewTvLove;

  private View viewIvShare;

  private View viewIvReport;

  private View viewTvTuijian;

  private View viewTvBuy;

  @UiThread
  public BookDetailActivity_ViewBinding(final T target, View source) {
    // target is final so that the anonymous listeners below can call it.
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast into its field, stored for
    // unbind and given a listener.
    View view;
    target.tvConsigment = Utils.findRequiredViewAsType(source, R.id.tv_consigment, "field 'tvConsigment'", TextView.class);
    // Here civ_icon only has to be an ImageView.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvThemeAlias = Utils.findRequiredViewAsType(source, R.id.tv_theme_alias, "field 'tvThemeAlias'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.llBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_book_detail, "field 'llBookDetail'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.wbBookDetail = Utils.findRequiredViewAsType(source, R.id.wb_book_detail, "field 'wbBookDetail'", WebView.class);
    // The description names both the field and the method, so a lookup error points at both uses
    // of the view.
    view = Utils.findRequiredView(source, R.id.tv_love, "field 'tvLove' and method 'onClick'");
    target.tvLove = Utils.castView(view, R.id.tv_love, "field 'tvLove'", TextView.class);
    viewTvLove = view;
    // Debouncing listeners drop repeated clicks that arrive in quick succession. All five
    // listeners pass the clicked view to the same onClick, which must tell the views apart by the
    // view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBookDelegate = Utils.findRequiredViewAsType(source, R.id.tv_book_delegate, "field 'tvBookDelegate'", TextView.class);
    // iv_icon must be an AutoImageView, not just any ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AutoImageView.class);
    target.tvExtra1 = Utils.findRequiredViewAsType(source, R.id.tv_extra_1, "field 'tvExtra1'", TextView.class);
    target.tvExtra2 = Utils.findRequiredViewAsType(source, R.id.tv_extra_2, "field 'tvExtra2'", TextView.class);
    target.tvExtra3 = Utils.findRequiredViewAsType(source, R.id.tv_extra_3, "field 'tvExtra3'", TextView.class);
    target.autoRecyView = Utils.findRequiredViewAsType(source, R.id.auto_recycler_view, "field 'autoRecyView'", RecyclerView.class);
    // iv_share, iv_report and tv_tuijian follow the same pattern as tv_love above.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onClick'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCircleEmpty = Utils.findRequiredViewAsType(source, R.id.tv_circle_empty, "field 'tvCircleEmpty'", TextView.class);
    target.llViewUser = Utils.findRequiredViewAsType(source, R.id.ll_view_user, "field 'llViewUser'", LinearLayout.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvWebBuy = Utils.findRequiredViewAsType(source, R.id.tv_web_buy, "field 'tvWebBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian' and method 'onClick'");
    target.tvTuijian = Utils.castView(view, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    viewTvTuijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.fmIcon = Utils.findRequiredViewAsType(source, R.id.fm_icon, "field 'fmIcon'", FrameLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    // tv_buy only gets a listener, because the activity holds no field for it, so viewTvBuy is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    viewTvBuy = view;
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
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this every bound field on the activity is null, so code that reads them after unbind
    // gets a NullPointerException.
    target.tvConsigment = null;
    target.civIcon = null;
    target.tvUserName = null;
    target.tvName = null;
    target.tvBookType = null;
    target.tvDetail = null;
    target.tvThemeAlias = null;
    target.llTag = null;
    target.llBookDetail = null;
    target.tabLayout = null;
    target.wbBookDetail = null;
    target.tvLove = null;
    target.tvBookDelegate = null;
    target.ivIcon = null;
    target.tvExtra1 = null;
    target.tvExtra2 = null;
    target.tvExtra3 = null;
    target.autoRecyView = null;
    target.ivShare = null;
    target.ivReport = null;
    target.tvCircleEmpty = null;
    target.llViewUser = null;
    target.llCircle = null;
    target.tvWebBuy = null;
    target.tvTuijian = null;
    target.tvImageCount = null;
    target.relativeLayout = null;
    target.fmIcon = null;
    target.btnShare = null;

    // Each listener holds the target, so clearing the listeners stops the views from calling into
    // the activity after unbind.
    viewTvLove.setOnClickListener(null);
    viewTvLove = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewTvTuijian.setOnClickListener(null);
    viewTvTuijian = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
