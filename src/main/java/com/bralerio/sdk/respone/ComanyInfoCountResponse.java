/*
 * Holds one int result without the BaseResponse status fields.
 */
package com.bralerio.sdk.respone;

public class ComanyInfoCountResponse {
    public int result;
}
