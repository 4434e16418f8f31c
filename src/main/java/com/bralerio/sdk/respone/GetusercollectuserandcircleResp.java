/*
 * Lists collected users and circles, each with a type, name, picture, and count and page totals.
 */
package com.bralerio.sdk.respone;

import java.util.List;

public class GetusercollectuserandcircleResp extends BaseResponse {

    /**
     * type : 1
     * id : 39
     */

    public List<ResultBean> result;

    public static class ResultBean {
        public int type;
        /**
         * A String, though the sample gives 39.
         */
        public String id;
        public String name;
        public String picUrl;
        public int totalPageCount;
        public int totalCount;
    }
}
