/*
 * Binds the views of VerifyCodeDialogActivity by resource id into its fields and routes clicks on
 * the change link and both buttons to onViewClicked. The constructor does all lookups at once and
 * fails if a required view is missing or has the wrong type. unbind reverses this by clearing the
 * fields and the listeners, and it may run only once.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class VerifyCodeDialogActivity_ViewBinding<T extends VerifyCodeDialogActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewVerifyCodeChange;

  private View viewVerifyCodeCancel;

  private View viewVerifyCodeSend;

  @UiThread
  public VerifyCodeDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvVerifyCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_title, "field 'tvVerifyCodeTitle'", TextView.class);
    target.ivVerifyCode = Utils.findRequiredViewAsType(source, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_code_change, "field 'tvVerifyCodeChange' and method 'onViewClicked'");
    target.tvVerifyCodeChange = Utils.castView(view, R.id.tv_verify_code_change, "field 'tvVerifyCodeChange'", TextView.class);
    viewVerifyCodeChange = view;
    // The debouncing listener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify_code_cancel, "field 'btnVerifyCodeCancel' and method 'onViewClicked'");
    target.btnVerifyCodeCancel = Utils.castView(view, R.id.btn_verify_code_cancel, "field 'btnVerifyCodeCancel'", Button.class);
    viewVerifyCodeCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_code_send, "field 'btnVerifyCodeSend' and method 'onViewClicked'");
    target.btnVerifyCodeSend = Utils.castView(view, R.id.btn_verify_code_send, "field 'btnVerifyCodeSend'", Button.class);
    viewVerifyCodeSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVerifyCodeTitle = null;
    target.ivVerifyCode = null;
    target.tvVerifyCodeChange = null;
    target.etVerifyCode = null;
    target.btnVerifyCodeCancel = null;
    target.btnVerifyCodeSend = null;

    // Removing the listeners releases the target, which each anonymous listener captures.
    viewVerifyCodeChange.setOnClickListener(null);
    viewVerifyCodeChange = null;
    viewVerifyCodeCancel.setOnClickListener(null);
    viewVerifyCodeCancel = null;
    viewVerifyCodeSend.setOnClickListener(null);
    viewVerifyCodeSend = null;

    this.target = null;
  }
}
