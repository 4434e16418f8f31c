/*
 * Carries one UserDetailMo as the BaseResponse result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.UserDetailMo;

public class GetUserDetailResp extends BaseResponse {

    public UserDetailMo result;

}
