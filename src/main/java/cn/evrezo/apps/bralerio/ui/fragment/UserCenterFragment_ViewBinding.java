/*
 * Connects UserCenterFragment to its layout: fourteen view fields are filled by id and five views
 * get a debouncing listener that passes the clicked view to the fragment's onClick. For
 * iv_code_img, rl_user, iv_circle_code_img and rl_circle one lookup serves both the field and the
 * listener; tv_circle_more gets only the listener. Private copies of all five views let unbind
 * detach the listeners after the fragment's fields are nulled.
 */
package cn.evrezo.apps.bralerio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding<T extends UserCenterFragment> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the views that received a click listener, so unbind can remove the
   * listeners even after the matching fragment fields are null.
   */
  private View viewIvCodeImg;

  private View viewRlUser;

  private View viewIvCircleCodeImg;

  private View viewRlCircle;

  private View viewTvCircleMore;

  @UiThread
  public UserCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_user_icon, "field 'civUserIcon'", CircleImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    // For a view that is both a field and a click target, the lookup is done once and the
    // description names both, so a missing iv_code_img reports the field and the onClick method
    // together.
    view = Utils.findRequiredView(source, R.id.iv_code_img, "field 'ivCodeImg' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout puts another type
    // under this id.
    target.ivCodeImg = Utils.castView(view, R.id.iv_code_img, "field 'ivCodeImg'", ImageView.class);
    viewIvCodeImg = view;
    // The debouncing listener lets only one of a quick pair of taps through, and p0 is the tapped
    // view, so onClick tells iv_code_img, rl_user, iv_circle_code_img, rl_circle and
    // tv_circle_more apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserFolowInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_folow_info, "field 'tvUserFolowInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onClick'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    viewRlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleFolowInfo = Utils.findRequiredViewAsType(source, R.id.tv_circle_folow_info, "field 'tvCircleFolowInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_circle_code_img, "field 'ivCircleCodeImg' and method 'onClick'");
    target.ivCircleCodeImg = Utils.castView(view, R.id.iv_circle_code_img, "field 'ivCircleCodeImg'", ImageView.class);
    viewIvCircleCodeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle, "field 'rlCircle' and method 'onClick'");
    target.rlCircle = Utils.castView(view, R.id.rl_circle, "field 'rlCircle'", RelativeLayout.class);
    viewRlCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvUserCenter = Utils.findRequiredViewAsType(source, R.id.rv_user_center, "field 'rvUserCenter'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    // tv_circle_more has no field in the fragment; this private reference is the only place the
    // binding keeps it.
    view = Utils.findRequiredView(source, R.id.tv_circle_more, "method 'onClick'");
    viewTvCircleMore = view;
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
    // A second unbind throws here, since target is nulled only after all listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civUserIcon = null;
    target.tvUserNickname = null;
    target.ivCodeImg = null;
    target.tvUserFolowInfo = null;
    target.rlUser = null;
    target.ivCircle = null;
    target.tvCircleName = null;
    target.tvCircleFolowInfo = null;
    target.ivCircleCodeImg = null;
    target.rlCircle = null;
    target.rvUserCenter = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCenter = null;

    // Listeners go through the private copies because the fragment fields, including ivCodeImg and
    // rlUser, were just set to null.
    viewIvCodeImg.setOnClickListener(null);
    viewIvCodeImg = null;
    viewRlUser.setOnClickListener(null);
    viewRlUser = null;
    viewIvCircleCodeImg.setOnClickListener(null);
    viewIvCircleCodeImg = null;
    viewRlCircle.setOnClickListener(null);
    viewRlCircle = null;
    viewTvCircleMore.setOnClickListener(null);
    viewTvCircleMore = null;

    this.target = null;
  }
}
