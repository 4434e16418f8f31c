/*
 * Binds the three password EditTexts, their three TextViews and the submit Button of
 * ChangePasswordActivity, and routes submit clicks to target.onClick(). The button is also kept in
 * viewBtnSubmit so that unbind can detach its listener after clearing the target's fields. unbind
 * may run only once.
 */
package cn.evrezo.apps.bralerio.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference unbind uses to detach the submit listener.
   */
  private View viewBtnSubmit;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // Looked up once and then cast, so the same view serves both the field and the listener, and
    // the description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Debouncing filters out repeated quick taps, and onClick is called without the view because
    // this is the only view routed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tvOldPassword'", TextView.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", TextView.class);
    target.etRenewPassword = Utils.findRequiredViewAsType(source, R.id.et_renew_password, "field 'etRenewPassword'", EditText.class);
    target.tvRenewPassword = Utils.findRequiredViewAsType(source, R.id.tv_renew_password, "field 'tvRenewPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.btnSubmit = null;
    target.tvOldPassword = null;
    target.tvNewPassword = null;
    target.etRenewPassword = null;
    target.tvRenewPassword = null;

    // The listener holds the target, so it is removed before the target is dropped.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
