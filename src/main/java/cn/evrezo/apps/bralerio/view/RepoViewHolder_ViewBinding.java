/*
 * Butter Knife binding for RepoViewHolder. The constructor finds the row's five views in source
 * and assigns them to the holder: the circular icon, the user-name, data and title texts, and the
 * image row. unbind nulls each field and then the target.
 */
package cn.evrezo.apps.bralerio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RepoViewHolder_ViewBinding<T extends RepoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RepoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, and the message
    // names the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRepoData = Utils.findRequiredViewAsType(source, R.id.tv_repo_data, "field 'tvRepoData'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRepoImg = Utils.findRequiredViewAsType(source, R.id.ll_repo_img, "field 'llRepoImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is read into a local first, so the null check and the clearing below act on the
    // same object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvUserName = null;
    target.tvRepoData = null;
    target.tvTitle = null;
    target.llRepoImg = null;

    this.target = null;
  }
}
