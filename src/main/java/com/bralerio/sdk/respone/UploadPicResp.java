/*
 * Wraps an uploaded picture's id, its URL and its full URL.
 */
package com.bralerio.sdk.respone;

public class UploadPicResp extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public String fullPicURL;
        public String picID;
        public String picURL;
    }
}
