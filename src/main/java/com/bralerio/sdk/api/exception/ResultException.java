/*
 * Unchecked exception carrying a server error code and message, with constants for session failure
 * codes.
 */
package com.bralerio.sdk.api.exception;

/**
 * Desc: 异常信息,包含错误码和信息
 */

public class ResultException extends RuntimeException {
    /**
     * 用户cookie失效，无法找到用户信息
     */
    public static final int EXCEPTION_CODE_COOKIE_INVALID = -1001;
    /**
     * 用户cookie在有效期内验证失败
     */
    public static final int EXCEPTION_CODE_COOKIE_VALIDATE = -1002;

    /**
     * 用户在其他设备上登录
     */
    public static final int EXCEPTION_CODE_LOGINED_OTHER_DEVICE = -1003;
    /**
     * Stored as a String while the code constants above are ints, so any comparison must convert
     * one side.
     */
    public String errCode;
    public String msg;

    public ResultException(String errCode, String msg) {
        super(msg);
        this.errCode = errCode;
        this.msg = msg;
    }

}
