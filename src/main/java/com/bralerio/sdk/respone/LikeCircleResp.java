/*
 * Wraps the liked count returned by the call; the sample gives 12 with code 200.
 */
package com.bralerio.sdk.respone;

public class LikeCircleResp extends BaseResponse {

    /**
     * result : {"likedCount":12}
     * code : 200
     * message : 成功
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * likedCount : 12
         */

        public int likedCount;
    }
}
