/*
 * Carries the logged-in user as a UserMo result.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.UserMo;

public class LoginResp extends BaseResponse {

    public UserMo result;

}
