/*
 * Binds the book detail screen: thirty-five view fields of the activity are looked up by id in the
 * source root. Five of them, under tv_tuijian, tv_buy, iv_report, iv_more and tv_love, also get a
 * click listener that forwards to the activity's onViewClicked. The binding keeps its own
 * references to those five views so that unbind can detach the listeners after it has nulled every
 * field. unbind runs only once; a second call throws because target is null by then.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookDetailActivity2_ViewBinding<T extends BookDetailActivity2> implements Unbinder {
  /**
   * The activity whose fields are written. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Untyped handles to the five clickable views, kept so that unbind can detach their listeners
   * after the target's fields are already null.
   */
  private View viewTvTuijian;

  private View viewTvBuy;

  private View viewIvReport;

  private View viewIvMore;

  private View viewTvLove;

  @UiThread
  public BookDetailActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable for the clickable views: each is fetched untyped into it, cast for its
    // field, stored in its handle and then given a listener.
    View view;
    // Each required lookup throws IllegalStateException carrying the quoted description, for
    // example "field 'tvBookType'", when the id is absent or the view has another type. Fields
    // assigned before the failing lookup stay set.
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
    target.tvWebBuy = Utils.findRequiredViewAsType(source, R.id.tv_web_buy, "field 'tvWebBuy'", TextView.class);
    target.tvConsigment = Utils.findRequiredViewAsType(source, R.id.tv_consigment, "field 'tvConsigment'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AutoImageView.class);
    target.toolbarBehavior = Utils.findRequiredViewAsType(source, R.id.toolbar_behavior, "field 'toolbarBehavior'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CollapsingToolbarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.llViewUser = Utils.findRequiredViewAsType(source, R.id.ll_view_user, "field 'llViewUser'", LinearLayout.class);
    target.tvExtra1 = Utils.findRequiredViewAsType(source, R.id.tv_extra_1, "field 'tvExtra1'", TextView.class);
    // For clickable views the lookup and the cast are split so the same View can be kept as the
    // listener handle. The description names both the field and the method, so a failure points at
    // this binding.
    view = Utils.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian' and method 'onViewClicked'");
    target.tvTuijian = Utils.castView(view, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    viewTvTuijian = view;
    // DebouncingOnClickListener drops further clicks until a re-enable, posted to the main thread
    // after the first click, has run, so a quick double tap calls onViewClicked once. p0 is the
    // tapped view, which lets the one method tell the five views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.llBookReview = Utils.findRequiredViewAsType(source, R.id.ll_book_review, "field 'llBookReview'", LinearLayout.class);
    target.llBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_book_detail, "field 'llBookDetail'", LinearLayout.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBookDelegate = Utils.findRequiredViewAsType(source, R.id.tv_book_delegate, "field 'tvBookDelegate'", TextView.class);
    target.tvExtra2 = Utils.findRequiredViewAsType(source, R.id.tv_extra_2, "field 'tvExtra2'", TextView.class);
    target.tvExtra3 = Utils.findRequiredViewAsType(source, R.id.tv_extra_3, "field 'tvExtra3'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // iv_report and iv_more are ImageViews, but they share the same onViewClicked entry point as
    // the text views.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_love, "field 'tvLove' and method 'onViewClicked'");
    target.tvLove = Utils.castView(view, R.id.tv_love, "field 'tvLove'", TextView.class);
    viewTvLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvThemeAlias = Utils.findRequiredViewAsType(source, R.id.tv_theme_alias, "field 'tvThemeAlias'", TextView.class);
    target.tvCircleEmpty = Utils.findRequiredViewAsType(source, R.id.tv_circle_empty, "field 'tvCircleEmpty'", TextView.class);
    target.autoRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_recycler_view, "field 'autoRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check makes a second unbind throw IllegalStateException here, instead of failing with a
    // NullPointerException on the already-nulled handles below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block every bound field of the activity reads null, so activity code that runs
    // after unbind must check before it touches one of these views.
    target.tvBookType = null;
    target.tvWebBuy = null;
    target.tvConsigment = null;
    target.ivIcon = null;
    target.toolbarBehavior = null;
    target.coordinatorLayout = null;
    target.tvTitle = null;
    target.civIcon = null;
    target.llViewUser = null;
    target.tvExtra1 = null;
    target.tvTuijian = null;
    target.tvBuy = null;
    target.tvImageCount = null;
    target.llBookReview = null;
    target.llBookDetail = null;
    target.nestedScrollview = null;
    target.relativeLayout = null;
    target.tvUserName = null;
    target.tvBookDelegate = null;
    target.tvExtra2 = null;
    target.tvExtra3 = null;
    target.ivShare = null;
    target.ivReport = null;
    target.ivMore = null;
    target.btnShare = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvLove = null;
    target.tabLayout = null;
    target.llCircle = null;
    target.recyclerView = null;
    target.llTag = null;
    target.tvThemeAlias = null;
    target.tvCircleEmpty = null;
    target.autoRecyclerView = null;

    // Listeners are removed through the kept handles because the activity's fields were just
    // nulled. Without this step the views would keep the listeners and, through them, the captured
    // activity.
    viewTvTuijian.setOnClickListener(null);
    viewTvTuijian = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvLove.setOnClickListener(null);
    viewTvLove = null;

    // Cleared last; this marks the binding as used up for the check at the top.
    this.target = null;
  }
}
