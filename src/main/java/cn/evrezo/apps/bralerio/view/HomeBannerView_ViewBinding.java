/*
 * Butter Knife binding for HomeBannerView. The constructor looks up the banner in source and
 * assigns it to the target. unbind clears that field and then the target.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import com.youth.banner.Banner;

public class HomeBannerView_ViewBinding<T extends HomeBannerView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBannerView_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target keeps no reference to the banner once this runs.
    target.bannerHome = null;

    this.target = null;
  }
}
