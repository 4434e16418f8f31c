/*
 * Fills a RegActivity's fields with the registration layout's views found under source. Three of
 * them, the send-code text, the address layout and the register layout, are connected to the
 * activity's onClick through debounced listeners. Fields are assigned in layout order, and a
 * missing id or a wrong type stops the constructor with IllegalStateException, leaving the later
 * fields unset. unbind nulls every field, removes the three listeners and clears target, so it
 * works once and throws on a second call.
 */
package cn.evrezo.apps.bralerio.ui.login;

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
import cn.evrezo.apps.bralerio.widget.MyEditText;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's own field so unbind can still reach the view to clear its
   * listener after that field is nulled.
   */
  private View viewTvSendVerificationCode;

  private View viewLlAddress;

  private View viewLlRegister;

  @UiThread
  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode' and method 'onClick'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'", TextView.class);
    viewTvSendVerificationCode = view;
    // Debouncing drops a tap that arrives while an earlier one is still pending, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both password fields must be MyEditText, while the phone and code fields need only EditText.
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_pass_word, "field 'etPassWord'", MyEditText.class);
    target.etPassAgainWord = Utils.findRequiredViewAsType(source, R.id.et_pass_again_word, "field 'etPassAgainWord'", MyEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onClick'");
    target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    viewLlRegister = view;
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

    target.etPhone = null;
    target.tvSendVerificationCode = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.etPassWord = null;
    target.etPassAgainWord = null;
    target.etVerificationCode = null;
    target.llRegister = null;

    // These listeners capture target, so removing them stops the views from holding on to the
    // activity.
    viewTvSendVerificationCode.setOnClickListener(null);
    viewTvSendVerificationCode = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlRegister.setOnClickListener(null);
    viewLlRegister = null;

    this.target = null;
  }
}
