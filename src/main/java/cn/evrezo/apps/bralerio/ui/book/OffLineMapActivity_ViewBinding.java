/*
 * Binds three views of the offline map screen into the activity's fields: an AutoImageView under
 * iv_icon, a FrameLayout under fm_icon and a LinearLayout under ll_offline. unbind nulls all three
 * and works only once.
 */
package cn.evrezo.apps.bralerio.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.widget.AutoImageView;

public class OffLineMapActivity_ViewBinding<T extends OffLineMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OffLineMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup checks the AutoImageView type, so a plain ImageView under iv_icon in the layout
    // makes this line throw IllegalStateException.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AutoImageView.class);
    target.fmIcon = Utils.findRequiredViewAsType(source, R.id.fm_icon, "field 'fmIcon'", FrameLayout.class);
    target.llOffline = Utils.findRequiredViewAsType(source, R.id.ll_offline, "field 'llOffline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.fmIcon = null;
    target.llOffline = null;

    this.target = null;
  }
}
