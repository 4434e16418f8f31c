/*
 * Carries one CircleDetailMo as the BaseResponse result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.CircleDetailMo;

public class GetUserCircleResp extends BaseResponse {

    public CircleDetailMo result;

}
