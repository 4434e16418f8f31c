/*
 * Binds PopularView's single FixGridLayout field by id and clears it on unbind; the constructor
 * fails if the layout lacks that view.
 */
package cn.evrezo.apps.bralerio.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

public class PopularView_ViewBinding<T extends PopularView> implements Unbinder {
    protected T target;

    @UiThread
    public PopularView_ViewBinding(T target, View source) {
        this.target = target;

        target.fixView = Utils.findRequiredViewAsType(source, R.id.fix_view, "field 'fixView'", FixGridLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fixView = null;

        this.target = null;
    }
}
