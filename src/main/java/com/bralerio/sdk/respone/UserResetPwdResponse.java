/*
 * Extends BaseResponse with a single boolean value held in its result field.
 */
package com.bralerio.sdk.respone;

public class UserResetPwdResponse extends BaseResponse {
    
    public boolean result;
}
