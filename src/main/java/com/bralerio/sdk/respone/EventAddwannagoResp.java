/*
 * Status fields plus a ResultBean holding WannaGoEnabled and wannaGoCount.
 */
package com.bralerio.sdk.respone;

public class EventAddwannagoResp extends BaseResponse {


    public ResultBean result;


    public static class ResultBean {

        public int WannaGoEnabled;
        public int wannaGoCount;
    }
}
