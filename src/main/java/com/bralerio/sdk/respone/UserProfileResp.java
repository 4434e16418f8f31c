/*
 * Extends BaseResponse with a single UserProfileMo object held in its result field.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.UserProfileMo;

public class UserProfileResp extends BaseResponse {

    public UserProfileMo result;
}
