/*
 * Keeps userId, token and mobile as top-level fields, with no result.
 */
package com.bralerio.sdk.respone;

public class RegResponse extends BaseResponse {

    public String userId;
    public String token;
    public String mobile;
}
