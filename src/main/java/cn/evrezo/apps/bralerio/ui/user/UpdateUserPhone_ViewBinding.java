/*
 * Binds eight views of an UpdateUserPhone by id. Clicks on three of them, ll_address,
 * tv_send_verification_code and ll_next, go to the target's single onClick(View). Those three
 * views are also kept in private fields here, so unbind can remove their listeners after clearing
 * the target's fields. Every listener is a DebouncingOnClickListener, so a fast repeated tap is
 * ignored rather than reaching onClick twice.
 */
package cn.evrezo.apps.bralerio.ui.user;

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

public class UpdateUserPhone_ViewBinding<T extends UpdateUserPhone> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach this view's listener after the target's own field has been set to
   * null.
   */
  private View viewLlAddress;

  private View viewTvSendVerificationCode;

  private View viewLlNext;

  @UiThread
  public UpdateUserPhone_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused local for the three views that need both a field and a listener.
    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // A plain findRequiredView followed by castView keeps the untyped View for the listener and
    // the saved field; the message names both the field and the method in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    // target is final so the anonymous listener can reach it; the clicked view is passed on
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode' and method 'onClick'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'", TextView.class);
    viewTvSendVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onClick'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    viewLlNext = view;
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

    target.tvPhone = null;
    target.llAddress = null;
    target.etPhone = null;
    target.tvSendVerificationCode = null;
    target.tvVerificationCode = null;
    target.tvAddress = null;
    target.etVerificationCode = null;
    target.llNext = null;

    // Listeners are removed through the saved views, because the target's fields are already null
    // here; without this the views would keep listeners that still reference the target.
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewTvSendVerificationCode.setOnClickListener(null);
    viewTvSendVerificationCode = null;
    viewLlNext.setOnClickListener(null);
    viewLlNext = null;

    this.target = null;
  }
}
