/*
 * Status fields plus a ResultBean that reports only a successCount.
 */
package com.bralerio.sdk.respone;

public class ComsignDoujinshiAllResp extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {

        public int successCount;
    }
}
