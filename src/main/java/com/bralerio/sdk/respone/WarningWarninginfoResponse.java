/*
 * Extends BaseResponse with a single WarningMo object held in its result field.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.WarningMo;

public class WarningWarninginfoResponse extends BaseResponse {
    public WarningMo result;
}
