/*
 * Declares the dismiss, showing-state, message and dismiss-listener operations a loading dialog
 * must offer.
 */
package cn.evrezo.apps.bralerio.widget;

import android.content.DialogInterface;

public interface LoadingDialog {

  void setOnDismissListener(DialogInterface.OnDismissListener listener);

  boolean isShowing();

  void dismiss();

  void setMessage(CharSequence message);
}
