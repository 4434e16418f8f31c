// Stands in for com.jph.takephoto.permission.InvokeListener (TakePhoto library, not served):
// asked by TakePhotoInvocationHandler before each TakePhoto call runs.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    /** Returning WAIT holds the call back; any other answer lets it run. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
