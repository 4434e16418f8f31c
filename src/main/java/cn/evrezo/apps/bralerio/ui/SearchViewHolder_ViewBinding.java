/*
 * Binds SearchViewHolder's back icon, search field, filter text, action bar and left icon from a
 * source view. Taps on the back icon and the filter text go to target.onBindClick. The two
 * clickable views are also kept in their own fields, so unbind can remove their listeners as well
 * as null the target's fields. A second unbind throws, because target is then null.
 */
package cn.evrezo.apps.bralerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class SearchViewHolder_ViewBinding<T extends SearchViewHolder> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewTvSearchFilter;

  @UiThread
  public SearchViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same view serves both the field and the listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBindClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_filter, "field 'tvSearchFilter' and method 'onBindClick'");
    target.tvSearchFilter = Utils.castView(view, R.id.tv_search_filter, "field 'tvSearchFilter'", TextView.class);
    viewTvSearchFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rlActionbar'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.etSearch = null;
    target.tvSearchFilter = null;
    target.rlActionbar = null;
    target.ivLeft = null;

    // Removing the listeners drops their reference to target, which the views would otherwise keep
    // reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearchFilter.setOnClickListener(null);
    viewTvSearchFilter = null;

    this.target = null;
  }
}
