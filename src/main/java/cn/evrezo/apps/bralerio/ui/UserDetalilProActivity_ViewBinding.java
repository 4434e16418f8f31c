/*
 * Binds UserDetalilProActivity's avatar, its uid, sex and phone text views and five editable
 * fields. Taps on five icons go to target.onClick. The icons have no target fields, so each is
 * held here only to let unbind reach it again. unbind nulls every bound field, detaches the five
 * listeners and clears target. A second unbind throws IllegalStateException.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetalilProActivity_ViewBinding<T extends UserDetalilProActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the view again and remove its listener.
   */
  private View viewIvName;

  private View viewIvEmail;

  private View viewIvQq;

  private View viewIvRealyName;

  private View viewIvIdCode;

  @UiThread
  public UserDetalilProActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    // These five are bound as EditText, so the layout must declare editable text at these ids, or
    // the lookup throws an exception naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvIdCode = Utils.findRequiredViewAsType(source, R.id.tv_id_code, "field 'tvIdCode'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", EditText.class);
    target.tvRealyName = Utils.findRequiredViewAsType(source, R.id.tv_realy_name, "field 'tvRealyName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // The description names only the method because this view has no field. A missing id still
    // throws with that description.
    view = Utils.findRequiredView(source, R.id.iv_name, "method 'onClick'");
    viewIvName = view;
    // All five icons share target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email, "method 'onClick'");
    viewIvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    viewIvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_realy_name, "method 'onClick'");
    viewIvRealyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_code, "method 'onClick'");
    viewIvIdCode = view;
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

    target.civIcon = null;
    target.tvUid = null;
    target.tvName = null;
    target.tvIdCode = null;
    target.tvEmail = null;
    target.tvQq = null;
    target.tvRealyName = null;
    target.tvSex = null;
    target.tvPhoneNum = null;

    // Removing each listener lets the view drop the anonymous listener, which holds target.
    viewIvName.setOnClickListener(null);
    viewIvName = null;
    viewIvEmail.setOnClickListener(null);
    viewIvEmail = null;
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvRealyName.setOnClickListener(null);
    viewIvRealyName = null;
    viewIvIdCode.setOnClickListener(null);
    viewIvIdCode = null;

    this.target = null;
  }
}
