/*
 * Status fields plus a single string result value.
 */
package com.bralerio.sdk.respone;

public class CircleJoinCircleResp extends BaseResponse {

    public String result;
}
