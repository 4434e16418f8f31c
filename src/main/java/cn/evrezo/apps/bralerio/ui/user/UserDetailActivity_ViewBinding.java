/*
 * Binds the views of a user detail screen to the fields of a UserDetailActivity and later clears
 * them. The constructor looks up each view by resource id inside the given source view and assigns
 * it to the matching target field. unbind() nulls those same fields and drops the target
 * reference, so it must follow the constructor and may run only once per binding.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binding serve UserDetailActivity or any subclass, writing
 * straight into the fields the activity exposes.
 */
public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  /**
   * This holds the activity whose fields are filled. It stays non-null from construction until
   * unbind() runs, and unbind() uses it to tell whether bindings were already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, since it reads and assigns view references from the inflated
   * hierarchy.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result. ButterKnife throws if the view
    // is absent or of another type, naming the field in the message given here, so a layout
    // missing any of these ids fails at bind time rather than later with a null field.
    target.civUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_user_icon, "field 'civUserIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvLikedCount = Utils.findRequiredViewAsType(source, R.id.tv_liked_count, "field 'tvLikedCount'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvUserDetailBook = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_book, "field 'tvUserDetailBook'", TextView.class);
    target.tvUserDetailBookNum = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_book_num, "field 'tvUserDetailBookNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    target.llUserHomePage = Utils.findRequiredViewAsType(source, R.id.ll_user_home_page, "field 'llUserHomePage'", LinearLayout.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvAutoTitle = Utils.findRequiredViewAsType(source, R.id.tv_auto_title, "field 'tvAutoTitle'", TextView.class);
    target.tvLastPage = Utils.findRequiredViewAsType(source, R.id.tv_last_page, "field 'tvLastPage'", TextView.class);
    target.tvNextPage = Utils.findRequiredViewAsType(source, R.id.tv_next_page, "field 'tvNextPage'", TextView.class);
    target.tvLineOneLeft = Utils.findRequiredViewAsType(source, R.id.tv_line_one_left, "field 'tvLineOneLeft'", TextView.class);
    target.tvLineOneRight = Utils.findRequiredViewAsType(source, R.id.tv_line_one_right, "field 'tvLineOneRight'", TextView.class);
    target.tvLineTwoLeft = Utils.findRequiredViewAsType(source, R.id.tv_line_two_left, "field 'tvLineTwoLeft'", TextView.class);
    target.tvLineTwoRight = Utils.findRequiredViewAsType(source, R.id.tv_line_two_right, "field 'tvLineTwoRight'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvSettingBg = Utils.findRequiredViewAsType(source, R.id.tv_setting_bg, "field 'tvSettingBg'", TextView.class);
    // rlBg is the last of the view fields assigned here, and unbind() clears the same set in the
    // same order.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the views, so the view hierarchy
    // is not held through these fields after unbinding.
    target.civUserIcon = null;
    target.tvName = null;
    target.tvCircleName = null;
    target.tvLikedCount = null;
    target.textView2 = null;
    target.tvUserDetailBook = null;
    target.tvUserDetailBookNum = null;
    target.recyclerView = null;
    target.llBook = null;
    target.llAuto = null;
    target.llUserHomePage = null;
    target.tvBookTitle = null;
    target.tvAutoTitle = null;
    target.tvLastPage = null;
    target.tvNextPage = null;
    target.tvLineOneLeft = null;
    target.tvLineOneRight = null;
    target.tvLineTwoLeft = null;
    target.tvLineTwoRight = null;
    target.llTag = null;
    target.tvSettingBg = null;
    target.rlBg = null;

    // Clearing the reference last marks the binding as spent for the check at the start of this
    // method.
    this.target = null;
  }
}
