/*
 * Connects CodeScanActivity's scanner field to the view with id qrdecoderview in the given layout
 * and releases it again on unbind.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evrezo.apps.bralerio.R;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class CodeScanActivity_ViewBinding<T extends CodeScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CodeScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks that view or if the view is not a QRCodeReaderView.
    target.qrdecoderview = Utils.findRequiredViewAsType(source, R.id.qrdecoderview, "field 'qrdecoderview'", QRCodeReaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently, because target is nulled at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrdecoderview = null;

    this.target = null;
  }
}
