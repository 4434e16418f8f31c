/*
 * Connects ResetPasswordActivity's bound fields and its click handler to the views under a given
 * root. The constructor finds each required view by id, checks its type and stores it on the
 * target, and it sends taps on the confirm button to target.onClick. unbind undoes this by
 * clearing the fields and the listener, and it can run only once.
 */
package cn.evrezo.apps.bralerio.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.MyEditText;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View llOkView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing from the layout or has another
    // view type.
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_pass_word, "field 'etPassWord'", MyEditText.class);
    target.etPassAgainWord = Utils.findRequiredViewAsType(source, R.id.et_pass_again_word, "field 'etPassAgainWord'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'llOk' and method 'onClick'");
    target.llOk = Utils.castView(view, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
    llOkView = view;
    // The debouncing listener folds quick repeated taps into one call, so a double tap does not
    // send two requests.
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
    // target is cleared at the end of unbind, so a second call gets here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassWord = null;
    target.etPassAgainWord = null;
    target.llOk = null;

    llOkView.setOnClickListener(null);
    llOkView = null;

    this.target = null;
  }
}
