/*
 * Status fields shared by the response classes that extend it: a success flag, an error code and a
 * message.
 */
package com.bralerio.sdk.respone;

public class BaseResponse {
    public boolean isSuccess;
    public String errorCode;

    public String message;
}
