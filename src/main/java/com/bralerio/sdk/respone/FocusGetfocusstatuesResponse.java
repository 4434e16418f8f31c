/*
 * Status fields plus a single boolean result value.
 */
package com.bralerio.sdk.respone;

public class FocusGetfocusstatuesResponse extends BaseResponse {

    public boolean result;
}
