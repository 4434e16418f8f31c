/*
 * Carries a list of WarningMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.WarningMo;

import java.util.List;

public class SearchWarningResp extends BaseResponse {
    public List<WarningMo> result;
}
