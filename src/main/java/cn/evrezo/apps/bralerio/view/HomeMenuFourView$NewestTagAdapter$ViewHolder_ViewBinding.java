/*
 * Connects the three child views of a NewestTagAdapter cell to that holder's fields, and clears
 * them again. The constructor looks up each view by id in source through ButterKnife, which fails
 * with an error naming the field if a view is missing or of another type. unbind sets the fields
 * and the stored target to null, so a second unbind throws IllegalStateException.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

public class HomeMenuFourView$NewestTagAdapter$ViewHolder_ViewBinding<T extends HomeMenuFourView.NewestTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMenuFourView$NewestTagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivNewesttag = Utils.findRequiredViewAsType(source, R.id.iv_newesttag, "field 'ivNewesttag'", AutoImageView.class);
    target.btnFoucus = Utils.findRequiredViewAsType(source, R.id.btn_foucus, "field 'btnFoucus'", Button.class);
    target.tvNewesttagTag = Utils.findRequiredViewAsType(source, R.id.tv_newesttag_tag, "field 'tvNewesttagTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNewesttag = null;
    target.btnFoucus = null;
    target.tvNewesttagTag = null;

    this.target = null;
  }
}
