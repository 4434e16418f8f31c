/*
 * Wraps one ResultBean whose oldAccount is a String, so the sample count 3 arrives as text and
 * needs parsing.
 */
package com.bralerio.sdk.respone;

/**
 * 获取查询旧户还剩多少接口
 */

public class GetOldCountResp extends BaseResponse {

    /**
     * result : {"oldAccount":"3","userId":0,"token":null}
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * oldAccount : 3
         * userId : 0
         * token : null
         */

        public String oldAccount;
    }
}
