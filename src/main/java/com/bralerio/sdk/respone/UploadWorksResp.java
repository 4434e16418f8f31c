/*
 * Wraps an uploaded work's id, objId, file name, path and URLs; the sample shows code 204.
 */
package com.bralerio.sdk.respone;

public class UploadWorksResp extends BaseResponse {

    /**
     * code : 204
     * message : 文件重复
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * id : 2191
         * objId : 2
         */

        public String fileName;
        public int id;
        public String url;
        public int objId;
        public String midUrl;
        public String path;
    }
}
