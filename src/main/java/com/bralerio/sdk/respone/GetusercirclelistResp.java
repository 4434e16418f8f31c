/*
 * Carries a list of CircleDetailMo entries as the result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CircleDetailMo;

import java.util.List;

public class GetusercirclelistResp extends BaseResponse {
    public List<CircleDetailMo> result;
}
