/*
 * Carries one CircleDetailMo as the BaseResponse result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CircleDetailMo;

public class GetcircledetailResp extends BaseResponse {

    public CircleDetailMo result;
}
