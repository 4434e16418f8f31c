/*
 * Extends BaseResponse with a single result field holding one UserMo object.
 */
package com.bralerio.sdk.respone;

import com.bralerio.sdk.model.UserMo;

public class UserGetCurrentUserResponse extends BaseResponse {

    public UserMo result;
}
