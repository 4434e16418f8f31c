/*
 * Looks up the grid and the top layout by id in the row's view and stores them in the
 * HomeMenuFourView fields. ButterKnife raises an error naming the field if either view is missing
 * or has another type. unbind clears both fields and the target, and throws IllegalStateException
 * if it is called again.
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

public class HomeMenuFourView_ViewBinding<T extends HomeMenuFourView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMenuFourView_ViewBinding(T target, View source) {
    this.target = target;

    target.rlHomeMenuFourTop = Utils.findRequiredViewAsType(source, R.id.rl_home_menu_four_top, "field 'rlHomeMenuFourTop'", RelativeLayout.class);
    target.sgvNewesttag = Utils.findRequiredViewAsType(source, R.id.sgv_newesttag, "field 'sgvNewesttag'", SuperGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHomeMenuFourTop = null;
    target.sgvNewesttag = null;

    this.target = null;
  }
}
