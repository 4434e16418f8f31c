/*
 * Fills a SelectPhotoDialog's three row fields by looking up views of the required LinearLayout
 * type in the given source view. unbind clears those fields and the held target. A second unbind
 * throws IllegalStateException, because the target is already null.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class SelectPhotoDialog_ViewBinding<T extends SelectPhotoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPhotoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.llOpenCamera = Utils.findRequiredViewAsType(source, R.id.ll_open_camera, "field 'llOpenCamera'", LinearLayout.class);
    target.llOpenGallery = Utils.findRequiredViewAsType(source, R.id.ll_open_gallery, "field 'llOpenGallery'", LinearLayout.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOpenCamera = null;
    target.llOpenGallery = null;
    target.llCancel = null;

    this.target = null;
  }
}
