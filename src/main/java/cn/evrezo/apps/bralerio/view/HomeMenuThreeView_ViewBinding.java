/*
 * Looks up the book grid and the title layout by id in the row's view and stores them in the
 * HomeMenuThreeView fields. ButterKnife raises an error naming the field if either view is missing
 * or has another type. unbind clears both fields and the target, and a repeated call throws
 * IllegalStateException.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.SuperGridView;

public class HomeMenuThreeView_ViewBinding<T extends HomeMenuThreeView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMenuThreeView_ViewBinding(T target, View source) {
    this.target = target;

    target.sgvDoujinshi = Utils.findRequiredViewAsType(source, R.id.sgv_doujinshi, "field 'sgvDoujinshi'", SuperGridView.class);
    target.rlBookTitle = Utils.findRequiredViewAsType(source, R.id.rl_book_title, "field 'rlBookTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sgvDoujinshi = null;
    target.rlBookTitle = null;

    this.target = null;
  }
}
